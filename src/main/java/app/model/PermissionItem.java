package app.model;

/**
 * One runtime permission that the app asks for: its name, the texts of its dialog (title and note)
 * and of its settings entry, and when it was last seen granted (0 while it is not).
 */
public final class PermissionItem {
    public static final PermissionItem[] EMPTY = new PermissionItem[0];

    public final String permission;
    public final int dialogTitleRes;
    public final int dialogNoteRes;
    public final int labelRes;
    public long grantedAt;

    public PermissionItem(String permission, int dialogTitleRes, int dialogNoteRes, int labelRes) {
        this.permission = permission;
        this.dialogTitleRes = dialogTitleRes;
        this.dialogNoteRes = dialogNoteRes;
        this.labelRes = labelRes;
    }

    public boolean getGranted() {
        return grantedAt > 0L;
    }
}

/*
 * Pairs an AppCompat popup menu with an int menu id; both fields are final.
 */
package app.ui5;

public final class PopupMenuHolder {
    public final androidx.appcompat.widget.PopupMenu menu;
    public final int menuId;

    public PopupMenuHolder(androidx.appcompat.widget.PopupMenu menu, int menuId){
        this.menu = menu;
        this.menuId = menuId;
    }
}

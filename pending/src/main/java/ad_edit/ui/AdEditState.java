package ad_edit.ui;

import kotlinx.collections.immutable.ImmutableList;

/**
 * The ad editor's own field state (AdEditFormModel.state). It is never changed in place:
 * AdEditFormModel.copy merges new values over the current one and stores a new value.
 */
public final class AdEditState {
    public final String title;
    public final String hint;
    public final boolean enabled;
    public final boolean checked;
    public final boolean editable;
    public final boolean selected;
    public final boolean multiline;
    public final String text;
    public final boolean clearable;
    /** The picked date carries a time of day. */
    public final boolean expanded;
    /** The picked date, 0 for none. */
    public final long dateMillis;
    public final boolean visible;
    public final int categoryIndex;
    public final String placeholder;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strikethrough;
    public final boolean dim;
    /** The category names, entry 0 of AdEditFormModel.categories left out. */
    public final ImmutableList choices;
    /** A packed TextRange. */
    public final long selection;
    public final boolean showLabel;
    public final boolean showIcon;
    public final boolean loading;
    public final int count;

    public AdEditState(String title, String hint, boolean enabled, boolean checked, boolean editable, boolean selected, boolean multiline, String text, boolean clearable, boolean expanded, long dateMillis, boolean visible, int categoryIndex, String placeholder, boolean bold, boolean italic, boolean underline, boolean strikethrough, boolean dim, ImmutableList choices, long selection, boolean showLabel, boolean showIcon, boolean loading, int count) {
        this.title = title;
        this.hint = hint;
        this.enabled = enabled;
        this.checked = checked;
        this.editable = editable;
        this.selected = selected;
        this.multiline = multiline;
        this.text = text;
        this.clearable = clearable;
        this.expanded = expanded;
        this.dateMillis = dateMillis;
        this.visible = visible;
        this.categoryIndex = categoryIndex;
        this.placeholder = placeholder;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.dim = dim;
        this.choices = choices;
        this.selection = selection;
        this.showLabel = showLabel;
        this.showIcon = showIcon;
        this.loading = loading;
        this.count = count;
    }
}

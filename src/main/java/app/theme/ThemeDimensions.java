package app.theme;

/**
 * The sizes of AppTheme's composables: text sizes in sp for AppTypography's styles, and spacing
 * and elevation in dp. ThemeObjectFactory makes the instance that AppTheme's local hands out.
 */
public final class ThemeDimensions {
    public final float bodyTextSize = 16f;
    public final float captionTextSize = 12f;
    public final float titleTextSize = 20f;
    /** Title text of a section header, and the space below it. */
    public final float headerTextSize = 18f;
    public final float headerSpacing = 8f;
    /** Horizontal padding of a list item. */
    public final float start = 16f;
    public final float end = 16f;
    /** Shadow under a popup. */
    public final float elevation = 8f;
}

package app.ui5;

/**
 * One entry of TextStyles' process-wide style table (TextStyles.styles). Nothing fills the table
 * yet, so the entry holds no members.
 */
public final class StyleEntry {
}

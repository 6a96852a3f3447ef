package app.ui5;

/**
 * The dialog field of an app.flow.AlertParams. No file reads a member of it.
 */
public final class DialogBuilder {
}

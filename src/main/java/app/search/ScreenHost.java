package app.search;

/**
 * DestroyCheck under another name, with no members of its own; FocusAndShowJob casts through it.
 */
public interface ScreenHost extends DestroyCheck {
}

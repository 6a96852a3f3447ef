package app.search;

/**
 * Adds no members; it marks a screen that takes voice input.
 */
public interface VoiceInputListener {
}

package register;

/**
 * What the registration screen asks of its view model besides reading its state.
 */
public interface ErrorClassifier extends RegisterMarker {
    /**
     * The placeholder of a code field: mask with its '_' slots filled, in order, by the characters
     * typed so far. For mask "_ _ _ _ _" and text "12" that is "1 2 _ _ _".
     */
    String onPlaceholderChange(String mask, String text);
}

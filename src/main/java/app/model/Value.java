package app.model;

/**
 * A string that ValueEmitter publishes to AppState.stringFlow.
 */
public final class Value {
    public final String value;

    public Value(String value) {
        this.value = value;
    }
}

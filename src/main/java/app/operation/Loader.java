package app.operation;

/** A keystore credential operation known by its name. */
public abstract class Loader {
    public abstract String operationName();

    @Override
    public String toString() {
        return operationName();
    }
}

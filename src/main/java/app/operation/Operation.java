package app.operation;

/** A credential conversion known by the name of its format. */
public abstract class Operation {
    public abstract String getFormatName();

    @Override
    public String toString() {
        return getFormatName();
    }
}

package app.tile;

/** The source a cached tile came from, telling network failures from missing tiles. */
public final class ErrorClassifier {
    public final String name;

    public ErrorClassifier(String name) {
        this.name = name;
    }
}

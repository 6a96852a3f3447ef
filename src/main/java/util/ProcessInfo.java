package util;

/**
 * Which of the app's processes this is: type 1 the main process, 2 the push process (suffix
 * ":push"), 3 any other, whose suffix is the part of its name after the package; 0 until known.
 */
public final class ProcessInfo {
    public int type;
    public String suffix;

    public ProcessInfo(int type, String suffix) {
        this.type = type;
        this.suffix = suffix;
    }
}

/*
 * Process-wide singleton slot for a shared LogFileWriter; it stays null until a caller assigns it.
 */
package app.crash2;

public final class LogFileHolder {
    public static final LogFileHolder instance = new LogFileHolder();
    public LogFileWriter file;
}

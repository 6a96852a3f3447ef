/*
 * Mutable record of one log entry.
 */
package app.log;

public final class LogRecord {
    public String message;
    public String category;
    public Throwable throwable;
    public String level;
    public String tag;

    public LogRecord() {
        super();
    }

    /**
     * Builds a plain log entry with category fixed to "log" and no throwable attached.
     */
    public LogRecord(String level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = null;
        this.category = "log";
    }
}

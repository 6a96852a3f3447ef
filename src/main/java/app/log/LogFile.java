/*
 * Plain state for one log file: where it lives, its name, whether it is open, and its writer.
 */
package app.log;

import java.io.BufferedWriter;

public final class LogFile {
    public String directory;
    public String fileName;
    public boolean opened;
    public BufferedWriter writer;
}

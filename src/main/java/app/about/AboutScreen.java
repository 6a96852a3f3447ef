package app.about;

/**
 * The about screen as the requests see it: the license text that they load is handed to it.
 */
public interface AboutScreen {
}

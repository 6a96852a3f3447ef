package sdmconfig;

import java.io.File;

import app.flow.AppState;

/**
 * Where the SDM positioning engine's data file lives: sdm/sdm.dat under the app's files folder.
 */
public final class DatabaseHandle {
    public static final String path;

    static {
        File dir = AppState.application != null ? AppState.application.getFilesDir() : new File(".");
        path = new File(new File(dir, "sdm"), "sdm.dat").getPath();
    }

    private DatabaseHandle() {
    }
}

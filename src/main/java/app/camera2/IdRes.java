/*
 * Holds integer resource identifiers for views named after parts of the camera screen, such as the
 * preview views, the flash menu and its entries, the save, clear and exit controls, and the front
 * camera toggle. The fields are not final, so they are not constants and cannot serve as switch
 * case labels.
 */
package app.camera2;

public abstract class IdRes {
    public static int camera = 2131427838;
    public static int camera_clear = 2131427839;
    public static int camera_save = 2131427840;
    public static int container = 2131427871;
    public static int container_flash = 2131427872;
    public static int exit = 2131427934;
    public static int flash = 2131427952;
    public static int flash_auto = 2131427953;
    public static int flash_off = 2131427954;
    public static int flash_on = 2131427955;
    public static int frame = 2131427960;
    public static int front = 2131427961;
    public static int list_flash = 2131428015;
    public static int photo = 2131428117;
    public static int previewPhoto = 2131428123;
    public static int previewView = 2131428124;
    public static int saveFile = 2131428138;

    public IdRes() {
    }
}

/*
 * Holds integer resource identifiers for user-facing text: camera open and resolution errors,
 * capture and disk space failures, flash mode labels, and button labels. The fields are static and
 * not final, so each read takes the current value rather than an inlined constant.
 */
package app.camera2;

public abstract class StringRes {
    public static int CameraErrorTryAgainReboot = 2132017228;
    public static int CameraHasSmallResolution = 2132017229;
    public static int CameraOpenError = 2132017230;
    public static int CameraSmalResolution = 2132017231;
    public static int Close = 2132017267;
    public static int FlipCamera = 2132017471;
    public static int NoCameras = 2132017573;
    public static int OK = 2132017586;
    public static int errorCapturePhoto = 2132018213;
    public static int flashAuto = 2132018221;
    public static int flashOff = 2132018222;
    public static int flashOn = 2132018223;
    public static int noDiskSpace = 2132018502;

    public StringRes() {
    }
}

/*
 * Holds a flat table of integer identifiers, one public static field per entry, whose names
 * describe update-server messages and actions; most of them are paired with a Downgrade variant of
 * the same message. The fields are not final, so code elsewhere can reassign them at run time.
 * Reads therefore see the current field value rather than a constant inlined at compile time.
 */
package app.resources;

public abstract class UpdateServerStrings {
    public static int UpdateServerActionAppGallery = 0x7F1402D5;
    public static int UpdateServerActionPlayStore = 0x7F1402D6;
    public static int UpdateServerDowngradeIsAvailableFmt = 0x7F1402D7;
    public static int UpdateServerDowngradeIsReadyFmt = 0x7F1402D8;
    public static int UpdateServerDownloadedFileIsCorrupt = 0x7F1402D9;
    public static int UpdateServerDownloadingDowngradeFmt = 0x7F1402DA;
    public static int UpdateServerDownloadingFmt = 0x7F1402DB;
    public static int UpdateServerFailedDownloadDowngradeFmt = 0x7F1402DC;
    public static int UpdateServerFailedDownloadFmt = 0x7F1402DD;
    public static int UpdateServerFailedResumeDowngradeFmt = 0x7F1402DE;
    public static int UpdateServerFailedResumeFmt = 0x7F1402DF;
    public static int UpdateServerInsufficientSpaceDowngradeFmt = 0x7F1402E0;
    public static int UpdateServerInsufficientSpaceFmt = 0x7F1402E1;
    public static int UpdateServerManualInstallationIsRequiredDowngradeFmt = 0x7F1402E2;
    public static int UpdateServerManualInstallationIsRequiredFmt = 0x7F1402E3;
    public static int UpdateServerPausedDowngradeFmt = 0x7F1402E4;
    public static int UpdateServerPausedFmt = 0x7F1402E5;
    public static int UpdateServerUpdateIsAvailableFmt = 0x7F1402E6;
    public static int UpdateServerUpdateIsReadyFmt = 0x7F1402E7;
}

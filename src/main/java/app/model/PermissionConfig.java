/*
 * Builds two static arrays once, at class load: groups of permission ids and their names. They are
 * index-aligned, so entry i of each describes the same group. The notification group and name are
 * appended only when DeviceConstants.isAndroid13OrLater is true, which gives four entries instead
 * of three.
 */
package app.model;

import app.App;
import app.flow.AppState;
import app.flow.DeviceConstants;

public abstract class PermissionConfig {
    public static final int[][] permissionGroups;
    public static final String[] permissionNames;

    static {
        boolean withNotifications = DeviceConstants.isAndroid13OrLater;
        permissionGroups = withNotifications
                ? new int[][]{App.phonePermissionIds, App.locationPermissionIds, App.cameraPermissionIds, AppState.notificationPermissions}
                : new int[][]{App.phonePermissionIds, App.locationPermissionIds, App.cameraPermissionIds};

        permissionNames = withNotifications
                ? new String[]{"phone", "location", "camera", "notification"}
                : new String[]{"phone", "location", "camera"};
    }
}

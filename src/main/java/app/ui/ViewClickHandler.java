/*
 * One-argument Kotlin function used as a view click handler for an AddressSearchController, where
 * action chooses what the click does. Actions 0 to 4 delegate directly to the controller. Action 5
 * reacts to the Integer message stored in the tag of the points store's action button. Action 6
 * fills the first empty slot in the price list's points. Any other value resets the clicked view's
 * pressed look and removes the option in its tag from the current order.
 */
package app.ui;

import activities.MainActivity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import app.flow.AppState;
import app.model.Address;
import app.model.IndexedItem;
import app.model.RouteRequest;
import app.resources2.StringResources;
import app.common.Interaction;
import app.ui5.ResultHolder;
import app.ui5.UpdateScreen;
import app.update.InstallCheckListener;
import app.update.InstallStateHandler;
import app.util.FieldValue;
import kotlin.Unit;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import kotlin.jvm.functions.Function1;
import common.DialogHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ViewClickHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 6 have their own branch. Any other value uses the default branch, which is the
     * only one that reads the clicked view.
     */
    public final int action;
    public final AddressSearchController host;

    public ViewClickHandler(AddressSearchController host, int action) {
        super(1);
        this.action = action;
        this.host = host;
    }

    /**
     * The view may be null. Only the default branch uses it, and that branch checks for null
     * first.
     */
    public final void onViewClicked(View view) {
        switch (action) {
            case 0:
                host.resetIfExpired();
                return;
            case 1:
                host.commitAddressInput();
                return;
            case 2:
                host.updateSheetState(false);
                return;
            case 3:
                host.updateSheetState(true);
                return;
            case 4:
                // 4 is View.INVISIBLE. The list group is hidden before scheduleRefresh is called.
                ViewUtils.setVisibilityIfChanged(4, host.listGroup);
                host.scheduleRefresh(0L, true);
                return;
            case 5: {
                AddressSearchController listOwner = host;
                View pointStatusRow = listOwner.pointsStore.actionButton;
                // 0 is View.VISIBLE. A click on a hidden or untagged button, or one made while
                // orderPresenter is null, does nothing.
                if (pointStatusRow.getVisibility() == 0) {
                    Object tag = pointStatusRow.getTag();
                    if (tag != null) {
                        UpdateScreen updateManager = listOwner.orderPresenter;
                        if (updateManager != null) {
                            Integer doUpdateMsg = AddressSearchController.doUpdateMsg;
                            AppCompatActivity activity = listOwner.activity;
                            // Tags are compared by identity against the controller's Integer
                            // constants, so only those exact objects match, not merely equal
                            // values.
                            if (tag == doUpdateMsg) {
                                // This path assumes the activity is a MainActivity. Any other type
                                // throws ClassCastException.
                                MainActivity mainActivity = (MainActivity) activity;
                                mainActivity.prepareDialog();
                                boolean has2;
                                try {
                                    // getLaunchIntentForPackage returns null when the package has
                                    // no launchable activity, which gives a false result.
                                    has2 = mainActivity.getPackageManager()
                                            .getLaunchIntentForPackage("com.android.vending") != null;
                                } catch (Throwable th) {
                                    // a missing package is expected and not logged
                                    if (!(th instanceof PackageManager.NameNotFoundException)) {
                                        AppState.logError(th);
                                    }
                                    has2 = false;
                                }
                                boolean has3 = false;
                                // The second store is checked only when AppState.huaweiEnabled is
                                // set. Otherwise has3 stays false.
                                if (AppState.huaweiEnabled) {
                                    try {
                                        has3 = mainActivity.getPackageManager()
                                                .getLaunchIntentForPackage("com.huawei.appmarket") != null;
                                    } catch (Throwable th2) {
                                        if (!(th2 instanceof PackageManager.NameNotFoundException)) {
                                            AppState.logError(th2);
                                        }
                                        has3 = false;
                                    }
                                }
                                Ref.ObjectRef updateStoreList = new Ref.ObjectRef();
                                // The argument to buildUpdateStoreChoices depends on which stores
                                // are present: 0 for both, 3 for only the first, 2 for only the
                                // second. With neither store present, element stays null.
                                if (has2 && has3) {
                                    updateStoreList.element = mainActivity.buildUpdateStoreChoices(0);
                                } else if (has2) {
                                    updateStoreList.element = mainActivity.buildUpdateStoreChoices(3);
                                } else if (has3) {
                                    updateStoreList.element = mainActivity.buildUpdateStoreChoices(2);
                                }
                                if (updateStoreList.element != null) {
                                    try {
                                        XAlertDialog.Builder builder = mainActivity.createListBuilder();
                                        builder.setTitle(StringResources.DownloadAppUpdate);
                                        // The labels are the second field of the FieldValue that
                                        // was built. The Ref itself is also handed to the click
                                        // listener, so it reads the same choices.
                                        builder.setItems((CharSequence[]) ((FieldValue) updateStoreList.element).second,
                                                new MultiActionClickListener(13, mainActivity, updateStoreList));
                                        MainCancelListener cancelListener = new MainCancelListener(mainActivity, 5);
                                        XAlertController.AlertParams alertParams = builder.P;
                                        alertParams.m = cancelListener;
                                        alertParams.l = true;
                                        XAlertDialog dialog = builder.create();
                                        // A touch outside the dialog does not cancel it. The
                                        // activity keeps the dialog in currentDialog.
                                        dialog.setCanceledOnTouchOutside(false);
                                        mainActivity.currentDialog = dialog;
                                        DialogHelper.presentDialog(dialog, true, true);
                                        mainActivity.onDialogShown();
                                    } catch (Throwable th3) {
                                        // Any failure while building or showing the dialog is
                                        // logged, and a generic error string is shown instead.
                                        AppState.logError(th3);
                                        mainActivity.showStringRes(StringResources.ErrorTryAgain);
                                    }
                                } else {
                                    // With no store available and a mapController present, this
                                    // takes the same message-102 path as retryMsg. Without a
                                    // mapController the click does nothing.
                                    if (mainActivity.mapController != null) {
                                        // isPriceEditing is static and is shared by every
                                        // controller. Once it is set, later install or apply
                                        // clicks go to checkInstallPermission.
                                        AddressSearchController.isPriceEditing = true;
                                        updateManager.sendMessage(102, null);
                                    }
                                }
                            } else if (tag == AddressSearchController.retryMsg) {
                                AddressSearchController.isPriceEditing = true;
                                updateManager.sendMessage(102, null);
                            } else if (tag == AddressSearchController.installMsg || tag == AddressSearchController.applyUpdateMsg) {
                                if (AddressSearchController.isPriceEditing) {
                                    ((MainActivity) activity).checkInstallPermission(updateManager);
                                } else {
                                    ResultHolder resultHolder = listOwner.permissionListener;
                                    if (resultHolder != null) {
                                        // A holder is used only when its updateInfo is set.
                                        // Otherwise the store is opened.
                                        ResultHolder activeHolder = resultHolder.updateInfo != null ? resultHolder : null;
                                        if (activeHolder != null) {
                                            try {
                                                InstallStateHandler completionHandler = activeHolder.listener;
                                                // Removes the holder's earlier listener from a newly
                                                // created manager before requesting update info. The
                                                // result is handled by InstallCheckListener.
                                                AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
                                                if (completionHandler != null) {
                                                    appUpdateManager.unregisterListener(completionHandler);
                                                }
                                                appUpdateManager.getAppUpdateInfo()
                                                        .addOnSuccessListener(new InstallCheckListener(activeHolder, appUpdateManager));
                                            } catch (Throwable th4) {
                                                AppState.logError(th4);
                                                // Clearing updateInfo makes the next click skip this
                                                // path and open the store directly.
                                                activeHolder.updateInfo = null;
                                                ((MainActivity) activity).openUpdateStore(updateManager, 1);
                                            }
                                        } else {
                                            ((MainActivity) activity).openUpdateStore(updateManager, 1);
                                        }
                                    } else {
                                        ((MainActivity) activity).openUpdateStore(updateManager, 1);
                                    }
                                }
                            } else if (tag == AddressSearchController.moreInfoMsg) {
                                ((MainActivity) activity).showStringRes(StringResources.UpdateInsufficientSpaceDialog);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                // Finds the first null slot in points. If there is no empty slot, nothing happens.
                // For example, with points [A, null, C], slot 1 receives applyTextInput(1, null,
                // null).
                Address[] points = host.getPriceList().points;
                int firstEmpty = -1;
                for (int i = 0; i < points.length; i++) {
                    if (points[i] == null) {
                        firstEmpty = i;
                        break;
                    }
                }
                if (firstEmpty >= 0) {
                    host.applyTextInput(firstEmpty, null, null);
                }
                return;
            }
            default:
                if (view != null) {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        int[] states = background.getState();
                        for (int element : states) {
                            // If the background shows a focused, pressed or hovered state, it is
                            // reset to the selected or default state set, depending on the view.
                            // jumpToCurrentState then skips any transition animation.
                            if (element == android.R.attr.state_focused || element == android.R.attr.state_pressed
                                    || element == android.R.attr.state_hovered) {
                                background.setState(view.isSelected() ? Interaction.selectedState : Interaction.defaultState);
                                break;
                            }
                        }
                        background.jumpToCurrentState();
                    }
                    Object tag = view.getTag();
                    // Only an IndexedItem tag leads to a removal. Any other tag leaves the order
                    // unchanged.
                    IndexedItem option = tag instanceof IndexedItem ? (IndexedItem) tag : null;
                    if (option != null) {
                        AddressSearchController listOwner2 = host;
                        RouteRequest order2 = listOwner2.currentOrder;
                        if (order2 != null) {
                            order2.options.remove(option);
                            // category is reset to -1 whenever an option is removed from the
                            // order.
                            order2.category = -1;
                        }
                        // Runs even when currentOrder is null, as long as the tag held an
                        // IndexedItem.
                        listOwner2.refreshOrderState(2, 1);
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to View, so any other non-null type throws ClassCastException. The
        // return value is always Unit.
        onViewClicked((View) obj);
        return Unit.INSTANCE;
    }
}

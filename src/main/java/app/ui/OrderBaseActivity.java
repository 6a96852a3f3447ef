/*
 * Base for screens that work on one RouteRequest order. onCreate reads the order from the launch
 * intent on a fresh start, or from the saved bundle on recreation. If no order is found, it shows
 * an error and finishes before any subclass work. The order is saved back as a clone, and status
 * changes end the screen with a result code.
 */
package app.ui;

import common.CharMapper;
import activities.BaseActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import app.model.RouteRequest;

import app.flow.AppState;

import app.resources2.StringResources;


public abstract class OrderBaseActivity extends BaseActivity {
    public RouteRequest order;

    /**
     * Resuming restores state first, so the refresh that follows works on the restored state.
     */
    @Override // activities.BaseActivity
    public final void onResumed() {
        restoreState();
        scheduleRefresh();
    }

    @Override // activities.BaseActivity
    public final void scheduleRefresh() {
        // Only a logged-in user gets a refresh. Otherwise an error dialog is shown with the Back
        // string.
        if (AppState.loggedIn) {
            super.scheduleRefresh();
        } else {
            showErrorDialog(StringResources.Back);
        }
    }

    @Override // activities.BaseActivity
    public final void handleBack() {
        // finishIfNoCity returns true when it has already dealt with the back press; otherwise the
        // screen refreshes.
        if (!finishIfNoCity()) {
            scheduleRefresh();
        }
    }

    @Override // activities.BaseActivity
    public void onStatusChanged(int i) {
        super.onStatusChanged(i);
        // A pending redirect ends the screen with 0, RESULT_CANCELED. A missing order ends it with
        // -1, RESULT_OK.
        if (AppState.getRedirectTarget(this) != null) {
            setResult(0);
            finish();
        } else if (this.order == null) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        RouteRequest routeRequest = null;
        super.onCreate(bundle);
        if (bundle == null) {
            try {
                Intent intent = getIntent();
                if (intent != null) {
                    // API 34 and later read the extra through ParcelableReader. Older versions use
                    // the untyped getter and drop anything that is not a RouteRequest.
                    if (Build.VERSION.SDK_INT >= 34) {
                        routeRequest = (RouteRequest) ParcelableReader.getOrderExtra(intent);
                    } else {
                        Parcelable parcelableExtra = intent.getParcelableExtra("order");
                        if (!(parcelableExtra instanceof RouteRequest)) {
                            parcelableExtra = null;
                        }
                        routeRequest = (RouteRequest) parcelableExtra;
                    }
                }
            } catch (Throwable unused) {
            }
        } else {
            // Unlike the intent path, reading from the bundle is not wrapped in a try, so an
            // exception here propagates.
            if (Build.VERSION.SDK_INT >= 34) {
                routeRequest = (RouteRequest) ParcelableReader.getOrder(bundle);
            } else {
                Parcelable parcelable = bundle.getParcelable("order");
                boolean z = parcelable instanceof RouteRequest;
                Object obj = parcelable;
                if (!z) {
                    obj = null;
                }
                routeRequest = (RouteRequest) obj;
            }
        }
        if (routeRequest == null) {
            // Finishing here means a subclass's onCreate runs after super returns with order still
            // null, so it must check isFinishing or the order itself.
            CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
            finish();
            return;
        }
        this.order = routeRequest;
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        RouteRequest routeRequest = this.order;
        if (routeRequest != null) {
            // A clone is saved, so later changes to this.order do not alter what was put into the
            // bundle.
            bundle.putParcelable("order", routeRequest.clone());
        }
    }
}

/*
 * Collects flow emissions for the bonus screen and does the work chosen by kind. The collector
 * holds no state of its own and reads the activity and AppState each time a value arrives.
 */
package app.ui;

import activities.BonusProgramActivity;

import android.location.Location;

import app.flow.AppState;
import app.model.BonusInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * kind 0 forwards location values. Any other kind expects a Boolean and refreshes the bonus views.
 * Always returns Unit.INSTANCE.
 */
public final class LocationCollector implements FlowCollector {
    public final int kind;

    public final BonusProgramActivity activity;

    public LocationCollector(BonusProgramActivity context, int param2) {
        kind = param2;
        activity = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit undef = Unit.INSTANCE;
        BonusProgramActivity activity = this.activity;
        DisabledItems[] initCodeAtFirstUsedSafely = BonusProgramActivity.shareTargets;

        switch (kind) {
            default:
                ((java.lang.Boolean)value).booleanValue();
                activity.getClass();
                BonusInfo ci = AppState.bonusInfo;
                BonusCodeForm views = activity.form;
                int mode = activity.mode;
                // 2056 is 2048 plus 8, so both of those flag bits must be set. The form is updated
                // only in mode 1 and only once it has been built.
                if (mode == 1 && ci != null && (ci.flags & 2056) == 2056 && views != null) {
                    activity.updateViews(views, ci);
                }
                break;
            case 0:
                Location loc = (Location)value;
                // A location is forwarded only before loading has started, while location updates
                // are not disabled, and when it is not a mock location.
                if (!activity.loadStarted && !AppState.locationUpdatesDisabled && !AppState.isMockLocation(loc)) {
                    activity.requestLocationUpdate(false, loc);
                }
                break;
        }

        return undef;
    }
}

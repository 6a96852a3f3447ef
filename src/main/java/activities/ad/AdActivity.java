/*
 * Shows one ad, read from the "item" extra or from saved state, as Compose content driven by a
 * SettingsScreenState view model. onCreate validates the ad and derives its title, date, amount,
 * status and action slots. It pushes all of these into the state in a single
 * SettingsScreenState.update call, then calls setContent. The resume and image-reset hooks rebind
 * the ad to the state through bindItem. showAd starts a publish request and openAd starts the
 * editor; a RESULT_OK from the editor closes this screen too. The static DownloadUtils.activeLoads
 * counter is decremented both in showAd and at the end of a successful onCreate.
 */
package activities.ad;

import common.CharMapper;
import app.ad.ui.ActionTask;
import app.ui3.NoOpActionOne;
import app.ui3.NoOpActionThree;
import app.ui3.NoOpActionTwo;
import app.ad.ui.ActivityLambda;
import app.ad.ui.AdActivityAction;
import app.ad.ui.AdComposable;
import app.ad.ui.CompatHelpers;
import app.ad.ui.IntentBundleHelpers;
import app.ad.ui.SettingsScreenState;
import app.model.AdItem;
import activities.ad_edit.AdEditActivity;
import app.model.FeedbackResponse;
import app.model.ParcelableItem;
import app.model.TimedFlag;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.resources2.StringResources;
import app.search.AdPublishRequest;
import app.search.ResultSource;
import app.search.TokenAwareClient;
import app.imagepager.ImageViewModel;
import ui.ActivityCallback;
import app.ui.ActivityExtrasFactory;
import app.ui.AppUtils;
import app.ui.BaseOrderActivity;
import app.ui.ViewModelStoreProvider;
import app.ui2.DateFormatter;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import download.DownloadUtils;

public final class AdActivity extends BaseOrderActivity implements ResultSource {

    /**
     * Created on the first getState() call and then cached by the activity's ViewModelStore, so
     * the same state instance survives recreation.
     */
    public final ViewModelLazy adViewModel;
    /**
     * The source ad read from the "from" extra or from saved state. onSaveInstanceState writes it
     * back under the same key, and onDestroy clears it.
     */
    public AdItem fromSource;

    public AdActivity() {
        ActivityLambda action = new ActivityLambda(this);
        this.adViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(SettingsScreenState.class),
                new ViewModelStoreProvider(this, 2),
                action,
                new ActivityExtrasFactory(this, 2)
        );
    }

    @Override
    public final void resetImageStates() {
        super.resetImageStates();
        // Rebinding happens only while the activity is not paused and only for an ad that has an
        // id; otherwise only the base reset runs.
        if (!this.paused) {
            FeedbackResponse response = this.ownerInfo;
            if (response != null) {
                String imageId = response.id;
                if (imageId != null) {
                    SettingsScreenState state = this.getState();
                    String owner = (String) this.lazyValue.getValue();
                    // lazyValue supplies the owner string that bindItem receives along with the ad
                    // and its id.
                    state.bindItem(response, owner, imageId);
                }
            }
        }
    }

    public final void showAd(String token, boolean confirmed) {
        long sessionStart = AppState.sessionStart;
        // A session start of zero or less means there is no session. The user sees an error
        // dialog, and nothing is sent or counted.
        if (!(sessionStart > 0L)) {
            showErrorDialog(StringResources.Back);
            return;
        }
        TokenAwareClient client = new TokenAwareClient(this);

        // Decrement the shared counter; MIN_VALUE wraps to -1
        int lock = DownloadUtils.activeLoads;
        int lockType;
        if (lock == Integer.MIN_VALUE) {
            DownloadUtils.activeLoads = -1;
            lockType = -1;
        } else {
            // The decremented value also becomes the lockType given to AdPublishRequest. For
            // example, activeLoads 5 leaves 4 in the counter and passes 4 to the request.
            lockType = lock - 1;
            DownloadUtils.activeLoads = lockType;
        }

        // The counter is decremented whatever canRequest() returns. Only a request that was
        // actually executed clears the loading flag.
        if (client.canRequest()) {
            new AdPublishRequest(client, lockType, token, confirmed).execute();
            SettingsScreenState state = this.getState();
            state.setLoading(false);
        }
    }

    @Override
    public final void onResumeFlow() {
        // Read before the base call, so the rebind test below uses the paused state from before
        // this resume.
        boolean wasPaused = this.paused;
        super.onResumeFlow();

        // With no ads left (AppState.ads zero or negative), the screen closes before any
        // rebinding.
        if (AppState.ads <= 0) {
            finish();
            return;
        }

        if (!this.isFinishing()) {
            // Rebinds only after a pause or while the state is not yet loaded. A resume that was
            // not paused, with loaded already true, does nothing here.
            if (wasPaused || !this.getState().loaded) {
                FeedbackResponse response = this.ownerInfo;
                if (response != null) {
                    String imageId = response.id;
                    if (imageId != null) {
                        SettingsScreenState state = this.getState();
                        String owner = (String) this.lazyValue.getValue();
                        state.bindItem(response, owner, imageId);
                    }
                }
            }
        }
    }

    @Override
    public final SettingsScreenState getState() {
        // The first call creates the view model, using ActivityLambda as the factory producer and
        // ActivityExtrasFactory for creation extras; later calls return the cached instance.
        return (SettingsScreenState) this.adViewModel.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1, the editor started by openAd, is handled here; every other request code
        // goes to the base class.
        if (requestCode == 1) {
            switch (resultCode) {
                // -1 is Activity.RESULT_OK. The result is forwarded to this screen's own caller
                // and the screen closes; any other result for request 1 is dropped without
                // reaching super.
                case -1:
                    this.setResult(-1);
                    this.finish();
                    return;
                default:
                    return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Opens this ad in the editor; a saved ad comes back as RESULT_OK of request 1 and closes the screen. */
    public final void openAd(String id, AdItem category) {
        // Each extra is added only when it is non-null, so the editor sees a missing "item" or
        // "from" key rather than a null value.
        Intent intent = new Intent(this, AdEditActivity.class);
        FeedbackResponse ad = this.ownerInfo;
        if (ad != null) {
            intent.putExtra("item", ad);
        }
        if (category != null) {
            intent.putExtra("from", category);
        }
        startActivityForResultSafely(1, intent);
    }

    @Override
    public final void onBackPressed() {
        ImageViewModel state = this.getState();
        // While the refresh UI is shown, back calls lockOrientation on the state instead of
        // closing the screen.
        if (state.getUiState().showRefresh) {
            state.lockOrientation();
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FeedbackResponse response;
        boolean isMine;

        // A null bundle means a fresh launch, so the ad comes from the intent. Otherwise it is
        // restored from what onSaveInstanceState wrote under the same keys.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            // Any throwable raised while reading the intent extras is handled like a missing ad:
            // an ErrorTryAgain message is shown and the activity finishes.
            try {
                if (intent != null) {
                    // On API 34 and later the parcelable is read through IntentBundleHelpers.
                    // Older versions use the untyped getParcelableExtra and keep the value only if
                    // it has the expected class.
                    if (Build.VERSION.SDK_INT >= 34) {
                        response = (FeedbackResponse) IntentBundleHelpers.getConItemExtra(intent);
                    } else {
                        android.os.Parcelable parcel = intent.getParcelableExtra("item");
                        if (parcel instanceof FeedbackResponse) {
                            response = (FeedbackResponse) parcel;
                        } else {
                            response = null;
                        }
                    }
                } else {
                    response = null;
                }

                // Without an ad there is nothing to show. The ErrorTryAgain message is launched
                // and the activity closes before any state is touched.
                if (response == null) {
                    CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
                    this.finish();
                    return;
                }

                // "mine" defaults to false, so an intent that lacks the flag gets the contact-side
                // actions built below.
                isMine = intent.getBooleanExtra("mine", false);

                if (Build.VERSION.SDK_INT >= 34) {
                    this.fromSource = (AdItem) IntentBundleHelpers.getFromExtra(intent);
                } else {
                    android.os.Parcelable parcelExtra = intent.getParcelableExtra("from");
                    if (parcelExtra instanceof AdItem) {
                        this.fromSource = (AdItem) parcelExtra;
                    } else {
                        this.fromSource = null;
                    }
                }
            } catch (Throwable e) {
                CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
                this.finish();
                return;
            }
        } else {
            // Mirrors the intent path, reading the same "item", "mine" and "from" keys from the
            // saved bundle instead.
            if (Build.VERSION.SDK_INT >= 34) {
                response = (FeedbackResponse) IntentBundleHelpers.getConItem(savedInstanceState);
            } else {
                android.os.Parcelable parcel = savedInstanceState.getParcelable("item");
                if (parcel instanceof FeedbackResponse) {
                    response = (FeedbackResponse) parcel;
                } else {
                    response = null;
                }
            }

            if (response != null) {
                isMine = savedInstanceState.getBoolean("mine", false);

                if (Build.VERSION.SDK_INT >= 34) {
                    this.fromSource = (AdItem) IntentBundleHelpers.getFrom(savedInstanceState);
                } else {
                    android.os.Parcelable parcelExtra = savedInstanceState.getParcelable("from");
                    if (parcelExtra instanceof AdItem) {
                        this.fromSource = (AdItem) parcelExtra;
                    } else {
                        this.fromSource = null;
                    }
                }
            } else {
                CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
                this.finish();
                return;
            }
        }

        String imageId = response.id;
        // An ad whose id is null or empty is rejected the same way as a missing ad, in the else
        // branch at the end of the method.
        if (imageId != null && imageId.length() != 0) {
            this.ownerInfo = response;

            SettingsScreenState state = this.getState();
            // The state keeps a reference to this activity in both fields.
            state.baseBinding = this;
            state.screenCallbacks = this;

            // The title is put into a Ref holder rather than a local variable, because ActionTask
            // is given the holder object itself, not the title string.
            Ref.ObjectRef holder = new Ref.ObjectRef();

            String statusText = response.status;
            String ctaText = response.status2;
            // Non-empty status2 text disables the Publish action on an own ad.
            boolean ctaEmpty = ctaText == null || ctaText.length() == 0;
            // These default instances fill every action slot that gets no dedicated handler.
            Function0 lambda1 = NoOpActionOne.INSTANCE;
            Function0 navigate = NoOpActionTwo.INSTANCE;
            Function0 lambda3 = NoOpActionThree.INSTANCE;

            String amountText = null;
            boolean hasDate = false;
            String formattedDate = null;
            boolean hasAmount = false;
            String extraText = null;

            ParcelableItem content = response.content;
            if (content != null) {
                holder.element = content.title;
                String dateString = content.dateString;
                TimedFlag timedFlag;
                // A null or empty date string skips parsing. parseDateTime may also return null,
                // and in either case hasDate stays false.
                if (dateString == null || dateString.length() == 0) {
                    timedFlag = null;
                } else {
                    timedFlag = AppUtils.parseDateTime(dateString);
                }

                if (timedFlag != null) {
                    long timestamp = timedFlag.timestamp;
                    String dateText;
                    // When enabled is set the timestamp is formatted with date and time; otherwise
                    // only the date is formatted.
                    if (timedFlag.enabled) {
                        dateText = DateFormatter.formatFullDateTime(this, timestamp);
                    } else {
                        dateText = DateFormatter.formatFullDate(this, timestamp);
                    }
                    formattedDate = dateText;
                    hasDate = true;
                }

                Number amountNumber = content.amount;
                // Amounts of zero or below count as absent and produce no amount text.
                if (amountNumber.intValue() <= 0) {
                    amountNumber = null;
                }

                if (amountNumber != null) {
                    int amount = amountNumber.intValue();
                    // sharedBuilder is a static builder shared with other code, so its length is
                    // reset before use and the result is copied out with toString().
                    StringBuilder sb = AppUtils.sharedBuilder;
                    sb.setLength(0);
                    sb.append(amount);
                    // Group digits in threes with non-breaking spaces
                    for (int pos = sb.length() - 3; pos > 0; pos -= 3) {
                        // Inserting from the right keeps earlier positions valid. 1234567 has
                        // length 7, so separators go in at 4 and then 1, giving 1 234 567; 999
                        // starts at pos 0, so nothing is inserted.
                        sb.insert(pos, '\u00a0');
                    }
                    if (hasDate) {
                        // When a date is present, the amount gets a spaced bullet prefix, e.g. " •
                        // 1 000".
                        sb.insert(0, " \u2022 ");
                    }
                    String currency = AppState.currency;
                    // With a null currency the bare grouped number remains; otherwise a
                    // non-breaking space and the currency are appended after it.
                    if (currency != null) {
                        sb.append('\u00a0');
                        sb.append(currency);
                    }
                    amountText = sb.toString();
                }

                boolean amountEmpty = amountText == null || amountText.length() == 0;
                hasAmount = !amountEmpty;
                extraText = content.comment;
            }

            if (imageId != null) {
                Function0 onAction1;
                String actionLabel1;
                boolean action1Enabled;
                Function0 onAction2;
                String actionLabel2;
                boolean action2Enabled;
                boolean hasAction2;
                Function0 onAction3;
                boolean action3Enabled;
                boolean showActions;

                // Own ads get publish/extend/edit actions, other ads get call/message actions
                if (isMine) {
                    onAction1 = lambda1;
                    onAction2 = new ActivityCallback(this, 3);
                    int flags = response.flags;
                    actionLabel2 = this.getString(StringResources.DoEdit);
                    // Bit 2 of flags clear selects the Publish variant, and set selects Extend.
                    // For example, flags 3 with ads 2 shows Extend enabled, because bit 1 is also
                    // set.
                    if ((flags & 2) == 0) {
                        actionLabel1 = this.getString(StringResources.Publish);
                        // With one ad or fewer, both actions stay disabled and the edit slot falls
                        // back to NoOpActionTwo, although the Publish label is still set.
                        if (AppState.ads > 1) {
                            // Publish is wired (AdActivityAction mode 0) and enabled only when
                            // there is no status2 text.
                            if (ctaEmpty) {
                                onAction1 = new AdActivityAction(this, imageId, 0);
                                action1Enabled = true;
                            } else {
                                action1Enabled = false;
                            }
                            action2Enabled = true;
                        } else {
                            onAction2 = navigate;
                            action1Enabled = false;
                            action2Enabled = false;
                        }
                        // The Publish variant has no third action.
                        showActions = true;
                        onAction3 = lambda3;
                        action3Enabled = false;
                        hasAction2 = true;
                    } else {
                        // In the Extend variant with one ad or fewer, label 1 is null and both
                        // first actions are disabled.
                        if (AppState.ads > 1) {
                            actionLabel1 = this.getString(StringResources.Extend);
                            // Extend (AdActivityAction mode 1) is enabled only when bit 1 of flags
                            // is set.
                            if ((flags & 1) == 0) {
                                action1Enabled = false;
                            } else {
                                onAction1 = new AdActivityAction(this, imageId, 1);
                                action1Enabled = true;
                            }
                            action2Enabled = true;
                        } else {
                            action1Enabled = false;
                            action2Enabled = false;
                            actionLabel1 = null;
                            onAction2 = navigate;
                        }
                        // Every own ad with bit 2 set gets an enabled third action (mode 2),
                        // whatever the ads count.
                        onAction3 = new AdActivityAction(this, imageId, 2);
                        hasAction2 = true;
                        action3Enabled = true;
                        showActions = true;
                    }
                } else {
                    // Built once and used either as the second action or, when there is no phone,
                    // as the first.
                    Function0 messageAction = new ActionTask(this, imageId, holder, 0);

                    String phone = response.phone;
                    action1Enabled = true;
                    action2Enabled = true;
                    onAction3 = lambda3;
                    action3Enabled = false;

                    // A phone number makes Call (mode 3, given the phone) the first action. Bit 4
                    // of flags then decides whether Message is offered as the second.
                    if (phone != null && phone.length() != 0) {
                        actionLabel1 = this.getString(StringResources.Call);
                        onAction1 = new AdActivityAction(this, phone, 3);
                        if ((response.flags & 4) == 0) {
                            actionLabel2 = this.getString(StringResources.Message);
                            onAction2 = messageAction;
                            hasAction2 = true;
                            showActions = true;
                        } else {
                            actionLabel2 = null;
                            onAction2 = navigate;
                            hasAction2 = false;
                            showActions = true;
                        }
                    } else if ((response.flags & 4) != 0) {
                        onAction1 = lambda1;
                        actionLabel1 = null;
                        actionLabel2 = null;
                        onAction2 = navigate;
                        hasAction2 = true;
                        showActions = false;
                    } else {
                        // No phone and bit 4 clear moves Message into the first slot. For example,
                        // flags 0 with an empty phone gives a single Message action.
                        onAction1 = messageAction;
                        actionLabel1 = this.getString(StringResources.Message);
                        actionLabel2 = null;
                        onAction2 = navigate;
                        hasAction2 = false;
                        showActions = true;
                    }
                }

                String title = (String) holder.element;
                // A missing title, date, amount, status or status2 is passed as an empty string,
                // while extraText is passed as it is and may be null.
                String safeTitle = title != null ? title : "";
                String safeDate = formattedDate != null ? formattedDate : "";
                String safeAmount = amountText != null ? amountText : "";

                boolean hasStatusFlag = statusText != null && statusText.length() != 0;
                String safeStatus = statusText != null ? statusText : "";

                boolean hasCtaFlag = !ctaEmpty;
                String safeCta = ctaText != null ? ctaText : "";

                boolean hasExtraFlag = extraText != null && extraText.length() != 0;

                int composeMask = 667942912;
                // One call sets every field of the screen. Many neighbouring parameters share a
                // type (String, boolean, Function0), so the argument order must match update's
                // parameter list exactly.
                SettingsScreenState.update(
                        state,
                        hasDate,
                        hasAmount,
                        hasExtraFlag,
                        safeTitle,
                        safeDate,
                        safeAmount,
                        hasStatusFlag,
                        safeStatus,
                        hasCtaFlag,
                        safeCta,
                        extraText,
                        actionLabel1,
                        onAction1,
                        action1Enabled,
                        actionLabel2,
                        onAction2,
                        action2Enabled,
                        hasAction2,
                        onAction3,
                        action3Enabled,
                        null,
                        showActions,
                        imageId,
                        true,
                        null,
                        isMine,
                        composeMask
                );
            }

            Window window = this.getWindow();
            if (window != null) {
                // Content is drawn behind the system bars. On Pie and later, the cutout mode value
                // depends on whether the device runs Android 11 or later.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                if (DeviceConstants.isPieOrLater) {
                    CompatHelpers.setDisplayCutoutMode(window.getAttributes(), DeviceConstants.isAndroid11OrLater ? 3 : 1);
                }
            }

            SettingsScreenState uiState = this.getState();
            // Content is set only after the state has been filled, so the first composition
            // already sees the bound ad.
            AdComposable composable = new AdComposable(1, uiState, this);

            ComposableLambdaImpl lambda = new ComposableLambdaImpl(
                    725027840,
                    true,
                    composable
            );

            ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) lambda);

            // Same decrement as in showAd, including the MIN_VALUE case. It runs only when
            // onCreate gets this far, never on the error exits.
            int lock = DownloadUtils.activeLoads;
            if (lock == Integer.MIN_VALUE) {
                DownloadUtils.activeLoads = -1;
            } else {
                DownloadUtils.activeLoads = lock - 1;
            }
        } else {
            // Reached when the ad's id is null or empty.
            CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
            this.finish();
            return;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the references to the ad, its source and the pending deletes once the activity is
        // destroyed.
        this.fromSource = null;
        this.ownerInfo = null;
        this.pendingDeletes = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the keys that onCreate restores from. "mine" is copied from the launch
        // intent because it is not kept in a field.
        outState.putParcelable("item", this.ownerInfo);
        outState.putParcelable("from", this.fromSource);
        // Any failure while reading the intent skips the flag, which onCreate then reads back as
        // false.
        try {
            Intent intent = this.getIntent();
            boolean isMine = intent.getBooleanExtra("mine", false);
            outState.putBoolean("mine", isMine);
        } catch (Throwable e) {
        }
    }

    public static final int NO_FLAGS = 0;

    /** NO_FLAGS (the screen class's stability marker) under the name that AdComposable reads. */
    public static final int stableFlags = NO_FLAGS;
}

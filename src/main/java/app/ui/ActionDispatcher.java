/*
 * Packs a deferred action with up to two captured values so that a screen can pass it on as a
 * no-argument callback. The action code alone decides what the two values mean. The actions cover
 * speech input, confirmation dialogs, resetting an edit form, relaying a chosen city, country or
 * method to a callback, focus and keyboard, opening a link, releasing a sound pool, launching a
 * coroutine and a short vibration. Nothing is done at construction; all work happens in invoke.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.LongSparseArray;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.UriHandler;

import activities.ad_edit.AdEditActivity;
import ad_edit.ui.AdEditConstants;
import ad_edit.ui.AdEditState;
import ad_edit.ui.AdEditFormModel;
import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.imagepager.ImageViewModel;
import app.imagepager.FullSizeImageInfo;
import app.model.City;
import app.motion.ZoomState;
import app.motion.ScopedLaunchTask;
import app.model.Country;
import app.resources2.StringResources;
import app.search.ScreenCallbacks;
import app.search.Checkable2;
import app.sheet.PopupComposeView;
import app.ui2.AudioConfig;
import app.ui3.MethodSelection;
import app.ui3.UiCity;
import register.ActivityCallbackAdapter;
import register.PasswordMethod;
import register.TopBarHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Callback that runs one of many actions chosen by the action code. first and second are cast to
 * the types that action expects, so a wrong pairing throws ClassCastException only when invoked.
 * It returns Unit.INSTANCE, except action 7, which returns a count.
 */
public final class ActionDispatcher extends Lambda implements Function0 {
    /**
     * Codes 0 to 15 have their own cases, and any other value runs the vibration branch.
     */
    public final int action;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // first must be a launcher registered for an Intent. The language string goes in
                // as the recognizer's language extra, and the recognition result arrives through
                // that launcher's registered callback.
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.first;
                String language = (String) this.second;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", language);
                launcher.launch(intent);
                break;
            }
            case 1: {
                BaseOrderActivity activity = (BaseOrderActivity) this.first;
                activity.prepareForDialog();
                AlertParams params = new AlertParams();
                ImageViewModel entry = (ImageViewModel) this.second;
                Resources resources = activity.getResources();
                // Yes gets a MultiActionClickListener with code 4 that holds the entry and the
                // activity. No gets a FinishOrDeleteClickListener with code 0.
                params.positiveListener = new MultiActionClickListener(4, entry, activity);
                params.neutralListener = new FinishOrDeleteClickListener(activity, 0);
                params.message = resources.getString(StringResources.AdDeleteQuestion);
                params.positiveText = resources.getString(StringResources.Yes);
                params.neutralText = resources.getString(StringResources.No);
                activity.showAlert(params);
                break;
            }
            case 2: {
                // The static counter goes up before the form update, so any code that reads it
                // during setTextWithValue already sees the new value.
                ++AdEditConstants.mode;
                ((AdEditFormModel) this.first).setTextWithValue(null, java.lang.Boolean.TRUE);
                AdEditActivity activity = (AdEditActivity) this.second;
                // The saving, publishing and uploading flags are all cleared, whichever of them
                // was set.
                activity.saving = false;
                activity.publishing = false;
                activity.uploading = false;
                break;
            }
            case 3: {
                // first supplies the city. A null result skips second entirely, so the consumer
                // only ever receives a non-null City.
                City selection = (City) ((Function0) this.first).invoke();
                if (selection != null) {
                    ((Function1) this.second).invoke(selection);
                }
                break;
            }
            // second must be a UiCity here and a Country in case 5, or the cast throws before the
            // callback runs.
            case 4:
                ((Function1) this.first).invoke((UiCity) this.second);
                break;
            case 5:
                ((Function1) this.first).invoke((Country) this.second);
                break;
            // first completes before second starts, and an exception thrown by first keeps second
            // from running.
            case 6:
                ((Function0) this.first).invoke();
                ((Function0) this.second).invoke();
                break;
            case 7: {
                // Example: 5 visible items in the list layout and a State holding 2 give 7,
                // returned boxed as an Integer. The State value must be a Number.
                int extraCount = ((Number) ((State) this.second).getValue()).intValue();
                LazyListMeasureResult layoutInfo = (LazyListMeasureResult) ((LazyListState) this.first).getLayoutInfo();
                return layoutInfo.getVisibleItemsInfo().size() + extraCount;
            }
            case 8: {
                FocusRequester requester = (FocusRequester) this.first;
                // A focus failure is reported and swallowed, so the keyboard is still shown
                // afterwards.
                try {
                    requester.requestFocus();
                } catch (Throwable e) {
                    AppState.reportError(e);
                }

                SoftwareKeyboardController controller = (SoftwareKeyboardController) this.second;
                // A null controller skips showing the keyboard. A non-null one must be a
                // DelegatingSoftwareKeyboardController for the cast to succeed.
                if (controller != null) {
                    ((DelegatingSoftwareKeyboardController) controller).show();
                }
                break;
            }
            case 9: {
                Function2 callback = (Function2) this.first;
                FullSizeImageInfo info = (FullSizeImageInfo) this.second;
                // The callback receives the url first and the filename second.
                callback.invoke(info.url, info.filename);
                break;
            }
            case 10:
                ((UriHandler) this.first).openUri((String) this.second);
                break;
            case 11: {
                TopBarHandler topBarHandler = (TopBarHandler) this.first;
                Context context = (Context) this.second;
                ActivityCallbackAdapter adapter = (ActivityCallbackAdapter) topBarHandler;
                adapter.getClass();
                // Stay is the positive button and gets no listener. Delete is the negative button;
                // its FinishOrDeleteClickListener with code 2 is bound to the adapter's activity.
                // That activity also shows the dialog, so it must be a ScreenCallbacks.
                AlertParams params = new AlertParams();
                Resources resources = context.getResources();
                params.message = resources.getString(StringResources.ConfirmDeleteAccountMsg);
                params.title = resources.getString(StringResources.ConfirmDeleteAccountQst);
                params.positiveText = resources.getString(StringResources.Stay);
                params.negativeText = resources.getString(StringResources.Delete);
                params.priority = 524288;
                Checkable2 host = adapter.activity;
                params.negativeListener = new FinishOrDeleteClickListener(host, 2);
                ((ScreenCallbacks) host).showDialog(params);
                break;
            }
            case 12: {
                // The method type is wrapped with the fixed code 2 before it is handed to the
                // callback in second.
                String type = ((PasswordMethod) this.first).type;
                ((Function1) this.second).invoke(new MethodSelection(type, 2));
                break;
            }
            case 13: {
                SoundPool pool = (SoundPool) this.second;
                // Any failure in release is caught, so invoke still returns Unit.
                try {
                    pool.release();
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                break;
            }
            // The dismiss callback in second replaces whatever the popup held before.
            case 14:
                ((PopupComposeView) this.first).setOnDismiss((Function0) this.second);
                break;
            case 15:
                // Runs a ScopedLaunchTask for the given ZoomState inside the caller's scope, with
                // no extra context, and schedules it at once. invoke returns without waiting, and
                // cancelling the scope cancels the task.
                BuildersKt.launch((CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScopedLaunchTask((ZoomState) this.second, null));
                break;
            default:
                // The Vibrator is read from the Ref at call time, so a value stored in it after
                // construction is the one used. Any throwable here, a null Vibrator included, is
                // caught and dropped, so a failed vibration never reaches the caller.
                try {
                    // timestamp is the vibration length in milliseconds for both the effect and
                    // the older vibrate call.
                    long duration = ((AudioConfig) this.first).timestamp;
                    // With the flag set, a VibrationEffect is used; otherwise the older
                    // vibrate(long) runs with the same duration.
                    if (DeviceConstants.isEnabledF) {
                        VibrationEffect effect = null;
                        LongSparseArray cache = AudioConfig.cache;
                        // The shared cache is created lazily. On the first call it is empty, so
                        // the lookup is skipped and a new effect is built.
                        if (cache == null) {
                            cache = new LongSparseArray();
                            AudioConfig.cache = cache;
                        } else {
                            effect = (VibrationEffect) cache.get(duration);
                        }

                        // One effect is kept per duration.
                        if (effect == null) {
                            // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device's default
                            // strength is used.
                            effect = VibrationEffect.createOneShot(duration, -1);
                            cache.put(duration, effect);
                        }

                        ((Vibrator) ((Ref.ObjectRef) this.second).element).vibrate(effect, AudioConfig.audioAttributes);
                    } else {
                        ((Vibrator) ((Ref.ObjectRef) this.second).element).vibrate(duration);
                    }
                } catch (Throwable ignored) {
                }
        }

        return Unit.INSTANCE;
    }

    public ActionDispatcher(int action, Object first, Object second) {
        // super(0) gives the lambda arity zero, matching Function0.
        super(0);
        this.action = action;
        this.first = first;
        this.second = second;
    }
}

/*
 * A coroutine body that applies one address lookup result to an EntranceActivity. It requires that
 * the screen in the ActivityRef still exists and is not destroyed. The handler must still be
 * current, meaning handlerId equals AddressNormalizer.startCount, and the ref's index must match
 * the activity's lookupRequestId. A null address array moves focus to the comment field and posts
 * an EntranceFocusRunnable on the main looper after 333 ms. A non-null array fills the address
 * list and shows the title and container when the popup has no background.
 */
package app.search;

import activities.EntranceActivity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.flow.AppState;
import app.model.Address;
import app.ui.AddressAdapter;
import app.ui.EntranceFocusRunnable;
import app.ui.ItemClickListener2;
import app.ui.ViewUtils;
import app.ui2.MainHandlerHolder;

import util.XListView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FocusAndShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityRef $hostRef;
    public final AutocompleteHandler $loadState;
    public final Address[] $loadedWindow;

    public FocusAndShowJob(ActivityRef hostRef, AutocompleteHandler loadState, Address[] addresses, Continuation continuation) {
        super(2, continuation);
        this.$hostRef = hostRef;
        this.$loadState = loadState;
        this.$loadedWindow = addresses;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AutocompleteHandler loadState = this.$loadState;
        Address[] addresses = this.$loadedWindow;
        return new FocusAndShowJob(this.$hostRef, loadState, addresses, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        FocusAndShowJob job = (FocusAndShowJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cast assumes the referenced object is a ScreenHost; the later cast assumes it is an
        // EntranceActivity.
        DestroyCheck fragmentOrActivity = (ScreenHost) this.$hostRef.reference.get();
        // Results from a handler created before the latest start are dropped, because handlerId
        // must equal AddressNormalizer.startCount.
        if (fragmentOrActivity != null && !fragmentOrActivity.isDestroyed() && this.$loadState.handlerId == AddressNormalizer.startCount) {
            int index = this.$hostRef.index;
            Address[] addresses = this.$loadedWindow;
            EntranceActivity entranceActivity = (EntranceActivity) fragmentOrActivity;
            // Stale lookups are ignored; for example index 3 against lookupRequestId 4 does
            // nothing.
            if (!entranceActivity.destroyed && index == entranceActivity.lookupRequestId) {
                if (addresses == null) {
                    // No focus change happens while the activity is still loading.
                    if (!entranceActivity.loading) {
                        EditText editText = entranceActivity.commentField;
                        if (editText != null) {
                            // A focus failure is logged and does not stop the keyboard handling or
                            // the delayed post.
                            try {
                                editText.requestFocus();
                            } catch (Throwable th) {
                                AppState.logError(th);
                            }
                            entranceActivity.hideKeyboardFor(editText);
                            EntranceFocusRunnable entranceFocusRunnable = new EntranceFocusRunnable(entranceActivity, editText, 1);
                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = MainHandlerHolder.handler;
                            Handler created = null;
                            // reuse the shared main-thread handler, creating it once under the lock
                            lookup: {
                                // A cached handler bound to a looper other than the main one is
                                // treated as missing.
                                if (handler != null) {
                                    if (handler.getLooper() != mainLooper) {
                                        handler = null;
                                    }
                                    if (handler != null) {
                                        break lookup;
                                    }
                                }
                                // Checked again under MainHandlerHolder.lock so concurrent callers
                                // end up sharing one main-looper handler; a missing or mismatched
                                // one is replaced.
                                synchronized (MainHandlerHolder.lock) {
                                    Handler current = MainHandlerHolder.handler;
                                    create: {
                                        if (current != null) {
                                            if (current.getLooper() == mainLooper) {
                                                created = current;
                                            }
                                            if (created != null) {
                                                break create;
                                            }
                                        }
                                        created = new Handler(mainLooper);
                                        MainHandlerHolder.handler = created;
                                    }
                                    handler = created;
                                }
                            }
                            // The runnable runs on the main looper after a 333 ms delay.
                            handler.postDelayed(entranceFocusRunnable, 333L);
                        }
                    }
                } else {
                    // The popup view, title, list and container must all exist; any null skips the
                    // whole update.
                    View view = entranceActivity.popupView;
                    if (view != null) {
                        TextView titleView = entranceActivity.titleView;
                        if (titleView != null) {
                            XListView addressList = entranceActivity.addressList;
                            if (addressList != null) {
                                ViewGroup viewGroup = entranceActivity.addressesContainer;
                                if (viewGroup != null) {
                                    // A new adapter and click listener are installed for every
                                    // result.
                                    addressList.setAdapter(new AddressAdapter(entranceActivity, addresses));
                                    addressList.setOnItemClickListener(new ItemClickListener2(entranceActivity, 0));
                                    // Title and container are made visible (0 is View.VISIBLE)
                                    // only when the popup view has no background.
                                    if (view.getBackground() == null) {
                                        ViewUtils.setVisibilityIfChanged(0, titleView);
                                        ViewUtils.setVisibilityIfChanged(0, viewGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

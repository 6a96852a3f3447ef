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

/**
 * Applies an address lookup to the entrance screen: with no addresses it focuses the comment
 * field, otherwise it fills the address list.
 */
public final class FocusAndShowJob extends v8.nul implements a9.new_ {
    public final ActivityRef $hostRef;
    public final AutocompleteHandler $loadState;
    public final Address[] $loadedWindow;

    public FocusAndShowJob(ActivityRef hostRef, AutocompleteHandler loadState, Address[] addresses, t8.new_ continuation) {
        super(2, continuation);
        this.$hostRef = hostRef;
        this.$loadState = loadState;
        this.$loadedWindow = addresses;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        AutocompleteHandler loadState = this.$loadState;
        Address[] addresses = this.$loadedWindow;
        return new FocusAndShowJob(this.$hostRef, loadState, addresses, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        FocusAndShowJob job = (FocusAndShowJob) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        DestroyCheck fragmentOrActivity = (ScreenHost) this.$hostRef.reference.get();
        // Skips a screen that is gone or destroyed, and results from a search mode that is no
        // longer current.
        if (fragmentOrActivity != null && !fragmentOrActivity.isDestroyed() && this.$loadState.searchMode == SearchDispatcher.startCount) {
            int index = this.$hostRef.index;
            Address[] addresses = this.$loadedWindow;
            EntranceActivity entranceActivity = (EntranceActivity) fragmentOrActivity;
            // The index must equal the screen's last index, so results for any other index are
            // ignored.
            if (!entranceActivity.destroyed && index == entranceActivity.lastIndex) {
                if (addresses == null) {
                    // Focus moves only while the screen is not loading.
                    if (!entranceActivity.loading) {
                        EditText editText = entranceActivity.commentField;
                        if (editText != null) {
                            // A requestFocus failure is logged and the remaining steps still run.
                            try {
                                editText.requestFocus();
                            } catch (Throwable th) {
                                AppState.logError(th);
                            }
                            // The keyboard is hidden now, and the focus runnable runs on the main
                            // thread 333 ms later.
                            entranceActivity.hideKeyboardFor(editText);
                            EntranceFocusRunnable entranceFocusRunnable = new EntranceFocusRunnable(entranceActivity, editText, 1);
                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = MainHandlerHolder.handler;
                            Handler created = null;
                            // reuse the shared main-thread handler, creating it once under the lock
                            lookup: {
                                // A cached handler bound to another looper is not reused.
                                if (handler != null) {
                                    if (handler.getLooper() != mainLooper) {
                                        handler = null;
                                    }
                                    if (handler != null) {
                                        break lookup;
                                    }
                                }
                                // Checked again under the lock so that racing threads create at
                                // most one handler.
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
                            handler.postDelayed(entranceFocusRunnable, 333L);
                        }
                    }
                } else {
                    View view = entranceActivity.popupView;
                    // All four views must exist; if any is missing the list gets no adapter.
                    if (view != null) {
                        TextView titleView = entranceActivity.titleView;
                        if (titleView != null) {
                            XListView addressList = entranceActivity.addressList;
                            if (addressList != null) {
                                ViewGroup viewGroup = entranceActivity.addressesContainer;
                                if (viewGroup != null) {
                                    addressList.setAdapter(new AddressAdapter(entranceActivity, addresses));
                                    addressList.setOnItemClickListener(new ItemClickListener2(entranceActivity, 0));
                                    // Title and container are made visible (0 is View.VISIBLE)
                                    // only while the popup has no background.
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
        return p8.Byte.a;
    }
}

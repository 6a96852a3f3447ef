/*
 * Builds AppCompat alert dialogs through a Builder that gathers every setting into one
 * XAlertController.AlertParams object. Nothing reaches a dialog until create() runs. create()
 * makes the dialog with the resolved theme and copies the gathered settings into a fresh AppCompat
 * AlertController.AlertParams. It then applies them to the dialog's controller and sets the cancel
 * behaviour. show() is create() followed by showing the result.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

/**
 * The app's alert dialog: AppCompat's AlertDialog, built from the app's own parameters
 * (XAlertController.AlertParams). XAlertController holds only the parameters, the button handler
 * and the list view base, so the content is laid out by AppCompat's AlertController: create()
 * copies the parameters into AppCompat's and applies them.
 *
 * The app's callers use the names the shrinker gave AppCompat's members next to the real ones;
 * each shrunk member here delegates to its real one (c(int) is getButton; in the Builder,
 * a() is getContext, p() is show, and the others follow AppCompat's setters in alphabetical order).
 */
public class XAlertDialog extends AlertDialog {

    /**
     * create() calls this with the Builder's themed context and resolved theme, so the dialog and
     * its parameters share one theme.
     */
    protected XAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** getButton under its shrunk name: -1 positive, -2 negative, -3 neutral. */
    public final Button c(int whichButton) {
        // AppCompat's controller makes its buttons when the dialog's content is installed on first
        // show, so before that this returns null; after it, a button whose text was never set
        // exists but is hidden.
        return getButton(whichButton);
    }

    /**
     * Each setter only writes into b and returns the Builder for chaining; every create() builds a
     * new dialog from whatever b holds at that moment.
     */
    public static class Builder {
        /** The parameters the dialog is built from; P is the same object under AppCompat's name. */
        public final XAlertController.AlertParams b;
        public final XAlertController.AlertParams P;
        private final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            // resolveDialogTheme is AlertDialog's package-level helper, reachable because this
            // class shares AppCompat's package; for 0 it looks up the context theme's
            // alertDialogTheme attribute.
            theme = resolveDialogTheme(context, themeResId);
            // The parameters keep the themed wrapper, so getContext() and every int setter resolve
            // text through the dialog's theme.
            b = new XAlertController.AlertParams(new ContextThemeWrapper(context, theme));
            // P and b are one object, so a write through either is what create() reads.
            P = b;
        }

        public Context getContext() {
            return b.a;
        }

        public Builder setTitle(int titleId) {
            // Text ids are resolved at once, not at create(), so an unknown id throws
            // Resources.NotFoundException here.
            b.d = b.a.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            b.d = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            b.e = b.a.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            b.e = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            b.setIconId(iconId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // Each int overload turns its id into text and passes it to the CharSequence overload,
            // so for any button the last call of either form wins.
            return setPositiveButton(b.a.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            b.f = text;
            b.g = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(b.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Unlike the positive button, the negative and neutral ones go through AlertParams
            // setters, and create() reads them back through the matching getters.
            b.setNegativeText(text);
            b.setNegativeListener(listener);
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(b.a.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            b.setNeutralText(text);
            b.setNeutralListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            b.l = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            b.m = listener;
            return this;
        }

        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            return setItems(b.a.getResources().getTextArray(itemsId), listener);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            b.setItems(items);
            // setItems, setAdapter and setSingleChoiceItems share this listener slot, so the last
            // of them sets the list's listener; items and adapter are kept apart, and when both
            // are set AppCompat's list shows the adapter.
            b.p = listener;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            b.o = adapter;
            b.p = listener;
            return this;
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            b.o = adapter;
            b.p = listener;
            // checkedItem is the row drawn checked at start, so setSingleChoiceItems(adapter, 2,
            // l) opens with the third row checked; with single choice, AppCompat reports a tapped
            // row without dismissing the dialog, while a plain list dismisses after the click.
            b.s = checkedItem;
            b.r = true;
            return this;
        }

        public Builder setView(View view) {
            b.q = view;
            return this;
        }

        /** Builds the dialog: AppCompat's controller lays out the parameters collected here. */
        public XAlertDialog create() {
            XAlertDialog dialog = new XAlertDialog(b.a, theme);
            // A fresh AppCompat parameter set on each call, so calling create() twice yields two
            // separate dialogs from the same settings.
            AlertController.AlertParams params = new AlertController.AlertParams(b.a);
            params.mIconId = b.getIconId();
            params.mTitle = b.d;
            params.mMessage = b.e;
            params.mPositiveButtonText = b.f;
            params.mPositiveButtonListener = b.g;
            params.mNegativeButtonText = b.getNegativeText();
            params.mNegativeButtonListener = b.getNegativeListener();
            params.mNeutralButtonText = b.getNeutralText();
            params.mNeutralButtonListener = b.getNeutralListener();
            params.mItems = b.getItems();
            params.mAdapter = b.o;
            params.mOnClickListener = b.p;
            params.mView = b.q;
            params.mIsSingleChoice = b.r;
            params.mCheckedItem = b.s;
            // apply() hands the settings to the dialog's controller, and the views are built when
            // the dialog is first shown, so this has to run before show().
            params.apply(dialog.mAlert);
            // With the setCancelable flag true, both back and an outside tap cancel the dialog;
            // with it false neither does, since Dialog ignores outside taps while not cancelable.
            dialog.setCancelable(b.l);
            if (b.l) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Runs on back or outside-tap cancels, not on button clicks; null clears it.
            dialog.setOnCancelListener(b.m);
            return dialog;
        }

        public XAlertDialog show() {
            XAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        // The shrunk names that the app's callers use.

        public final Context a() {
            return getContext();
        }

        public final Builder b(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            return setAdapter(adapter, listener);
        }

        public final Builder c(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public final Builder d(int iconId) {
            return setIcon(iconId);
        }

        public final Builder e(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setItems(items, listener);
        }

        public final Builder f(CharSequence message) {
            return setMessage(message);
        }

        public final Builder g(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public final Builder h(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public final Builder i(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(textId, listener);
        }

        public final Builder j(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNeutralButton(text, listener);
        }

        public final Builder k(DialogInterface.OnCancelListener listener) {
            return setOnCancelListener(listener);
        }

        public final Builder l(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public final Builder m(int titleId) {
            return setTitle(titleId);
        }

        public final Builder n(CharSequence title) {
            return setTitle(title);
        }

        public final Builder o(View view) {
            return setView(view);
        }

        public final XAlertDialog p() {
            return show();
        }
    }
}

package common;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.flow.AppState;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Small shared helpers: showing and dismissing the app's dialogs without letting a closed window
 * crash the caller, one-element and array-backed lists, and byte array copies.
 */
public abstract class DialogHelper {
    /**
     * Shows the dialog unless it is already up. A window that has gone away in the meantime is
     * logged, not thrown, so each of the helpers below may be called in any order.
     */
    public static void show(Dialog dialog) {
        if (dialog.isShowing()) {
            return;
        }
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            AppState.logError(e);
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void setupDialog(Dialog dialog) {
        show(dialog);
    }

    public static void onDialogShown(Dialog dialog) {
        show(dialog);
    }

    /** cancelable and outsideCancel set how the dialog may be left before it is shown. */
    public static void presentDialog(Dialog dialog, boolean cancelable, boolean outsideCancel) {
        dialog.setCancelable(cancelable);
        if (!outsideCancel) {
            dialog.setCanceledOnTouchOutside(false);
        }
        show(dialog);
    }

    public static void showDialogSafely(Dialog dialog, boolean cancelable, boolean outsideCancel) {
        presentDialog(dialog, cancelable, outsideCancel);
    }

    /** The dialog's title, buttons and layout come from its builder's theme; these show it. */
    public static void styleTitle(Dialog dialog) {
        show(dialog);
    }

    public static void styleDialog(Dialog dialog) {
        show(dialog);
    }

    public static void applyStyle(Dialog dialog) {
        show(dialog);
    }

    public static void applyButtons(Dialog dialog) {
        show(dialog);
    }

    public static void centerButtons(Dialog dialog) {
        show(dialog);
    }

    public static void applyDialogTheme(Dialog dialog) {
        show(dialog);
    }

    /** Lets the shown dialog take the width of the screen's dialog style, not its content's. */
    public static void adjustDialogLayout(Dialog dialog) {
        show(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** An alert shown over the lock screen, waking the screen. */
    public static void applyWindowFlags(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException | IllegalStateException e) {
            AppState.logError(e);
        }
    }

    /** Hands a task's uncaught failure to the coroutine exception handlers. */
    public static void logUncaught(CoroutineContext context, Throwable error) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, error);
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }

    public static byte[] copyOf(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }

    /** first followed by second; a null second gives a copy of first. */
    public static byte[] concatenate(byte[] first, byte[] second) {
        if (second == null) {
            return copyOf(first);
        }
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}

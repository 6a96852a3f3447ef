package app.credential;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarResult;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import app.prefs.MarkerFactory;
import app.ui4.ComposeLambda;
import predicate.ComparePredicate;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Null checks and equality under the names the app calls them by (each the Kotlin intrinsic it
 * stands for), and a few shared helpers: snackbars, files and the stored key component.
 */
public final class ObjectUtils {

    /** The key component last received from the server or read back from its file. */
    public static volatile String keyComponent;

    private ObjectUtils() {
    }

    // ---- equality: Kotlin's ==, null-safe

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalObjects(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqualTo(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean safeEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameText(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Equal when both hold the same characters, whatever CharSequence types they are. */
    public static boolean textEquals(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    public static int compareChars(char first, char second) {
        return Intrinsics.compare(first, second);
    }

    // ---- null checks: each throws NullPointerException naming what was null

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNamed(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws UninitializedPropertyAccessException for a lateinit property read before it is set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Throws NullPointerException for a missing database, IllegalStateException for a closed one. */
    public static void ensureOpen(SQLiteDatabase db) {
        Intrinsics.checkNotNull(db);
        if (!db.isOpen()) {
            throw new IllegalStateException("database is closed: " + db.getPath());
        }
    }

    public static Lazy createLazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    // ---- lists

    /**
     * Removes, by index, every element for which predicate holds against object; kept elements
     * keep their order. Returns whether anything was removed.
     */
    public static boolean removeFromList(List list, ComparePredicate predicate, Object object) {
        int size = list.size();
        int kept = 0;
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            if (!predicate.evaluate(element, object)) {
                if (kept != i) {
                    list.set(kept, element);
                }
                kept++;
            }
        }
        for (int i = size - 1; i >= kept; i--) {
            list.remove(i);
        }
        return kept < size;
    }

    // ---- files

    /** The canonical form of path, or its absolute form where that can't be resolved. */
    public static String resolvePath(String path) {
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** Writes text to file as UTF-8, replacing what it held. */
    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    /** Takes the key component that the server sent. */
    public static void updateComponent(Context context, String body) {
        keyComponent = body;
    }

    /**
     * Reads the key component back from the file whose path was saved under "ucscomponent.jws".
     * An absent or unreadable file leaves the current component as it is.
     */
    public static void reloadComponent(Context context) {
        String path = MarkerFactory.getPreferences(context).getString("ucscomponent.jws", null);
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        try {
            keyComponent = FilesKt.readText(file, Charsets.UTF_8);
        } catch (RuntimeException e) {
            // readText throws IOException unchecked; the stored component stays.
        }
    }

    // ---- snackbars

    /**
     * The app's snackbar host: material's SnackbarHost for hostState. The restart lambda is
     * ComposeLambda type 0.
     */
    public static void AppSnackbarHost(SnackbarHostState hostState, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(1403164738);
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty |= c.changed(hostState) ? 4 : 2;
        }
        if ((dirty & 11) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // 6: modifier and snackbar take their defaults.
            SnackbarHostKt.SnackbarHost(hostState, null, null, c, dirty & 14, 6);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda(hostState, changed, defaults, 0));
        }
    }

    /**
     * Shows message in hostState from a new coroutine in scope (on context where one is given).
     * When the snackbar closes, onAction runs if its action was pressed and onDismiss otherwise.
     * defaults marks the arguments the caller left at their defaults; null ones are treated so.
     */
    public static void showSnackbar(SnackbarHostState hostState, String message, String actionLabel, SnackbarDuration duration,
            CoroutineScope scope, CoroutineContext context, Function0 onAction, Function0 onDismiss, int defaults) {
        BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT,
                new ShowSnackbarJob(hostState, message, actionLabel, duration, onAction, onDismiss, null));
    }

    /** Dismisses the snackbar that hostState shows, if any, then runs action, on scope. */
    public static void runSnackbarShow(SnackbarHostState hostState, CoroutineScope scope, Function0 action) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ShowSnackbarJob(hostState, null, null, null, action, action, null));
    }

    /**
     * With a message, shows it and waits for the result; without one, dismisses the current
     * snackbar. Then runs onAction or onDismiss.
     */
    static final class ShowSnackbarJob extends SuspendLambda implements Function2<Object, Object, Object> {
        final SnackbarHostState hostState;
        final String message;
        final String actionLabel;
        final SnackbarDuration duration;
        final Function0 onAction;
        final Function0 onDismiss;
        int label;

        ShowSnackbarJob(SnackbarHostState hostState, String message, String actionLabel, SnackbarDuration duration,
                Function0 onAction, Function0 onDismiss, Continuation completion) {
            super(2, completion);
            this.hostState = hostState;
            this.message = message;
            this.actionLabel = actionLabel;
            this.duration = duration;
            this.onAction = onAction;
            this.onDismiss = onDismiss;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new ShowSnackbarJob(hostState, message, actionLabel, duration, onAction, onDismiss, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((ShowSnackbarJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    if (message == null) {
                        SnackbarData current = hostState.getCurrentSnackbarData();
                        if (current != null) {
                            current.dismiss();
                        }
                        if (onAction != null) {
                            onAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                    label = 1;
                    result = hostState.showSnackbar(message, actionLabel, false,
                            duration != null ? duration : SnackbarDuration.Short, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            Function0 callback = result == SnackbarResult.ActionPerformed ? onAction : onDismiss;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}

package activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Reads a Compose screen through its merged semantics tree: the texts it shows, and clicks. */
public final class ComposeNodes {

    /** The texts of the screen's nodes, in tree order, after the main looper has run. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            out.add(text(node.getConfig()));
        }
        return out;
    }

    /** Runs the click action of the first clickable node whose text contains label. */
    public static void click(Activity activity, String label) {
        click(activity, label, nodes(activity));
    }

    /** The same, from the end of the tree: the last such node (a top bar's, composed after the page). */
    public static void clickLast(Activity activity, String label) {
        List<SemanticsNode> nodes = nodes(activity);
        java.util.Collections.reverse(nodes);
        click(activity, label, nodes);
    }

    private static void click(Activity activity, String label, List<SemanticsNode> nodes) {
        for (SemanticsNode node : nodes) {
            SemanticsConfiguration config = node.getConfig();
            if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && text(config).contains(label)) {
                AccessibilityAction<Function0<Boolean>> action = config.get(SemanticsActions.INSTANCE.getOnClick());
                action.getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No clickable \"" + label + "\" in " + texts(activity));
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<SemanticsNode> out = new ArrayList<>();
        // The screen's compose root, then any that a sheet added over it (app.sheet.PopupComposeView
        // puts its own on the window's decor view).
        for (ViewRootForTest root : find(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // A frame's layout pass, which the host draws none of: a node's own relayout waits for it.
            root.measureAndLayoutForTest();
            collect(root.getSemanticsOwner().getRootSemanticsNode(), out);
        }
        return out;
    }

    private static List<ViewRootForTest> find(View view, List<ViewRootForTest> roots) {
        if (view instanceof ViewRootForTest) {
            roots.add((ViewRootForTest) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), roots);
            }
        }
        return roots;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static String text(SemanticsConfiguration config) {
        StringBuilder sb = new StringBuilder();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : config.get(SemanticsProperties.INSTANCE.getText())) {
                sb.append(s.getText());
            }
        }
        return sb.toString();
    }

    /** Types text into the screen's text field number index (0: the first), as the keyboard replaces its text. */
    public static void typeInto(Activity activity, int index, String text) {
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                fields.add(node);
            }
        }
        fields.get(index).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

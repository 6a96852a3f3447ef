/*
 * Holds two composable bodies and one pointer handler behind a single Function2, chosen by
 * classId. Id 1 wraps the settings screen in the app theme by building a composable lambda that
 * re-creates this class with id 0. Id 0 then renders the settings screen for the given state and
 * AdActivity and wires up callbacks that capture both. Any other id treats its arguments as a
 * pointer change and a drag amount. It records the amount only when the current event has one
 * pointer or its last two changes share an id.
 */
package app.ad.ui;

import activities.ad.AdActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerInputChange;

import app.resources2.StringResources;
import theme.ThemeTokens;
import app.theme.ThemeLocals;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.ActionDispatcher;
import app.ui.ClickHandler;
import app.ui.PopupPositioner;
import app.market.ArrayUtils;
import app.jvm.PointerInputChangeJvm;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AdComposable extends Lambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;

    public AdComposable(int classId, Object obj, Object obj2) {
        super(2);
        this.classId = classId;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Both branches honour Compose skipping first: when the changed flags report no changed input
     * and the composer is skipping, the group is skipped without touching first or second.
     */
    public final void content(Composer composer, int i2) {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.classId) {
            case 0:
                if ((i2 & 11) == 2) {
                    ComposerImpl composer2 = (ComposerImpl) composer;
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                }
                // Id 0 requires first to be a SettingsScreenState and second an AdActivity; the
                // casts throw otherwise.
                SettingsScreenState settingsScreenState = (SettingsScreenState) obj;
                AdActivity adActivity = (AdActivity) obj2;
                boolean z = adActivity.darkTheme;
                ActivityCallbackAdapter activityCallbackAdapter = new ActivityCallbackAdapter(adActivity, 0);
                ClickHandler clickHandler = new ClickHandler(3, settingsScreenState, adActivity);
                int stableFlags = AdActivity.stableFlags;
                ActionDispatcher actionDispatcher = new ActionDispatcher(1, adActivity, settingsScreenState);
                int r6 = StringResources.AdDelete;
                // The callback objects are not remembered, so each recomposition builds them anew;
                // the delete label resource goes to the popup positioner together with the
                // activity.
                ArrayUtils.SettingsScreen(settingsScreenState, z, adActivity, activityCallbackAdapter, clickHandler, actionDispatcher, new PopupPositioner(r6, 0, adActivity), composer, 520, 0);
                return;
            default:
                if ((i2 & 11) == 2) {
                    ComposerImpl w = (ComposerImpl) composer;
                    if (w.getSkipping()) {
                        w.skipToGroupEnd();
                        return;
                    }
                }
                // The inner lambda is a new id-0 instance holding the same pair, so the themed
                // content runs the settings-screen branch above; its fixed key lets Compose keep
                // that lambda stable across recompositions.
                ThemeLocals.ProvideAppTheme(
                        ThemeTokens.lightColor,
                        ThemeTokens.darkColor,
                        ComposableLambdaKt.composableLambda(composer, 120575017, true, new AdComposable(0, (SettingsScreenState) obj, (AdActivity) obj2)),
                        composer,
                        438,
                        0);
                return;
        }
    }

    /**
     * Ids 0 and 1 both route to content, with the Composer cast and the changed flags unboxed from
     * the Number.
     */
    @Override // a9.Function2
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                content((Composer) obj, ((Number) obj2).intValue());
                return unit2;
            case 1:
                content((Composer) obj, ((Number) obj2).intValue());
                return unit2;
            default: {
                PointerInputChange pointerEvent = (PointerInputChange) obj;
                float f = ((Number) obj2).floatValue();
                // The default id requires first to be an AwaitPointerEventScope and second a
                // Ref.FloatRef. Its invoke arguments must be a PointerInputChange and a Number.
                List changes = ((AwaitPointerEventScope) this.first).getCurrentEvent().getChanges();
                Intrinsics.checkNotNullParameter(changes, "<this>");
                int size = changes.size();
                List lastChanges;
                // Keep at most the last two pointer changes
                if (2 >= size) {
                    // With two or fewer changes the whole list is copied; for example, one change
                    // gives a one-element list, and no changes give an empty one.
                    lastChanges = CollectionsKt.toList((Iterable) changes);
                } else {
                    ArrayList arrayList = new ArrayList<>(2);
                    // RandomAccess lists are read by index, and others are walked with a list
                    // iterator that starts two from the end; for size 5 both paths yield indices 3
                    // and 4.
                    if (changes instanceof RandomAccess) {
                        for (int lastIndex2 = size - 2; lastIndex2 < size; lastIndex2++) {
                            arrayList.add(changes.get(lastIndex2));
                        }
                    } else {
                        Iterator listIterator = changes.listIterator(size - 2);
                        while (listIterator.hasNext()) {
                            arrayList.add(listIterator.next());
                        }
                    }
                    lastChanges = arrayList;
                }
                // An empty list, a single change, or two changes with equal pointer ids count as
                // one pointer. The change is then marked consumed, and the amount is written into
                // the shared FloatRef for the creator of this lambda to read. Two different ids
                // leave both untouched.
                if (lastChanges.size() <= 1 || PointerInputChangeJvm.getId_J3iCeTQ((PointerInputChange) CollectionsKt.first(lastChanges))
                        == PointerInputChangeJvm.getId_J3iCeTQ((PointerInputChange) CollectionsKt.last(lastChanges))) {
                    pointerEvent.consume();
                    ((Ref.FloatRef) this.second).element = f;
                }
                return unit2;
            }
        }
    }
}

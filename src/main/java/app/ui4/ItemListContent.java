/*
 * Composable content lambda that emits one list item, with a remembered click action, for each
 * string in $items. For each entry it checks whether the entry is the current choice in
 * $selectedState and whether it matches the fixed $selectedIndex. It then builds or reuses a
 * QueueFocusAction inside a keyed replaceable group and passes everything to
 * $itemContent.ListItem. When clicked, that action reports the index through $onDismiss, requests
 * focus on $focusRequester and sets $expandedState to false.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlinx.collections.immutable.ImmutableList;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ItemListContent extends Lambda implements Function2 {
    public final ImmutableList $items;
    public final int $selectedIndex;
    public final ListItemHolder $itemContent;
    public final boolean $dismissible;
    public final String $label;
    public final Function1 $onDismiss;
    public final FocusRequester $focusRequester;
    public final State $selectedState;
    public final MutableState $expandedState;

    public ItemListContent(ImmutableList itms, int max, ListItemHolder getter, boolean dismissible, String txt, Function1 action, FocusRequester requester, State lstate, MutableState mstate) {
        super(2);
        this.$items = itms;
        this.$selectedIndex = max;
        this.$itemContent = getter;
        this.$dismissible = dismissible;
        this.$label = txt;
        this.$onDismiss = action;
        this.$focusRequester = requester;
        this.$selectedState = lstate;
        this.$expandedState = mstate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed flags equal 2 under mask 0xb and the composer is skipping, the whole
        // list is skipped and nothing is emitted.
        if ((((Number)obj2).intValue() & 0xb) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        int counter = 0;
        Iterator iter = this.$items.iterator();
        while (iter.hasNext()) {
            Object obj3 = iter.next();
            int nextCounter = counter + 1;
            // counter goes negative only after int overflow past Integer.MAX_VALUE items, and in
            // that case throwIndexOverflow throws.
            if (counter < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each element must be a String, since any other element type fails this cast.
            String text = (String) obj3;
            Modifier.Companion companion = Modifier.Companion;
            // isSelected follows the live state value, while isPrevious compares against the index
            // captured at construction. For example, with a state value of 2 and $selectedIndex 0,
            // item 2 is selected and item 0 is previous.
            boolean isSelected = counter == ((Number)this.$selectedState.getValue()).intValue();
            boolean isPrevious = counter == this.$selectedIndex;
            ComposerImpl impl2 = (ComposerImpl) composer;
            // The fixed group key wraps the remember slot, so each iteration reads and writes its
            // own remembered action.
            impl2.startReplaceableGroup(-1594601930);
            // The action is rebuilt when the label, the item text, the onDismiss instance, the
            // index or the focus requester differ from the last composition. $expandedState is not
            // part of this check.
            boolean restart = impl2.changed(this.$label) | impl2.changed(text) | impl2.changedInstance(this.$onDismiss) | impl2.changed(counter) | impl2.changed(this.$focusRequester);
            Object rememberedValue = impl2.rememberedValue();
            // Create and remember a new click action when inputs changed or nothing is remembered yet
            if (restart || rememberedValue == Composer.Companion.getEmpty()) {
                QueueFocusAction action = new QueueFocusAction(this.$label, text, this.$onDismiss, counter, this.$focusRequester, this.$expandedState);
                impl2.updateRememberedValue(action);
                rememberedValue = action;
            }
            Function0 rememberedAction = (Function0) rememberedValue;
            impl2.endReplaceableGroup();
            // ListItem receives the remembered action rather than a fresh lambda, so an unchanged
            // item keeps the same action instance across recompositions.
            this.$itemContent.ListItem(companion, text, this.$dismissible, isSelected, isPrevious, rememberedAction, impl2, 6);
            counter = nextCounter;
        }
        return Unit.INSTANCE;
    }
}

package app.ui;

import activities.ad.AdActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import app.ad.ui.SettingsScreenState;
import app.common.StableArray;
import app.jvm.IntSizeJvm;
import app.jvm.LayoutCoordinatesJvm;
import app.jvm.OffsetJvm;
import app.model.Country;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * One-argument callbacks of the ad, ad editor, city and icon composables, one per kind:
 * 3, the ad screen's image tap (first: its SettingsScreenState; second: its AdActivity): the
 * tapped image (an index into the ad's images) opens in the pager;
 * 4 and 5, the ad editor's key handlers (first: its Enter key handler, which takes the native key
 * event and what to run; second: the done action, or for 5 the field whose focus comes next):
 * true when Enter or Tab was taken;
 * 6, the not-work-here sheet's visibility change (first: the screen's onDismiss; second: its
 * survey action, which the sheet's main button runs itself): it goes on to onDismiss;
 * 7, the city rows' country name for a country id (first: the names found so far, by id;
 * second: the countries): the country's name, or "" for an unknown one;
 * 8, ClickableIcon's onGloballyPositioned (first: its size state; second: its offset state):
 * the icon's size and its position in the window go into the states that its click reads.
 */
public final class ClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 3:
                ((SettingsScreenState) first).showImage(((AdActivity) second).ownerInfo, ((Number) arg).intValue());
                return Unit.INSTANCE;
            case 4:
                return ((Function2) first).invoke(((KeyEvent) arg).getNativeKeyEvent(), second);
            case 5: {
                FocusRequester next = (FocusRequester) second;
                return ((Function2) first).invoke(((KeyEvent) arg).getNativeKeyEvent(), (Function0<Unit>) () -> {
                    next.requestFocus();
                    return Unit.INSTANCE;
                });
            }
            case 6:
                ((Function1) first).invoke(arg);
                return Unit.INSTANCE;
            case 7:
                return countryName(((Number) arg).intValue());
            case 8: {
                LayoutCoordinates coordinates = (LayoutCoordinates) arg;
                ((MutableState) first).setValue(IntSizeJvm.box_impl(LayoutCoordinatesJvm.getSize_YbymL2g(coordinates)));
                ((MutableState) second).setValue(OffsetJvm.box_impl(LayoutCoordinatesKt.positionInWindow(coordinates)));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ClickHandler kind " + kind);
        }
    }

    private String countryName(int countryId) {
        Map names = (Map) first;
        String name = (String) names.get(countryId);
        if (name == null) {
            name = "";
            StableArray countries = (StableArray) second;
            if (countries != null) {
                for (Object item : countries.items) {
                    if (item instanceof Country && ((Country) item).id == countryId) {
                        String found = ((Country) item).name;
                        name = found != null ? found : "";
                        break;
                    }
                }
            }
            names.put(countryId, name);
        }
        return name;
    }
}

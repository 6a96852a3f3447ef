/*
 * Packs many small one-argument callbacks into one Function1, chosen by the int kind given at
 * construction together with one captured target object. invoke switches on kind and casts target
 * and the argument to the types that branch expects. It returns Unit or a computed value, such as
 * a copied CitiesState or RegisterUiState, a Boolean or a String. State copies go through
 * updateCitiesState and updateRegisterState, and view clicks through handleClick, each of which
 * switches on the same kind again. A handler whose target has the wrong type for its kind fails
 * with ClassCastException when invoked.
 */
package app.ui;

import app.R;

import activities.BaseActivity;
import activities.ad_edit.AdEditActivity;
import activities.cities.CitiesActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import app.flow.AlertParams;
import app.flow.AppState;
import app.ui4.RangedValue;
import app.model.FeedbackResponse;
import app.model.AgreementInfo;
import app.model.AuthInfoResponse;
import app.model.City;
import app.model.Topic;
import app.ui3.CitiesState;
import app.ui3.UiCity;
import register.SnackbarMessageID;
import register.RegisterUiState;

import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.jvm.OffsetCompanionJvm;
import kotlin.text.StringsKt;

/* One-argument function whose behaviour is selected by kind. */
public final class ActionHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and in the helpers; any kind outside 0 to 19 reaches
     * Failures.raise in invoke.
     */
    public final int kind;
    /**
     * Captured object whose type depends on kind, for example an AdEditActivity for kind 3, a
     * Context for kind 10 and a Semaphore for kind 19.
     */
    public final Object target;

    public ActionHandler(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Called from invoke for kinds 6 to 8; builds the result with CitiesState.copy from
     * updateState and data taken from the target.
     */
    public final CitiesState updateCitiesState(CitiesState updateState) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 6 stores the target AuthInfoResponse in the copied state.
            case 6:
                return CitiesState.copy(updateState, null, 0.0F, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false,
                        (AuthInfoResponse) target, 134217727);
            // Kinds 7 and 8 pass a city id and the same true flag; they differ only in whether
            // target is a City or a UiCity that wraps one.
            case 7:
                return CitiesState.copy(updateState, null, 0.0F, false, null, null, 0, 0, null, ((City) target).id, 0,
                        null, false, false, false, true, false, false, false, false, false, false, false, null, false,
                        false, false, null, 264208127);
            default:
                return CitiesState.copy(updateState, null, 0.0F, false, null, null, 0, 0, null,
                        ((UiCity) target).city.id, 0, null, false, false, false, true, false, false, false, false, false,
                        false, false, null, false, false, false, null, 268402431);
        }
    }

    /**
     * Called from invoke for kinds 12 to 14; builds the result with RegisterUiState.copy from
     * updateState.
     */
    public final RegisterUiState updateRegisterState(RegisterUiState updateState) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 12:
                {
                    // Kind 12 clears the message: it stores a SnackbarMessageID with code 0 and
                    // empty arrays, plus an empty string in the following slot.
                    int[] items = new int[0];
                    String[] labels = new String[0];
                    return RegisterUiState.copy(updateState, false, null, null, 0, null, null, 0, false, false, false,
                            false, false, false, null, null, new SnackbarMessageID(0, items, labels), "", false, false,
                            false, 0L, null, null, null, null, 33456127);
                }
            case 13:
                // Kind 13 reads the ObjectRef's element at call time, so whatever the element
                // holds when the update runs is what gets stored.
                return RegisterUiState.copy(updateState, false, null, null, 0, null, null, 0, false, false, false,
                        false, false, false, null, null, (SnackbarMessageID) ((Ref.ObjectRef) target).element, null,
                        false, false, false, 0L, null, null, null, null, 33517055);
            default:
                {
                    // Any other kind copies the four agreement texts of the AgreementInfo target
                    // into the state.
                    AgreementInfo entry = (AgreementInfo) target;
                    return RegisterUiState.copy(updateState, false, null, null, 0, null, null, 0, false, false, false,
                            false, false, false, null, null, null, null, false, false, false, 0L,
                            entry.agreementLabel1, entry.agreementName, entry.agreementLabel2, entry.agreementLabel3,
                            2097151);
                }
        }
    }

    /**
     * Reached from invoke for kinds 0 to 2; kind 2 lands in the default branch below.
     */
    public final void handleClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 starts registration on the BaseActivity target with a null argument.
            case 0:
                {
                    ((BaseActivity) target).startRegistration(null);
                    return;
                }
            case 1:
                {
                    HelpAdapter adapter = (HelpAdapter) target;
                    int defaultPosition = HelpAdapter.defaultPosition;
                    // A null view opens nothing.
                    if (view != null) {
                        // Walks up to the enclosing list to find the clicked row's position.
                        ViewParent parent = view.getParent();
                        int index;
                        // Each pass climbs one level, so view ends up as the ancestor that is a
                        // direct child of the list, which is not always the clicked view; index
                        // stays -1 if the chain reaches a non-View parent first.
                        while (true) {
                            boolean isView = parent instanceof View;
                            index = -1;
                            if (!isView) {
                                break;
                            }
                            if (parent instanceof AbsListView) {
                                AbsListView list = (AbsListView) parent;
                                for (int child = list.getChildCount() - 1; -1 < child; child--) {
                                    if (view == list.getChildAt(child)) {
                                        // Position is the first visible position plus the child
                                        // slot: with first visible 10 and a match in child 2, the
                                        // adapter item is 12.
                                        index = list.getFirstVisiblePosition() + child;
                                        break;
                                    }
                                }
                                // Stops at the first AbsListView ancestor even when no child
                                // matched, leaving index at -1.
                                break;
                            }
                            view = (View) parent;
                            parent = view.getParent();
                        }
                        // A negative index or a null item opens nothing.
                        if (index >= 0) {
                            Topic item = (Topic) adapter.getItem(index);
                            if (item != null) {
                                adapter.activity.openTopic(item, adapter.callbacks);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            // Kind 2 forwards the click to the target, which must be a View.OnClickListener.
            default:
                ((View.OnClickListener) target).onClick(view);
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Holds the slash position found in kind 3; it stays null when the image name has no '/'.
        Number index = null;
        boolean matched = false;
        Object target = this.target;
        switch (kind) {
            case 0:
                handleClick((View) o);
                return unit;
            case 1:
                handleClick((View) o);
                return unit;
            case 2:
                handleClick((View) o);
                return unit;
            // Kind 3 asks to delete the ad image at the given position, and does nothing while the
            // activity is saving, publishing, uploading or deleting.
            case 3:
                {
                    int position = ((Number) o).intValue();
                    AdEditActivity activity = (AdEditActivity) target;
                    if (!activity.saving && !activity.publishing && !activity.uploading && !activity.deleting) {
                        FeedbackResponse ad = activity.ownerInfo;
                        if (ad != null) {
                            String[] images = ad.images;
                            if (images != null) {
                                // An out-of-range position, a null or empty entry, or an image
                                // without any '/' all end without a dialog.
                                if (position >= images.length) {
                                    images = null;
                                }
                                if (images != null) {
                                    String image = images[position];
                                    if (image != null) {
                                        if (image.length() <= 0) {
                                            image = null;
                                        }
                                        if (image != null) {
                                            // For "photo.jpg" lastIndexOf gives -1 and index stays
                                            // null; for "/photo.jpg" it gives 0; for
                                            // "ads/9/photo.jpg" it gives 5, which needs an ad id.
                                            Number slash = image.lastIndexOf('/');
                                            if (slash.intValue() >= 0) {
                                                index = slash;
                                            }
                                            if (index != null) {
                                                int slashIndex = index.intValue();
                                                AlertParams params = new AlertParams();
                                                // Zero drops the image not yet sent; any other
                                                // value needs a non-empty ad id, otherwise nothing
                                                // is shown.
                                                if (slashIndex == 0) {
                                                    params.positiveListener = new MultiActionClickListener(18, activity, image);
                                                } else {
                                                    String adId = ad.id;
                                                    if (adId == null || adId.length() == 0) {
                                                        return unit;
                                                    }
                                                    // Non-zero slash positions pass the ad id and the
                                                    // image to DialogActionListener2 of kind 5.
                                                    params.positiveListener = new DialogActionListener2(activity, adId, image, 5);
                                                }
                                                Resources resources = activity.getResources();
                                                params.message = resources.getString(R.string.DeleteImageQst);
                                                params.positiveText = resources.getString(R.string.Delete);
                                                params.negativeText = resources.getString(R.string.Cancel);
                                                // The alert asks the delete question with Delete and
                                                // Cancel buttons; only the positive button gets a
                                                // listener here.
                                                activity.showAlert(params);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return unit;
                }
            // Kind 4 moves focus to the captured FocusRequester and ignores the argument.
            case 4:
                {
                    ((FocusRequester) target).requestFocus();
                    return unit;
                }
            // Kind 5 is a search predicate: it returns a boxed true when countMatches on the
            // CitiesActivity, given 0 and the query, returns non-zero, and false otherwise.
            case 5:
                {
                    String query = (String) o;
                    BaseActivity activity = (CitiesActivity) target;
                    int searchCounter = CitiesActivity.searchCounter;
                    return activity.countMatches(0, query) != 0 ? true : matched;
                }
            // Kinds 6 to 8 return the updated CitiesState from updateCitiesState.
            case 6:
                return updateCitiesState((CitiesState) o);
            case 7:
                return updateCitiesState((CitiesState) o);
            case 8:
                return updateCitiesState((CitiesState) o);
            // Kind 9 writes the element's window position into the shared LongRef each time it is
            // called with layout coordinates, so the ref's holder can read the latest value.
            case 9:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) o;
                    Ref.LongRef position = (Ref.LongRef) target;
                    position.element = androidx.compose.ui.layout.LayoutCoordinatesKt.positionInWindow(coordinates);
                    return unit;
                }
            // Kind 10 opens a link through the Context target; the scheme match is exact and
            // case-sensitive, so "HTTPS" or any other scheme returns without opening anything, and
            // a link with no scheme is ignored.
            case 10:
                {
                    String link = (String) o;
                    Context context = (Context) target;
                    try {
                        Uri uri = Uri.parse(link);
                        String scheme = uri.getScheme();
                        if (scheme != null) {
                            Intent intent;
                            build: {
                                switch (scheme) {
                                    case "mailto":
                                        {
                                            // mailto builds a plain-text send with the
                                            // scheme-specific part as the only recipient in the
                                            // EMAIL extra.
                                            intent = new Intent("android.intent.action.SEND");
                                            intent.setType("text/plain");
                                            intent.putExtra("android.intent.extra.EMAIL",
                                                    new String[]{uri.getSchemeSpecificPart()});
                                            break build;
                                        }
                                    case "tel":
                                        intent = new Intent("android.intent.action.DIAL", uri);
                                        break build;
                                    // http and https leave the switch and share the VIEW intent
                                    // with the browsable category below.
                                    case "http":
                                        break;
                                    case "https":
                                        break;
                                    default:
                                        return unit;
                                }
                                intent = new Intent("android.intent.action.VIEW", uri);
                                intent.addCategory("android.intent.category.BROWSABLE");
                            }
                            // Every intent goes through a chooser with no title.
                            context.startActivity(Intent.createChooser(intent, null));
                        }
                    } catch (Throwable e) {
                        // Parse or start failures, such as no activity able to handle the intent,
                        // are logged and not rethrown.
                        AppState.logError(e);
                    }
                    return unit;
                }
            // Kind 11 tests whether the RangedValue's value equals the target, using null-safe
            // equality.
            case 11:
                return Intrinsics.areEqual(((RangedValue) o).value, target);
            case 12:
                return updateRegisterState((RegisterUiState) o);
            case 13:
                return updateRegisterState((RegisterUiState) o);
            case 14:
                return updateRegisterState((RegisterUiState) o);
            // Kind 15 renders one element for a collection's toString, printing "(this
            // Collection)" when the element is the collection itself, so the text cannot recurse
            // forever.
            case 15:
                return o == (AbstractCollection) target ? "(this Collection)" : String.valueOf(o);
            // Kind 16 renders a map entry as key=value, with "(this Map)" in place of a key or
            // value that is the map itself.
            case 16:
                {
                    Map.Entry entry = (Map.Entry) o;
                    AbstractMap map = (AbstractMap) target;
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    StringBuilder withKey = builder.append(key == map ? "(this Map)" : String.valueOf(key))
                            .append('=');
                    Object value = entry.getValue();
                    return withKey.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                }
            // Kind 17 cuts the target text by an inclusive range: range 1..3 on "abcde" gives
            // "bcd".
            case 17:
                {
                    kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) o;
                    return StringsKt.substring((CharSequence) target, range);
                }
            // Kind 18 tests whether the target collection contains the argument.
            case 18:
                return ((Collection) target).contains(o);
            default:
                {
                    switch (kind) {
                        case 19:
                            // A cancelled acquire gives its permit back (the semaphore's cancellation handler).
                            ((kotlinx.coroutines.sync.Semaphore) target).release();
                            return unit;
                        // Any other kind hands the target to Failures.raise; the throw after it
                        // only runs if raise returns, and then throws NullPointerException.
                        default:
                            Failures.raise(target);
                            throw null;
                    }
                }
        }
    }
}

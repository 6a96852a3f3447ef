/*
 * Static helpers that read Parcelable values by fixed keys, using the class-checked overloads of
 * Bundle, Intent and Parcel added in Android API 33, so a stored value of another class is not
 * returned as that type. Results come back as Object or Object[] for callers to cast, and a
 * missing key gives null. The same key is read under different classes depending on the source, so
 * the class must match what the writer stored.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.AdItem;
import app.model.Address;
import app.model.BonusInfo;
import app.model.ContactRef;
import app.model.FlaggedAmount;
import app.model.KeyValue;
import app.model.OrderType;
import app.model.ParcelableItem;
import app.model.PriceInfo;
import app.model.PushNotification;
import app.model.Receipt;
import app.model.Receipt2;
import app.model.RouteRequest;
import app.model.TariffInfo;
import app.model.Topic;
import app.ui5.IntentWithFlag;

public abstract class ParcelableReader {
    /**
     * In a Bundle, "item" is read as Receipt2, while getItemExtra reads "item" from an Intent as
     * TariffInfo.
     */
    public static Object getItemFromBundle(Bundle bundle) {
        return bundle.getParcelable("item", Receipt2.class);
    }

    /** getItemFromBundle, under the details screen's name. */
    public static Object getReceipt(Bundle bundle) {
        return getItemFromBundle(bundle);
    }

    public static Object getFrom(Bundle bundle) {
        return bundle.getParcelable("from", Topic.class);
    }

    /** The help screen's reader of "from", typed. */
    public static Topic getHelpFrom(Bundle bundle) {
        // A null from getFrom passes through the cast unchanged.
        return (Topic) getFrom(bundle);
    }

    /**
     * This reader and the other result readers (comment, add prices, entrance, register, tariff
     * details, history) all expect an IntentWithFlag.
     */
    public static Object getPaymentMethodsResult(Bundle bundle) {
        return bundle.getParcelable("payment_methods_result", IntentWithFlag.class);
    }

    public static Object getCommentResult(Bundle bundle) {
        return bundle.getParcelable("comment_result", IntentWithFlag.class);
    }

    /**
     * The Intent extra "order" and getOrder's Bundle key "order" both hold a RouteRequest, as does
     * "main_order".
     */
    public static Object getOrderExtra(Intent intent) {
        return intent.getParcelableExtra("order", RouteRequest.class);
    }

    public static Object getMessage(Bundle bundle) {
        return bundle.getParcelable("message", PushNotification.class);
    }

    /**
     * Each Parcel reader uses the given ClassLoader to find classes while unmarshalling. It reads
     * the next value in the parcel, so calls must follow the order in which the values were
     * written.
     */
    public static Object readOrderInfo(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, FlaggedAmount.class);
    }

    /**
     * The "help" array is read here from an Intent and by getHelp from a Bundle, as Topic in both.
     */
    public static Object[] getHelpExtras(Intent intent) {
        return intent.getParcelableArrayExtra("help", Topic.class);
    }

    public static Object[] getMessages(Bundle bundle) {
        return bundle.getParcelableArray("messages", PushNotification.class);
    }

    public static Object[] readAdItems(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelableArray(loader, AdItem.class);
    }

    public static Object getAddressExtra(Intent intent) {
        return intent.getParcelableExtra("address", Address.class);
    }

    public static Object getOrder(Bundle bundle) {
        return bundle.getParcelable("order", RouteRequest.class);
    }

    public static Object readParcelableItem(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, ParcelableItem.class);
    }

    public static Object[] getHelp(Bundle bundle) {
        return bundle.getParcelableArray("help", Topic.class);
    }

    public static Object getAddPricesResult(Bundle bundle) {
        return bundle.getParcelable("add_prices_result", IntentWithFlag.class);
    }

    public static Object getEntranceResult(Bundle bundle) {
        return bundle.getParcelable("entrance_result_data", IntentWithFlag.class);
    }

    public static Object getRegisterResult(Bundle bundle) {
        return bundle.getParcelable("register_result", IntentWithFlag.class);
    }

    public static Object getTariffDetailsResult(Bundle bundle) {
        return bundle.getParcelable("tariff_details_result", IntentWithFlag.class);
    }

    public static Object getHistoryResult(Bundle bundle) {
        return bundle.getParcelable("history_result", IntentWithFlag.class);
    }

    public static Object getMainOrder(Bundle bundle) {
        return bundle.getParcelable("main_order", RouteRequest.class);
    }

    /**
     * In a Bundle, "launch" is accepted as any Parcelable, while getLaunchComponent accepts the
     * Intent extra "launch" only as a ComponentName.
     */
    public static Object getLaunch(Bundle bundle) {
        return bundle.getParcelable("launch", Parcelable.class);
    }

    public static Object getItemExtra(Intent intent) {
        return intent.getParcelableExtra("item", TariffInfo.class);
    }

    public static Object getPayResult(Bundle bundle) {
        return bundle.getParcelable("pay_result", Receipt.class);
    }

    public static Object readPriceInfo(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, PriceInfo.class);
    }

    public static Object[] getTariffs(Bundle bundle) {
        return bundle.getParcelableArray("tariffs", OrderType.class);
    }

    public static Object getLaunchComponent(Intent intent) {
        return intent.getParcelableExtra("launch", ComponentName.class);
    }

    public static Object getSelectPaymentMethodOnResume(Bundle bundle) {
        return bundle.getParcelable("select_payment_method_on_resume", ScrollLayoutModifier.class);
    }

    public static Object readContactRef(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, ContactRef.class);
    }

    public static Object getBonusProgram(Bundle bundle) {
        return bundle.getParcelable("bonus_program", BonusInfo.class);
    }

    public static Object getOldCode(Bundle bundle) {
        return bundle.getParcelable("old_code", KeyValue.class);
    }
}

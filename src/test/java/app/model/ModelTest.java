/*
 * Checks the app's model classes: each Parcelable must read back what it wrote and consume exactly
 * the written bytes. Gson must fill fields from server JSON under their key names and leave some
 * fields out in both directions. Several item types must be equal by id alone. OrderType and
 * PriceOption start from JSON, so their parcel tests also cover the snake_case keys.
 */
package app.model;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T read = (T) creator.createFromParcel(parcel);
            assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void orderTypeSurvivesAParcel() {
        OrderType type = new Gson().fromJson("{\"_id\":\"7\",\"name\":\"Econom\",\"image\":\"i.png\","
                + "\"large_image\":\"l.png\",\"description\":\"d\",\"flags\":3,"
                + "\"features\":[{\"image\":\"f.png\",\"text\":\"AC\"}],\"order_comment_hint\":\"c\","
                + "\"order_address_from_hint\":\"from\",\"order_address_to_hint\":\"to\",\"notepad_address\":\"n\","
                + "\"order_price_label\":\"pl\",\"order_price_hint\":\"ph\",\"default_amount\":150,"
                + "\"group\":\"g\",\"order_button\":\"Go\"}", OrderType.class);
        // These two are set by hand because JSON does not fill selected, as a later test shows.
        type.selected = true;
        type.sortIndex = 4;
        OrderType read = roundTrip(type, OrderType.CREATOR);
        assertEquals("7", read.itemId);
        assertEquals("Econom", read.name);
        assertEquals("i.png|l.png|d|c|from|to|n|pl|ph|g|Go", String.join("|", read.image, read.largeImage,
                read.description, read.orderCommentHint, read.orderAddressFromHint, read.orderAddressToHint,
                read.notepadAddress, read.orderPriceLabel, read.orderPriceHint, read.group, read.orderButton));
        assertEquals(3, read.flags);
        assertEquals(150L, read.defaultAmount);
        assertTrue(read.selected);
        // selected survives the parcel, but sortIndex comes back 0, so it is not carried through.
        assertEquals(0, read.sortIndex);
        assertEquals("f.png", read.features[0].image);
        assertEquals("AC", read.features[0].text);
    }

    @Test
    public void otherParcelablesReadBackWhatTheyWrote() {
        AuthInfoResponse info = new AuthInfoResponse("t", null, "b", "u");
        // The null second string must come back as null alongside the three set ones.
        assertEquals(info, roundTrip(info, AuthInfoResponse.CREATOR));
        assertEquals(new AuthInfoResponse(), new AuthInfoResponse("x", "y", "z", "w", 15, null));

        IncompatibleItem item = new IncompatibleItem();
        item.itemId = "1";
        item.incompatible = new String[] {"2", "3"};
        item.cachedCount = 5;
        IncompatibleItem readItem = roundTrip(item, IncompatibleItem.CREATOR);
        assertArrayEquals(item.incompatible, readItem.incompatible);
        assertEquals(5, readItem.cachedCount);

        ImageItem image = new ImageItem();
        image.name = "card";
        image.image = "a";
        image.imageSelect = "b";
        ImageItem readImage = roundTrip(image, ImageItem.CREATOR);
        assertEquals("card a b", readImage.name + " " + readImage.image + " " + readImage.imageSelect);

        KeyValue pair = roundTrip(new KeyValue("k", "v"), KeyValue.CREATOR);
        assertEquals("k=v", pair.key + "=" + pair.value);
    }

    @Test
    public void serverJsonFillsIdsFromEitherNameAndSkipsTransientFields() {
        Gson gson = new Gson();
        // _id lands in recordId, and displayText stays null even though the JSON carries it.
        RecordEntry entry = gson.fromJson("{\"_id\":5,\"timestamp\":9,\"text\":\"hi\",\"displayText\":\"x\"}", RecordEntry.class);
        assertEquals(5L, entry.recordId);
        assertEquals(9L, entry.timestamp);
        assertNull(entry.displayText);
        // NamedItem takes its id from a plain id key, whereas the other models here are given _id.
        assertEquals("3", gson.fromJson("{\"id\":\"3\"}", NamedItem.class).itemId);
        OrderType type = gson.fromJson("{\"id\":\"1\",\"selected\":true}", OrderType.class);
        assertFalse(type.selected);
        assertFalse(gson.toJson(type).contains("selected"));
        // The JSON names no close, so the 1 comes from Banner itself.
        assertEquals(1, gson.fromJson("{\"_id\":4}", Banner.class).close);
        BankList banks = gson.fromJson("{\"rev\":\"3\",\"banks\":[{\"_id\":\"b\",\"package_name\":\"p\",\"flags\":2}]}", BankList.class);
        assertEquals("b p 2", banks.banks[0].itemId + " " + banks.banks[0].packageName + " " + banks.banks[0].flags);
        // The banks key fills banks, leaving bankList null.
        assertNull(banks.bankList);
    }

    @Test
    public void itemsAreEqualByTheirIds() {
        assertEquals(new NamedItem("1", "a"), new NamedItem("1", "b"));
        assertEquals(new NamedItem("1", "a").hashCode(), new NamedItem("1", "b").hashCode());
        // With null ids even identical items differ, so a missing id never matches.
        assertNotEquals(new NamedItem(null, "a"), new NamedItem(null, "a"));
        CountedId first = new CountedId();
        CountedId second = new CountedId();
        assertNotEquals(first, second);
        first.id = "4";
        second.id = "4";
        assertEquals(first, second);
        StatusMessage message = new StatusMessage();
        message.id = "m";
        MessageInfo other = new MessageInfo();
        other.id = "m";
        // A StatusMessage equals a MessageInfo with the same id, so equality here does not require
        // the same class.
        assertEquals(message, other);
        // Unlike the id-based items, a UniqueItem differs even from one built from the same
        // string.
        assertNotEquals(new UniqueItem("same"), new UniqueItem("same"));
    }

    @Test
    public void aPriceKeepsItsSurgeThroughAParcel() {
        PriceOption price = new Gson().fromJson("{\"id\":\"p\",\"amount\":250,\"surge_color\":-65536,"
                + "\"surge_title\":\"High demand\",\"surge_message\":\"Prices are up\"}", PriceOption.class);
        PriceOption read = roundTrip(price, PriceOption.CREATOR);
        assertEquals(250L, read.amount);
        // The negative colour value comes back unchanged.
        assertEquals(-65536, read.surgeColor);
        assertEquals("High demand|Prices are up", read.surgeTitle + "|" + read.surgeMessage);
    }
}

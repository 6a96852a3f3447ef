/*
 * Rebuilds parcelled objects for thirty types from one Parcelable.Creator implementation. The kind
 * passed at construction chooses both the type createFromParcel reads and the element type
 * newArray allocates. Kinds 0 to 28 each have their own case, and any other value falls through to
 * Topic in both methods, so the two switches stay paired. Some kinds read their fields inline in a
 * fixed sequence, while others hand the parcel to the type's own parcel constructor. A Parcel
 * carries no field names, so each inline sequence works only when the writer emitted exactly the
 * same values in exactly the same order.
 */
package app.ui3;

import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.text.input.TextFieldValue;

import com.huawei.location.base.activity.entity.ClientInfo;
import com.huawei.location.base.activity.entity.MovementEvent;
import com.huawei.location.lite.common.http.response.ResponseInfo;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.req.LocationRequestInfo;

import app.model.AdItem;
import app.model.Address;
import app.model.City;
import app.model.AuthInfoResponse;
import app.model.BonusInfo;
import app.model.CategoryGroup;
import app.model.Coordinates;
import app.model.FeedbackResponse;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.model.RatingInfo;
import app.model.ServiceOption;
import app.model.TextLimit;
import app.model.Topic;
import app.common.StableArray;
import compat.ParcelApi34;
import geo.BoundingBox;
import geo.BoundingBox2;
import geo.GeoPoint;
import geo.LatLonPair;
import location.model.LocationParcel;
import location.model.LocationResultList;
import register.PasswordMethod;
import register.SnackbarMessageID;
import register.RegisterPage;
import register.RegisterUiState;
import time.TimeUnitUtil;
import ui.ItemList;
import app.jvm.TextFieldValueJvm;

import java.util.LinkedHashMap;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed for the creator's lifetime. Both createFromParcel and newArray switch on it, and a
     * value outside 0 to 28 selects Topic.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case consumes its type's fields from the parcel's current position. Reading one
        // value too many or too few leaves every later read misaligned.
        switch (this.kind) {
            case 0:
                // The map is stored as an entry count followed by that many key and value pairs.
                int readInt = parcel.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (int i = 0; i < readInt; i++) {
                    String readString = parcel.readString();
                    // The nested StableArray is read with its own class loader so the class name
                    // stored ahead of it can be resolved.
                    ClassLoader classLoader = StableArray.class.getClassLoader();
                    StableArray item = (StableArray) (Build.VERSION.SDK_INT >= 34
                            ? (Parcelable) ParcelApi34.readParcelable(parcel, classLoader)
                            : parcel.readParcelable(classLoader));
                    // A pair whose key or value came back null is dropped, but both were still
                    // read, so the position stays correct. A duplicate key keeps the later value
                    // in the earlier key's insertion slot.
                    if (readString != null && item != null) {
                        linkedHashMap.put(readString, item);
                    }
                }
                PersistentMap M = ExtensionsKt.toPersistentMap(linkedHashMap);
                float readFloat = parcel.readFloat();
                // Booleans travel as ints. Zero is false, and any other value, not just 1, is
                // true.
                boolean z2 = parcel.readInt() != 0;
                // Unlike the map values, these two StableArrays are read through the creator
                // directly. No class name or null marker precedes them, and they are always
                // present.
                StableArray item3 = StableArray.CREATOR.createFromParcel(parcel);
                StableArray item4 = StableArray.CREATOR.createFromParcel(parcel);
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                String readString2 = parcel.readString();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                // This field is nullable. An int flag precedes it, and zero means no UiCity
                // follows.
                UiCity createFromParcel = parcel.readInt() != 0 ? UiCity.CREATOR.createFromParcel(parcel) : null;
                boolean z3 = parcel.readInt() != 0;
                boolean z4 = parcel.readInt() != 0;
                boolean z5 = parcel.readInt() != 0;
                boolean z6 = parcel.readInt() != 0;
                boolean z7 = parcel.readInt() != 0;
                boolean z8 = parcel.readInt() != 0;
                boolean z9 = parcel.readInt() != 0;
                boolean z10 = parcel.readInt() != 0;
                boolean z11 = parcel.readInt() != 0;
                boolean z12 = parcel.readInt() != 0;
                boolean z13 = parcel.readInt() != 0;
                boolean z14 = parcel.readInt() != 0;
                String readString3 = parcel.readString();
                boolean z15 = parcel.readInt() != 0;
                boolean z16 = parcel.readInt() != 0;
                boolean z17 = parcel.readInt() != 0;
                // This value goes back to readParcelable with CitiesState's class loader, so it
                // carries a class name and may come back null.
                AuthInfoResponse authInfoResponse2 = (AuthInfoResponse) parcel.readParcelable(CitiesState.class.getClassLoader());
                // The constructor arguments follow read order exactly, so a new field's read must
                // be inserted at the matching position both here and in the writer.
                return new CitiesState(M, readFloat, z2, item3, item4, readInt2, readInt3, readString2, readInt4, readInt5, createFromParcel, z3, z4, z5, z6, z7, z8, z9, z10, z11, z12, z13, z14, readString3, z15, z16, z17, authInfoResponse2);
            case 1:
                // Java evaluates arguments left to right, so the two strings are read before the
                // inline City. The City has no presence flag and is never null here.
                return new UiCity(parcel.readString(), parcel.readString(), City.CREATOR.createFromParcel(parcel));
            case 2:
                boolean z18 = parcel.readInt() != 0;
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                // A null text string becomes empty so the TextFieldValue always has text. Only the
                // text is restored; the other two arguments are fixed at 0L and null.
                if (readString5 == null) {
                    readString5 = "";
                }
                TextFieldValue textFieldValue = TextFieldValueJvm.new_(readString5, 0L, null);
                int readInt6 = parcel.readInt();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                int readInt7 = parcel.readInt();
                boolean z19 = parcel.readInt() != 0;
                boolean z20 = parcel.readInt() != 0;
                boolean z21 = parcel.readInt() != 0;
                boolean z22 = parcel.readInt() != 0;
                boolean z23 = parcel.readInt() != 0;
                boolean z24 = parcel.readInt() != 0;
                // Enum.valueOf throws on a null string and on a name matching no RegisterPage
                // constant, so a missing or renamed page aborts the whole read.
                RegisterPage valueOf = RegisterPage.valueOf(parcel.readString());
                // ItemList and SnackbarMessageID are read inline through their CREATOR fields, so
                // each is always present and carries no class name.
                ItemList item5 = ItemList.CREATOR.createFromParcel(parcel);
                SnackbarMessageID permissionsResult = SnackbarMessageID.CREATOR.createFromParcel(parcel);
                String readString8 = parcel.readString();
                boolean z25 = parcel.readInt() != 0;
                boolean z26 = parcel.readInt() != 0;
                boolean z27 = parcel.readInt() != 0;
                String readString9 = parcel.readString();
                long duration = 0L;
                // Empty or malformed duration strings fall back to zero
                if (readString9 != null && readString9.length() > 0) {
                    try {
                        duration = TimeUnitUtil.parse(readString9);
                    } catch (IllegalArgumentException e) {
                        // keep zero
                    }
                }
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                // Argument order mirrors read order, as in the CitiesState case.
                return new RegisterUiState(z18, readString4, textFieldValue, readInt6, readString6, readString7, readInt7, z19, z20, z21, z22, z23, z24, valueOf, item5, permissionsResult, readString8, z25, z26, z27, duration, readString10, readString11, readString12, readString13);
            case 3:
                // Arguments are evaluated left to right: three strings, then an int flag that is
                // true when nonzero.
                return new PasswordMethod(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 4:
                // The message's resource id, its resource-id arguments, then its text arguments.
                int requestCode = parcel.readInt();
                // createIntArray and createStringArray each read a length first and return null
                // when that length is negative, so either array may be null.
                int[] grantResults = parcel.createIntArray();
                String[] permissions = parcel.createStringArray();
                return new SnackbarMessageID(requestCode, grantResults, permissions);
            case 5:
                // The count comes first. Zero gives an empty array, and a negative count throws
                // NegativeArraySizeException before any value is read.
                int readInt8 = parcel.readInt();
                Object[] values = new Object[readInt8];
                for (int i2 = 0; i2 != readInt8; i2++) {
                    // readValue reads a type tag before each value, so elements may be of mixed
                    // types. ItemList's class loader resolves any parcelable among them.
                    values[i2] = parcel.readValue(ItemList.class.getClassLoader());
                }
                return new ItemList(values);
            case 6:
                // ClientInfo, ResponseInfo, DownloadFileParam and LocationRequestInfo take the
                // parcel in their constructors and consume their own fields.
                return new ClientInfo(parcel);
            case 7:
                // A string then an int, read in argument order.
                return new MovementEvent(parcel.readString(), parcel.readInt());
            case 8:
                return new ResponseInfo(parcel);
            case 9:
                return new DownloadFileParam(parcel);
            case 10:
                return new LocationRequestInfo(parcel);
            case 11:
                LocationResultList locationResultList = new LocationResultList();
                // createTypedArrayList reads an element count, then builds each element through
                // LocationParcel.CREATOR. A negative count yields a null list.
                locationResultList.locations = parcel.createTypedArrayList(LocationParcel.CREATOR);
                return locationResultList;
            case 12:
                LocationParcel locationParcel = new LocationParcel();
                // The provider string comes first in this stream and is consumed when the Location
                // is created.
                if (locationParcel.location == null) {
                    String provider = parcel.readString();
                    locationParcel.location = new Location(provider);
                }
                locationParcel.location.setTime(parcel.readLong());
                locationParcel.location.setElapsedRealtimeNanos(parcel.readLong());
                // skipped byte
                parcel.readByte();
                // After the skipped byte come latitude, longitude and altitude as doubles, then
                // six floats: speed, bearing and the four accuracy values. The extras Bundle is
                // last.
                locationParcel.location.setLatitude(parcel.readDouble());
                locationParcel.location.setLongitude(parcel.readDouble());
                locationParcel.location.setAltitude(parcel.readDouble());
                locationParcel.location.setSpeed(parcel.readFloat());
                locationParcel.location.setBearing(parcel.readFloat());
                locationParcel.location.setAccuracy(parcel.readFloat());
                locationParcel.location.setVerticalAccuracyMeters(parcel.readFloat());
                locationParcel.location.setSpeedAccuracyMetersPerSecond(parcel.readFloat());
                locationParcel.location.setBearingAccuracyDegrees(parcel.readFloat());
                // The Bundle is read with LocationParcel's class loader so parcelables inside the
                // extras can be resolved.
                locationParcel.location.setExtras(parcel.readBundle(LocationParcel.class.getClassLoader()));
                return locationParcel;
            case 13:
                BoundingBox2 boundingBox2 = new BoundingBox2();
                // The order here is the longitude range, then the latitude range. BoundingBox
                // below instead puts latitude first for each corner, and each writer must match
                // its own order.
                boundingBox2.lonMin = parcel.readInt();
                boundingBox2.lonMax = parcel.readInt();
                boundingBox2.latMin = parcel.readInt();
                boundingBox2.latMax = parcel.readInt();
                return boundingBox2;
            case 14:
                GeoPoint geoPoint = new GeoPoint();
                // Two ints, latitudeE6 first.
                geoPoint.latitudeE6 = parcel.readInt();
                geoPoint.longitudeE6 = parcel.readInt();
                return geoPoint;
            case 15:
                LatLonPair latLonPair = new LatLonPair();
                // Two doubles, x then y.
                latLonPair.x = parcel.readDouble();
                latLonPair.y = parcel.readDouble();
                return latLonPair;
            case 16:
                BoundingBox boundingBox = new BoundingBox();
                boundingBox.minLatitude = parcel.readDouble();
                boundingBox.minLongitude = parcel.readDouble();
                boundingBox.maxLatitude = parcel.readDouble();
                boundingBox.maxLongitude = parcel.readDouble();
                return boundingBox;
            case 17:
                // Kinds 17 to 28 and the Topic default all delegate to each model's parcel
                // constructor.
                return new AdItem(parcel);
            case 18:
                return new FeedbackResponse(parcel);
            case 19:
                return new ServiceOption(parcel);
            case 20:
                return new Coordinates(parcel);
            case 21:
                return new Address(parcel);
            case 22:
                return new BonusInfo(parcel);
            case 23:
                return new PriceOption(parcel);
            case 24:
                return new PriceInfo(parcel);
            case 25:
                return new City(parcel);
            case 26:
                return new RatingInfo(parcel);
            case 27:
                return new CategoryGroup(parcel);
            case 28:
                return new TextLimit(parcel);
            // Any kind other than 0 to 28, including a negative one, lands here and reads a Topic.
            default:
                return new Topic(parcel);
        }
    }

  @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new CitiesState[i];
            case 1:
                return new UiCity[i];
            case 2:
                return new RegisterUiState[i];
            case 3:
                return new PasswordMethod[i];
            case 4:
                return new SnackbarMessageID[i];
            case 5:
                return new ItemList[i];
            case 6:
                return new ClientInfo[i];
            case 7:
                return new MovementEvent[i];
            case 8:
                return new ResponseInfo[i];
            case 9:
                return new DownloadFileParam[i];
            case 10:
                return new LocationRequestInfo[i];
            case 11:
                return new LocationResultList[i];
            case 12:
                return new LocationParcel[i];
            case 13:
                return new BoundingBox2[i];
            case 14:
                return new GeoPoint[i];
            case 15:
                return new LatLonPair[i];
            case 16:
                return new BoundingBox[i];
            case 17:
                return new AdItem[i];
            case 18:
                return new FeedbackResponse[i];
            case 19:
                return new ServiceOption[i];
            case 20:
                return new Coordinates[i];
            case 21:
                return new Address[i];
            case 22:
                return new BonusInfo[i];
            case 23:
               return new PriceOption[i];
            case 24:
                return new PriceInfo[i];
            case 25:
                return new City[i];
            case 26:
               return new RatingInfo[i];
            case 27:
                return new CategoryGroup[i];
            case 28:
                return new TextLimit[i];
            default:
                return new Topic[i];
        }
    }
}

/*
 * Rebuilds a CitiesActivityState from a Parcel by reading six bytes as booleans and then a nested
 * City parcelable. It also creates arrays of that type for the Parcelable framework.
 */
package app.ui3;

import compat.ParcelApi34;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.City;
import app.ad.ui.IntentBundleHelpers;

/**
 * The read order must match the writer exactly: six flag bytes, then a City.
 */
public final class ParcelableCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      boolean firstFlag;
      // Any nonzero byte reads as true, not only 1.
      if (source.readByte() != 0) {
         firstFlag = true;
      } else {
         firstFlag = false;
      }

      boolean secondFlag;
      if (source.readByte() != 0) {
         secondFlag = true;
      } else {
         secondFlag = false;
      }

      boolean thirdFlag;
      if (source.readByte() != 0) {
         thirdFlag = true;
      } else {
         thirdFlag = false;
      }

      boolean fourthFlag;
      if (source.readByte() != 0) {
         fourthFlag = true;
      } else {
         fourthFlag = false;
      }

      boolean fifthFlag;
      if (source.readByte() != 0) {
         fifthFlag = true;
      } else {
         fifthFlag = false;
      }

      boolean sixthFlag;
      if (source.readByte() != 0) {
         sixthFlag = true;
      } else {
         sixthFlag = false;
      }

      // City's class loader lets the nested parcelable resolve its class. From API 34 reading
      // goes through IntentBundleHelpers.readParcel, and earlier versions use readParcelable.
      ClassLoader classLoader = City.class.getClassLoader();
      Object place;
      if (Build.VERSION.SDK_INT >= 34) {
         place = ParcelApi34.readParcelable(source, classLoader);
      } else {
         place = source.readParcelable(classLoader);
      }

      // A null parcelable passes the City cast as null, giving a state with no city.
      return new CitiesActivityState(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, (City)place);
   }

   @Override
   public final Object[] newArray(int size) {
      // Elements start as null, as in any new object array.
      return new CitiesActivityState[size];
   }
}

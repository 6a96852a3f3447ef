/*
 * An immutable Parcelable value holding six boolean flags and an optional selected City. equals
 * compares the flags in declaration order and then the city, and hashCode folds the same fields in
 * the same order. writeToParcel writes each flag as one byte and then the city, so any reader must
 * take the six bytes and the city back in exactly that order. toString lists every field by name.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.City;
import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class CitiesActivityState implements Parcelable {
   /**
    * Android finds this field by the name CREATOR when it rebuilds an instance from a Parcel, so
    * the field must stay public, static and named CREATOR.
    */
   public static final ParcelableCreator CREATOR = new ParcelableCreator();
   public final boolean launchManager;
   public final boolean finish;
   public final boolean startRecognizeSpeech;
   public final boolean launchUrl;
   public final boolean checkPermission;
   public final boolean openNetworkSettings;
   /**
    * May be null: equals, hashCode and writeToParcel all accept a null city.
    */
   public final City selectCity;

   public CitiesActivityState(boolean launchManager, boolean finish, boolean startRecognizeSpeech, boolean launchUrl, boolean checkPermission, boolean openNetworkSettings, City selectCity) {
      this.launchManager = launchManager;
      this.finish = finish;
      this.startRecognizeSpeech = startRecognizeSpeech;
      this.launchUrl = launchUrl;
      this.checkPermission = checkPermission;
      this.openNetworkSettings = openNetworkSettings;
      this.selectCity = selectCity;
   }

   @Override
   public final int describeContents() {
      // Zero declares that the parcel carries no special objects such as file descriptors.
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof CitiesActivityState) {
         CitiesActivityState state = (CitiesActivityState)other;
         // The first flag that differs returns false, and the city is compared only when all six
         // flags match.
         if (this.launchManager != state.launchManager) {
            return false;
         } else if (this.finish != state.finish) {
            return false;
         } else if (this.startRecognizeSpeech != state.startRecognizeSpeech) {
            return false;
         } else if (this.launchUrl != state.launchUrl) {
            return false;
         } else if (this.checkPermission != state.checkPermission) {
            return false;
         } else if (this.openNetworkSettings != state.openNetworkSettings) {
            return false;
         } else {
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
            // city.
            return Intrinsics.areEqual(this.selectCity, state.selectCity);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so launchManager true starts the
      // hash at 1231 * 31 = 38161; each later flag is folded in through hashBoolean with the same
      // multiplier.
      int hash = java.lang.Boolean.hashCode(this.launchManager) * 31;
      hash = GeneralHelpers.hashBoolean(this.finish, hash, 31);
      hash = GeneralHelpers.hashBoolean(this.startRecognizeSpeech, hash, 31);
      hash = GeneralHelpers.hashBoolean(this.launchUrl, hash, 31);
      hash = GeneralHelpers.hashBoolean(this.checkPermission, hash, 31);
      hash = GeneralHelpers.hashBoolean(this.openNetworkSettings, hash, 31);
      City selection = this.selectCity;
      // A null city adds 0, so two states that differ only by a null city and a city whose hash is
      // 0 hash alike.
      return hash + (selection == null ? 0 : selection.hashCode());
   }

   @Override
   public final String toString() {
      boolean launchManager = this.launchManager;
      boolean finish = this.finish;
      boolean startRecognizeSpeech = this.startRecognizeSpeech;
      boolean launchUrl = this.launchUrl;
      boolean checkPermission = this.checkPermission;
      boolean openNetworkSettings = this.openNetworkSettings;
      City selectCity = this.selectCity;
      // Produces text such as CitiesActivityState(launchManager=true, finish=false, ...,
      // selectCity=null).
      StringBuilder builder = new StringBuilder("CitiesActivityState(launchManager=");
      builder.append(launchManager);
      builder.append(", finish=");
      builder.append(finish);
      builder.append(", startRecognizeSpeech=");
      builder.append(startRecognizeSpeech);
      builder.append(", launchUrl=");
      builder.append(launchUrl);
      builder.append(", checkPermission=");
      builder.append(checkPermission);
      builder.append(", openNetworkSettings=");
      builder.append(openNetworkSettings);
      builder.append(", selectCity=");
      builder.append(selectCity);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Each boolean becomes a single byte, 1 or 0, and the order here fixes the wire layout.
      parcel.writeByte(this.launchManager ? (byte)1 : (byte)0);
      parcel.writeByte(this.finish ? (byte)1 : (byte)0);
      parcel.writeByte(this.startRecognizeSpeech ? (byte)1 : (byte)0);
      parcel.writeByte(this.launchUrl ? (byte)1 : (byte)0);
      parcel.writeByte(this.checkPermission ? (byte)1 : (byte)0);
      parcel.writeByte(this.openNetworkSettings ? (byte)1 : (byte)0);
      // The flags argument is passed through unchanged to the city's own parcel writing.
      parcel.writeParcelable(this.selectCity, flags);
   }
}

/*
 * Describes one available update package: identity and version, SDK limits, file path, size and
 * checksums, a last-modified value and release notes. It can be built directly, from a Bundle, or
 * unparceled through CREATOR, and the UI side reads it from the actualVersion bundle entry.
 * isInstallable decides whether the update service acts on it. equals and hashCode identify an
 * update by package, checksum and lastModified only, which is how a saved update is matched
 * against a fresh one.
 */
package app.update;

import app.model.ParcelCreatorFactory;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class UpdateInfo implements Parcelable {

    public final String filePath;
    public final long fileSize;
    public final String checksum;
    public final String lastModified;
    public final String packageName;
    public final String signaturesChecksums;
    public final int targetSdkVersion;
    public final String versionName;
    public final int minSdkVersion;
    public final long versionCode;
    public final String whatsNew;

    public UpdateInfo(String packageName, long versionCode, String versionName, int minSdkVersion,
                      int targetSdkVersion, String checksum, String sigChecksums,
                      String filePath, long fileSize, String lastModified, String whatsNew) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minSdkVersion = minSdkVersion;
        this.targetSdkVersion = targetSdkVersion;
        this.checksum = checksum;
        this.signaturesChecksums = sigChecksums;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.whatsNew = whatsNew;
    }

    /**
     * Reads the keys the fields are named after; missing strings become null and missing numbers
     * 0. The numeric values are stored as longs, and versionCode passes through an int cast before
     * widening back, so only its low 32 bits are kept, e.g. 4294967301 becomes 5.
     */
    public UpdateInfo(Bundle bundle) {
        this(
                bundle.getString("packageName", null),
                (int) bundle.getLong("versionCode", 0L),
                bundle.getString("versionName", null),
                (int) bundle.getLong("minSdkVersion", 0L),
                (int) bundle.getLong("targetSdkVersion", 0L),
                bundle.getString("checksum", null),
                bundle.getString("signaturesChecksums", null),
                bundle.getString("filePath", null),
                bundle.getLong("fileSize", 0L),
                bundle.getString("lastModified", null),
                bundle.getString("whatsNew", null)
        );
    }

    /**
     * All six conditions must hold: minSdkVersion 26 on a device running SDK 24, a zero
     * versionCode, an empty checksum, filePath or signaturesChecksums, or a fileSize of 0 each
     * make it false.
     */
    public final boolean isInstallable() {
        return this.minSdkVersion <= Build.VERSION.SDK_INT
                && this.versionCode != 0L
                && !TextUtils.isEmpty(this.checksum)
                && !TextUtils.isEmpty(this.filePath)
                && !TextUtils.isEmpty(this.signaturesChecksums)
                && this.fileSize > 0L;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UpdateInfo)) return false;
        UpdateInfo holder = (UpdateInfo) other;

        String p1 = this.packageName;
        String p2 = holder.packageName;
        // An empty package name is treated like null, so empty and null match each other; checksum
        // and lastModified use plain null-aware equality, where empty and null differ.
        if (TextUtils.isEmpty(p1)) {
            if (!TextUtils.isEmpty(p2)) return false;
        } else {
            if (!p1.equals(p2)) return false;
        }

        String c1 = this.checksum;
        String c2 = holder.checksum;
        if (!(c1 == null ? c2 == null : c1.equals(c2))) return false;

        String l1 = this.lastModified;
        String l2 = holder.lastModified;
        return l1 == null ? l2 == null : l1.equals(l2);
    }

    @Override
    public final int hashCode() {
        // Sums the checksum and lastModified hashes; leaving the package name out still gives
        // equal objects equal hashes, since equals requires both of these fields to match.
        String checksum = this.checksum;
        int hashCode = (checksum != null) ? checksum.hashCode() : 0;
        String lastModified = this.lastModified;
        return hashCode + ((lastModified != null) ? lastModified.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // CREATOR must read these back in exactly this order and with these types: string, long,
        // string, int, int, string, string, string, long, string, string.
        parcel.writeString(this.packageName);
        parcel.writeLong(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeInt(this.minSdkVersion);
        parcel.writeInt(this.targetSdkVersion);
        parcel.writeString(this.checksum);
        parcel.writeString(this.signaturesChecksums);
        parcel.writeString(this.filePath);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.lastModified);
        parcel.writeString(this.whatsNew);
    }

    public static final Parcelable.Creator<UpdateInfo> CREATOR = new ParcelCreatorFactory(14);
}

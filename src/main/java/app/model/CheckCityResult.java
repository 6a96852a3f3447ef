/*
 * Immutable pair of an int tag and a CheckCityResponse, with value equality over both fields.
 * equals compares the tag with == and the response through Intrinsics.areEqual, which accepts two
 * nulls. hashCode computes tag*31 plus the response hash, or 0 for a null response, so equal
 * results always hash alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CheckCityResult {
    public final int tag;
    public final CheckCityResponse checkCityResponse;

    public CheckCityResult(int tag, CheckCityResponse response) {
        this.tag = tag;
        this.checkCityResponse = response;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof CheckCityResult))
            return false;
        else {
            CheckCityResult that = (CheckCityResult) other;
            if (this.tag != that.tag)
                return false;
            else if (!Intrinsics.areEqual(this.checkCityResponse, that.checkCityResponse))
                return false;
            else
                return true;
        }
    }

    public int hashCode() {
        return Integer.hashCode(this.tag) * 31 + (this.checkCityResponse == null ? 0 : this.checkCityResponse.hashCode());
    }

    public String toString() {
        return "CheckCityResult(tag=" + this.tag + ", checkCityResponse=" + this.checkCityResponse + ")";
    }
}

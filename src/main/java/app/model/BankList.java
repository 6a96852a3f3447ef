/*
 * Gson model with a bank app array and a revision string, plus a transient list that Gson neither
 * reads nor writes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BankList {
	@SerializedName("banks")
	public final ExternalApp[] banks;
	@SerializedName("rev")
    public final String revision;

    public transient List<ExternalApp> bankList;

	public BankList(List<ExternalApp> list, String revision, ExternalApp[] banks) {
		this.bankList = list;
		this.revision = revision;
		this.banks    = banks;
	}

    /**
     * Default-argument form of the main constructor: mask bit 2 turns the revision into null and
     * bit 4 the array, so mask 6 keeps only the list.
     */
    public BankList(List list, String str, ExternalApp[] externalAppArr, int mask, DefaultConstructorMarker constructorMarker) {
        this(list, (mask & 2) != 0 ? null : str, (mask & 4) != 0 ? null : externalAppArr);
    }
}

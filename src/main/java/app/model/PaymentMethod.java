/*
 * Payment method entry that Gson reads on top of NamedItem, with a flag test and an equals that
 * compares content. The static block creates a CityHolder when the class initializes.
 */
package app.model;

import app.credential.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class PaymentMethod extends NamedItem
{
	static {
		// companion instance
		new CityHolder(null);
	}

	@SerializedName("method")
	public String method;

	@SerializedName("comment")
	public String comment;

	@SerializedName("style")
	public String style;

	@SerializedName("gateway")
	public String gateway;

	@SerializedName("flags")
	public int flags;

	@SerializedName("note")
	public String   note;
	@SerializedName("my_cards_url")
	public String   myCardsUrl;
	@SerializedName("cards")
	public String[] cards;

	@SerializedName("install_url")
	public String installUrl;

	// bit 0x10 set while bit 0x04 is clear
	public boolean isEnabledFlag()
	{
		// 20 is the mask 0x14. For example, flags 0x11 gives 0x10, so the result is true, while
		// 0x15 gives 0x14, so the result is false.
		return (flags & 20) == 16;
	}

	/**
	 * Compares method, itemId, comment, style and gateway with null and empty treated as equal,
	 * then compares cards and flags; note, myCardsUrl and installUrl are not compared.
	 */
	@Override
	public boolean equals(Object other)
	{
		boolean b;
		if (this == other) {
			return true;
		}
		if (!(other instanceof PaymentMethod)) {
			return false;
		}

		b = false;
		// For example, method null here and "" on the other side count as equal, while "card" here
		// and null there do not.
		if (method != null && method.length() != 0) {
			if (!ObjectUtils.equal(method, ((PaymentMethod) other).method)) {
				return false;
			}
		}
		else if (((PaymentMethod) other).method != null && ((PaymentMethod) other).method.length() != 0) {
			return false;
		}

		if (itemId != null && itemId.length() != 0) {
			if (!ObjectUtils.equal(itemId, ((PaymentMethod) other).itemId)) {
				return false;
			}
		}
		else if (((PaymentMethod) other).itemId != null && ((PaymentMethod) other).itemId.length() != 0) {
			return false;
		}

		if (comment != null && comment.length() != 0) {
			if (!ObjectUtils.equal(comment, ((PaymentMethod) other).comment)) {
				return false;
			}
		}
		else if (((PaymentMethod) other).comment != null && ((PaymentMethod) other).comment.length() != 0) {
			return false;
		}

		if (style != null && style.length() != 0) {
			if (!ObjectUtils.equal(style, ((PaymentMethod) other).style)) {
				return false;
			}
		}
		else if (((PaymentMethod) other).style != null && ((PaymentMethod) other).style.length() != 0) {
			return false;
		}

		if (gateway != null && gateway.length() != 0) {
			if (!ObjectUtils.equal(gateway, ((PaymentMethod) other).gateway)) {
				return false;
			}
		}
		else if (((PaymentMethod) other).gateway != null && ((PaymentMethod) other).gateway.length() != 0) {
			return false;
		}

		String[] strings = cards;

		// When this object's cards is null, any cards on the other side pass; otherwise
		// Arrays.equals requires the same length and the same elements.
		if (strings == null || Arrays.equals(strings, ((PaymentMethod) other).cards)) {
			b = true;
		}

		return b && flags == ((PaymentMethod) other).flags;
	}
}

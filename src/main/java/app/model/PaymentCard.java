package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card the user chose to pay with; payment requests name it by id.
 */
public final class PaymentCard {
	@SerializedName(value = "id", alternate = { "_id" })
	public String itemId;
}

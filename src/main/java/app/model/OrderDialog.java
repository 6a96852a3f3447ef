/*
 * Order subclass that Gson fills with dialog fields (name, text, two button labels, status and
 * members) on top of Order's keys; its static block creates an OrderDialogCompanion.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class OrderDialog extends Order
{
	static {
		// companion instance
		new OrderDialogCompanion(null);
	}

	@SerializedName("name")
	public String name;

	@SerializedName("text")
	public String text;

	@SerializedName("button_1")
	public String button1;

	@SerializedName("button_2")
	public String button2;

	@SerializedName("status")
	public int status;

	@SerializedName("members")
	public AccountMember[] members;
}

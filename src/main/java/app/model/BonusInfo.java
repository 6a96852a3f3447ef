package app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.ui3.ParcelCreator;

/**
 * The user's bonus program as the server returns it (get_bonus_program, start_bonus_program,
 * bonus_program_share): the user's code and its texts, and flags that BonusProgramActivity and
 * the requests test bit by bit.
 */
public final class BonusInfo extends Result {
	public static final Creator<BonusInfo> CREATOR = new ParcelCreator(22);

	@SerializedName("flags")
	public int flags;

	@SerializedName("code")
	public String code;

	@SerializedName("code_title")
	public String codeTitle;

	@SerializedName("description")
	public String description;

	@SerializedName("message")
	public String message;

	@SerializedName("input_prompt")
	public String inputPrompt;

	@SerializedName("input_note")
	public String inputNote;

	@SerializedName("share_text")
	public String shareText;

	public BonusInfo() {
	}

	/**
	 * Reads what writeToParcel writes: the id (Result), then this class's fields.
	 */
	public BonusInfo(Parcel in) {
		super(in);
		flags = in.readInt();
		code = in.readString();
		codeTitle = in.readString();
		description = in.readString();
		message = in.readString();
		inputPrompt = in.readString();
		inputNote = in.readString();
		shareText = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.flags);
		dest.writeString(code);
		dest.writeString(codeTitle);
		dest.writeString(description);
		dest.writeString(message);
		dest.writeString(inputPrompt);
		dest.writeString(inputNote);
		dest.writeString(shareText);
	}
}

/*
 * Parcelable and Gson model of a push notification with texts, dialog texts, ids, an amount, a
 * phone and an expiry. The two merge methods fold another notification into this one: they record
 * its id in mergedIds and join the message texts with a newline, and they differ in how titles and
 * messageId are handled. The parcel layout written by writeToParcel must match the Parcel
 * constructor field for field, including the count that comes before the merged ids.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import app.ui.GeneralHelpers;

public final class PushNotification implements Parcelable {
	@SerializedName("id")
    public long itemId;
	@SerializedName("title")
    public String title;
	@SerializedName("message")
    public String message;
	@SerializedName("dialog_title")
    public String dialogTitle;
	@SerializedName("dialog_message")
    public String dialogMessage;
	@SerializedName("dialog_type")
    public int dialogType;
	@SerializedName("context_id")
    public String contextId;
	@SerializedName("message_id")
    public long messageId;
	@SerializedName("amount")
    public long amount;
    /**
     * Transient, so Gson skips it, but writeToParcel still writes it.
     */
    public transient int mergeCount;
	@SerializedName("phone")
	public String phone;
	@SerializedName("order_ver")
	public long orderVer;

    /**
     * Both fields are transient and skipped by Gson, yet both are parceled.
     */
    public transient Bundle extras;
    public transient long[] mergedIds;

	@SerializedName("expires")
	public long expires;

    public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    /**
     * Returns an empty string whatever the field values are.
     */
    @Override public String toString() {
        return "";
    }

    public int describeContents() { return 0; }

    /**
     * Gives null when there is no extras bundle or when the bundle has no "text" entry.
     */
    public String getText() {
        String text = null;
        if(extras != null) text = extras.getString("text", null);
        return text;
    }

    /**
     * Creates and stores the bundle on first use, so later calls and getText see the same
     * instance.
     */
    public Bundle getExtras() {
        Bundle result = this.extras;

        if(result == null) {
            result = new Bundle();
            this.extras = result;
        }

        return result;
    }

    /**
     * Keeps this notification's titles when they are set and appends the other's messages after
     * its own.
     */
    public void mergeKeepExisting(PushNotification that) {
		// mergedIds becomes the other's mergedIds with its itemId appended, replacing whatever
		// this held; for example, {3, 4} with itemId 7 gives {3, 4, 7}, and a null or empty array
		// gives {7}.
		long[] ids = that.mergedIds;
		long[] merged;
		if(ids != null && ids.length != 0) {
			int count = ids.length;
			merged = Arrays.copyOf(ids, count + 1);
			merged[count] = that.itemId;
		} else {
			merged = new long[]{that.itemId};
		}
		this.mergedIds = merged;

		// The other's title is taken only when this one is null or empty.
		if(title == null || title.length() == 0) {
			title = that.title;
		}

		// A null or empty incoming message leaves this one unchanged. Otherwise the current text,
		// a newline and the new text are passed to concatThree.
		if(that.message != null && that.message.length() != 0) {
			String curr = this.message;

			if(curr != null && curr.length() != 0) {
                this.message = GeneralHelpers.concatThree(curr, "\n", that.message);
			} else {
				this.message = that.message;
			}
		}

		if(dialogTitle == null || dialogTitle.length() == 0) {
			dialogTitle = that.dialogTitle;
		}

		if(that.dialogMessage != null && that.dialogMessage.length() != 0) {
			String curr = this.dialogMessage;

			if(curr != null && curr.length() != 0) {
                this.dialogMessage = GeneralHelpers.concatThree(curr, "\n", that.dialogMessage);
			} else {
                this.dialogMessage = that.dialogMessage;
			}
		}
    }

	/**
	 * Same id bookkeeping and message joining as mergeKeepExisting, but non-empty titles from the
	 * other replace these, and messageId becomes the larger of the two; for example, 10 and 12
	 * give 12.
	 */
	public void mergeOverwrite(PushNotification that) {
		if(that.messageId > messageId) {
			messageId = that.messageId;
		}

		long[] ids = that.mergedIds;
		long[] merged;
		if(ids != null && ids.length != 0) {
			int count = ids.length;
			merged = Arrays.copyOf(ids, count + 1);
			merged[count] = that.itemId;
		} else {
			merged = new long[]{that.itemId};
		}
        this.mergedIds = merged;

		if(that.title != null && that.title.length() != 0) {
			title = that.title;
		}

		if(that.message != null && that.message.length() != 0) {
			String curr = this.message;

			if(curr != null && curr.length() != 0) {
                message = GeneralHelpers.concatThree(curr, "\n", that.message);
			} else {
				message = that.message;
			}
		}

		if(that.dialogTitle != null && that.dialogTitle.length() != 0) {
			dialogTitle = that.dialogTitle;
		}

		if(that.dialogMessage != null && that.dialogMessage.length() != 0) {
			String curr = dialogMessage;

			if(curr != null && curr.length() != 0) {
                dialogMessage = GeneralHelpers.concatThree(curr, "\n", that.dialogMessage);
			} else {
				dialogMessage = that.dialogMessage;
			}
		}
	}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeInt(dialogType);
        dest.writeString(contextId);
        dest.writeLong(messageId);
		dest.writeLong(amount);
		dest.writeString(phone);

		// writeLongArray stores its own length too, so the layout is count, length, values, or a
		// lone 0 when there are no ids.
		long ids[] = this.mergedIds;
		if(ids != null) {
			int count = ids.length;

			// An empty array is written exactly like null, so it comes back as null after
			// unparceling.
			if(count <= 0) ids = null;

			if(ids != null) {
				dest.writeInt(count);
				dest.writeLongArray(ids);
			} else {
				dest.writeInt(0);
			}
		} else {
			dest.writeInt(0);
		}

		dest.writeLong(expires);

        dest.writeBundle(extras);
        dest.writeInt(mergeCount);
		dest.writeLong(orderVer);
    }

    public PushNotification() { }
    public PushNotification(Parcel in) {
        itemId        = in.readLong();
        title         = in.readString();
        message       = in.readString();
        dialogTitle   = in.readString();
        dialogMessage = in.readString();
        dialogType    = in.readInt();
        contextId     = in.readString();
        messageId     = in.readLong();
		amount        = in.readLong();
		phone         = in.readString();

		// Array data follows only a positive count; otherwise mergedIds stays null and the next
		// value read is expires.
		int idCount = in.readInt();
		if(idCount > 0) {
			long ids[] = new long[idCount];
			// readLongArray consumes the length that writeLongArray stored and fills the
			// preallocated array.
			in.readLongArray(ids);
			this.mergedIds = ids;
		}

		expires = in.readLong();

        // The class loader lets the bundle resolve any parcelable values it holds.
        extras     = in.readBundle(PushNotification.class.getClassLoader());
        mergeCount = in.readInt();
		orderVer   = in.readLong();
    }
}

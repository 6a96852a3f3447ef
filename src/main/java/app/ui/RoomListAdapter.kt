/*
 * Binds an array of StatusMessage rows (name, date, message) into list rows, and shows a single
 * disabled no_rooms placeholder when the array is empty. getItemViewType puts each row in one of
 * three groups: placeholder, read, or unread, where unread means last > read. getView inflates a
 * different layout and typeface for each group and relies on recycling to keep them apart. Each
 * row caches its three TextViews in a TextViewTriple on its tag. The date view's tag holds a
 * TimedValue, so the date text is rebuilt only when the time or day bucket really changes.
 * Emoji-processed message text is cached on the message itself.
 */
package app.ui

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.flow.AppState
import app.model.MessageInfo
import app.model.StatusMessage
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui2.DateFormatter
import app.ui2.TimedValue
import app.ui2.TypefaceUtils
import app.ui6.ComposeUtils
import kotlin.math.abs

class RoomListAdapter(activity: Activity, messages: Array<StatusMessage>) : ArrayAdapter<StatusMessage>(activity, 0, messages) {
    // Public -----------------------------------------------------------------------------------------------------------------------------------
    override fun areAllItemsEnabled(): Boolean {
        // Returns false because the placeholder row is disabled (see isEnabled), so not every
        // position is enabled.
        return false
    }
    
    override fun getCount(): Int {
        // Reports at least one row so an empty list still draws the placeholder: with 0 messages
        // the count is 1, and position 0 maps to the no_rooms view.
        return maxOf(1, super.getCount())
    }
    
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Drop-down rows use the same binding and recycling as the main list.
        return getView(position, convertView, parent)
    }
    
    // 0: empty placeholder, 1: read room, 2: unread room
    override fun getItemViewType(position: Int): Int {
        // This is the same last > read test that getView uses to choose the bold
        // layout, so a recycled row keeps the right typeface.
        return if (super.getCount() > 0) {
            val data = getItem(position) as MessageInfo?
            if ((data != null) && (data.last > data.read)) {
                2
            } else {
                1
            }
        } else {
            // With no data, the only position is the placeholder.
            0
        }
    }
    
    /**
     * Works in three branches: a real row is bound into a recycled or new ViewGroup; a recycled
     * TextView is returned as the placeholder; otherwise a new placeholder is inflated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Uses the real message count, not the count padded to one by getCount.
        val count = super.getCount()
        val inflater = inflater
        if (count > 0) {
            val message = getItem(position) as StatusMessage?
            val isBold = ((message != null) && (message.last > message.read))
            val mTextName: TextView
            val mTextDate: TextView
            val mTextMessage: TextView
            // A recycled ViewGroup came from the same view type, so its layout and typeface
            // already match this row's read state and only its TextViews are needed. The
            // placeholder is a TextView and never takes this path.
            val view = if (convertView is ViewGroup) {
                val holder = convertView.tag as? TextViewTriple
                // A row with no holder looks up its views once and stores them on its tag for
                // later binds.
                if (holder == null) {
                    mTextName = convertView.findViewById<TextView>(ViewIds.Name)!!
                    mTextDate = convertView.findViewById<TextView>(ViewIds.Date)!!
                    mTextMessage = convertView.findViewById<TextView>(ViewIds.Message)!!
                    convertView.tag = TextViewTriple(mTextName, mTextDate, mTextMessage)
                } else {
                    mTextName = holder.primaryView
                    mTextDate = holder.secondaryView
                    mTextMessage = holder.tertiaryView
                }
                convertView
            } else {
                // Only a freshly inflated row picks a layout and typeface. This is why
                // getItemViewType must use the same last > read test.
                val layoutIndex = if (isBold) {
                    LayoutIds.room_unread
                } else {
                    LayoutIds.room
                }
                val view = inflater.inflate(layoutIndex, parent, false)
                mTextName = view.findViewById<TextView>(ViewIds.Name)!!
                mTextDate = view.findViewById<TextView>(ViewIds.Date)!!
                mTextMessage = view.findViewById<TextView>(ViewIds.Message)!!
                view.tag = TextViewTriple(mTextName, mTextDate, mTextMessage)
                if (isBold) {
                    TypefaceUtils.setBoldAll(mTextName, mTextDate, mTextMessage)
                } else {
                    TypefaceUtils.setRegularAll(mTextName, mTextDate, mTextMessage)
                }
                view
            }
            
            if (message != null) {
                var nameText = message.title
                // An empty or null title clears the name, and only writes when the view has text,
                // to avoid needless updates.
                if ((nameText == null) || (nameText.isEmpty())) {
                    if (mTextName.length() > 0) {
                        mTextName.text = ""
                    }
                } else if (!nameText.contentEquals(mTextName.text)) {
                    // Sets the text and requests a new layout only when the content differs.
                    mTextName.text = nameText
                    mTextName.requestLayout()
                }
                
                val profileId = message.timestamp
                // A timestamp of 0 hides the date.
                if (profileId == 0L) {
                    ViewUtils.setVisibilityIfChanged(View.GONE, mTextDate)
                } else {
                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, mTextDate)
                    val date = AppState.toServerTime(profileId)
                    var mrpt = mTextDate.tag as? TimedValue
                    val dayBucket = DateFormatter.relativeDayBucket(date)
                    // Rebuilds the text when there is no cached TimedValue, when the time moved by
                    // more than 1000, or when the day bucket changed. For example, a cached 5000
                    // and a new 5800 in the same bucket keep the old text, while 6200 rebuilds it.
                    if ((mrpt == null) || (abs(mrpt.timestamp - date.toLong()) > 1000) || (mrpt.count != dayBucket)) {
                        val buffer = ViewUtils.sharedBuilder
                        DateFormatter.appendDateTimeMode(context, date, false, dayBucket)
                        mTextDate.text = buffer.toString()
                        // The first bind attaches a TimedValue to the date view. Later binds
                        // update it in place.
                        if (mrpt == null) {
                            mTextDate.tag = TimedValue(dayBucket, date)
                        } else {
                            mrpt.timestamp = date
                            mrpt.count = dayBucket
                        }
                    }
                }
                
                val string = message.message
                // Picks the text to show. Null or empty text hides the view. Unchanged text is
                // reused. Emoji processing runs only once AppState.emojiInitialized is set, and
                // its result is stored in message.displayText so later binds skip it.
                val v = if ((string == null) || (string.isEmpty())) {
                    ViewUtils.setVisibilityIfChanged(View.GONE, mTextMessage)
                    string
                } else if (TextUtils.equals(string, mTextMessage.text)) {
                    string
                } else if (AppState.emojiInitialized) {
                    var messageBuffer = message.displayText
                    if (messageBuffer == null) {
                        messageBuffer = ComposeUtils.processEmoji(string)
                        message.displayText = messageBuffer
                    }
                    messageBuffer
                } else {
                    string
                }
                
                mTextMessage.text = v
                // A recycled row may have hidden the message view, so any non-empty message makes
                // it visible again.
                if (!TextUtils.isEmpty(string)) {
                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, mTextMessage)
                }
            } else {
                // A null item clears the name and hides the date and message views.
                if (mTextName.length() > 0) {
                    mTextName.text = ""
                }
                ViewUtils.setVisibilityIfChanged(View.GONE, mTextDate)
                ViewUtils.setVisibilityIfChanged(View.GONE, mTextMessage)
            }
            
            return view
        } else if (convertView is TextView) {
            // A recycled TextView can only be the placeholder, so it is returned unchanged.
            return convertView
        } else {
            // The placeholder is cast to TextView, which the recycling check above depends on.
            val empty = inflater.inflate(LayoutIds.no_rooms, parent, false) as TextView
            TypefaceUtils.setRegular(empty)
            return empty
        }
    }
    
    override fun getViewTypeCount(): Int {
        // Matches the three values 0, 1 and 2 returned by getItemViewType.
        return 3
    }
    
    override fun isEnabled(position: Int): Boolean {
        // Only real rows are clickable. The lone placeholder row is not.
        return super.getCount() > 0
    }
    
    /**
     * Taken from the activity when the adapter is constructed.
     */
    val inflater: LayoutInflater = activity.layoutInflater
}

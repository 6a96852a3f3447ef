/*
 * Turns an array of nullable Topic items into list rows inflated from LayoutIds.help_item. A new
 * row gets the shared click listener and a TextPair tag holding its name and comment TextViews, so
 * recycled rows skip view lookups. Binding writes text only when the String reference differs from
 * the one stored in that TextView's tag, and hides the comment view when there is no comment.
 */
package app.ui

import activities.HelpActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.Topic
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui2.ClickListener
import app.ui2.ClickListeners
import app.ui2.TypefaceUtils

class HelpAdapter : ArrayAdapter<Topic?> {
    @JvmField
    val activity: HelpActivity
    val clickListener: ClickListener
    @JvmField
    val callbacks: ChatViewHolder
    val inflater: LayoutInflater

    constructor(
        activity: HelpActivity,
        items: Array<Topic?>,
        callbacks: ChatViewHolder
    ) : super(activity, 0, items) {
        this.activity = activity
        this.callbacks = callbacks
        // Built once and shared by every row, so getView allocates no listener per row.
        this.clickListener = ClickListeners.createClickListener(ActionHandler(this, 1))
        this.inflater = activity.getLayoutInflater()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        // A recycled view is reused only if it is a ViewGroup; anything else casts to null and a
        // fresh row is inflated.
        var view: View? = view as? ViewGroup
        val nameView: TextView
        val commentView: TextView
        if (view == null) {
            view = this.inflater.inflate(LayoutIds.help_item, parent, false)!!
            val content = view.findViewById<View>(ViewIds.Content)
            view.setOnClickListener(this.clickListener)
            nameView = content.findViewById<TextView>(ViewIds.Name)
            commentView = view.findViewById<TextView>(ViewIds.Comment)
            view.tag = TextPair(nameView, commentView)
            TypefaceUtils.applyFont(nameView, commentView)
        } else {
            // A recycled row without a TextPair tag gets its views looked up again and the tag
            // filled in, so its next reuse takes the cached path.
            val holder = view.tag as? TextPair?
            if (holder == null) {
                nameView = view.findViewById<TextView>(ViewIds.Name)
                commentView = view.findViewById<TextView>(ViewIds.Comment)
                view.tag = TextPair(nameView, commentView)
            } else {
                nameView = holder.first
                commentView = holder.second
            }
        }

        val topic = this.getItem(position)
        if (topic == null) {
            // Text and tag are cleared only when the view shows something; the cleared tag makes a
            // title that comes back later be written again instead of being skipped by the
            // identity check.
            if (nameView.length() > 0) {
                nameView.text = ""
                nameView.tag = null
            }
            ViewUtils.setVisibilityIfChanged(View.GONE, commentView)
        } else {
            val nameText = topic.title
            if (nameText == null || nameText.length == 0) {
                if (nameView.length() > 0) {
                    nameView.text = ""
                    nameView.tag = null
                }
            } else if (nameView.tag !== nameText) {
                nameView.text = nameText
                nameView.tag = nameText
            }

            val commentText = topic.comment
            if (commentText == null || commentText.length == 0) {
                ViewUtils.setVisibilityIfChanged(View.GONE, commentView)
            } else {
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, commentView)
                if (commentView.tag !== commentText) {
                    commentView.text = commentText
                    commentView.tag = commentText
                }
            }
        }
        return view
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}

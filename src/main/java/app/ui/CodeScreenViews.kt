/*
 * Holds references to the views of a screen with four pages (loading, start, share code and input
 * code) and fills them in one walk of the view tree. bindPages scans the root's children from last
 * to first and matches each page by id. It hands the share and input pages to bindShareCode and
 * bindInputCode, which match their own ids and descend into groups they do not recognise, while
 * the loading and start views are found with findViewById. The lateinit fields throw if they are
 * read before the walk has found their view, and the two shadow fields stay null until their views
 * are reached.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import app.resources2.ViewIds
import util.XScrollView

class CodeScreenViews {

    //page Loading
    lateinit var loadingView: View
    lateinit var loadingProgress: View
    lateinit var loadingText: TextView
    lateinit var loadingRetry: Button

    //page Start
    lateinit var startView: View
    lateinit var startText: TextView
    lateinit var startButton: Button


    //page Share Code
    lateinit var shareView: View
    lateinit var shareScroll: XScrollView
    lateinit var shareContent: LinearLayout
    lateinit var codeTable: TableLayout
    lateinit var codeLabel: TextView
    lateinit var codeLabel2: TextView
    lateinit var codeText: TextView
    lateinit var newCodeButton: Button
    lateinit var shareHeader: TextView
    lateinit var shareComment: TextView
    @JvmField
    var shadowShare: View? = null
    lateinit var giftButton: Button

    //page Input Code
    lateinit var inputCodeView: View
    lateinit var inputScroll: XScrollView
    lateinit var inputCodeHeader: TextView
    lateinit var inputCodeField: EditText
    lateinit var inputCodeComment: TextView
    @JvmField
    var shadowInputCode: View? = null
    lateinit var inputAction: Button


    fun bindPages(root: ViewGroup) {
        // Children are visited from last to first. A matched page is stored and bound, and any
        // other group except the action bar is searched recursively, so pages can sit at any depth
        // under root.
        for (i in (root.childCount - 1).downTo(0)) {
            val child = root.getChildAt(i)
            when (child.id) {
                ViewIds.Loading -> {
                    loadingView = child
                    loadingProgress = child.findViewById<View>(ViewIds.LoadingProgress)
                    loadingText = child.findViewById<TextView>(ViewIds.LoadingText)
                    loadingRetry = child.findViewById<Button>(ViewIds.LoadingRetry)
                }
                ViewIds.Start -> {
                    startView = child
                    startText = child.findViewById<TextView>(ViewIds.StartText)
                    startButton = child.findViewById<Button>(ViewIds.StartButton)
                }
                ViewIds.PageInputCode -> {
                    inputCodeView = child
                    bindInputCode(child as ViewGroup)
                }
                ViewIds.PageShare -> {
                    shareView = child
                    bindShareCode(child as ViewGroup)
                }
                // The action bar subtree is skipped, so no id inside it is ever matched.
                ViewIds.actionbar -> Unit
                else -> {
                    if (child is ViewGroup) {
                        bindPages(child)
                    }
                }
            }
        }
    }

    fun bindInputCode(view: ViewGroup) {
        for (i in (view.childCount - 1).downTo(0)) {
            val child = view.getChildAt(i)
            when (child.id) {
                ViewIds.ScrollInputCode -> {
                    inputScroll = child as XScrollView
                    // setIndicator gets shadowInputCode as it is right now. In this reverse walk
                    // the value is set only if the shadow view was visited earlier, meaning it
                    // lies after this scroll view; otherwise null is passed.
                    inputScroll.setIndicator(shadowInputCode)
                    // The scroll view is walked as well, because the header, field, comment and
                    // action button can sit inside it.
                    bindInputCode(child)
                }
                ViewIds.InputCodeHeader -> inputCodeHeader = child as TextView
                ViewIds.InputCode -> inputCodeField = child as EditText
                ViewIds.InputCodeComment -> inputCodeComment = child as TextView
                ViewIds.InputAction -> inputAction = child as Button
                ViewIds.ShadowInputCode -> shadowInputCode = child
                else -> if (child is ViewGroup) bindInputCode(child)
            }
        }
    }

    fun bindShareCode(view: ViewGroup) {
        for (i in (view.childCount - 1).downTo(0)) {
            val child = view.getChildAt(i)
            when (child.id) {
                ViewIds.ScrollShare -> {
                    shareScroll = child as XScrollView
                    shareScroll.setIndicator(shadowShare)
                    // The scroll view's first child must be a LinearLayout. It becomes
                    // shareContent and is searched for the remaining share views.
                    shareContent = (child.getChildAt(0) as LinearLayout).also {
                        bindShareCode(it)
                    }
                }
                ViewIds.CodeContainer -> {
                    codeTable = child as TableLayout
                    // The table is walked too, so code labels and code text nested inside it are
                    // found.
                    bindShareCode(codeTable)
                }
                ViewIds.CodeLabel -> codeLabel = child as TextView
                ViewIds.CodeLabel2 -> codeLabel2 = child as TextView
                ViewIds.Code -> codeText = child as TextView
                ViewIds.NewCode -> newCodeButton = child as Button
                ViewIds.Gift -> giftButton = child as Button
                ViewIds.ShareHeader -> shareHeader = child as TextView
                ViewIds.ShareComment -> shareComment = child as TextView
                ViewIds.ShadowShare -> shadowShare = child
                else -> if (child is ViewGroup) bindShareCode(child)
            }
        }
    }

}

/*
 * Runs a help screen that lists support topics and, for a chosen topic, shows its description and
 * a form built from the topic's questions, then sends the answers as a support request. onCreate
 * takes the id, title and topics from the launching Intent or from saved state. onPostCreate
 * builds the ChatViewHolder and either shows the topics through showItems or, when there are none,
 * posts a delayed task; onResumeFlow then starts a topic load. bindItem swaps the list for a
 * scroll view and reuses or inflates question rows. onClick checks those rows and hands the
 * collected FieldValues to submitRequest, which asks for confirmation or sends an ActionRequest.
 * fromItem, tagIds, sending and helpItems are shared between these steps and are written to and
 * read back from the saved-state Bundle.
 */
package activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.model.Topic
import app.resources2.ColorRes
import app.resources2.LayoutIds as Layouts
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.ActionRequest
import app.search.ApiRequest2
import app.search.ServiceContract
import app.search.TokenAwareClient
import app.flow.AlertParams
import app.flow.AppState
import app.flow.DeviceConstants
import app.ui.AppUtils
import app.ui.ChatViewHolder
import app.ui.DialogActionListener2
import app.ui.FocusNextTask
import app.ui.HelpAdapter
import app.ui.HelpDialogClickListener
import app.ui.ItemViewHolder2
import app.ui.MultiTaskRunnable
import app.ui.ParcelableReader
import app.ui.ScrollToViewTask
import app.ui2.MainHandlerHolder
import app.ui2.SingleLineWatcher
import app.ui2.TextViewWatcher
import app.ui2.TypefaceUtils
import app.ui2.VisibilityTextWatcher
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID

class HelpActivity : BaseActivity() , View.OnClickListener , ServiceContract {

    /**
     * Set only on the generic error path of onClick; onPreLeave then closes the activity if it is
     * still open.
     */
    @JvmField
    var errorShown : Boolean = false

    /**
     * The string comparison runs first, so for the "MANAGER" id this is false and
     * AppState.isSessionValid is not consulted at all.
     */
    override fun hasSession(): Boolean {
        return "MANAGER" != helpId && AppState.isSessionValid(this)
    }

    override fun scheduleRefresh() {

        // While a support request is being sent, a refresh shows the sending progress message in
        // place of the base class refresh.
        if (sending) {

            showProgressMessage(StringResources.SendingSupportRequest, false)

        } else {

            super.scheduleRefresh()
        }
    }

    override fun onPreLeave() {

        if (errorShown && !isFinishing) {

            finish()
        }
    }

    override fun onResumeFlow() {

        super.onResumeFlow()

        if (isFinishing) {

            return
        }

        val helpId = this.helpId

        if (helpId == null || helpId.isEmpty()) {

            finish()

            return
        }

        // A load starts only when no topics are held and none is in flight; loadingHelp stops
        // repeated resumes from starting duplicate requests.
        if ((helpItems == null || helpItems!!.size == 0) && !loadingHelp) {

            loadingHelp = true

            // Each load takes a fresh number from the companion counter, which is shared by every
            // instance of the activity.
            ApiRequest2(TokenAwareClient(this), ++loadCounter, helpId, 4).execute()
        }
    }

    override fun onBackPressed() {

        val viewHolder = this.viewHolder

        if (viewHolder != null) {

            val listView = viewHolder.listView

            // A hidden list means a topic's detail is showing, so back goes to the list instead of
            // leaving the activity.
            if (listView.visibility != View.VISIBLE) {

                // With exactly one topic there is no list to go back to, because showItems opened
                // that topic directly, so back finishes instead.
                if (helpItems == null || helpItems!!.size != 1) {

                    if (helpTitle == null || helpTitle!!.isEmpty()) {

                        titleRes = StringResources.Help

                    } else {

                        titleText = helpTitle
                    }

                    AppUtils.setVisibilityIfChanged(View.VISIBLE, listView)
                    AppUtils.setVisibilityIfChanged(View.GONE, viewHolder.scrollView)

                } else {

                    finish()
                }

                return
            }

        }

        // Reached when there is no view holder yet or the list is already visible.
        finish()
    }

    override fun onClick(v: View?) {

        // Close is handled as back: the keyboard is hidden first, then the same detail-to-list or
        // finish logic runs.
        if (v != null && v.id == ViewIds.Close) {

            hideKeyboard()

            onBackPressed()

            return
        }

        val viewHolder = this.viewHolder

        if (viewHolder != null) {

            val fromItem = this.fromItem

            // The form can only be submitted while a topic with an id is bound; bindItem sets
            // fromItem only after checking that the id is non-empty.
            if (fromItem != null) {

                val viewGroup = viewHolder.contentView

                // Question rows are children 1 through childCount minus 3. Child 0 and the last
                // two children are not rows, so the loop below stops before index childCount minus
                // 2. For example, 7 children means rows 1 to 4 are checked.
                val lastIndex = viewGroup.childCount - 2

                var validators : ArrayList<FieldValue>? = null

                var layoutInflater : LayoutInflater? = null

                var firstInvalidHolder : ItemViewHolder2? =  null

                for (i in 1 until lastIndex) {

                    val itemView = viewGroup.getChildAt(i)

                    if (itemView.visibility != View.VISIBLE) {

                        continue
                    }

                    // Rows without an ItemViewHolder2 tag or without a bound question item are
                    // skipped, as are hidden rows left over from an earlier topic.
                    val itemHolder = (itemView.tag as? ItemViewHolder2) ?: continue

                    val item = itemHolder.extra ?: continue

                    val itemKey = item.key

                    if (itemKey == null || itemKey.isEmpty()) {

                        continue
                    }

                    val input = itemHolder.input

                    val text = input.text

                    // Every URL match is removed from the typed text before the emptiness check,
                    // so a field holding only a URL counts as empty.
                    val matcher = DeviceConstants.getUrlMatcher()

                    matcher.reset(text)

                    val value = if (matcher.find()) {

                        matcher.replaceAll("")

                    } else(text as? String ?: text.toString())

                    val errorView = itemHolder.errorView

                    if (value.isEmpty()) {

                        // Bit 1 marks a required field
                        if ((item.xFlags and 1L) != 0L) {

                            // Only the first failing row is remembered; it later receives focus
                            // and is scrolled into view.
                            if (firstInvalidHolder == null) {

                                firstInvalidHolder = itemHolder
                            }

                            // The error view is inflated once per row and gets a TextViewWatcher
                            // at that time; later failed checks on the same row only make it
                            // visible again.
                            if (errorView == null) {

                                if (layoutInflater == null) {

                                    layoutInflater = this.layoutInflater
                                }

                                val errorView2 = layoutInflater.inflate(Layouts._help_question_error, itemView as ViewGroup, false) as TextView

                                itemView.addView(errorView2)

                                itemHolder.errorView = errorView2

                                input.addTextChangedListener(TextViewWatcher(errorView2))

                            } else {

                                AppUtils.setVisibilityIfChanged(View.VISIBLE, errorView)
                            }
                        }

                    } else {

                        // A filled field hides any error left from an earlier attempt.
                        if (errorView != null) {

                            AppUtils.setVisibilityIfChanged(View.GONE, errorView)
                        }

                        // Values are collected only until the first invalid row is found. Checking
                        // still goes on, so every empty required field shows its error.
                        if (firstInvalidHolder == null) {

                            if (validators == null) {

                                validators = ArrayList<FieldValue>()
                            }

                            validators.add(FieldValue(itemKey, value))
                        }
                    }
                }

                if (firstInvalidHolder == null) {

                    // validators stays null when no field had a value, for example when all
                    // questions are optional and left blank.
                    submitRequest(validators, fromItem.id!!, fromItem.confirm)

                } else {

                    val input =  firstInvalidHolder.input

                    // A focus failure is logged rather than thrown, so the scroll below still
                    // happens.
                    try {
                        input.requestFocus()

                    } catch (e: Throwable) {

                        AppState.logError(e)
                    }

                    hideKeyboardFor(input)

                    // The scroll is posted to the main looper, so it runs after the current click
                    // handling is done instead of inside it.
                    val scrollTask = ScrollToViewTask(
                            viewHolder.scrollView,
                            viewGroup,
                            firstInvalidHolder,
                            touchSlop.value
                    )

                    // Reuse the shared main-thread handler, creating it on first use
                    val mainLooper = Looper.getMainLooper()
                    var mainHandler = MainHandlerHolder.handler
                    // The handler is checked once without the lock and again inside it, so
                    // concurrent callers share one handler. A stored handler bound to another
                    // looper is replaced.
                    if (mainHandler == null || mainHandler.looper != mainLooper) {
                        mainHandler = synchronized(MainHandlerHolder.lock) {
                            var handler = MainHandlerHolder.handler
                            if (handler == null || handler.looper != mainLooper) {
                                handler = Handler(mainLooper)
                                MainHandlerHolder.handler = handler
                            }
                            handler
                        }
                    }
                    mainHandler.post(scrollTask)
                }

                return
            }
        }

        // Reached when there is no view holder or no bound topic. The flag makes onPreLeave finish
        // the activity.
        errorShown = true

        val resources = resources

        val alertParams = AlertParams()

        alertParams.message = resources.getString(StringResources.ErrorTryAgain)
        alertParams.positiveText = resources.getString(StringResources.OK)
        alertParams.positiveListener = HelpDialogClickListener(this, 0)

        showDialog(alertParams)
    }

    /**
     * Connects the topic list and scroll view to the shared bottom shadow indicator, installs the
     * adapter and sets this activity as the click listener for the send and close buttons.
     */
    fun showItems(items: Array<Topic?>, message : String?) {

        val viewHolder = this.viewHolder ?: return

        val listView = viewHolder.listView

        val bottomShadow = viewHolder.bottomShadow

        listView.setIndicator(bottomShadow)

        listView.setAdapter(HelpAdapter(this, items, viewHolder))

        listView.itemsCanFocus = true

        viewHolder.scrollView.setIndicator(bottomShadow)

        val sendButton = viewHolder.sendButton

        sendButton.setOnClickListener(this)

        viewHolder.closeButton.setOnClickListener(this)

        // A single topic is opened directly. Otherwise the topic bound before, for example one
        // restored from saved state, is reopened.
        val fromItem = if (items.size == 1) items[0]  else this.fromItem

        // With no topic to open, or one without a description, only the title is set and the list
        // stays as it is.
        if (fromItem == null || fromItem.description.isNullOrEmpty()) {

            if (message == null || message.isEmpty()) {

                titleRes = StringResources.Help

            } else {

                titleText = message
            }

            return
        }

        bindItem(fromItem, viewHolder)
    }

    /**
     * When the topic has confirmation text, nothing is sent here: a dialog shows that text with
     * Continue and Back, and its positive listener receives the message id and field values.
     */
    fun submitRequest (fieldValues : List<FieldValue>?, messageId : String, message: String?) {

        if (message == null || message.isEmpty()) {

            // The OK result is set before the client readiness check, so it holds even if no
            // request goes out.
            setResult(android.app.Activity.RESULT_OK)

            val serviceClient = TokenAwareClient(this)

            val counter = ++requestCounter

            // Callers reach this path only after helpId was set in onCreate, which finishes the
            // activity when the id is missing.
            var itemId = helpId!!

            var id =  tagIds

            val messageId2 :  String

            // Each topic id gets one random UUID, created on its first send and kept in tagIds.
            // Repeated sends for the same topic, including after the activity is recreated, reuse
            // that UUID.
            if (id == null) {

                id = ArrayMap<String?, String?>()

                tagIds = id

                messageId2 = UUID.randomUUID().toString()

                id.put(messageId, messageId2)

            } else {

                var id2 = id[messageId]

                if (id2 == null) {

                    id2 = UUID.randomUUID().toString()

                    id.put(messageId, id2)
                }

                messageId2 = id2
            }

            // When the client is not ready, nothing is sent and sending stays false, but the
            // counter has already advanced.
            if (serviceClient.isReady) {

                ActionRequest(serviceClient, counter, itemId, messageId, messageId2, fieldValues)
                        .execute()

                sending = true

                showProgressMessage(StringResources.SendingSupportRequest, true)
            }

        } else {

            val alertParams = AlertParams()

            val resources = resources

            alertParams.message = message
            alertParams.positiveText = resources.getString(StringResources.Continue)
            alertParams.neutralText = resources.getString(StringResources.Back)
            alertParams.positiveListener = DialogActionListener2(this, messageId, fieldValues, 1)

            showDialog(alertParams)
        }
    }

    /** A topic picked in the help list (HelpAdapter's rows) opens: bindItem shows or sends it. */
    fun openTopic(item: Topic, viewHolder: ChatViewHolder) = bindItem(item, viewHolder)

    /**
     * Does nothing while a send is in flight, so a second topic cannot be opened or sent at the
     * same time.
     */
    fun bindItem (item : Topic, viewHolder: ChatViewHolder) {

        if (sending) {

            return
        }

        val message = item.description
        var items =  item.questions
        val messageId = item.id
        val itemCount : Int

        if (items == null) {

            itemCount = 0

        } else {

            itemCount = items.size

            // An empty questions array is treated like a missing one.
            if (itemCount <= 0) {

                items = null
            }
        }

        // A topic with neither a description nor questions is a direct action: it is submitted at
        // once (after confirmation if it has any) and no detail is shown.
        if (message.isNullOrEmpty() && items == null) {

            if (messageId != null && messageId.isNotEmpty()) {

                submitRequest(null, messageId, item.confirm)
            }

            return
        }

        val title = item.title

        if (title == null || title.isEmpty()) {

            if (helpTitle == null || helpTitle!!.isEmpty()) {

                titleRes = StringResources.Help

            } else {

                titleText = helpTitle
            }

        } else {

            titleText = title
        }

        AppUtils.setVisibilityIfChanged(View.GONE, viewHolder.listView)
        AppUtils.setVisibilityIfChanged(View.VISIBLE, viewHolder.scrollView)

        val descriptionView = viewHolder.descriptionView

        AppUtils.setVisibilityIfChanged(View.VISIBLE, descriptionView)

        // Compares by identity, so binding the same string object again does not reset the text.
        if (descriptionView.tag !== message) {

            descriptionView.tag = message
            descriptionView.text = message
        }

        // A topic without an id shows only its description: every content child is hidden and
        // fromItem keeps its earlier value.
        if (messageId == null || messageId.isEmpty()) {

            val viewGroup = viewHolder.contentView

            for (i in 0 until viewGroup.childCount) {

                AppUtils.setVisibilityIfChanged(View.GONE, viewGroup.getChildAt(i))
            }

            return
        }

        fromItem = item

        val viewGroup = viewHolder.contentView

        // Number of existing question rows that can be reused. The count is taken once before the
        // loop, so after the first inflated row every following row is inflated too.
        val childCount = viewGroup.childCount - 3

        // Counts the rows bound so far, which is also the child index of the last bound row.
        var min = 0

        if (items != null) {

            var layoutInflater : LayoutInflater? = null

            var requiredSpan = this.requiredSpan

            var stringBuilder : StringBuilder? = null

            for (i in 0 until itemCount) {

                val item = items[i] ?: continue

                val itemKey = item.key

                if (itemKey == null || itemKey.isEmpty()) {

                    continue
                }

                val message = item.text ?: continue

                val length = message.length

                if (length <= 0) {

                    continue
                }

                val itemViewHolder : ItemViewHolder2

                val labelView : TextView

                val inputView : EditText

                // A reused row has its error hidden and old text cleared. Its listeners were added
                // when it was first inflated, so they are not added again.
                if (min < childCount) {

                    val itemView = viewGroup.getChildAt(++min)

                    if (itemView.tag is ItemViewHolder2) {

                        itemViewHolder = itemView.tag as ItemViewHolder2

                    } else {

                        itemViewHolder = ItemViewHolder2(itemView)

                        itemView.tag = itemViewHolder
                    }

                    labelView = itemViewHolder.label

                    val errorView = itemViewHolder.errorView

                    if (errorView != null) {

                        AppUtils.setVisibilityIfChanged(View.GONE, errorView)
                    }

                    inputView = itemViewHolder.input

                    if (inputView.length() > 0) {

                        inputView.setText("")
                    }

                    AppUtils.setVisibilityIfChanged(View.VISIBLE, itemView)

                } else {

                    if (layoutInflater == null) {

                        layoutInflater = this.layoutInflater
                    }

                    val itemView = layoutInflater.inflate(Layouts._help_question, viewGroup, false)

                    itemViewHolder = ItemViewHolder2(itemView)

                    itemView.tag = itemViewHolder

                    labelView = itemViewHolder.label

                    inputView = itemViewHolder.input

                    TypefaceUtils.setRegularAll(labelView, inputView)

                    // Incremented before addView, so the new row goes in right after the previous
                    // bound row and before the two trailing children.
                    min++

                    inputView.addTextChangedListener(VisibilityTextWatcher(labelView))

                    val taskFocusNext = FocusNextTask(
                            viewGroup,
                            itemView,
                            this,
                            inputView
                    )

                    inputView.setOnKeyListener(taskFocusNext)
                    inputView.setOnEditorActionListener(taskFocusNext)
                    inputView.addTextChangedListener(taskFocusNext)

                    viewGroup.addView(itemView, min)
                }

                // A max length of zero or less falls back to 500.
                var maxLength = item.maxLength

                if (maxLength <= 0) {

                    maxLength = 500
                }

                // The holder's position field stores the last max length applied, so filters are
                // rebuilt only when that value changes.
                if (itemViewHolder.position != maxLength) {

                    val lengthFilter = InputFilter.LengthFilter(maxLength)

                    var filters = inputView.filters
                    val filterCount = filters?.size ?: 0

                    // An existing LengthFilter is replaced in place, and any other filters are
                    // kept. For example, [A, LengthFilter(100)] with a new max of 300 becomes [A,
                    // LengthFilter(300)]. Without a LengthFilter the array grows by one.
                    if (filterCount > 0) {

                        var filterIndex = 0

                        while (true) {

                            if (filterIndex >= filterCount) {

                                filterIndex = -1

                                break
                            }

                            if (filters[filterIndex] is InputFilter.LengthFilter) {

                                break
                            }

                            ++filterIndex
                        }

                        if (filterIndex >= 0) {

                            filters[filterIndex] = lengthFilter

                        } else {

                            filters = Arrays.copyOf(filters, filterCount + 1)

                            filters[filterCount] = lengthFilter
                        }

                    } else {

                        filters = arrayOf<InputFilter>(lengthFilter)
                    }

                    inputView.setFilters(filters)

                    // Filters only act on new input, so text already longer than the limit is cut
                    // to fit.
                    if (inputView.length() > maxLength) {

                        inputView.setText(inputView.text.subSequence(0, maxLength))
                    }

                    itemViewHolder.position = maxLength
                }

                val isRequired = (item.xFlags and 1L) != 0L

                val tag = inputView.tag

                // Bit 4 selects phone input; bit 2 leaves out the text watcher and raw input type
                val isPhone = (item.xFlags and 4L) != 0L
                // Phone and non-phone rows get different type values here; the raw type is applied
                // only on the watcher path below.
                val rawInputType = if (isPhone) 3 else 16385
                val inputType = if (isPhone) 3 else 147457

                val useWatcher = (item.xFlags and 2L) == 0L

                if (useWatcher) {

                    // The row's watcher is kept in the input's tag. It is removed and added again
                    // so it is never registered twice on a reused row.
                    var textWatcher = tag as? TextWatcher

                    if (textWatcher == null) {

                        textWatcher = SingleLineWatcher(inputView, isPhone)

                        inputView.tag = textWatcher

                    } else {

                        inputView.removeTextChangedListener(textWatcher)

                        (textWatcher as? SingleLineWatcher)?.updating = isPhone
                    }

                    inputView.addTextChangedListener(textWatcher)

                    inputView.isSingleLine = false

                    inputView.setInputType(inputType)
                    inputView.setRawInputType( rawInputType )

                } else {

                    // The watcher is detached but stays in the tag, so it is attached again if the
                    // row is later bound to a question that uses it.
                    if (tag is TextWatcher) {

                        inputView.removeTextChangedListener(tag)
                    }

                    inputView.isSingleLine = false

                    inputView.setInputType(inputType)
                }

                inputView.setHorizontallyScrolling(false)

                if (isRequired) {

                    // A shared builder from AppUtils is reused, so it is cleared before each label
                    // is built.
                    if (stringBuilder == null) {

                        stringBuilder = AppUtils.stringBuilder
                    }

                    stringBuilder.setLength(0)

                    stringBuilder.append(message)

                    stringBuilder.append("\u00a0*")

                    val spannableString = SpannableString(stringBuilder.toString())

                    // The colour span is created once per activity, red or light red depending on
                    // night mode, and the same object is reused for every required label.
                    if (requiredSpan == null) {

                        requiredSpan = ForegroundColorSpan(getThemeColor(if (isNightMode) ColorRes.red_light else ColorRes.red))

                        this.requiredSpan = requiredSpan
                    }

                    // The span covers the two appended characters. For example, "Name" has length
                    // 4, so it colours indices 4 to 6, which is the non-breaking space and the
                    // asterisk.
                    spannableString.setSpan(requiredSpan, length, length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    labelView.text = spannableString
                    inputView.hint = spannableString

                } else {

                    labelView.text = message

                    inputView.hint = message
                }

                // Stores the question on the row so onClick can read its key and flags during
                // checking.
                itemViewHolder.extra = item
            }
        }

        // Rows left over from a topic with more questions are hidden, from min+1 through the last
        // reusable row. For example, 7 children gives 4 reusable rows; with 2 bound, rows 3 and 4
        // are hidden. Nothing is hidden when every row was used or new ones were inflated.
        var i = min + 1

        if (i <= childCount) {

            while (true) {

                AppUtils.setVisibilityIfChanged(View.GONE, viewGroup.getChildAt(i))

                if (i == childCount) {

                    break

                } else {

                    ++i
                }
            }
        }

        val sendButton = viewHolder.sendButton

        AppUtils.setVisibilityIfChanged(View.VISIBLE, sendButton)

        // The button says Send when the topic has any question row, and otherwise shows the
        // support label.
        val stringResource = if (min > 0) sendLabelId else {

            supportLabelId
        }

        // The label id is cached in the tag so setText runs only when the id changes.
        if (sendButton.tag != stringResource) {

            sendButton.tag = stringResource
            sendButton.setText(stringResource)
        }

        // For the "MANAGER" id, a topic without questions hides the close button; in every other
        // case it is shown.
        if ("MANAGER" == helpId && min <= 0) {

            AppUtils.setVisibilityIfChanged(View.GONE, viewHolder.closeButton)

        } else {

            AppUtils.setVisibilityIfChanged(View.VISIBLE, viewHolder.closeButton)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val items: Array<Topic?>?
        val message : String?
        val requestId : String?

        if (savedInstanceState == null) {

            val intent = intent

            requestId = intent.getStringExtra("id")
            message  = intent.getStringExtra("title")

            // On newer platforms the typed reads in ParcelableReader are used. Older ones read a
            // plain Parcelable array and cast each element to Topic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                items = ParcelableReader.getHelpExtras(intent) as Array<Topic?>?

            } else {

                var parcelableArray = intent.getParcelableArrayExtra("help")

                if (parcelableArray == null) {

                    items = null

                } else {

                    val size = parcelableArray.size

                    // An empty array is turned into null, so a topic list is either null or has at
                    // least one element.
                    if (size <= 0) {

                        parcelableArray = null
                    }

                    if (parcelableArray == null) {

                        items = null

                    } else {

                        val array = arrayOfNulls<Topic>(size)

                        for (i in 0 until size) {

                            array[i] = parcelableArray[i] as Topic?
                        }

                        items = array
                    }
                }
            }

        } else {

            requestId = savedInstanceState.getString("id")
            message  = savedInstanceState.getString("title")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                items = ParcelableReader.getHelp(savedInstanceState) as Array<Topic?>?

            } else {

                var parcelableArray = savedInstanceState.getParcelableArray("help")

                if (parcelableArray == null) {

                    items = null

                } else {

                    val size = parcelableArray.size

                    if (size <= 0) {

                        parcelableArray = null
                    }

                    if (parcelableArray == null) {

                        items = null

                    } else {

                        val array = arrayOfNulls<Topic>(size)

                        for (i in 0 until size) {

                            array[i] = parcelableArray[i] as Topic?
                        }

                        items = array
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                fromItem = ParcelableReader.getHelpFrom(savedInstanceState)

            } else {

                fromItem = savedInstanceState.getParcelable<Parcelable>("from") as? Topic
            }

            val extras = savedInstanceState.getStringArray("tag")

            // Saved tag ids are a flat array of alternating topic id and UUID. For example,
            // ["a","u1","b","u2"] rebuilds a→u1 and b→u2.
            if (extras != null) {

                val length = extras.size

                if (length > 0) {

                    var j = 0

                    this.tagIds = ArrayMap<String?, String?>().apply {

                        while (j < length) {

                            put(extras[j], extras[j + 1])
                            j += 2
                        }
                    }
                }
            }
        }

        // Without an id the activity finishes before setting a content view; onPostCreate then
        // sees isFinishing and returns early.
        if (requestId == null || requestId.isEmpty()) {

            finish()

        } else {

            helpId = requestId
            helpItems = items
            helpTitle = message

            setContentView(Layouts.help)
        }
    }

    /**
     * Builds the view holder only after the content view exists and stores it for the other
     * methods.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {

        super.onPostCreate(savedInstanceState)

        if (isFinishing) {

            return
        }

        val viewHolder = ChatViewHolder(findViewById(ViewIds.Container))

        this.viewHolder = viewHolder

        val helpItems = this.helpItems

        // With no topics the loading view stays visible, and a MultiTaskRunnable is posted one
        // second later on the shared main handler.
        if (helpItems == null || helpItems.size == 0) {

            if (helpTitle == null || helpTitle!!.isEmpty()) {

                titleRes = StringResources.Help

            } else {

                titleText = helpTitle
            }

            val task = MultiTaskRunnable(viewHolder, 1)

            // Reuse the shared main-thread handler, creating it on first use
            val mainLooper = Looper.getMainLooper()
            var mainHandler = MainHandlerHolder.handler
            if (mainHandler == null || mainHandler.looper != mainLooper) {
                mainHandler = synchronized(MainHandlerHolder.lock) {
                    var handler = MainHandlerHolder.handler
                    if (handler == null || handler.looper != mainLooper) {
                        handler = Handler(mainLooper)
                        MainHandlerHolder.handler = handler
                    }
                    handler
                }
            }
            mainHandler.postDelayed(task, 1000L)

            return
        }

        // Topics are present here, so the loading view is hidden before they are shown.
        AppUtils.setVisibilityIfChanged(View.GONE, viewHolder.loadingView)

        showItems(helpItems, helpTitle)
    }

    /**
     * Writes the same keys onCreate reads back. Empty id, title and topic values are left out, so
     * a restore reads them as null.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        if (helpId != null && helpId!!.isNotEmpty()) {
            savedInstanceState.putString("id", helpId)
        }
        if (helpTitle != null && helpTitle!!.isNotEmpty()) {
            savedInstanceState.putString("title", helpTitle)
        }
        if (helpItems != null && helpItems!!.size != 0) {
            savedInstanceState.putParcelableArray("help", helpItems)
        }
        val fromItem = this.fromItem
        if (fromItem != null) {
            savedInstanceState.putParcelable("from", fromItem)
        }
        val messageIds = this.tagIds
        if (messageIds != null) {
            val size = messageIds.size
            // The map is flattened to twice its size as alternating key and value. Two entries
            // become a four-element array.
            val extras = arrayOfNulls<String>(size shl 1)
            var i = 0
            var j = 0
            while (i < size) {
                extras[j] = messageIds.keyAt(i)
                extras[j + 1] = messageIds.valueAt(i)
                ++i
                j += 2
            }
            savedInstanceState.putStringArray("tag", extras)
        }
    }

    companion object {

        /**
         * Companion counters are shared by every instance of this activity, so request and load
         * numbers keep rising when the activity is recreated.
         */
        @JvmField
        var requestCounter : Int = 0

        @JvmField
        var pendingCounter2 = 0L

        @JvmField
        var loadCounter : Int = 0

        @JvmField
        val sendLabelId = StringResources.Send

        /**
         * Send label for topics that have no question rows.
         */
        private val supportLabelId = StringResources.SupportService
    }

    /**
     * Set when onResumeFlow starts a topic load and checked there to avoid starting another.
     */
    @JvmField
    var loadingHelp = false
    private var helpId : String? = null
    @JvmField
    var helpItems : Array<Topic?>? = null
    var helpTitle : String? = null
    /**
     * True once an ActionRequest has been executed. It blocks bindItem and changes what
     * scheduleRefresh shows.
     */
    @JvmField
    var sending = false
    /**
     * The topic whose form is currently bound; onClick reads its id and confirmation text when
     * submitting.
     */
    private var fromItem : Topic? = null
    var viewHolder : ChatViewHolder? = null
    /**
     * Maps each topic id to the UUID sent with its requests. It is created lazily and kept across
     * recreation through the "tag" array.
     */
    private var tagIds : ArrayMap<String?, String?>? = null
    private var requiredSpan : ForegroundColorSpan? = null
}

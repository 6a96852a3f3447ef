/*
 * Shows the extra-price options offered in AppState.addPrices as rows of checkboxes and spinners,
 * and edits the order's chosen options as the user toggles or picks values. rebuildPriceRows
 * builds or reuses rows in contentContainer, matches the order's selections against the offered
 * options and drops stale ones. It runs after onPostCreate, on state changes, and after options
 * are removed or found incompatible. onClick and onItemSelected change the order's option list in
 * place, ask about incompatible or suggested options through alerts, and call saveResult, which
 * puts a clone of the order into the activity result. finish then passes the last saved options to
 * the main activity's map controller.
 */
package activities

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import app.flow.AlertParams
import app.flow.AppState
import host.OptionsCallback
import app.model.IndexedItem
import app.model.RouteRequest
import app.model.ServiceOption
import app.resources2.Dimens
import app.resources2.LayoutIds as Layouts
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui2.GrammaticalCase
import app.ui2.RideType
import app.ui2.Listener
import app.ui2.TypefaceUtils
import ui.ActionClickListener
import app.ui.AppUtils
import app.ui.ChildClickListener
import app.ui.LazyDefaults
import app.ui.OrderBaseActivity
import app.ui.SpinnerFormHolder
import app.ui.ValueSpinnerAdapter
import util.AddPriceListLayout
import util.XScrollView
import util.XSpinner

/**
 * The activity is its own row click listener, its own item-selected listener for every spinner,
 * and the OptionsCallback whose onDataLoaded removes options and rebuilds the rows.
 */
class AddPricesActivity : OrderBaseActivity(), OptionsCallback, AdapterView.OnItemSelectedListener,
    View.OnClickListener {
    var headerText: String? = null
    /**
     * Holds the Done button's container from onPostCreate so onConfigurationChanged can reapply
     * its bottom padding; cleared in onDestroy.
     */
    var doneContainer: View? = null
    /**
     * The ViewGroup holding the option rows; null before onPostCreate and after onDestroy, and
     * every rebuild is skipped while it is null.
     */
    var contentContainer: ViewGroup? = null
    /**
     * Options of the last clone saved by saveResult, or null after a cancelled result; finish
     * sends them to the map controller.
     */
    var selectedItems: ArrayList<IndexedItem>? = null
    /**
     * Raised only around the programmatic setSelection(0) in onItemSelected; a selection callback
     * that arrives while it is set is handled like a missing order.
     */
    var ignoreSelection = false
    /**
     * Int.MIN_VALUE marks the comment margin as not yet read; the first inflated list row reads
     * the dimension and caches it here.
     */
    var commentBottomMargin = Int.MIN_VALUE
    /** The "No" label of a zero value in the option spinners (ValueSpinnerAdapter), looked up once. */
    var noText: String? = null

    /**
     * Reconciles the rows in group and the selections in r.options with the offered options. Each
     * shown option gets a row at index i, reused or inflated, and i advances by one per row. A
     * selection is kept only when its offered option still has the same name, comment, value count
     * and labels. If nothing is offered, the activity closes with a cancelled result.
     */
    fun rebuildPriceRows(r: RouteRequest, group: ViewGroup) {
        var prns: Array<ServiceOption>? = AppState.addPrices
        val count: Int
        if (prns != null) {
            count = prns.size
            if (count <= 0) prns = null
        } else {
            prns = null
            count = 0
        }
        // A missing or empty offer list leaves nothing to edit, so the result is cancelled and the
        // activity closes.
        if (prns == null) {
            saveResult(null)
            finish()
            return
        }
        var i = 1
        // Rows sit between child 0 and the last three children of group; rowEnd is exclusive and
        // is adjusted as rows are removed or added.
        var rowEnd = group.childCount - 3
        val options = r.options
        var optionCount = options.size
        // Selected options that are not matched by any offered option get dropped at the end
        @Suppress("UNCHECKED_CAST")
        val buffer = LazyDefaults.SCRATCH_LIST.value as MutableList<IndexedItem>
        // The scratch list starts with every selection; each one matched by id is taken out, and
        // whatever is left is removed from options at the end.
        if (optionCount > 0) {
            for (index in 0 until optionCount) buffer.add(options[index])
        }
        val tariff = r.tariff ?: ""
        var inflater: LayoutInflater? = null
        for (pIndex in 0 until count) {
            val option = prns[pIndex]
            val name = option.name
            // Options with a null or empty name get no row and are never matched, so their
            // selections stay in the buffer and are dropped.
            if (name == null) continue
            if (name.length != 0) {
                val id = option.id
                val values = option.values
                val valueCount = values?.size ?: 0
                val names = option.names
                val comment = option.comment
                val noComment = comment == null || comment.length == 0
                var indexedItem: IndexedItem? = null
                // Only the first selection with the same id is examined. If its texts, value count
                // or label array differ, it is removed at once and indexedItem stays null, so the
                // row starts unselected.
                for (vIndex in 0 until optionCount) {
                    val candidate = options[vIndex]
                    if (candidate.id == id) {
                        val candidateComment = candidate.comment
                        val candidateValues = candidate.values
                        if (name == candidate.name
                            && (if (noComment) candidateComment == null || candidateComment.length == 0 else comment == candidateComment)
                            && (if (candidateValues == null) valueCount <= 0 else candidateValues.size == valueCount)
                            && names.contentEquals(candidate.names)
                        ) {
                            indexedItem = candidate
                        } else {
                            options.removeAt(vIndex)
                            optionCount--
                        }
                        // Taken out of the buffer whether kept or removed, so the final cleanup
                        // does not touch it again.
                        buffer.remove(candidate)
                        break
                    }
                }
                val hideForTariffs = option.hideForTariffs
                // This check runs after matching, so a selection of an option hidden for the
                // current tariff is kept but gets no row, and i does not advance.
                if (hideForTariffs != null && hideForTariffs.contains(tariff)) continue
                val intValues = values as IntArray? ?: IntArray(0)
                // checkState: 0 lets the user toggle, 1 forces checked, -1 forces unchecked
                val checkState: Int
                val isList: Boolean
                val listDisabled: Boolean
                // Examples: values [0,5] without labels give a toggle checkbox; [3] gives a
                // disabled checked box; [0] a disabled unchecked box; [0,1,2] or any labelled
                // values give a spinner. Labels without values give a disabled spinner.
                if (valueCount <= 0) {
                    if (names != null) {
                        checkState = 0
                        isList = true
                        listDisabled = true
                    } else {
                        checkState = -1
                        isList = false
                        listDisabled = false
                    }
                } else {
                    if (names != null || valueCount > 2) {
                        checkState = 0
                        isList = true
                    } else {
                        checkState = if (valueCount != 1) {
                            0
                        } else if (intValues[0] != 0) {
                            1
                        } else {
                            -1
                        }
                        isList = false
                    }
                    listDisabled = false
                }
                // Look for a reusable row: the same option first, else the first row of the same kind
                var i9 = i
                var fallbackIndex = -1
                var fallbackView: View? = null
                var fallbackHolder: SpinnerFormHolder? = null
                var childAt: View? = null
                var spinnerFormHolder: SpinnerFormHolder? = null
                // Scans rows from i to rowEnd for a row of the right kind owned by this option.
                // The first row of the right kind owned by another option is kept as a fallback.
                // When none is found, the fallback, which may be null, is used.
                while (true) {
                    if (i9 < rowEnd) {
                        childAt = group.getChildAt(i9)
                        spinnerFormHolder = childAt.tag as? SpinnerFormHolder
                        if (spinnerFormHolder == null) {
                            // A child without a SpinnerFormHolder tag is removed here; rowEnd
                            // shrinks and i9 stays, so the next child is checked at the same
                            // index.
                            group.removeViewAt(i9)
                            rowEnd--
                            continue
                        }
                        // A list row is recognised by its spinner and a checkbox row by its
                        // compound button.
                        if ((if (isList) spinnerFormHolder.spinner else spinnerFormHolder.subtitle) != null) {
                            if (spinnerFormHolder.owner.id == id) break
                            if (fallbackView == null) {
                                fallbackIndex = i9
                                fallbackHolder = spinnerFormHolder
                                fallbackView = childAt
                            }
                            i9++
                            continue
                        }
                        // A row of the other kind is skipped, unless it belongs to this option and
                        // a fallback is already known; then the search stops and the fallback is
                        // used.
                        if (spinnerFormHolder.owner.id != id || fallbackView == null) {
                            i9++
                            continue
                        }
                    }
                    i9 = fallbackIndex
                    childAt = fallbackView
                    spinnerFormHolder = fallbackHolder
                    break
                }
                // No reusable row was found, so a new one is inflated and inserted at index i.
                if (childAt == null) {
                    if (inflater == null) inflater = layoutInflater
                    val rowView: View
                    val nameView: TextView
                    val commentView: TextView
                    val button: CompoundButton?
                    val spinner: XSpinner?
                    if (isList) {
                        val layout = inflater.inflate(Layouts.add_price_list, group, false) as AddPriceListLayout
                        rowView = layout
                        val space = rowView.findViewById<View>(ViewIds.Space)
                        nameView = rowView.findViewById<TextView>(ViewIds.Name)
                        val listSpinner = rowView.findViewById<XSpinner>(ViewIds.List)
                        commentView = rowView.findViewById<TextView>(ViewIds.Comment)
                        layout.headerView = space
                        layout.titleView = commentView
                        layout.valueView = nameView
                        layout.spinner = listSpinner
                        // Reads the dimension once and caches it in commentBottomMargin for later
                        // rows.
                        var spacing = commentBottomMargin
                        if (spacing == Int.MIN_VALUE) {
                            spacing =
                                resources.getDimensionPixelOffset(Dimens.add_price_comment_below_margin)
                            commentBottomMargin = spacing
                        }
                        layout.spacing = spacing
                        rowView.setOnClickListener(this)
                        listSpinner.setContext(this)
                        listSpinner.setPrompt(name)
                        // The header space takes the spinner's top padding as its height.
                        space.layoutParams.height = listSpinner.paddingTop
                        listSpinner.setAdapter(ValueSpinnerAdapter(this, option))
                        if (listDisabled) {
                            rowView.isEnabled = false
                            listSpinner.isEnabled = false
                        } else if (indexedItem != null) {
                            // Example: values [0,2,4] and a selection with value 4 select position
                            // 2. Value 2 gives position 1. A value not in the list falls back to
                            // the position of 0, here position 0. Position 0 is never set
                            // explicitly when the value is found there.
                            var index = intValues.indexOf(indexedItem.index)
                            val select: Boolean
                            if (index >= 0) {
                                select = index > 0
                            } else {
                                index = intValues.indexOf(0)
                                select = index >= 0
                            }
                            if (select) listSpinner.setSelection(index)
                        }
                        // The tag is the ServiceOption that onItemSelected reads to map a position
                        // to a value.
                        listSpinner.setOnItemSelectedListener(this)
                        listSpinner.setTag(option)
                        spinner = listSpinner
                        button = null
                    } else {
                        rowView = inflater.inflate(Layouts.add_price_check, group, false)
                        nameView = rowView.findViewById<TextView>(ViewIds.Name)
                        val check = rowView.findViewById<CompoundButton>(ViewIds.Check)
                        commentView = rowView.findViewById<TextView>(ViewIds.Comment)
                        rowView.setOnClickListener(this)
                        val checked: Boolean
                        if (checkState == 0) {
                            // A toggle row starts checked only for two values when the selection
                            // holds the second one.
                            checked = indexedItem != null && valueCount == 2 &&
                                intValues.indexOf(indexedItem.index) > 0
                        } else {
                            rowView.isEnabled = false
                            check.isEnabled = false
                            checked = checkState > 0
                        }
                        check.isChecked = checked
                        button = check
                        spinner = null
                    }
                    TypefaceUtils.setRegularAll(nameView, commentView)
                    rowView.tag = SpinnerFormHolder(option, nameView, commentView, button, spinner)
                    // Inserting at i pushes the rest of the rows down by one, so rowEnd grows with
                    // it.
                    group.addView(rowView, i)
                    rowEnd++
                    nameView.text = name
                    if (noComment) {
                        // 8 is View.GONE; a new row without a comment hides the comment view.
                        AppUtils.setVisibilityIfChanged(8, commentView)
                    } else {
                        commentView.text = comment
                    }
                } else {
                    // Moves the found row to index i. Example: with i=2 and the row at 5, it is
                    // taken out and re-added at 2. With the row at 3, the row at 2 is moved down
                    // to 3 instead, which gives the same order.
                    val i12 = i9 - i
                    if (i12 > 0) {
                        if (i12 != 1) {
                            group.removeViewAt(i9)
                            group.addView(childAt, i)
                        } else {
                            val first = group.getChildAt(i)
                            group.removeViewAt(i)
                            group.addView(first, i9)
                        }
                    }
                    val holder = spinnerFormHolder!!
                    if (isList) {
                        val rowSpinner = holder.spinner!!
                        // The adapter is kept only when it is a ValueSpinnerAdapter whose label,
                        // hint, value count and raw labels still match the option; otherwise it is
                        // replaced.
                        var replaceAdapter = true
                        val adapter = rowSpinner.getAdapter()
                        if (adapter is ValueSpinnerAdapter) {
                            val optionName = option.name
                            val optionComment = option.comment
                            val label = adapter.label
                            val sameText: Boolean
                            if (optionName != null && optionName.length != 0) {
                                val hint = adapter.hint
                                sameText = optionName == label &&
                                    !(if (optionComment != null && optionComment.length != 0) optionComment != hint else hint != null && hint.length != 0)
                            } else {
                                sameText = label == null || label.length == 0
                            }
                            if (sameText) {
                                val values4 = option.values
                                val values5 = adapter.values
                                val sameValues = if (values5 == null) {
                                    values4 == null || values4.isEmpty()
                                } else {
                                    values4 != null && values5.size == values4.size
                                }
                                if (sameValues && option.names.contentEquals(adapter.rawLabels)) {
                                    replaceAdapter = false
                                }
                            }
                        }
                        if (replaceAdapter) {
                            // Detaching the listener first keeps the swap of adapters and the
                            // selection below from reaching onItemSelected through this activity.
                            rowSpinner.setOnItemSelectedListener(null)
                            rowSpinner.setAdapter(ValueSpinnerAdapter(this, option))
                        }
                        if (listDisabled) {
                            AppUtils.setEnabledIfChanged(childAt, false)
                            AppUtils.setEnabledIfChanged(rowSpinner, false)
                        } else {
                            AppUtils.setEnabledIfChanged(childAt, true)
                            AppUtils.setEnabledIfChanged(rowSpinner, true)
                            if (indexedItem != null) {
                                var index = intValues.indexOf(indexedItem.index)
                                val select: Boolean
                                if (index >= 0) {
                                    select = index > 0
                                } else {
                                    index = intValues.indexOf(0)
                                    select = index >= 0
                                }
                                if (select) rowSpinner.setSelection(index)
                            }
                        }
                        // A kept adapter never lost its listener, so it is only reattached after a
                        // replacement.
                        if (replaceAdapter) rowSpinner.setOnItemSelectedListener(this)
                        rowSpinner.setTag(option)
                        val prompt = rowSpinner.getPrompt()
                        if (prompt == null || !name.contentEquals(prompt)) rowSpinner.setPrompt(name)
                    } else {
                        val check = holder.subtitle!!
                        val checked: Boolean
                        if (checkState == 0) {
                            AppUtils.setEnabledIfChanged(childAt, true)
                            AppUtils.setEnabledIfChanged(check, true)
                            // A reused toggle row is checked when the selection's value differs
                            // from the first value.
                            checked = indexedItem != null && indexedItem.index != intValues[0]
                        } else {
                            AppUtils.setEnabledIfChanged(childAt, false)
                            AppUtils.setEnabledIfChanged(check, false)
                            checked = checkState > 0
                        }
                        check.isChecked = checked
                    }
                    val titleView = holder.title
                    if (!name.contentEquals(titleView.text)) titleView.text = name
                    val subtitleView = holder.td
                    if (comment != null && comment.length != 0) {
                        // 0 is View.VISIBLE; text is written only when it changed.
                        AppUtils.setVisibilityIfChanged(0, subtitleView)
                        if (!comment.contentEquals(subtitleView.text)) subtitleView.text = comment
                    } else {
                        AppUtils.setVisibilityIfChanged(8, subtitleView)
                    }
                    // The holder now points at the current ServiceOption instance, which onClick
                    // reads for ids and values.
                    holder.owner = option
                }
                i++
            }
        }
        // Selections whose id matched no named offered option are removed here, back to front.
        var remaining = buffer.size
        if (remaining <= 0) return
        while ((--remaining) >= 0) options.remove(buffer[remaining])
        // The scratch list is shared through LazyDefaults, so it is emptied before anyone else
        // uses it.
        buffer.clear()
    }

    /**
     * Removes the given items from the order and rebuilds the rows; does nothing without an order
     * or without a list.
     */
    override fun onDataLoaded(newOptions: MutableList<IndexedItem?>?) {
        val order = order
        if (order == null) return
        order.removeOptions(newOptions ?: return)
        val group = contentContainer
        if (group != null) rebuildPriceRows(order, group)
    }

    /**
     * A null request gives result code 0 (RESULT_CANCELED) and forgets selectedItems. Otherwise a
     * clone goes into the "order" extra with code -1 (RESULT_OK), and its options are kept for
     * finish.
     */
    fun saveResult(r: RouteRequest?) {
        if (r == null) {
            setResult(0)
            selectedItems = null
            return
        }
        val order2 = r.clone()
        val intent = Intent()
        intent.putExtra("order", order2)
        setResult(-1, intent)
        selectedItems = order2.options
    }

    /**
     * Before option is added, the chosen options that list it as incompatible are named in a
     * question; Remove drops them, and the user then picks option again. True when asked.
     */
    fun showIncompatibleAddPrices(option: ServiceOption, options: MutableList<IndexedItem>): Boolean {
        // A chosen option clashes when its incompatible list contains the id of the option being
        // added.
        val clashing = options.filter { it.incompatible?.contains(option.id) == true }
        if (clashing.isEmpty()) return false
        // Example: two clashing options named A and B produce "A, B" in the plural message.
        val names = clashing.joinToString(", ") { it.name ?: "" }
        val resources = resources
        val params = AlertParams()
        params.message = resources.getString(
            if (clashing.size == 1) StringResources.RemoveIncompatibleAddPriceFmt
            else StringResources.RemoveIncompatibleAddPricesFmt, names)
        params.positiveText = resources.getString(StringResources.Remove)
        params.neutralText = resources.getString(StringResources.Cancel)
        // Remove passes the clashing items to onDataLoaded, which deletes them and rebuilds the
        // rows; Cancel only closes the dialog.
        params.positiveListener = DialogInterface.OnClickListener { _, _ -> onDataLoaded(clashing.toMutableList<IndexedItem?>()) }
        showAlert(params)
        return true
    }

    /**
     * Offers to add the option named by option.suggest when the user adds option. A suggest of 0,
     * an unknown id, or an id already among the order's options shows nothing.
     */
    fun showSuggestedPriceDialog(option: ServiceOption, r: RouteRequest) {
        val suggestId = option.suggest
        if (suggestId == 0) return
        val prns: Array<ServiceOption> = AppState.addPrices ?: return
        var suggestedValueCount = 0
        var suggested: ServiceOption? = null
        // Only an offered option with that id and at least two values qualifies; candidates with
        // fewer values are passed over.
        for (candidate in prns) {
            if (candidate.id == suggestId) {
                val values = candidate.values
                if (values != null) {
                    suggestedValueCount = values.size
                    if (suggestedValueCount >= 2) {
                        suggested = candidate
                        break
                    }
                }
            }
        }
        if (suggested == null) return
        val group = contentContainer ?: return
        val options = r.options
        for (i in options.size - 1 downTo 0) {
            if (options[i].id == suggestId) return
        }
        val res = resources
        var message: String? = option.suggestMessage
        // Without its own suggestMessage the text is built from the suggested option's name; with
        // no name either, no dialog is shown.
        if (message == null || message.length <= 0) {
            message = null
            val suggestedName = suggested.name
            if (suggestedName != null && suggestedName.length > 0) {
                // With exactly two values and too few labels, the suggestion reads as enabling a
                // checkbox; any other case uses the add wording.
                val messageId = if (suggestedValueCount <= 2) {
                    val names = suggested.names
                    if (!(names != null && names.size >= suggestedValueCount)) {
                        StringResources.EnableSuggestedAddPriceMsg
                    } else {
                        StringResources.AddSuggestedAddPriceMsg
                    }
                } else {
                    StringResources.AddSuggestedAddPriceMsg
                }
                message = res.getString(messageId, suggestedName)
            }
            if (message == null) return
        }
        val lpt = AlertParams()
        lpt.message = message
        lpt.positiveText = res.getString(StringResources.Yes)
        lpt.neutralText = res.getString(StringResources.No)
        lpt.positiveListener = ChildClickListener(group, suggestId)
        showDialog(lpt)
    }

    /**
     * After a saved result, the map controller of the main activity gets the chosen options before
     * the activity closes.
     */
    override fun finish() {
        val items = selectedItems
        if (items != null) {
            val mapController =
                (AppState.getMainActivity() as MainActivity?)?.mapController
            if (mapController != null) {
                mapController.updateItems(items, false)
            }
        }
        super.finish()
    }

    /**
     * Rows are rebuilt on every state change unless the activity is already finishing.
     */
    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        if (!isFinishing) {
            val group = contentContainer
            if (group != null) {
                val order = order
                if (order != null) rebuildPriceRows(order, group)
            }
        }
    }

    /**
     * A row click toggles a checkbox row or opens a spinner row. A click with no order cancels the
     * result and closes the activity.
     */
    override fun onClick(view: View?) {
        val order: RouteRequest? = order
        if (order != null) {
            val holder = view?.tag as? SpinnerFormHolder
            if (holder == null) return
            val back = holder.subtitle
            if (back != null) {
                val options = order.options
                val option = holder.owner
                val optionId = option.id
                val isChecked: Boolean
                // Checking needs at least two values; the checked state stores the second value.
                if (!back.isChecked) {
                    val values = option.values
                    if (values != null && values.size >= 2) {
                        // Example: values [0,7] store 7 when checked. If a selection with this id
                        // exists, it is updated in place and saved.
                        val value = values[1]
                        for (i in (options.size - 1) downTo 0) {
                            val indexedItem = options[i]
                            if (indexedItem.id == optionId) {
                                indexedItem.index = value
                                back.isChecked = true
                                saveResult(order)
                                return
                            }
                        }
                        // When the incompatibility question is shown, the box stays unchecked and
                        // nothing is saved; the user picks again after answering.
                        if (showIncompatibleAddPrices(option, options)) return
                        options.add(IndexedItem(option, value))
                        showSuggestedPriceDialog(option, order)
                        // removeIncompatible returning true means other selections changed, so the
                        // rows are rebuilt to match.
                        if (option.removeIncompatible(options)) {
                            val group = contentContainer
                            if (group != null) rebuildPriceRows(
                                order,
                                group
                            )
                        }
                        isChecked = true
                    } else {
                        return
                    }
                } else {
                    // Unchecking removes the last selection with this option's id.
                    for (i in (options.size - 1) downTo 0) {
                        if (options[i].id == optionId) {
                            options.removeAt(i)
                            break
                        }
                    }
                    isChecked = false
                }
                back.isChecked = isChecked
                saveResult(order)
                return
            }
            // List rows forward the click to their spinner, which opens its choice list.
            holder.spinner?.performClick()
            return
        }
        saveResult(null)
        finish()
    }

    /**
     * Maps the picked position to a value of the spinner's ServiceOption and updates the order.
     * Value 0 removes the selection, a new value updates or adds it. Every change is saved as the
     * result.
     */
    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var selection: Int
        val order = order
        // A missing order, a negative position or a callback during ignoreSelection cancels the
        // result and closes the activity.
        if (order == null || ignoreSelection || position < 0) {
            saveResult(null)
            finish()
            return
        }
        val indexedItem = adapter?.tag as? ServiceOption ?: return
        val values = indexedItem.values ?: return
        if (position >= values.size) return
        val optionId = indexedItem.id
        // Example: values [0,1,3] and position 2 give selection 3.
        selection = values[position]
        val options = order.options
        var unmatched = true
        for (i in (options.size - 1) downTo 0) {
            val option = options[i]
            if (option.id == optionId) {
                // Choosing 0 removes an existing selection; picking its current value returns
                // without saving.
                if (selection == 0) {
                    options.removeAt(i)
                } else {
                    if (selection == option.index) return
                    option.index = selection
                }
                unmatched = false
                break
            }
        }
        if (selection != 0 && unmatched) {
            // When the incompatibility question is shown, the spinner is set back to position 0
            // with ignoreSelection raised, and nothing is added.
            if (showIncompatibleAddPrices(indexedItem, options)) {
                ignoreSelection = true
                adapter?.setSelection(0)
                ignoreSelection = false
                return
            }
            val indexedItem3 = IndexedItem(indexedItem, selection)
            options.add(indexedItem3)
            showSuggestedPriceDialog(indexedItem, order)
            if (indexedItem.removeIncompatible(options)) {
                val group = contentContainer
                if (group != null) rebuildPriceRows(order, group)
            }
        }
        // Reached after any removal, update or addition, and also when 0 was picked with no
        // selection present.
        saveResult(order)
    }

    override fun onNothingSelected(adapter: AdapterView<*>?) {
    }

    /**
     * The bottom padding of the Done container is read again for the new configuration and set
     * only when it differs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val view = doneContainer
        if (view != null) {
            val bottomPadding = resources.getDimensionPixelOffset(Dimens.order_actions_padding_bottom)
            var back: View? = view
            if (back?.paddingBottom == bottomPadding) back = null
            if (back != null) {
                back.setPadding(
                    back.paddingLeft,
                    back.paddingTop,
                    back.paddingRight,
                    bottomPadding
                )
            }
        }
    }

    /**
     * The layout is only set when the base class has not already started finishing.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) setContentView(Layouts.add_prices)
    }

    /**
     * Without an order there is nothing to edit, so the activity closes. Otherwise the title,
     * scroll shadow, Done button and rows are set up, and the first rebuild runs.
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isFinishing) return
        val order = order
        if (order == null) {
            finish()
            return
        }
        // The title names the order's ride type in the genitive case for the resolved tariff.
        val nameRes = Listener.getOrderRideResByOrder(
            GrammaticalCase.GENITIVE,
            order.resolveTariff(),
            RideType.RIDE
        )
        val resources = resources
        setTitleText(
            Listener.getFormattedString(
                resources,
                StringResources.DetailsFmt,
                resources.getString(nameRes)
            )
        )
        val scrollView = findViewById<XScrollView>(ViewIds.Scroll)
        scrollView.setIndicator(findViewById(ViewIds.BottomShadow))
        val view = findViewById<View>(ViewIds.DoneContainer)
        val done = view.findViewById<View>(ViewIds.Done) as Button
        TypefaceUtils.setMedium(done)
        done.setOnClickListener(ActionClickListener(this, 0))
        doneContainer = view
        val content = findViewById<ViewGroup>(ViewIds.Content)
        contentContainer = content
        rebuildPriceRows(order, content)
    }

    /**
     * View references and saved options are dropped so later callbacks skip their rebuilds.
     */
    public override fun onDestroy() {
        super.onDestroy()
        contentContainer = null
        doneContainer = null
        selectedItems = null
    }

    companion object {
        /**
         * Value 0 is the "none" value: picking it in a spinner removes the option from the order.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}

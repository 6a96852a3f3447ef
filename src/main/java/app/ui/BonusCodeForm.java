/*
 * Turns the bonus screen's pages into one form object and switches the form between its states.
 * The constructor binds every page through CodeScreenViews, requires each needed view to be
 * non-null and keeps it in a final field. The fields from introView to codeText point to the same
 * views under the bonus screen's own names. readInputCode reads the typed code and, when nothing
 * is left after cleaning, shows an alert whose OK button comes back to onClick to reopen the
 * keyboard. showFirstColumn and showSecondColumn choose which columns of the code table are
 * collapsed, and resetStatus returns every page to the loading state.
 */
package app.ui;

import activities.BonusProgramActivity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.resources2.StringResources;

import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class BonusCodeForm implements DialogInterface.OnClickListener {

    /**
     * Owning activity: supplies the resources for the empty-code alert, shows that alert and opens
     * the soft keyboard in onClick.
     */
    public final BonusProgramActivity activity;

    /**
     * Progress indicator on the loading page; resetStatus makes it visible.
     */
    public final View resultView;

    /**
     * Loading message; resetStatus sets it back to the please-wait text only when it carries a
     * tag.
     */
    public final TextView statusText;

    /**
     * Retry button on the loading page; resetStatus hides it.
     */
    public final Button retryButton;

    /**
     * Share page (also codePanel); resetStatus hides it.
     */
    public final View inputFrame;

    /**
     * Start page (also introView); resetStatus hides it.
     */
    public final View cancelFrame;

    public final TextView hintText;

    public final Button clearButton;

    /**
     * Loading page (also loadingView); it is the only page that resetStatus leaves visible.
     */
    public final View progressView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Code table whose columns 1 and 2 are collapsed or expanded by showFirstColumn and
     * showSecondColumn.
     */
    public final TableLayout formTable;

    public final TextView messageText;

    public final Button submitButton;

    /**
     * Code input page (also inputPanel); resetStatus hides it.
     */
    public final View footerView;

    public final TextView amountText;

    /**
     * Field whose text readInputCode cleans and returns, and which gets focus and the keyboard
     * when it is empty.
     */
    public final EditText codeInput;

    public final TextView noteText;

    public final Button confirmButton;

    public final TextView codeLabel;

    public final TextView errorText;

    public final Button helpButton;

    // The same views under the names that the bonus screen reads: the start page, the loading
    // page, the code input page, the share page, and the code's table and text.
    public final View introView;
    public final View loadingView;
    public final View inputPanel;
    public final View codePanel;
    public final TableLayout codeTable;
    public final TextView codeText;


    /**
     * Each Intrinsics.checkNotNull throws if bindPages left that view null, so a layout without a
     * required view fails here and not on later use.
     */
    public BonusCodeForm(BonusProgramActivity context, ViewGroup root) {
        activity = context;
        CodeScreenViews pg = new CodeScreenViews();
        pg.bindPages(root);
        Intrinsics.checkNotNull(pg.loadingView);
        progressView = pg.loadingView;
        Intrinsics.checkNotNull(pg.loadingProgress);
        resultView = pg.loadingProgress;
        Intrinsics.checkNotNull(pg.loadingText);
        statusText = pg.loadingText;
        Intrinsics.checkNotNull(pg.loadingRetry);
        retryButton = pg.loadingRetry;
        Intrinsics.checkNotNull(pg.shareView);
        inputFrame = pg.shareView;
        Intrinsics.checkNotNull(pg.shareScroll);
        Intrinsics.checkNotNull(pg.shareContent);
        Intrinsics.checkNotNull(pg.startView);
        cancelFrame = pg.startView;
        Intrinsics.checkNotNull(pg.startText);
        hintText = pg.startText;
        Intrinsics.checkNotNull(pg.startButton);
        clearButton = pg.startButton;
        Intrinsics.checkNotNull(pg.codeLabel);
        titleText = pg.codeLabel;
        Intrinsics.checkNotNull(pg.codeLabel2);
        subtitleText = pg.codeLabel2;
        Intrinsics.checkNotNull(pg.codeTable);
        formTable = pg.codeTable;
        Intrinsics.checkNotNull(pg.codeText);
        messageText = pg.shareComment;
        Intrinsics.checkNotNull(pg.newCodeButton);
        submitButton = pg.newCodeButton;
        Intrinsics.checkNotNull(pg.shareHeader);
        codeLabel = pg.shareHeader;
        Intrinsics.checkNotNull(pg.shareComment);
        errorText = pg.shareComment;
        Intrinsics.checkNotNull(pg.giftButton);
        helpButton = pg.giftButton;
        Intrinsics.checkNotNull(pg.shadowShare);
        Intrinsics.checkNotNull(pg.inputCodeView);
        footerView = pg.inputCodeView;
        Intrinsics.checkNotNull(pg.inputScroll);
        Intrinsics.checkNotNull(pg.inputCodeHeader);
        amountText = pg.inputCodeHeader;
        Intrinsics.checkNotNull(pg.inputCodeField);
        codeInput = pg.inputCodeField;
        Intrinsics.checkNotNull(pg.inputCodeComment);
        noteText = pg.inputCodeComment;
        Intrinsics.checkNotNull(pg.inputAction);
        confirmButton = pg.inputAction;
        Intrinsics.checkNotNull(pg.shadowInputCode);
        introView = cancelFrame;
        loadingView = progressView;
        inputPanel = footerView;
        codePanel = inputFrame;
        codeTable = formTable;
        codeText = pg.codeText;
    }


    /**
     * Returns the field's text with every match of the DeviceConstants.getDateMatcher matcher
     * removed. An empty result also focuses the field and shows an alert, but the empty string is
     * still returned, so callers must check its length themselves.
     */
    public final String readInputCode() {
        Matcher code = DeviceConstants.getDateMatcher();
        EditText date = codeInput;
        Editable d = date.getText();
        // The matcher is fetched from DeviceConstants and not created here, so reset binds it to
        // the current text before find is called.
        code.reset(d);
        String res;

        // replaceAll rescans from the start, so the match already made by find is removed as well.
        // When find fails the text is used as it is.
        if (code.find()) res = code.replaceAll("");
        else res = d.toString();

        if (res.length() == 0) {
            // A failure to request focus is only logged, so the alert is still shown.
            try {
                date.requestFocus();
            } catch (Throwable err) {
                AppState.logError(err);
            }

            AlertParams alert = new AlertParams();
            BonusProgramActivity act = activity;
            Resources rs = act.getResources();
            alert.message = rs.getString(StringResources.InputCode);
            alert.positiveText = rs.getString(StringResources.OK);
            // This form is the OK listener, so closing the alert runs onClick and opens the
            // keyboard on the code field.
            alert.positiveListener = this;
            act.showAlert(alert);
        }

        return res;
    }


    /**
     * Expands column 1 and shows the table and titleText. On the initial screen it also expands
     * column 2, hides subtitleText and shows backButton. Otherwise it collapses column 2.
     * titleLabel is shown in both cases.
     */
    public final void showFirstColumn(TextView titleLabel, Button backButton, boolean initialScreen) {
        TableLayout table = formTable;
        // Each setColumnCollapsed is guarded by isColumnCollapsed, so the column is changed only
        // when its state really differs.
        if (table.isColumnCollapsed(1)) table.setColumnCollapsed(1, false);
        ViewUtils.setViewVisibility(0, table);
        ViewUtils.setViewVisibility(0, titleText);

        if (initialScreen) {
            if (table.isColumnCollapsed(2)) table.setColumnCollapsed(2, false);
            ViewUtils.setViewVisibility(8, subtitleText);
            ViewUtils.setViewVisibility(0, backButton);
        } else {
            if (!table.isColumnCollapsed(2)) table.setColumnCollapsed(2, true);
        }

        ViewUtils.setViewVisibility(0, titleLabel);
    }

    /**
     * Collapses column 1. On the initial screen it expands column 2 and shows subtitleText and
     * backButton. Otherwise it collapses column 2 and leaves backButton and subtitleText as they
     * were.
     */
    public final void showSecondColumn(Button backButton, boolean initialScreen) {
        TableLayout table = formTable;
        ViewUtils.setViewVisibility(0, table);
        if (!table.isColumnCollapsed(1)) table.setColumnCollapsed(1, true);

        if (initialScreen) {
            if (table.isColumnCollapsed(2)) table.setColumnCollapsed(2, false);
            ViewUtils.setViewVisibility(0, subtitleText);
            ViewUtils.setViewVisibility(0, backButton);
        } else {
            if (!table.isColumnCollapsed(2)) table.setColumnCollapsed(2, true);
        }
    }

    /**
     * Hides the input, share and start pages and the retry button with 8 (View.GONE), and shows
     * the loading page and its progress indicator with 0 (View.VISIBLE).
     */
    public final void resetStatus() {
        ViewUtils.setViewVisibility(8, footerView);
        ViewUtils.setViewVisibility(8, inputFrame);
        ViewUtils.setViewVisibility(8, cancelFrame);
        ViewUtils.setViewVisibility(0, progressView);
        ViewUtils.setViewVisibility(0, resultView);
        ViewUtils.setViewVisibility(8, retryButton);

        TextView label = statusText;
        // A non-null tag is the only thing that triggers the reset to PleaseWait. Clearing the tag
        // makes later calls skip the setText.
        if (label.getTag() != null) {
            label.setText(StringResources.PleaseWait);
            label.setTag(null);
        }
    }

    // The bonus screen's names for the form's states.

    /** Shows the code column, with the code in codeText. */
    public final void showCode(TextView codeText, Button backButton, boolean initialScreen) {
        showFirstColumn(codeText, backButton, initialScreen);
    }

    /** Shows the column that offers a new code. */
    public final void showNoCode(Button backButton, boolean initialScreen) {
        showSecondColumn(backButton, initialScreen);
    }

    /** A new bonus key drops what the form shows: it goes back to the loading state. */
    public final void clear() {
        resetStatus();
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // Called from the OK button of the alert shown by readInputCode, and moves the keyboard
        // back to the code field.
        activity.showSoftInput(codeInput);
    }

}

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

/**
 * Holds the bonus code screen's views. As a dialog listener it puts the keyboard back on the code
 * field once the empty-code alert is confirmed.
 */
public final class BonusCodeForm implements DialogInterface.OnClickListener {

    public final BonusProgramActivity activity;

    public final View resultView;

    public final TextView statusText;

    public final Button retryButton;

    public final View inputFrame;

    public final View cancelFrame;

    public final TextView hintText;

    public final Button clearButton;

    public final View progressView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TableLayout formTable;

    public final TextView messageText;

    public final Button submitButton;

    public final View footerView;

    public final TextView amountText;

    public final EditText codeInput;

    public final TextView noteText;

    public final Button confirmButton;

    public final TextView codeLabel;

    public final TextView errorText;

    public final Button helpButton;


    /**
     * Binds the layout under root once and keeps only the views this form uses. Every bound view
     * passes through f8.aux.u, including the scroll and shadow views that are not stored.
     */
    public BonusCodeForm(BonusProgramActivity context, ViewGroup root) {
        activity = context;
        CodeScreenViews pg = new CodeScreenViews();
        pg.bindPages(root);
        f8.aux.u(pg.loadingView);
        progressView = pg.loadingView;
        f8.aux.u(pg.loadingProgress);
        resultView = pg.loadingProgress;
        f8.aux.u(pg.loadingText);
        statusText = pg.loadingText;
        f8.aux.u(pg.loadingRetry);
        retryButton = pg.loadingRetry;
        f8.aux.u(pg.shareView);
        inputFrame = pg.shareView;
        f8.aux.u(pg.shareScroll);
        f8.aux.u(pg.shareContent);
        f8.aux.u(pg.startView);
        cancelFrame = pg.startView;
        f8.aux.u(pg.startText);
        hintText = pg.startText;
        f8.aux.u(pg.startButton);
        clearButton = pg.startButton;
        f8.aux.u(pg.codeLabel);
        titleText = pg.codeLabel;
        f8.aux.u(pg.codeLabel2);
        subtitleText = pg.codeLabel2;
        f8.aux.u(pg.codeTable);
        formTable = pg.codeTable;
        f8.aux.u(pg.codeText);
        messageText = pg.codeText;
        f8.aux.u(pg.newCodeButton);
        submitButton = pg.newCodeButton;
        f8.aux.u(pg.shareHeader);
        codeLabel = pg.shareHeader;
        f8.aux.u(pg.shareComment);
        errorText = pg.shareComment;
        f8.aux.u(pg.giftButton);
        helpButton = pg.giftButton;
        f8.aux.u(pg.shadowShare);
        f8.aux.u(pg.inputCodeView);
        footerView = pg.inputCodeView;
        f8.aux.u(pg.inputScroll);
        f8.aux.u(pg.inputCodeHeader);
        amountText = pg.inputCodeHeader;
        f8.aux.u(pg.inputCodeField);
        codeInput = pg.inputCodeField;
        f8.aux.u(pg.inputCodeComment);
        noteText = pg.inputCodeComment;
        f8.aux.u(pg.inputAction);
        confirmButton = pg.inputAction;
        f8.aux.u(pg.shadowInputCode);
    }


    /**
     * Returns the entered code with every match of the date matcher removed. Callers still get the
     * empty string when nothing is left and must check it themselves.
     */
    public final String readInputCode() {
        Matcher code = DeviceConstants.getDateMatcher();
        EditText date = codeInput;
        Editable d = date.getText();
        // reset points the matcher at the current text before find. The same matcher is used again
        // on every call.
        code.reset(d);
        String res;

        // replaceAll restarts from the beginning, so the match already found by find is removed
        // too. With no match the text is kept unchanged.
        if (code.find()) res = code.replaceAll("");
        else res = d.toString();

        if (res.length() == 0) {
            // A failed focus request is only logged, so the alert below is still shown.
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
            // The OK button comes back to onClick here, which reopens the keyboard on the code
            // field.
            alert.positiveListener = this;
            act.showAlert(alert);
        }

        return res;
    }


    /**
     * Expands column 1 and shows the table, title and titleLabel. Column 2 and the back button
     * show only on the initial screen, where the subtitle is hidden. 0 and 8 are View.VISIBLE and
     * View.GONE.
     */
    public final void showFirstColumn(TextView titleLabel, Button backButton, boolean initialScreen) {
        TableLayout table = formTable;
        // Collapse state is checked first, so setColumnCollapsed runs only on an actual change.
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
     * Counterpart of showFirstColumn: column 1 collapsed, subtitle shown on the initial screen.
     * The title views are left as they are.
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
     * Switches to the loading state: the input, share and start frames and the retry button are
     * hidden, and the progress views are shown.
     */
    public final void resetStatus() {
        ViewUtils.setViewVisibility(8, footerView);
        ViewUtils.setViewVisibility(8, inputFrame);
        ViewUtils.setViewVisibility(8, cancelFrame);
        ViewUtils.setViewVisibility(0, progressView);
        ViewUtils.setViewVisibility(0, resultView);
        ViewUtils.setViewVisibility(8, retryButton);

        TextView label = statusText;
        // A non-null tag marks replaced status text. Only then is it reset to the wait message and
        // the tag cleared, so repeated calls change nothing.
        if (label.getTag() != null) {
            label.setText(StringResources.PleaseWait);
            label.setTag(null);
        }
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        activity.showSoftInput(codeInput);
    }

}

/*
 * Reacts to each edit of a text field in two steps. First, when the caret sits at the end, it
 * inserts a space where the text ends in digits typed directly after two letters; the updating
 * flag stops its own setTextKeepState call from being processed again. Then it tracks whether the
 * field went from empty to filled and shows or hides the controller's clear and time containers.
 * Finally, when the watched container is visible and the request's mode is non-negative, it
 * selects the matching suggestion.
 */
package app.ui5;

import app.ui.AppUtils;
import app.ui.AddressSearchController;
import app.model.RouteRequest;
import app.ui2.BaseTextWatcher;
import app.search.PaymentCallbacks;
import app.search.SoftInputHider;
import app.text.MatcherHolder;

import activities.MainActivity;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NumberSpacingWatcher extends BaseTextWatcher {
    public final PaymentCallbacks host;
    public final EditText editText;
    public final View container;
    public final StringBuilder builder;
    /**
     * True only while this watcher rewrites the text itself, so the nested afterTextChanged call
     * skips the spacing step.
     */
    public boolean updating;
    /**
     * Emptiness as of the previous call. It starts true, so the first non-empty edit counts as a
     * change from empty.
     */
    public boolean wasEmpty;

    public NumberSpacingWatcher(final PaymentCallbacks host, final EditText editText, final ViewGroup container) {
        this.host = host;
        this.editText = editText;
        this.container = container;
        builder = new StringBuilder();
        wasEmpty = true;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final int length = editable.length();
        // Snapshot of the previous emptiness, used below after the field has already been set for
        // the next call.
        final boolean wasEmpty = this.wasEmpty;
        int availableAfter = 1;
        if (length > 0) {
            if (!updating) {
                final EditText text = this.editText;
                // Spacing applies only while typing at the end, so edits in the middle never get a
                // space inserted or the caret moved.
                if (text.getSelectionStart() == length) {
                    // Inserts a space between a trailing word and the digits typed directly after it
                    Matcher cached = MatcherHolder.matcher;
                    Matcher match;
                    // Matcher.reset returns the same matcher, so the pattern is compiled once and
                    // its matcher is reused through MatcherHolder.
                    if (cached == null || (match = cached.reset(editable)) == null) {
                        // Group 1 is everything up to and including the two letters right before
                        // the trailing digits. A lookbehind rejects a fixed set of letter endings,
                        // all but one of them preceded by a digit. Group 2 takes the whole
                        // trailing digit run possessively, so "Main12" splits into "Main" and "12"
                        // and becomes "Main 12".
                        match = Pattern.compile("^(.*\\p{L}{2}(?<![\u0432\u0412][\u043b\u041b]|\\d[\u0441\u0421]|\\d\\s[\u0441\u0421]|\\d[\u0441\u0421][\u0442\u0422]|\\d\\s[\u0441\u0421][\u0442\u0422]|\\d[\u0441\u0421][\u0442\u0422][\u0440\u0420]|\\d\\s[\u0441\u0421][\u0442\u0422][\u0440\u0420]|\\d[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421]|\\d\\s[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421]|\\d[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421][\u0442\u0422]|\\d\\s[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421][\u0442\u0422]|\\d[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421][\u0442\u0422][\u0440\u0420]|\\d\\s[\u0430-\u043e\u0440-\u044f\u0451\u0410-\u041e\u0420-\u042f\u0401][\u0441\u0421][\u0442\u0422][\u0440\u0420]))(\\d++)$").matcher(editable);
                        MatcherHolder.matcher = match;
                    }
                    if (match.find()) {
                        final String prefix = match.group(1);
                        final String digits = match.group(2);
                        updating = true;
                        final StringBuilder builder = this.builder;
                        builder.setLength(0);
                        text.setTextKeepState(builder.append(prefix).append(' ').append(digits));
                        // setTextKeepState keeps the old caret, which now sits before the last
                        // digit; advancing it by one, capped at the new length, puts it back at
                        // the end.
                        text.setSelection(Math.min(text.length(), text.getSelectionStart() + 1));
                        updating = false;
                    }
                }
            }
            // Store the new emptiness for the next call; the local copy still holds the old value.
            if (wasEmpty) {
                this.wasEmpty = false;
            }
        } else if (!wasEmpty) {
            this.wasEmpty = true;
        }
        final AddressSearchController controller = (AddressSearchController) host;
        final RouteRequest request = controller.getPriceList();
        final int mode = request.mode;
        // 0 is View.VISIBLE. Any other visibility of the container sets availableAfter to 0, which
        // blocks both the panel-mode change and the suggestion selection below.
        if (container.getVisibility() != 0) {
            availableAfter = 0;
        }
        final ViewGroup timeContainer = controller.timeContainer;
        final ViewGroup clearButtonContainer = controller.clearButtonContainer;
        // Any text shows the clear and time containers. An empty field hides the time container (8
        // is View.GONE) and hides the clear button only while the price container is also gone.
        if (length > 0) {
            AppUtils.setVisibilityIfChanged(0, clearButtonContainer);
            AppUtils.setVisibilityIfChanged(0, timeContainer);
            if (wasEmpty && availableAfter != 0 && request.mode != mode) {
                ((MainActivity) (SoftInputHider) controller.activity).setPanelMode(mode, request);
                controller.renderOrder(false);
            }
        } else {
            AppUtils.setVisibilityIfChanged(8, timeContainer);
            if (controller.priceContainer.getVisibility() == 8) {
                AppUtils.setVisibilityIfChanged(8, clearButtonContainer);
            }
        }
        // Runs on every call, with or without text, as long as the mode is non-negative and the
        // container is visible.
        if (mode >= 0 && availableAfter != 0) {
            controller.selectSuggestion(mode);
        }
    }
}

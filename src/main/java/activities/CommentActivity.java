/*
 * Lets the user edit an order's comment: onPostCreate fills an EditText from saved state or from
 * the order and wires its listeners, onActivityResult merges a speech result into it, and
 * onBackPressed writes the text, with URL matches removed, back into the order and returns it as
 * the result. textField is set at the end of onPostCreate and cleared in onDestroy, and every
 * callback that reads it checks it for null first.
 */
package activities;

import ui.ActionClickListener;
import app.ui.AppUtils;
import app.ui.ClickActionTask;
import app.ui.NewlineCollapsingWatcher;
import app.ui.OrderBaseActivity;

import app.model.OrderType;
import app.model.RouteRequest;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ui2.CommonUtils;
import app.ui2.GrammaticalCase;
import app.ui2.Listener;
import app.ui2.RideType;
import app.ui2.TypefaceUtils;

import app.search.VoiceInputListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

import text2.StringUtils;

import app.flow.AppState;
import app.flow.DeviceConstants;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

public final class CommentActivity extends OrderBaseActivity implements VoiceInputListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /** DEFAULT_VALUE, under the name ClickDispatcher reads. */
    public static final int ZERO_INDEX = DEFAULT_VALUE;

    /**
     * Lowercase copies of the lazyHelpAction options, in the same order. They are built once, with
     * the locale of the first speech result, and reused after that.
     */
    public String[] lowerOptions;
    /**
     * Text restored from the saved bundle in onCreate. When it is non-null, onPostCreate shows it
     * instead of the order's comment.
     */
    public String savedText;
    public EditText textField;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 2 is the one onClick passes for the microphone button. Any other code goes
        // to the superclass.
        switch(requestCode) {
            case 2: {
                if(resultCode != RESULT_OK || intent == null) {
                    break;
                }
                ArrayList<String> items;
                EditText field;
                // Only the first recognition result, the most likely one, is used. Nothing changes
                // when the list is missing or empty or the field is gone.
                if((items = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)) == null
                        || items.isEmpty() || (field = textField) == null) {
                    break;
                }

                String text = items.get(0);
                if(text == null || text.length() == 0) {
                    break;
                }

                // Lowercasing uses the preferred app locale and falls back to the device default.
                Locale locale = AppState.preferredLocale;
                if(locale == null)
                    locale = Locale.getDefault();
                if(locale == null)
                    break;

                String match = field.getText().toString().toLowerCase(locale);
                String[] dummies = (String[]) lazyHelpAction.getValue(), lowerOptions = this.lowerOptions;
                final int l = dummies.length;
                if(lowerOptions == null) {
                    this.lowerOptions = lowerOptions = new String[l];
                    for(int i = 0; i < l; ++i) {
                        lowerOptions[i] = dummies[i].toLowerCase(locale);
                    }
                }

                // The builder is shared through AppUtils, so it is cleared before use.
                StringBuilder buffer = AppUtils.sharedBuilder;
                buffer.setLength(0);

                // The field's old text is replaced. If the current text contains an option, the
                // result is that option as written plus ", " plus the speech text. For example,
                // current text "by the gate" with option "Gate" and speech "open it" gives "Gate,
                // open it". If no option matches, i reaches l and the speech text is used with its
                // first letter upper-cased.
                for(int i = 0; ; ++i) {
                    if(i >= l) {
                        // capitalize the first letter
                        String prefix = text.substring(0, 1);
                        // Capitalization uses currentLocale, not the locale used for the lowercase
                        // comparison above.
                        Locale value = currentLocale;
                        if(value == null)
                            value = Locale.getDefault();
                        prefix = prefix.toUpperCase(value);
                        buffer.append(prefix);
                        buffer.append(text, 1, text.length());
                        break;
                    }
                    String option = lowerOptions[i];
                    if(option != null && option.length() != 0 && StringUtils.containsText(match, option, false)) {
                        buffer.append(dummies[i]).append(", ").append(text);
                        break;
                    }
                }
                // A trailing space is added and the cursor is moved to the end, so typing or
                // dictation can continue.
                field.setText(buffer.append(' ').toString());
                field.setSelection(field.length());
            } break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onBackPressed() {
        EditText field;
        RouteRequest order;
        // Without a field or an order, the activity finishes without setting a result.
        if((field = textField) != null && (order = this.order) != null) {
            Editable t = field.getText();
            // reset points the shared matcher at the current text. Any matched URLs are stripped
            // before the text is stored as the comment.
            Matcher m = DeviceConstants.getUrlMatcher();
            m.reset(t);
            order.comment = m.find() ? m.replaceAll("") : t.toString();
            Intent intent = new Intent();
            intent.putExtra("order", order);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View button) {
        // Only the microphone button reacts. Request code 2 routes its result to onActivityResult.
        if(button != null && button.getId() == ViewIds.Mic) {
            setLocale("ru", DeviceConstants.russianLocale, 2);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is inflated if the activity is already finishing after the superclass call.
        if(!isFinishing())
            setContentView(LayoutIds.comment);
        if(savedInstanceState != null) {
            savedText = savedInstanceState.getString("text");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the field makes later callbacks skip their text handling.
        textField = null;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if(isFinishing())
            return;

        RouteRequest dummy = order;
        // An order is required. Without one, the screen closes at once.
        if(dummy == null) {
            finish();
            return;
        }
        // The title names the tariff's ride in the dative case, formatted into the comment title
        // template.
        int resource = Listener.getCaseStringRes(GrammaticalCase.DATIVE, dummy.resolveTariff(), RideType.RIDE);

        Resources r = getResources();
        setTitleText(Listener.formatString(r, StringResources.CommentFmt, new Object[]{r.getString(resource)}));

        String text;
        EditText view = (EditText) findViewById(ViewIds.Comment);
        view.setRawInputType(InputType.TYPE_CLASS_TEXT);
        view.addTextChangedListener(new NewlineCollapsingWatcher(view));
        // One handler serves as key, editor-action and text-change listener.
        ClickActionTask handler = new ClickActionTask(this);
        view.setOnKeyListener(handler);
        view.setOnEditorActionListener(handler);
        view.addTextChangedListener(handler);

        // This second call replaces the input type set above, adding sentence capitalization.
        view.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        OrderType types = dummy.resolveTariff();
        if(types != null && (text = types.orderCommentHint) != null && text.length() != 0) {
            view.setHint(text);
        }
        TypefaceUtils.setRegular(view);
        // Text saved across recreation takes priority over the order's stored comment.
        if((text = savedText) == null) {
            text = dummy.comment;
        }
        if(text != null && text.length() != 0) {
            view.setText(text);
            view.setSelection(view.length());
        }
        textField = view;

        // The speech-availability result is also stored in AppUtils.dirty. The microphone button
        // is shown and wired only when it is true.
        if(AppUtils.dirty = CommonUtils.isSpeechAvailableWithRetry(this)) {
            View button = findViewById(ViewIds.Mic);
            AppUtils.setVisibilityIfChanged(View.VISIBLE, button);
            button.setOnClickListener(this);
        }
        Button button = (Button) findViewById(ViewIds.Done);
        TypefaceUtils.setMedium(button);
        button.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        EditText field;
        if((field = textField) != null) {
            // Stored under "text", the key onCreate reads back into savedText.
            bundle.putString("text", field.getText().toString());
        }
    }
}

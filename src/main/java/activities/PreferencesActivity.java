/*
 * Sets up a preferences screen whose configured row is a language spinner, and applies the chosen
 * language when the user backs out. onCreate inflates the layout, and onPostCreate then finds the
 * views, labels the row and may add a comment in the current locale's language. It also fills the
 * spinner and preselects an entry, then stores the spinner, done container and done button in
 * fields. onItemSelected, onBackPressed and onConfigurationChanged read those fields, and
 * onDestroy clears them. Picking an item relabels the done button, and pressing back calls
 * applyLanguageChange when the picked key differs from AppState.userLanguage, then finishes.
 */
package activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;
import app.flow.AppState;
import app.resources2.Dimens;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import ui.ActionClickListener;
import app.ui.AppUtils;
import app.ui.DropdownAdapter;
import app.ui.StringPair;
import app.ui2.TypefaceUtils;

import java.util.Locale;

import util.XScrollView;
import util.XSpinner;

public final class PreferencesActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public static final int ZERO_INDEX = 0;

    /**
     * Returns the position whose key equals the language, compared through Intrinsics.areEqual;
     * when nothing matches it falls back to position 1, not 0, which in the default list is the
     * second entry.
     */
    public static int findLanguageIndex(String language, StringPair[] items) {
        // A linear scan where the first match wins. For the default four-entry list, "ru" gives 2
        // and an unlisted "de" gives the fallback 1. Intrinsics.areEqual is null-safe, so a null
        // language matches only a null key.
        final int count = items.length;
        for (int i = 0; i < count; ++i) {
            if (Intrinsics.areEqual(language, items[i].key)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Filled on the first pass through onPostCreate and reused afterwards. If a non-null array is
     * already set, it replaces the default four entries.
     */
    public StringPair[] languages;

    /**
     * Set only when the loop in onPostCreate reaches the language row. While it is null,
     * onBackPressed applies nothing and only finishes.
     */
    public XSpinner languageSpinner;

    /**
     * Read by onConfigurationChanged to refresh its bottom padding. It is null before onPostCreate
     * finishes and after onDestroy.
     */
    public View doneContainer;
    /**
     * Relabelled by onItemSelected to match the language picked in the spinner.
     */
    public Button doneButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place here because onPostCreate finds every view by id in it.
        setContentView(LayoutIds.preferences);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When the activity is already finishing, all setup is skipped and the view fields stay
        // null. The callbacks that use those fields check for null first.
        if (isFinishing()) {
            return;
        }

        setTitleRes(StringResources.Preferences);

        final XScrollView scrollView;
        final View doneContainer;
        final Button doneButton;
        final ViewGroup container;
        final int addCount;
        scrollView = (XScrollView) findViewById(ViewIds.Scroll);
        scrollView.setIndicator(findViewById(ViewIds.BottomShadow));
        doneContainer = scrollView.findViewById(ViewIds.DoneContainer);
        doneButton = (Button) doneContainer.findViewById(ViewIds.Done);

        container = (ViewGroup) scrollView.findViewById(ViewIds.Content);

        TypefaceUtils.setMedium(doneButton);
        doneButton.setOnClickListener(new ActionClickListener(this, 3));

        // Child 0 and the last three children are never visited. With 6 children, addCount is 3,
        // so indexes 1 and 2 are walked, and only index 1 (modeIndex 0) is configured.
        addCount = container.getChildCount() - 3;
        {
            int index = 1;
            int modeIndex = 0;
            while (index < addCount) {
                final View container_item;
                container_item = container.getChildAt(index);
                // only the first preference row (the language selector) is set up here
                if (modeIndex == 0) {
                    final View lang_name = container_item.findViewById(ViewIds.Names);
                    final TextView name = (TextView) lang_name.findViewById(ViewIds.Name);
                    final TextView lang_comment = (TextView) lang_name.findViewById(ViewIds.Comment);
                    final XSpinner lang_spinner = (XSpinner) container_item.findViewById(ViewIds.List);
                    TypefaceUtils.setRegular(name);

                    final Resources resources = getResources();
                    final String lang = resources.getString(StringResources.Language);
                    // The builder is a shared static buffer, so it is cleared before each use to
                    // drop text left by other callers.
                    final StringBuilder fullLanguageNameBuilder = AppUtils.sharedBuilder;
                    fullLanguageNameBuilder.setLength(0);
                    fullLanguageNameBuilder.append(lang);
                    fullLanguageNameBuilder.append(resources.getString(StringResources.cln));
                    name.setText(fullLanguageNameBuilder.toString());

                    final ViewGroup.LayoutParams layoutParams;
                    if ((layoutParams = lang_name.getLayoutParams()) instanceof ViewGroup.MarginLayoutParams) {
                        // Measuring with unspecified specs gives the label's natural width, which
                        // the margin rule below depends on.
                        name.measure(0, 0);
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        final int rightMargin = marginLayoutParams.rightMargin;
                        int newRightMargin = name.getMeasuredWidth() >> 1;
                        // The margin only ever shrinks. Example: rightMargin 200 and label width
                        // 120 give half-width 60 and quarter 50, so the margin becomes 60. With
                        // rightMargin 40, which is not above 60, it stays as is.
                        if (rightMargin > newRightMargin) {
                            // a quarter of the margin, but no less than half the label width
                            final int quarterMargin = rightMargin >> 2;
                            if (quarterMargin >= newRightMargin) {
                                newRightMargin = quarterMargin;
                            }
                            marginLayoutParams.rightMargin = newRightMargin;
                            lang_name.setLayoutParams(layoutParams);
                        }
                    }

                    // Two languages are compared here: the one from AppState.getCurrentLocale and
                    // the one held in AppState.locale. The comment line shows only when both are
                    // non-empty and differ.
                    final Locale currentLocale = AppState.getCurrentLocale(this);
                    final String locationLanguage = currentLocale != null ? currentLocale.getLanguage() : null;
                    final String selectedPreferenceLanguage;
                    {
                        final Locale locale = AppState.locale;
                        selectedPreferenceLanguage = locale != null ? locale.getLanguage() : null;
                    }

                    if (selectedPreferenceLanguage != null && selectedPreferenceLanguage.length() != 0
                            && locationLanguage != null && locationLanguage.length() != 0
                            && !Intrinsics.areEqual(selectedPreferenceLanguage, locationLanguage)) {
                        final String languageName;
                        // When the "Language" label in the current locale equals the label already
                        // shown, the comment view is left as the layout defines it.
                        if (!Intrinsics.areEqual((languageName = getLocalizedString(StringResources.Language, currentLocale))
                                , lang)) {
                            TypefaceUtils.setRegular(lang_comment);
                            fullLanguageNameBuilder.setLength(0);
                            lang_comment.setText(fullLanguageNameBuilder.append(languageName)
                                    .append(getLocalizedString(StringResources.cln, currentLocale)).toString());
                        }
                    } else {
                        // Hidden whenever either language is missing or the two are the same.
                        lang_comment.setVisibility(View.GONE);
                    }
                    StringPair[] spinnerItems = languages;
                    if (spinnerItems == null) {
                        // Built from resources the first time and then cached in the field for
                        // later passes.
                        spinnerItems = new StringPair[] {
                                new StringPair("en", resources.getString(StringResources.lang_en)),
                                new StringPair("kk", resources.getString(StringResources.lang_kk)),
                                new StringPair("ru", resources.getString(StringResources.lang_ru)),
                                new StringPair("tr", resources.getString(StringResources.lang_tr)),
                        };
                        languages = spinnerItems;
                    }
                    lang_spinner.setContext(this);

                    lang_spinner.setAdapter(new DropdownAdapter(this, spinnerItems));
                    // Priority is the app locale language, then the saved AppState.userLanguage,
                    // then the current locale, else position 1.
                    final int selection;
                    if (selectedPreferenceLanguage != null && selectedPreferenceLanguage.length() != 0) {
                        selection = findLanguageIndex(selectedPreferenceLanguage, spinnerItems);
                    } else {
                        final String savedLanguage = AppState.userLanguage;
                        if (savedLanguage != null && savedLanguage.length() != 0) {
                            selection = findLanguageIndex(savedLanguage, spinnerItems);
                        } else if (locationLanguage != null && locationLanguage.length() != 0) {
                            selection = findLanguageIndex(locationLanguage, spinnerItems);
                        } else {
                            selection = 1;
                        }
                    }
                    lang_spinner.setSelection(selection);
                    // The listener is attached only after the preselection has been set.
                    lang_spinner.setOnItemSelectedListener(this);
                    // A click anywhere on the row is routed to the spinner through
                    // ActionClickListener.
                    container_item.setOnClickListener(new ActionClickListener(lang_spinner, 4));
                    languageSpinner = lang_spinner;
                }
                ++index;
                ++modeIndex;
            }
        }

        // Stored only after the loop, so the fields stay null if setup returned early above.
        this.doneContainer = doneContainer;
        this.doneButton = doneButton;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared so that late callbacks see null and skip their work.
        languageSpinner = null;

        doneContainer = null;
        doneButton = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        {
            final View doneContainer;
            if ((doneContainer = this.doneContainer) != null) {
                final int newPaddingBottom;
                // The dimension is re-read because it can change with the new configuration.
                // Padding is reset only when it differs, and the other three sides are kept.
                if ((newPaddingBottom = getResources()
                        .getDimensionPixelOffset(Dimens.order_actions_padding_bottom))
                        != doneContainer.getPaddingBottom()) {
                    doneContainer.setPadding(doneContainer.getPaddingLeft(), doneContainer.getPaddingTop(),
                            doneContainer.getPaddingRight(), newPaddingBottom);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (!isFinishing()) {
            final XSpinner languageSpinner;
            if ((languageSpinner = this.languageSpinner) != null) {
                final int position;
                // A negative position means nothing is selected. In that case nothing is applied,
                // but the activity still finishes below.
                if ((position = languageSpinner.getSelectedItemPosition()) >= 0) {
                    final Object item;
                    if ((item = languageSpinner.getItemAtPosition(position)) instanceof StringPair) {
                        final String preferenceLanguage;
                        // The change is applied only when the chosen key differs from the saved
                        // AppState.userLanguage. The activity finishes either way.
                        if (!Intrinsics.areEqual(preferenceLanguage = ((StringPair) item).key, AppState.userLanguage)) {
                            final Locale locale = AppState.locale;
                            // The second argument is the language of AppState.locale, or null when
                            // that locale is unset.
                            applyLanguageChange(preferenceLanguage, locale != null ?
                                    locale.getLanguage() : null);
                        }
                    }
                }
            }
        }
        finish();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final TextView doneButton;
        if ((doneButton = this.doneButton) != null) {
            final Object item;
            if ((item = parent.getItemAtPosition(position)) instanceof StringPair) {
                final String preferenceLanguage;
                // A switch on hashCode, with each case confirmed by equals, so a hash match with a
                // different string breaks out. Any key not matched, including "ru", ends at the
                // Done_RU label.
                switch ((preferenceLanguage = ((StringPair) item).key).hashCode()) {
                    case 3241:
                        if (preferenceLanguage.equals("en")) {
                            doneButton.setText(StringResources.Done_EN);
                            return;
                        }
                        break;
                    case 3424:
                        if (preferenceLanguage.equals("kk")) {
                            doneButton.setText(StringResources.Done_KK);
                            return;
                        }
                        break;
                    case 3710:
                        if (preferenceLanguage.equals("tr")) {
                            doneButton.setText(StringResources.Done_TR);
                            return;
                        }
                        break;
                }
                doneButton.setText(StringResources.Done_RU);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }

}

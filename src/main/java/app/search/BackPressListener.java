package app.search;

/**
 * A screen whose back navigation its top bar's navigation button runs.
 */
public interface BackPressListener {
    void onBackPressed();
}

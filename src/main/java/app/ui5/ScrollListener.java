package app.ui5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.ViewLayoutUtils;
import util.NewOrderScrollView;

/**
 * Keeps the price lesson's pointers on the new-order buttons while the order form scrolls: each
 * scroll step lays the lesson's views out again around the back and clear buttons
 * (ViewLayoutUtils.aligViews); the step that ends the scroll also sets the OK button's width.
 */
public final class ScrollListener {
    public final ViewGroup container;
    public final View lessonView;
    public final TextView textView;
    public final View okContainer;
    public final View okView;
    public final View movableView;
    public final View spacingView;
    public final View bottomView;
    public final ImageButton backButton;
    public final ImageButton clearSearchButton;

    public ScrollListener(ViewGroup container, View lessonView, TextView textView, View okContainer, View okView,
            View movableView, View spacingView, View bottomView, ImageButton backButton, ImageButton clearSearchButton) {
        this.container = container;
        this.lessonView = lessonView;
        this.textView = textView;
        this.okContainer = okContainer;
        this.okView = okView;
        this.movableView = movableView;
        this.spacingView = spacingView;
        this.bottomView = bottomView;
        this.backButton = backButton;
        this.clearSearchButton = clearSearchButton;
    }

    /** Nothing is laid out once the lesson has left the form. */
    public final void onScrolled(NewOrderScrollView scrollView, boolean done) {
        if (lessonView.getParent() != container) {
            return;
        }
        ViewLayoutUtils.aligViews(container, textView, okContainer, okView, movableView, spacingView, bottomView, backButton,
                clearSearchButton, done);
    }
}

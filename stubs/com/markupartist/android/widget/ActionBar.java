/*
 * Builds its children in code, left to right: home button, icon, a weighted column of two title
 * lines, a progress spinner and a row of actions, each with an id from ActionBarIds. The home
 * button, icon, second title and progress start hidden, and the setters show them as content
 * arrives. Action buttons take their click, icon, tint and spoken label from an IndexedItem or a
 * ContentHolder.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import actionbar.ActionBarIds;
import app.actions.ContentHolder;
import app.menu.IndexedItem;

/**
 * Stand-in for the markupartist android-actionbar widget (com.markupartist.android.widget,
 * not served by any registry): a horizontal bar with a home button, an icon, a title with an
 * optional second line, the action buttons and a progress indicator. The layouts place it at
 * id actionbar.
 */
public class ActionBar extends LinearLayout {
    public final ImageButton home;
    public final ImageView icon;
    public final LinearLayout titles;
    public TextView titleView;
    public final TextView title2View;
    public final LinearLayout actions;
    public final ProgressBar progress;
    public View.OnClickListener homeAction;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        home = new ImageButton(context);
        home.setId(ActionBarIds.actionbar_home);
        home.setBackground(null);
        home.setImageResource(android.R.drawable.ic_menu_revert);
        home.setVisibility(GONE);
        addView(home, new LayoutParams(size, size));

        icon = new ImageView(context);
        icon.setId(ActionBarIds.actionbar_icon);
        icon.setVisibility(GONE);
        addView(icon, new LayoutParams(size, size));

        titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(ActionBarIds.actionbar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titles.addView(titleView);
        title2View = new TextView(context);
        title2View.setId(ActionBarIds.actionbar_title2);
        title2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title2View.setSingleLine(true);
        title2View.setEllipsize(TextUtils.TruncateAt.END);
        title2View.setVisibility(GONE);
        titles.addView(title2View);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        progress = new ProgressBar(context);
        progress.setId(ActionBarIds.actionbar_progress);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));

        actions = new LinearLayout(context);
        actions.setId(ActionBarIds.actionbar_actions);
        actions.setOrientation(HORIZONTAL);
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the home button, which runs action; a ContentHolder's label is read out for it. */
    public void setHomeAction(View.OnClickListener action) {
        homeAction = action;
        home.setOnClickListener(action);
        if (action instanceof ContentHolder) {
            int label = ((ContentHolder) action).getLabelRes();
            home.setContentDescription(label != 0 ? getResources().getString(label) : null);
        }
        home.setVisibility(VISIBLE);
    }

    public View.OnClickListener getHomeAction() {
        return homeAction;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Makes view the title that setTitle writes to, as when a caller swaps in its own view. */
    public void setTitleView(TextView view) {
        titleView = view;
    }

    /** The second title line; null or empty hides it. */
    public void setTitle2(CharSequence title) {
        title2View.setText(title);
        title2View.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    public void setTitle2(int resId) {
        setTitle2(getResources().getString(resId));
    }

    public TextView getTitle2View() {
        return title2View;
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(VISIBLE);
    }

    /** null hides the icon. */
    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setProgressVisibility(boolean visible) {
        progress.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getProgress() {
        return progress;
    }

    public int getActionCount() {
        return actions.getChildCount();
    }

    /** Adds a button for item at the end of the actions and returns it. */
    public View addAction(IndexedItem item) {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setImageResource(item.getIconRes());
        ColorStateList tint = item.getTintList();
        if (tint != null) {
            button.setImageTintList(tint);
        }
        int title = item.getTitleRes();
        if (title != 0) {
            button.setContentDescription(getResources().getString(title));
        }
        button.setOnClickListener(item);
        actions.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Inflates layoutRes as an action at the end of the actions, clicked through listener. */
    public View addAction(int layoutRes, View.OnClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, actions, false);
        view.setOnClickListener(listener);
        if (listener instanceof ContentHolder) {
            int label = ((ContentHolder) listener).getLabelRes();
            if (label != 0) {
                view.setContentDescription(getResources().getString(label));
            }
        }
        actions.addView(view);
        return view;
    }
}

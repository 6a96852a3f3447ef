package ui;

import android.view.View;

import app.ui.ClickDispatcher;

/**
 * The Done buttons of the screens that edit an order's extras, comment or preferences, the
 * language row of the preferences, and the "I'm going out" button of the car-arrived screen, as
 * those screens name their listener: it is app.ui.ClickDispatcher, which holds each kind (0 add
 * prices, 1 comment, 3 preferences, 4 the language spinner, 6 car arrived), and hands each click on
 * to it.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new ClickDispatcher(target, kind).onClick(view);
    }
}

/*
 * Wraps one menu entry of the main screen as a Kotlin one-argument function, so a click callback
 * can pass its view straight through; the three fields are fixed at construction and reused for
 * every click.
 */
package app.ui;

import activities.MainActivity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui5.MainScreenInitializer;

/**
 * Forwards a clicked view to MainActivity.handleMenuItem with a fixed handler and index, always
 * returning Unit.INSTANCE.
 */
public final class MainViewHandler extends Lambda implements Function1 {
    public final MainActivity activity;
    public final MainScreenInitializer handler;
    public final int index;

    public MainViewHandler(MainActivity mainActivity, MainScreenInitializer mainScreenInitializer, int n) {
        super(1);
        this.activity = mainActivity;
        this.handler = mainScreenInitializer;
        this.index = n;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a View, or the cast throws ClassCastException.
        View view = (View) o;
        int index = this.index;
        MainActivity.handleMenuItem(activity, handler, index, view);
        return Unit.INSTANCE;
    }
}

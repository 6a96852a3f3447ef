package app.ui;

import activities.MainActivity;

import android.view.View;

import app.core.UnitValue;
import app.functions.SingleArgFunction;
import app.lambdas.LambdaBase;
import app.ui5.MainScreenInitializer;

/**
 * Forwards a clicked view to MainActivity.handleMenuItem with a fixed handler and index, always
 * returning UnitValue.INSTANCE.
 */
public final class MainViewHandler extends LambdaBase implements SingleArgFunction {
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
        View view = (View) o;
        int index = this.index;
        MainActivity.handleMenuItem(activity, handler, index, view);
        return UnitValue.INSTANCE;
    }
}

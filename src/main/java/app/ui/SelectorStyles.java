/*
 * Holds two lazily created item styles and a helper that gives a view the list selector
 * background. LazyThreadSafetyMode.NONE does no locking, so these must only be read from one
 * thread.
 */
package app.ui;

import android.view.View;

import app.resources2.DrawableIds;

import app.ui5.ItemStyle;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public abstract class SelectorStyles {
    public static final Lazy primaryStyle = LazyKt.lazy(LazyThreadSafetyMode.NONE, ScheduledTask.interpolatorFactory);
    public static final Lazy secondaryStyle = LazyKt.lazy(LazyThreadSafetyMode.NONE, ScheduledTask.animationFactory);

    public static final void applySelectorBackground(View view, ItemStyle itemStyle) {
        // styleState 2 records that the selector is already applied, so repeated calls for the
        // same style skip setBackgroundResource.
        if (itemStyle.styleState != 2) {
            view.setBackgroundResource(DrawableIds.list_selector);
            itemStyle.styleState = 2;
        }
    }
}

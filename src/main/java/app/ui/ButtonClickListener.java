/*
 * Dispatches a click by mode. Mode 0 calls launchShareFlow with fixed arguments. The expand modes
 * first reset the background drawable of the clicked view and then open the address list through
 * the activity's mapController. The drawable reset and the mapController null check are the same
 * in both expand branches; they differ only in which activity method they call.
 */
package app.ui;

import common.CharMapper;
import activities.MainActivity;

import android.graphics.drawable.Drawable;
import android.view.View;


/**
 * Mode 0 starts the share flow. Mode 1 expands the list through the activity, and other modes
 * expand it through the activity's setListExpanded. Clicks on a null or selected view are ignored in
 * both expand modes.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity,
                        int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both state sets come from CharMapper's static fields and are read on every click,
        // whatever the mode.
        int[] enabledFocusedStates = CharMapper.enabledFocusedStates,enabledFocusedSelectedStates = CharMapper.enabledFocusedSelectedStates;
        boolean useFallback;
        MainActivity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                activity.launchShareFlow(null,
                        -1L,
                        0L,
                        false);
                break;
            case 1:
                // Checked first: a null or selected view leaves both the drawable and the list
                // untouched.
                if (view != null && !view.isSelected()) {
                    Drawable drawable = view.getBackground();
                    if (drawable != null) {
                        int[] drawableState = drawable.getState();
                        // Becomes true when the drawable's current state contains any of the three
                        // state ids below.
                        useFallback = false;
                        // focused, pressed or hovered
                        for (int state : drawableState) {
                            if (state == 16842908 ||
                                    state == 16842919 ||
                                    state == 16843623) {
                                useFallback = true;
                                break;
                            }
                        }
                        if (useFallback) {
                            // Replaces the transient state with the enabled-and-focused set (the
                            // selected variant if the view is selected), so the background does
                            // not stay drawn in that state.
                            drawable.setState(view.isSelected() ?
                                    enabledFocusedSelectedStates :
                                    enabledFocusedStates);
                        }
                        // Runs whether or not the state was replaced, ending any running
                        // state-change animation so the background shows its final look at once.
                        drawable.jumpToCurrentState();
                    }
                    // Without a mapController there is nothing to expand, and only the drawable
                    // reset takes effect.
                    AddressSearchController adapter = activity.mapController;
                    if (adapter != null) {
                        activity.expandList(adapter);
                    }
                }
                break;
            default:
                if (view != null && !view.isSelected()) {
                    Drawable drawable = view.getBackground();
                    if (drawable != null) {
                        int[] drawableState = drawable.getState();
                        useFallback = false;
                        // focused, pressed or hovered
                        for (int state : drawableState) {
                            if (state == 16842908 ||
                                    state == 16842919 ||
                                    state == 16843623) {
                                useFallback = true;
                                break;
                            }
                        }
                        if (useFallback) {
                            drawable.setState(view.isSelected() ?
                                    enabledFocusedSelectedStates :
                                    enabledFocusedStates);
                        }
                        drawable.jumpToCurrentState();
                    }
                    AddressSearchController adapter = activity.mapController;
                    if (adapter != null) {
                        // Passes true to setListExpanded; mode 1 calls expandList instead.
                        activity.setListExpanded(true, adapter);
                    }
                }
                break;
        }
    }
}

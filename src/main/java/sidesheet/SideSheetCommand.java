/*
 * Accessibility command that puts a side sheet into the fixed state given at construction. The
 * command arguments are ignored, and it always reports the action as handled.
 */
package sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior sheet;
    public final int action;

    public SideSheetCommand(SideSheetBehavior sideSheetBehavior, int action) {
        this.sheet = sideSheetBehavior;
        this.action = action;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        this.sheet.setState(this.action); return true;
    }
}

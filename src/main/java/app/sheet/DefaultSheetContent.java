/*
 * Holds one composable lambda, created when the class loads, that wraps the shared nonSkippable
 * SheetContentSlot, whose body renders nothing.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultSheetContent {

    public static final ComposableLambdaImpl defaultContent;

    static {
        SheetContentSlot sheetContentSlot = SheetContentSlot.nonSkippable;
        defaultContent = new ComposableLambdaImpl(-2073309038, false, sheetContentSlot);
    }
}

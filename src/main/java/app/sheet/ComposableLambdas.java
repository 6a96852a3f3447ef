/*
 * Holds one composable lambda, built once when the class loads, that wraps the shared skippable
 * SheetContentSlot; ModalSheetLayout passes it as the sheet layout's content.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {

    public static final ComposableLambdaImpl cachedContent;

    static {
        SheetContentSlot sheetContentSlot = SheetContentSlot.skippable;
        cachedContent = new ComposableLambdaImpl(-1456411706, false, sheetContentSlot);
    }
}

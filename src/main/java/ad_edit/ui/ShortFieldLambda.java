/*
 * Adapts one-argument callbacks from the ad edit form to updates of a shared AdEditFormModel; kind
 * chooses both the argument type and the update. Kinds 0 to 3 cast the argument to a boolean and
 * then, by kind, clear the hidden flag or call one of three reset helpers with 2. Kind 4 writes a
 * String straight into the model. Higher kinds strip trailing line breaks and write the result
 * only when it differs from uiState.shareText.
 */
package ad_edit.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ShortFieldLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AdEditFormModel state;
    public final int kind;

    /**
     * The model is shared with the caller, so every update lands on that same instance.
     */
    public ShortFieldLambda(AdEditFormModel state, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The cast unboxes a Boolean, so a null or non-Boolean argument throws before any
                // update.
                onToggle((boolean) obj);
                return unit;
            }
            case 1: {
                onToggle((boolean) obj);
                return unit;
            }
            case 2: {
                onToggle((boolean) obj);
                return unit;
            }
            case 3: {
                onToggle((boolean) obj);
                return unit;
            }
            case 4: {
                // Kind 4 and every kind above 4 take text; a non-String argument fails the cast.
                onTextChanged((String) obj);
                return unit;
            }
            default: {
                onTextChanged((String) obj);
                return unit;
            }
        }
    }

    public final void onToggle(final boolean z) {
        final var state = this.state;
        switch (kind) {
            case 0: {
                // Kind 0 always clears the hidden flag, whatever value was toggled.
                state.setHidden(false);
                return;
            }
            case 1: {
                AdEditFormModel.resetWithMaskA(state, 2);
                return;
            }
            case 2: {
                AdEditFormModel.resetWithMaskB(state, 2);
                return;
            }
            default: {
                AdEditFormModel.resetWithMaskC(state, 2);
                return;
            }
        }
    }

    public final void onTextChanged(final String str) {
        final var state = this.state;
        switch (kind) {
            case 4: {
                // The text is stored as given, line breaks included, and one flag is set to false
                // in the same copy.
                AdEditFormModel.copy(state, null, null, str,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        Boolean.FALSE, null, null, null, -5, 119);
                return;
            }
            default: {
                final var dropSet = new char[]{'\n', '\r'};

                // drop trailing line breaks
                CharSequence trimmed = "";
                // Scans from the end for the last character that is neither \n nor \r and keeps
                // everything up to it: "Hi\r\n" becomes "Hi", line breaks inside the text are
                // kept, and text made only of line breaks yields nothing.
                for (int end = str.length() - 1; end >= 0; end--) {
                    if (kotlin.collections.ArraysKt.indexOf(dropSet, str.charAt(end)) < 0) {
                        trimmed = str.subSequence(0, end + 1);
                        break;
                    }
                }
                final var text = trimmed.toString();

                // Equal text skips the copy, so with shareText "Hi" typing "Hi\n" leaves the model
                // untouched.
                if (!Intrinsics.areEqual(state.getUiState().shareText, text)) {
                    AdEditFormModel.copy(state, null, text,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null,
                            null, null,
                            Boolean.FALSE, null, null, -3, 111);
                }
                return;
            }
        }
    }
}

package register;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.resources2.StringResources;

/**
 * The pages of the registration screen, in the order the user goes through them: the phone
 * number, the way to get the code, the code itself. Back steps to the page before.
 */
public enum RegisterPage {
    INPUT_PHONE(StringResources.nd_EnterPhoneNumber),
    GET_PASSWORD(StringResources.nd_HowConvenientGetCode),
    INPUT_PASSWORD(StringResources.InputCode);

    /** The pages by ordinal. */
    public static final List pages = Collections.unmodifiableList(Arrays.asList(values()));

    /** The page's title, also the question when leaving for it. */
    public final int titleRes;

    RegisterPage(final int titleRes) {
        this.titleRes = titleRes;
    }
}

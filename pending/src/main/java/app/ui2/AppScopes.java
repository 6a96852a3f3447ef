package app.ui2;

import kotlinx.coroutines.Dispatchers;
import register.ErrorHandlingContext;

/**
 * Built once when the class loads and shared by all users.
 */
public abstract class AppScopes {
    // Background scope limited to two parallel workers.
    public static final w9.new_ scope = n5.else_.b(
        g4.if_.B(
                Dispatchers.getDefault(),
                r9.lpt8.a.N(2))
            .m(new ErrorHandlingContext(5)));
}

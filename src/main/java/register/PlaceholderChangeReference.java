/*
 * A Kotlin function reference that forwards its two arguments, as strings, to its bound receiver's
 * onPlaceholderChange.
 */
package register;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The reference ErrorClassifier::onPlaceholderChange that the phone page draws its placeholder
 * with.
 */
public final class PlaceholderChangeReference extends FunctionReferenceImpl implements Function2 {
    /**
     * All arguments go unchanged to FunctionReferenceImpl, which keeps the bound receiver that
     * invoke later casts to ErrorClassifier.
     */
    public PlaceholderChangeReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object mask, Object text) {
        return ((ErrorClassifier) this.receiver).onPlaceholderChange((String) mask, (String) text);
    }
}

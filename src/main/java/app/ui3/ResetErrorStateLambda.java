/*
 * State-update function that returns a copy of the given CitiesState with enabled && !dismissed as
 * the third argument. For example, enabled true with dismissed false gives true; any other pair
 * gives false.
 */
package app.ui3;

public final class ResetErrorStateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final boolean dismissed;

    public ResetErrorStateLambda(boolean z, boolean z2) {
        super(1);
        this.enabled = z;
        this.dismissed = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        CitiesState copy = CitiesState.copy((CitiesState) obj, null, 0.0f, this.enabled && !this.dismissed, null, null, 0, 0, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 268435451);
        return copy;
    }
}

package app.search;

public final class NamedLazyHolder extends r7.aux {
    public y9.Int cachedValue;
    public final String name;

    public NamedLazyHolder(String name) {
        this.name = name;
    }

    @Override
    public final String a() {
        return this.name;
    }

    /**
     * Synchronized so concurrent callers share one instance, created on the first call.
     */
    @Override
    public final synchronized y9.do_ b() {
        y9.Int value = this.cachedValue;
        if (value == null) {
            value = y9.new_.a();
            this.cachedValue = value;
        }
        return value;
    }
}

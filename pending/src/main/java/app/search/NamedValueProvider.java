package app.search;

import app.text.Descriptor;

public final class NamedValueProvider extends Descriptor {
    public final String label;
    public final y9.Int provider;

    public NamedValueProvider(String label) {
        this.label = label;
        provider = y9.new_.a();
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final y9.do_ getProvider() {
        return provider;
    }
}

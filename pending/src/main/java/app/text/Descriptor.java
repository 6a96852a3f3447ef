package app.text;

import options.Options;

/**
 * Subclasses supply a label and the options that go with it.
 */
public abstract class Descriptor {
    public abstract String getLabel();
    public abstract Options getOptions();
}

package app.ui2;

import kotlin.LazyKt;

import core.Lazy;

public abstract class LinkFilterHolder {

    /**
     * acceptAll is built when the class loads, while the other three are Lazy wrappers around
     * their initializers.
     */
    public static final AcceptAllLinkFilter acceptAll = new AcceptAllLinkFilter();

    public static final Lazy filterOne = LazyKt.lazy(LazyFieldIds.filterOneInitializer);

    public static final Lazy filterTwo = LazyKt.lazy(LazyFieldIds.filterTwoInitializer);
    public static final Lazy filterThree = LazyKt.lazy(LazyFieldIds.filterThreeInitializer);
}

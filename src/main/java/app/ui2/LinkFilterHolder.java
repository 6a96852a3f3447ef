/*
 * Shared link-matching objects: one accept-all Linkify filter and three Kotlin Lazy values for
 * email, web and phone, each built on first access.
 */
package app.ui2;

import kotlin.LazyKt;

import kotlin.Lazy;

public abstract class LinkFilterHolder {

    public static final AcceptAllLinkFilter acceptAll = new AcceptAllLinkFilter();

    public static final Lazy emailPattern = LazyKt.lazy(LazyFieldIds.emailPatternInitializer);

    public static final Lazy webPattern = LazyKt.lazy(LazyFieldIds.webPatternInitializer);
    public static final Lazy phonePattern = LazyKt.lazy(LazyFieldIds.phonePatternInitializer);
}

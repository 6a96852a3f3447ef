/*
 * Empty class whose sole constructor takes a DefaultConstructorMarker and does nothing.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicInit {
    public TopicInit(DefaultConstructorMarker marker) {
    }
}

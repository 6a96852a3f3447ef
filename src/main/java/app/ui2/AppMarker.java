/*
 * Empty marker interface with no members; types opt in by implementing it.
 */
package app.ui2;

public interface AppMarker {}

/*
 * Subtype of Callback that adds no members of its own.
 */
package app.search;

public interface ResultSource extends Callback {
}

/*
 * Declares an empty marker interface carrying no methods or constants.
 */
package app.marker3;

public interface Sealed {
}

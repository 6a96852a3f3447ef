/*
 * Empty interface; implementers gain no methods from it.
 */
package app.search;

public interface Marker {
}

/*
 * Empty interface with no methods; implementing it only gives a class this type.
 */
package app.search;

public interface MarkerInterface {
}

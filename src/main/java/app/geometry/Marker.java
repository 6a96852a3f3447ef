/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.geometry;

public interface Marker {
}

/*
 * Empty interface with no methods; implementers need provide nothing.
 */
package app.ui5;

public interface MapListener {
}

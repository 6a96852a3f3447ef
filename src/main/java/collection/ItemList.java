/*
 * Marker interface joining Container and Listing, declaring no members itself.
 */
package collection;

import app.flags.Listing;

public interface ItemList extends Container, Listing {}

/*
 * Marker interface that adds no members beyond those of Listing.
 */
package collection;

import app.flags.Listing;

public interface Container extends Listing {}

/*
 * Adds nothing beyond the members it inherits from MapLike.
 */
package app.collection;

public interface MapTable extends MapLike {
	
}

package app.base;

import app.collection.MapLike;

/**
 * The base of the app's map classes: a MapLike whose Listing and map members its subclasses give.
 */
public abstract class BaseMap implements MapLike {
	
}

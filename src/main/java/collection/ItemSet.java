/*
 * Joins Container, Indexed, raw Set and Cloneable, adding one ItemList conversion.
 */
package collection;

import api.Indexed;

import java.util.Set;

public interface ItemSet extends Container, Indexed, Set, Cloneable {
	public ItemList toList();
}

/*
 * Marker interface over ItemSet and Indexed that declares no further members.
 */
package collection;

import api.Indexed;

public interface SortedContainer extends ItemSet, Indexed {}

/*
 * Abstract class that adds no members of its own; subclasses get everything from MathUtils.
 */
package base;

import util.MathUtils;

public abstract class BaseService extends MathUtils {
}

/*
 * Declares an empty interface in this package, with no methods or constants to implement.
 */
package register;

public interface RegisterListener {}

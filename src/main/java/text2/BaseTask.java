/*
 * Declares an abstract class with no members of its own, extending TextFunctions.
 */
package text2;

public abstract class BaseTask extends TextFunctions {
}

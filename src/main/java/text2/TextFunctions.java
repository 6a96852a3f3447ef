package text2;

/**
 * The base of the text helper classes; it holds no members of its own.
 */
public abstract class TextFunctions {
}

/*
 * Lists six grammatical cases, from nominative to prepositional, as constants.
 */
package app.ui2;

public enum GrammaticalCase {
    NOMINATIVE, GENITIVE, DATIVE, ACCUSATIVE, INSTRUMENTAL, PREPOSITIONAL
}

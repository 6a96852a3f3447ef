/*
 * Exercises the predicate classes. BoundPredicate fixes one operand of a comparison.
 * ComparePredicate is chosen by a numeric id, ComparisonConstants provides membership predicates,
 * and BasicPredicate is also chosen by an id. The sinks add to or remove from a collection. Many
 * ids are bare numbers, so the paired assertions are what pin down each one's behaviour.
 */
package predicate;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class PredicatesTest {

    @Test
    public void boundComparisonsTestTheObjectAgainstTheValue() {
        assertTrue(new BoundPredicate(ComparisonConstants.EQUAL, "a").accept("a"));
        // Equality against "a" refuses null, while a bound null matches null, so a null on either
        // side is handled without a call on it.
        assertFalse(new BoundPredicate(ComparisonConstants.EQUAL, "a").accept(null));
        assertTrue(new BoundPredicate(ComparisonConstants.EQUAL, null).accept(null));
        // The bound value "a" becomes the second operand and the accepted object "b" the first.
        assertTrue(new BoundPredicate(new ComparePredicate(0xb, 0), "a").accept("b"));
        String a = "a";
        // new String(a) equals a but is another object, so ids 6 and 0xc give opposite answers on
        // an equal but distinct pair.
        assertFalse(new ComparePredicate(6, 0).evaluate(new String(a), a));
        assertTrue(new ComparePredicate(0xc, 0).evaluate(new String(a), a));
        // toString shows the bound comparison with a placeholder for the argument still to come.
        assertEquals("Predicates.bind(= <method parameter>, a)",
                new BoundPredicate(ComparisonConstants.EQUAL, "a").toString());
    }

    @Test
    public void orderingOperatorsCompareObjectWithValue() {
        // Each id is tested on both sides of a boundary: 9 holds for 1 against 2 but not 2 against
        // 2, and 0xa also admits 2 against 2 but not 3 against 2.
        assertTrue(new ComparePredicate(9, 0).evaluate(1, 2));
        assertFalse(new ComparePredicate(9, 0).evaluate(2, 2));
        assertTrue(new ComparePredicate(0xa, 0).evaluate(2, 2));
        assertFalse(new ComparePredicate(0xa, 0).evaluate(3, 2));
        // Id 3 holds for 3 against 2 but not 2 against 2, while id 4 holds for 2 against 2 but not
        // 1 against 2.
        assertTrue(new ComparePredicate(3, 0).evaluate(3, 2));
        assertFalse(new ComparePredicate(3, 0).evaluate(2, 2));
        assertTrue(new ComparePredicate(4, 0).evaluate(2, 2));
        assertFalse(new ComparePredicate(4, 0).evaluate(1, 2));
    }

    @Test
    public void membershipTypeAndNullOperators() {
        List<String> values = Arrays.asList("a", "b");
        assertTrue(ComparisonConstants.IN_PREDICATE.evaluate("b", values));
        assertFalse(ComparisonConstants.NOT_IN_PREDICATE.evaluate("b", values));
        assertTrue(ComparisonConstants.NOT_IN_PREDICATE.evaluate("c", values));
        // Ids 7 and 0xe take a Class as the value: "x" against CharSequence passes 7 and fails
        // 0xe, and null against String passes 0xe.
        assertTrue(new ComparePredicate(7, 0).evaluate("x", CharSequence.class));
        assertFalse(new ComparePredicate(0xe, 0).evaluate("x", CharSequence.class));
        assertTrue(new ComparePredicate(0xe, 0).evaluate(null, String.class));
        // Ids 8 and 0xf give opposite answers for a null object against "x".
        assertTrue(new ComparePredicate(8, 0).evaluate(null, "x"));
        assertFalse(new ComparePredicate(0xf, 0).evaluate(null, "x"));
        // unknown ids become "always false" through the checking constructor
        assertFalse(new ComparePredicate(99, 0).evaluate("x", "x"));
        assertTrue(new ComparePredicate(1, 0).evaluate(null, "x"));
    }

    @Test
    public void basicPredicatesAndCollectionSinks() {
        assertTrue(BasicPredicates.IS_NULL.accept(null));
        assertFalse(BasicPredicates.IS_NULL.accept("x"));
        assertTrue(BasicPredicates.ALWAYS_TRUE.accept(null));
        // BasicPredicate is also chosen by id: here 3 accepts "x" and 7 refuses it.
        assertTrue(new BasicPredicate(3, 0).accept("x"));
        assertFalse(new BasicPredicate(7, 0).accept("x"));

        List<Object> list = new ArrayList<>();
        // BoundSink keeps its collection and adds what it consumes, while CollectionUpdater is
        // given the collection on each call.
        new BoundSink(list).consume("x");
        new CollectionUpdater().accept("y", list);
        assertEquals(Arrays.asList("x", "y"), list);
        // With argument 1 the updater removes "x" where the no-argument one added, leaving only
        // "y".
        new CollectionUpdater(1).accept("x", list);
        assertEquals(Arrays.asList("y"), list);
    }
}

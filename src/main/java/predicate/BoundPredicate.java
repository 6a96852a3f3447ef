package predicate;

import util.predicate.SerializableBiPredicate;
import util.predicate.SerializablePredicate;

/**
 * Adapter of {@link SerializableBiPredicate} with a value.
 */
public final class BoundPredicate implements SerializablePredicate {

	/**
	 * the 2nd predicate value
	 */
	public final Object value;
	/**
	 * the bi-predicate
	 */
	public final SerializableBiPredicate comparison;

	/**
	 * Constructor
	 * @param comparison - the bi-predicate
	 * @param value - the 2nd predicate value
	 */
	public BoundPredicate(final ComparePredicate comparison, final Object value) {
		this.comparison = comparison;
		this.value = value;
	}

	@Override
	public boolean accept(final Object object) {
		// The cast holds because the only constructor takes a ComparePredicate. The tested object
		// is the first operand and the bound value the second.
		return ((ComparePredicate) comparison).evaluate(object, value);
	}
	
	@Override
	public String toString() {
		return "Predicates.bind(" + comparison + ", " + value + ")";
	}

}

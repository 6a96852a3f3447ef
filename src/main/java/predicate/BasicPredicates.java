package predicate;

import util.predicate.SerializablePredicate;

/**
 * Shared instances use ids 2 (is null) and 1 (always true).
 */
public abstract class BasicPredicates implements SerializablePredicate {
	
	/**
	 * Identity test between the argument and `null'.
	 */
	public static final BasicPredicate IS_NULL = new BasicPredicate(2, 0);
	
	/**
	 * Predicate that always evaluates to {@code true}.
	 */
	public static final BasicPredicate ALWAYS_TRUE = new BasicPredicate(1, 0);
}

/*
 * Two-argument predicate whose test is picked by an operator id from ComparisonConstants. evaluate
 * checks an object against a value by equality, identity, ordering, Iterable membership, Class
 * instance or nullness. The ordering ids go through compare, which switches on the same operator
 * again to pick the sign test on compareTo, and toString describes the chosen test.
 */
package predicate;

import kotlin.collections.CollectionsKt;

/**
 * Binary predicate whose test is selected by an operator id.
 */
public final class ComparePredicate extends ComparisonConstants {
	/**
	 * constant defining the compare to perform.
	 */
	public int operator;

	/**
	 * Constructor.
	 * @param op - the operator id, ids outside 1..15 fall back to 0
	 * @param alwaysFalse - used to differentiate the constructor 
	 */
	public ComparePredicate(final int op, final int alwaysFalse) {
		// An id such as 16 or -1 becomes 0 here, so evaluate returns false and toString returns
		// "always false".
		this(op >= 1 && op <= 15 ? op : 0);
	}

	/**
	 * Constructor.
	 * @param op - the operator id
	 */
	public ComparePredicate(final int op) {
		// No range check here: an id outside 0..15, stored here or written later to the public
		// field, reaches the default branches, so evaluate tests non-null and toString says "not
		// null".
		this.operator = op;
	}

	/**
	 * Performs {@link #operator} between `a' and `b'.
	 * @param a - first operand
	 * @param b - second operand
	 * @return `a op b'
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean compare(final Comparable a, final Comparable b) {
		// evaluate passes the object first and the value second, so with LESS_THAN_ID, 3 against 5
		// gives 3.compareTo(5) < 0, which is true.
		switch (operator) {
			case LESS_THAN_ID:
				return a.compareTo(b) < 0;
			case LESS_EQUAL_THAN_ID:
				return a.compareTo(b) <= 0;
			case GREATER_THAN_ID:
				return a.compareTo(b) > 0;
			case GREATER_EQUAL_THAN_ID:
				return a.compareTo(b) >= 0;
			default:
				return a.compareTo(b) <= 0;
		}
	}

	public boolean evaluate(final Object object, final Object value) {
		switch (operator) {
			case ALWAYS_FALSE_ID:
				return false;
			case ALWAYS_TRUE_ID:
				return true;
			case NOT_EQUAL_ID:
				// The null check keeps equals from being called on a null value, while a null
				// object is passed to equals.
				return value == null
						? object != null
						: !value.equals(object);
			case EQUAL_ID:
				return value == null
						? object == null
						: value.equals(object);
			case NOT_SAME_ID:
				return object != value;
			case SAME_ID:
				return object == value;
			case LESS_THAN_ID:
				// Both operands must be Comparable or the cast fails, and a null object throws
				// when compareTo is called on it.
				return compare((Comparable<?>) object, (Comparable<?>) value);
			case LESS_EQUAL_THAN_ID:
				return compare((Comparable<?>) object, (Comparable<?>) value);
			case GREATER_THAN_ID:
				return compare((Comparable<?>) object, (Comparable<?>) value);
			case GREATER_EQUAL_THAN_ID:
				return compare((Comparable<?>) object, (Comparable<?>) value);
			case NOT_IN_COLLECTION_ID:
				return !CollectionsKt.contains((Iterable<?>) value, object);
			case IN_COLLECTION_ID:
				return CollectionsKt.contains((Iterable<?>) value, object);
			case NOT_AN_INSTANCE_ID:
				// isInstance is false for null, so a null object passes NOT_AN_INSTANCE_ID and
				// fails A_TYPE_ID.
				return !((Class<?>) value).isInstance(object);
			case A_TYPE_ID:
				return ((Class<?>) value).isInstance(object);
			case NULL_ID:
				return object == null;
			default:// NOT_NULL_ID:
				return object != null;
		}
	}
	
	@Override
	public String toString() {
		switch (operator) {
			case NOT_EQUAL_ID:
				return "not = <method parameter>";
			case EQUAL_ID:
				return "= <method parameter>";
			case NOT_SAME_ID:
				return "is not identical to <method parameter>";
			case SAME_ID:
				return "is identical to <method parameter>";
			case LESS_THAN_ID:
				return "< <method parameter>";
			case LESS_EQUAL_THAN_ID:
				return "<= <method parameter>";
			case GREATER_THAN_ID:
				return "> <method parameter>";
			case GREATER_EQUAL_THAN_ID:
				return ">= <method parameter>";
			case NOT_IN_COLLECTION_ID:
				return "not in <method parameter>";
			case IN_COLLECTION_ID:
				return "in <method parameter>";
			case NOT_AN_INSTANCE_ID:
				return "is not a(n) <method parameter>";
			case A_TYPE_ID:
				return "is a(n) <method parameter>";
			case NULL_ID:
				return "is null";
			case ALWAYS_TRUE_ID:
				return "always true";
			case ALWAYS_FALSE_ID:
				return "always false";
			default:// NOT_NULL_ID:
				return "not null";
		}
	}

}

package predicate;

/**
 * Unary predicate whose test is selected by an operator id:
 * 0 always false, 1 always true, 2 is null, 3 not null.
 */
public final class BasicPredicate extends BasicPredicates {
	
	/**
	 * constant defining the test to perform.
	 */
	public int op;

	/**
	 * Constructor.
	 * @param op - the operator ID, ids outside 1..3 fall back to 0
	 * @param alwaysFalse - used only to overload the constructor, the value is unused
	 */
	public BasicPredicate(final int op, final int alwaysFalse) {
		// Only 1, 2 and 3 are kept; every other id becomes 0, which is always false.
		this(op == 1 ? 1 : op == 2 ? 2 : op == 3 ? 3 : 0);
	}

	/**
	 * Constructor.
	 * @param op - the operator ID
	 */
	public BasicPredicate(final int op) {
		this.op = op;
	}

	@Override
	public boolean accept(final Object object) {
		// An op outside 0..3 set through the single-argument constructor reaches the default and
		// tests not-null, while the two-argument constructor would give always false.
		switch (op) {
			case 0:
				return false;
			case 1:
				return true;
			case 2:
				return object == null;
			default:// not null
				return object != null;
		}
	}
	
	@Override
	public String toString() {
		switch (op) {
			case 0:
				return "Predicates.alwaysFalse()";
			case 1:
				return "Predicates.alwaysTrue()";
			case 2:
				return "Predicates.isNull()";
			default:// not null
				return "Predicates.notNull()";
		}
	}

}

package predicate;

import java.util.Collection;
import java.util.List;

import collect.trie.HamtSet;
import collection.Container;

/**
 * Unary predicate testing equality with an object (op 0) or membership
 * in a {@link Collection} (op 1) or a {@link Container} (op 2).
 */
public final class MembershipPredicate extends BasicPredicates {
	
	/**
	 * constant defining the test to perform.
	 */
	public int op;

	/**
	 * predicate arguments.
	 */
	public final Object target;

	/**
	 * Constructor.
	 * @param target - the test object(s)
	 * @param op - the operator ID
	 */
	public MembershipPredicate(final Object target, final int op) {
		this.op = op;
		this.target = target;
	}
	
	/**
	 * single-object contructor
	 * @param target - the test object
	 */
	public MembershipPredicate(final Object target) {
		// The static argument type picks the constructor: a List gives op 1, a HamtSet gives op 2,
		// anything else gives op 0.
		this(target, 0);
	}

	/**
	 * list constructor
	 * @param target - the test objects
	 */
	public MembershipPredicate(final List<?> target) {
		this(target, 1);
	}

	/**
	 * set constructor
	 * @param target - the test objects
	 */
	public MembershipPredicate(final HamtSet target) {
		this(target, 2);
	}

	@Override
	public boolean accept(final Object object) {
		switch (op) {
			case 0:
				// Equality is decided by target's equals, so a null target throws a
				// NullPointerException.
				return target.equals(object);
			case 1:
				return ((Collection<?>) target).contains(object);
			default:// container
				// Every op other than 0 and 1 casts target to Container.
				return ((Container) target).contains(object);
		}
	}
	
	@Override
	public String toString() {
		switch (op) {
			case 0:
				return "Predicates.equal(" + target + ")";
			case 1:
				return "Predicates.in(" + (Collection<?>) target + ")";
			default:// container
				return "Predicates.in(" + (Container) target + ")";
		}		
	}

}

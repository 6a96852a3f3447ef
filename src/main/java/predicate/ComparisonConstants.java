package predicate;

import util.predicate.SerializableBiPredicate;

/**
 * Contains some base predicates constants and their unique IDs.
 */
public abstract class ComparisonConstants implements SerializableBiPredicate {

	/**
	 * Equality test.
	 */
	public static final ComparePredicate EQUAL = new ComparePredicate(ComparisonConstants.EQUAL_ID, 0);

	/**
	 * Membership test.
	 */
	public static final ComparePredicate IN_PREDICATE = new ComparePredicate(ComparisonConstants.IN_COLLECTION_ID, 0);

	/**
	 * Anti-membership test.
	 */
	public static final ComparePredicate NOT_IN_PREDICATE = new ComparePredicate(ComparisonConstants.NOT_IN_COLLECTION_ID, 0);

	/**
	 * predicate unique IDs
	 */
	static final int
		ALWAYS_FALSE_ID = 0x0,
		ALWAYS_TRUE_ID = 0x1,
		EQUAL_ID = 0x2,
		GREATER_THAN_ID = 0x3,
		GREATER_EQUAL_THAN_ID = 0x4,
		IN_COLLECTION_ID = 0x5,
		SAME_ID = 0x6,
		A_TYPE_ID = 0x7,
		NULL_ID = 0x8,
		LESS_THAN_ID = 0x9,
		LESS_EQUAL_THAN_ID = 0xa,
		NOT_EQUAL_ID = 0xb,
		NOT_SAME_ID = 0xc,
		NOT_IN_COLLECTION_ID = 0xd,
		NOT_AN_INSTANCE_ID = 0xe,
		NOT_NULL_ID = 0xf;
}

package predicate;

/**
 * ADD_CONSUMER is built with op 0, so it adds rather than removes.
 */
public abstract class ConsumerConstants {

	/**
	 * Appends an element to a collection.
	 */
	public static final CollectionUpdater ADD_CONSUMER = new CollectionUpdater();

}

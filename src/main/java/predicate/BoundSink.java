package predicate;

import util.sink.PairSink;
import sinks.ValueSink;

/**
 * Adapter of {@link PairSink} to {@link ValueSink}
 */
public final class BoundSink implements ValueSink {
	
	/**
	 * the consumer
	 */
	public final PairSink consumer;
	/**
	 * the value to consume
	 */
	public final Object value;
	
	/**
	 * Constructor.
	 * @param value - the value to consume
	 */
	public BoundSink(final Object value) {
		this.consumer = ConsumerConstants.ADD_CONSUMER;
		this.value = value;
	}

	@Override
	public void consume(final Object object) {
		// The consumer is always the add updater, so this adds object into value, which must be a
		// Collection.
		consumer.accept(object, value);
	}

}

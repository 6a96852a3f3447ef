package event;

/** A UI event that carries one int, such as the id of the item it is about. */
public final class ValueEvent {
    public final int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}

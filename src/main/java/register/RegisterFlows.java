/*
 * Holds the register screen's four flows behind read-only types. The constructor takes a
 * MutableStateFlow for state and status and a SharedFlow for events and messages. Readers of these
 * fields see only StateFlow or Flow.
 */
package register;

/**
 * Data holder for the register screen flows.
 */
public final class RegisterFlows implements RegisterCallback {
    public final kotlinx.coroutines.flow.StateFlow state;
    public final kotlinx.coroutines.flow.Flow events;
    public final kotlinx.coroutines.flow.Flow status;
    public final kotlinx.coroutines.flow.Flow messages;

    /**
     * Mutable flows are accepted here but stored under narrower types, so emitting must go through
     * references kept elsewhere.
     */
    public RegisterFlows(kotlinx.coroutines.flow.MutableStateFlow state, kotlinx.coroutines.flow.SharedFlow events, kotlinx.coroutines.flow.MutableStateFlow status, kotlinx.coroutines.flow.SharedFlow messages) {
        this.state = state;
        this.events = events;
        this.status = status;
        this.messages = messages;
    }

}

package register;

/**
 * Data holder for the register screen flows.
 */
public final class RegisterFlows implements RegisterCallback {
    public final u9.public_ state;
    public final u9.new_ events;
    public final u9.new_ status;
    public final u9.new_ messages;

    /**
     * Parameter types differ from field types, so each argument must be assignable to its field.
     */
    public RegisterFlows(u9.static_ state, u9.break_ events, u9.static_ status, u9.lpt7 messages) {
        this.state = state;
        this.events = events;
        this.status = status;
        this.messages = messages;
    }

}

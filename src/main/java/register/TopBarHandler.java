package register;

/**
 * Declares no members, yet TopBarBinding needs its instance to be an ActivityCallbackAdapter.
 */
public interface TopBarHandler {}

package app.model;

/**
 * A loaded-state event that emitLoaded hands to SoundFlows.eventFlow's collectors.
 */
public final class StateEvent {
}

package com.google.firebase.sessions;

/**
 * Stand-in for Firebase Sessions' session event (firebase-sessions is not served).
 */
public class SessionEvent {
}

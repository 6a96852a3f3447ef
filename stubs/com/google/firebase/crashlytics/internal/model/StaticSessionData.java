package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Crashlytics' static session data (firebase-crashlytics is not served): what a
 * session knows of the app, the OS and the device when it starts.
 */
public class StaticSessionData {
}

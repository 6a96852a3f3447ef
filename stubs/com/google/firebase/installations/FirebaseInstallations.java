package com.google.firebase.installations;

/**
 * Stand-in for Firebase Installations (firebase-installations is not served): there is no
 * installation to register or refresh here.
 */
public class FirebaseInstallations {
    public static void b(FirebaseInstallations installations) {
    }
}

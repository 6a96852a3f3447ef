package app.model;

/**
 * A nested entry that IntentBundleHelpers.readParcelEntry reads from a parcel by its class.
 */
public final class ParcelEntry {
}

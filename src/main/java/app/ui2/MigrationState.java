/*
 * A ModeState that also records a set of keys and whether migration happened.
 */
package app.ui2;

public final class MigrationState extends ModeState {
    public String[] keys;
    public boolean migrated;
}

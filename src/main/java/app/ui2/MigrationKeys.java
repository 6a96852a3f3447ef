package app.ui2;

/**
 * What ScheduledTask's kind 25 (migrationKeysFactory) makes. No file reads a member of it, so it
 * holds none.
 */
public final class MigrationKeys {
}

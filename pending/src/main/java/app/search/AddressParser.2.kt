package app.search

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import app.flow.AppState
import app.flow.DeviceConstants
import java.io.File
import java.text.Collator
import java.util.Locale

/**
 * Opens the address database for one scheme and optional locale in indexesDir. Where its checks
 * fail, it replaces the file with the bundled copy.
 */
class AddressParser {

    // single bound argument of the cooldown update query
    val queryArgs = arrayOfNulls<String>(1)

    companion object {
        // returned when the bundled database could not be copied
        @JvmField
        val DEFAULT = InvalidDatabaseConfig(0, DeviceConstants.russianLocale, false, 0.0, 0.0, "")
    }

    fun openOrUpgrade(context: Context, result: IndexState, scheme: Int, indexesDir: File, locale: String?, isSystemLang: Boolean, collator: Locale): LocaleDatabase? {
        // locate or copy and check if anything not good
        var isFreshDatabase = false
        val builder = StringBuilder()
        builder.append(scheme)
        if (locale != null) {
            builder.append(locale)
        }
        val namePrefixLength = builder.length
        // The database file has no extension, e.g. scheme 3 with locale "de" gives "3de". A
        // pending replacement is "3de.db" and wins over the current file and its journal.
        val databaseFile = File(indexesDir, builder.toString())
        builder.append(".db")
        val tmpDatabaseFile = File(indexesDir, builder.toString())
        if (!tmpDatabaseFile.exists()) {
            if (!databaseFile.exists()) {
                // Only the file without a locale is copied from assets; a missing localized file
                // gives null.
                if (locale != null) return null
                if (indexesDir.canWrite()) run {
                    val copyResult = AddressIndex.copyAssetDatabase(context, scheme, databaseFile)
                    // copyAssetDatabase returns a positive value after a copy and 0 when nothing
                    // can be used (null). Any negative value makes the caller get DEFAULT.
                    when (copyResult) {
                        in 1..Int.MAX_VALUE -> {
                            isFreshDatabase = true
                        }
                        0 -> return null
                        else -> return DEFAULT
                    }
                } else return null
            }
        } else {
            builder.setLength(namePrefixLength)
            builder.append("-journal")
            val journalFile = File(indexesDir, builder.toString())
            if (databaseFile.exists()) {
                if (!databaseFile.delete()) databaseFile.delete()
            }
            if (journalFile.exists()) {
                if (!journalFile.delete()) journalFile.delete()
            }
            // The rename result is not checked, so a failed rename leaves isFreshDatabase set
            // without a usable file.
            tmpDatabaseFile.renameTo(databaseFile)
            isFreshDatabase = true
        }
        val databasePath = databaseFile.absolutePath
        var database: SQLiteDatabase = try {
            SQLiteDatabase.openDatabase(
                    databasePath,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
            )
        } catch (ex: Throwable) {
            // Only corrupt or unopenable files are handled; every other failure propagates.
            if (ex !is SQLiteDatabaseCorruptException && ex !is SQLiteCantOpenDatabaseException) throw ex
            // retry once, then replace the broken file with a fresh copy
            try {
                SQLiteDatabase.openDatabase(
                        databasePath,
                        null,
                        SQLiteDatabase.OPEN_READWRITE
                )
            } catch (retryEx: Throwable) {
                if (retryEx !is SQLiteDatabaseCorruptException && retryEx !is SQLiteCantOpenDatabaseException) throw retryEx
                // The first failure is logged, not the retry's.
                AppState.logException(ex)
                if (indexesDir.canWrite()) {
                    // Each delete is tried twice. A file that is already absent counts as removed.
                    if (databaseFile.delete() || databaseFile.delete() || !databaseFile.exists()) {
                        // The journal must go too, or the new copy could be rolled back against
                        // it. Localized files are never re-copied.
                        if (!File(databasePath + "-journal").run { delete() || delete() || !exists() }
                                || locale != null) return null
                        val copyResult = AddressIndex.copyAssetDatabase(context, scheme, databaseFile)
                        when (copyResult) {
                            in 1..Int.MAX_VALUE -> {
                                SQLiteDatabase.openDatabase(
                                        databasePath,
                                        null,
                                        SQLiteDatabase.OPEN_READWRITE
                                )
                            }
                            0 -> return null
                            else -> return DEFAULT
                        }
                    } else return null
                } else return null
            }
        }
        // Any failure past this point closes the database before rethrowing.
        try {
            if (isFreshDatabase) {
                database = AddressIndex.createIndexes(database, databasePath)
            } else {
                var recreate = false
                var tableInfoCursor: Cursor? = null
                // every known table must have all of its columns
                for (pass in 0 until 4) {
                    val table = tableSpecs[pass]
                    val tableName = table.second
                    try {
                        tableInfoCursor = database.rawQuery("select * from `$tableName` limit 1", null)
                        val columns = tableInfoCursor?.columnNames
                        if (columns != null) {
                            for (requiredColumn in table.first) {
                                if (requiredColumn !in columns) {
                                    recreate = true
                                    break
                                }
                            }
                        }
                    } catch (ex: Throwable) {
                        AppState.logException(Throwable("\"" + tableName + "\" scheme " + scheme, ex))
                        recreate = true
                    } finally {
                        try {
                            tableInfoCursor?.close()
                        } catch (_: Throwable) {
                        }
                        tableInfoCursor = null
                    }
                    if (recreate) break
                }

                try {
                    // The first row of c must hold app = 1; an empty table, a null or any other
                    // value forces recreation.
                    tableInfoCursor = database.rawQuery("SELECT app FROM c LIMIT 1", null)
                    if (tableInfoCursor == null || !tableInfoCursor.moveToNext()
                            || tableInfoCursor.isNull(0) || tableInfoCursor.getInt(0) != 1) {
                        recreate = true
                    }
                } catch (ex: Throwable) {
                    AppState.logException(Throwable("c.app $scheme", ex))
                    recreate = true
                } finally {
                    try {
                        tableInfoCursor?.close()
                    } catch (_: Throwable) {
                    }
                }

                if (!recreate) {
                    val tablesInfoCursor = database.rawQuery("PRAGMA table_info(c)", null)
                    if (tablesInfoCursor == null) {
                        database.close()
                        return null
                    }
                    val hasVersion = try {
                        val columnIndex = tablesInfoCursor.getColumnIndexOrThrow("name")
                        var found = false
                        while (tablesInfoCursor.moveToNext()) {
                            if ("ver" == tablesInfoCursor.getString(columnIndex)) {
                                found = true
                                break
                            }
                        }
                        found
                    } finally {
                        try {
                            tablesInfoCursor.close()
                        } catch (_: Throwable) {
                        }
                    }
                    if (!hasVersion) {
                        result.enabled = false
                        return null
                    }
                    val versionCursor = database.rawQuery("SELECT ver FROM c", null) ?: return null
                    try {
                        if (locale == null) {
                            // Only the database without a locale is version-checked. A negative
                            // ver forces recreation, and 1 to 19 disables the index. 0 and 20 or
                            // more are accepted, and an empty table gives null.
                            if (!versionCursor.moveToFirst()) return null
                            val version = versionCursor.getLong(0)
                            if (version < 0L) {
                                recreate = true
                            } else if (version in 1L until 20L) {
                                result.enabled = false
                                return null
                            }
                        }
                    } finally {
                        try {
                            versionCursor.close()
                        } catch (_: Throwable) {
                        }
                    }
                }

                if (recreate) {
                    database.close()
                    if (!databaseFile.delete() && !databaseFile.delete()) {
                        // Recreation is abandoned only if the file survives two deletes.
                        if (databaseFile.exists()) return null
                    }
                    when (AddressIndex.copyAssetDatabase(context, scheme, databaseFile)) {
                        in 1..Int.MAX_VALUE -> {
                            database = SQLiteDatabase.openDatabase(
                                    databasePath,
                                    null,
                                    SQLiteDatabase.OPEN_READWRITE
                            )
                            // A recreated copy needs the same indexes as a fresh one.
                            database = AddressIndex.createIndexes(database, databasePath)
                        }
                        0 -> return null
                        else -> return DEFAULT
                    }
                }
            }

            val columnsInfoCursor = database.rawQuery("PRAGMA table_info(c)", null)
            if (columnsInfoCursor == null) {
                database.close()
                return null
            }

            val isCooldownExists = try {
                val name = columnsInfoCursor.getColumnIndexOrThrow("name")
                var found = false
                while (columnsInfoCursor.moveToNext()) {
                    if ("cooldown" == columnsInfoCursor.getString(name)) {
                        found = true
                        break
                    }
                }
                found
            } finally {
                try {
                    columnsInfoCursor.close()
                } catch (_: Throwable) {
                }
            }

            // make sure the cooldown column exists and is not older than the stored one
            var oldCooldown = result.timestamp
            if (!isCooldownExists) {
                var addColumnCursor: Cursor? = null
                try {
                    // A cursor from rawQuery runs its statement only when it is first moved, so
                    // moveToFirst is what applies this ALTER and the UPDATE below.
                    addColumnCursor = database.rawQuery("ALTER TABLE c ADD COLUMN cooldown INTEGER", null)
                    // Without a cursor the column cannot be assumed present, so the update below
                    // is skipped.
                    if (addColumnCursor == null) oldCooldown = 0L
                    else addColumnCursor.moveToFirst()
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        addColumnCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            } else {
                var cooldownCursor: Cursor? = null
                try {
                    cooldownCursor = database.rawQuery("SELECT cooldown FROM c", null)
                    if (cooldownCursor != null) {
                        if (cooldownCursor.moveToFirst() && !cooldownCursor.isNull(0)) {
                            val cooldown = cooldownCursor.getLong(0)
                            if (cooldown > oldCooldown) {
                                result.timestamp = cooldown
                                oldCooldown = 0L
                            }
                        }
                    } else oldCooldown = 0L
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        cooldownCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            }

            if (oldCooldown != 0L) {
                val dayStampText = oldCooldown.toString()
                // ?1 is bound to the timestamp as decimal text and serves as both the new value
                // and the bound of the comparison.
                queryArgs[0] = dayStampText
                var cooldownCursor: Cursor? = null
                try {
                    cooldownCursor = database.rawQuery("UPDATE c SET cooldown = ?1 WHERE cooldown IS NULL OR cooldown<?1",
                            queryArgs)
                    cooldownCursor?.moveToFirst()
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        cooldownCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            }

            // The first row of c supplies the reference coordinates; no row means no usable
            // database, and it is closed below.
            val locationCursor = database.rawQuery("SELECT lat,lon FROM c", null)
            if (locationCursor != null) {
                try {
                    if (locationCursor.moveToFirst()) {
                        return CollatorDatabase(scheme, database, collator, isSystemLang,
                                Collator.getInstance(collator), locationCursor.getDouble(0),
                                locationCursor.getDouble(1), databasePath)
                    }
                } finally {
                    try {
                        locationCursor.close()
                    } catch (_: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
            database.close()
            throw e
        }
        database.close()
        return null
    }
}

package app.search

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.text.TextUtils
import androidx.collection.LongSparseArray
import app.cache.TileCacheManager
import app.flow.AppState
import app.flow.DeviceConstants
import app.update.UpdateUtils
import app.util.ArrayUtils
import java.io.File
import java.util.Locale

class AddressParser(
    val context: Context,
) {
    /**
     * Returns the cached database when it still fits, INVALID when no usable storage remains, and
     * null when neither the suffixed nor the unsuffixed file opens.
     */
    fun openForLocale(v: IndexVersion, locale: Locale): LocaleDatabase? {
        val id = v.id
        val database = cached
        var item: LocaleDatabase?
        val tag = SearchUtils.localeTag(locale)
        var storageRoot: File? = null
        if (database != null) {
            val openDatabase = database.openDatabase()
            // Reuse needs the same index version, and the same locale tag unless caseSensitive is
            // set. A database that has been closed is not reused.
            if (database.collationMode == id && (TextUtils.equals(SearchUtils.localeTag(database.locale), tag) || database.caseSensitive) && (openDatabase == null || openDatabase.isOpen)) {
                return database
            }
            if (openDatabase != null && openDatabase.isOpen) {
                UpdateUtils.closeQuietly(openDatabase)
            }
            cached = null
        }
        val dbDir: File = AppState.getDbDir(context)
        val externalDbDir: File? = AppState.getExternalDbDir(context)
        var suffix: String? = null
        var suffixLen = 0
        var tagLocale = locale
        if (tag.isNotEmpty()) {
            // "ru" and "kk" use the unsuffixed files, and so does an empty tag.
            if ("ru" != tag && "kk" != tag) {
                suffix = "_$tag"
                suffixLen = suffix.length
                tagLocale = locale
            } else {
                suffix = null
                tagLocale = locale
            }
        } else {
            tagLocale = DeviceConstants.DEFAULT_LOCALE
        }
        var targetDir: File = dbDir
        var useExternal = false
        // If the check throws, storage counts as emulated, so the databases stay internal.
        val emulated = try {
            Environment.isExternalStorageEmulated()
        } catch (th: Throwable) {
            AppState.logException(th)
            true
        }
        if (!emulated) {
            val freeSpace: Long = dbDir.freeSpace
            // Internal storage nearly full: move the databases to external storage.
            if (TileCacheManager.computeDirSize(dbDir, 0) + freeSpace < 100000000L) {
                // The internal directory is emptied before external storage is checked, so on the
                // INVALID returns below the old databases are already gone.
                ArrayUtils.clearDirectory(dbDir)
                val invalid = INVALID
                if (externalDbDir == null) {
                    return invalid
                }
                val parentFile = externalDbDir.parentFile
                if (parentFile != null) {
                    storageRoot = parentFile.parentFile
                }
                // Each mkdirs is tried a second time. External storage is used only when its root
                // and the database directory exist or can be created.
                if (storageRoot != null && (if (storageRoot.exists())
                        storageRoot.isDirectory && (externalDbDir.exists() || externalDbDir.mkdirs() || externalDbDir.mkdirs())
                    else
                        (storageRoot.mkdirs() || storageRoot.mkdirs() || externalDbDir.mkdirs() || externalDbDir.mkdirs() || externalDbDir.exists())
                                && externalDbDir.canWrite())) {
                    // The .nomedia file keeps media scanners out of this directory. Failure to
                    // create it is ignored.
                    val nomedia = File(externalDbDir, ".nomedia")
                    if (!nomedia.exists()) {
                        try {
                            if (!nomedia.createNewFile()) {
                                nomedia.createNewFile()
                            }
                        } catch (th: Throwable) {
                        }
                    }
                    targetDir = externalDbDir
                    useExternal = true
                } else {
                    return invalid
                }
            }
        }
        if (!useExternal) {
            // Databases live in one place only, so a leftover external copy is removed when
            // internal storage is used.
            if (externalDbDir != null && externalDbDir.exists()) {
                ArrayUtils.deleteRecursively(externalDbDir)
            }
            val files = dbDir.listFiles()
            if (files != null) {
                // Old databases ordered by modification time; only the newest few survive.
                val oldDatabases = LongSparseArray<File>()
                val journals = ArrayList<File>()
                val modifiedMarkers = ArrayList<File>()
                var versionStr = id.toString()
                // min - 1 old databases survive pruning (see the deletion loop below).
                var min = 3
                var hasCurrentDb = false
                var hasCurrentGz = false
                for (file in files) {
                    if (file != null && file.exists()) {
                        val name = file.name
                        val nameLength = name.length
                        // File names are a 7-character base, optionally followed by the locale
                        // suffix, then ".db" (10), ".db.gz" (13), "-journal" (15) or ".modified"
                        // (16). Any other name is deleted.
                        val hasSuffix = suffix != null && nameLength > 7 && name.indexOf(suffix, 0, false) == 7
                        var isPlain = nameLength == 7
                        var isGz = false
                        if (!isPlain) {
                            val isDb: Boolean
                            if (nameLength == 10) {
                                isDb = name.endsWith(".db")
                                isGz = false
                            } else {
                                isDb = nameLength == 13 && name.endsWith(".db.gz")
                                isGz = isDb
                            }
                            if (!isDb) {
                                if (hasSuffix) {
                                    isPlain = nameLength == suffixLen + 7
                                }
                                if (!isPlain) {
                                    val isSuffixedDb: Boolean
                                    if (nameLength == suffixLen + 10) {
                                        isSuffixedDb = name.endsWith(".db")
                                    } else {
                                        isSuffixedDb = nameLength == suffixLen + 13 && name.endsWith(".db.gz")
                                        isGz = isSuffixedDb
                                    }
                                    if (!isSuffixedDb) {
                                        if ((nameLength != 15 && (!hasSuffix || nameLength != suffixLen + 15)) || !name.endsWith("-journal")) {
                                            if ((nameLength != 16 && (!hasSuffix || nameLength != suffixLen + 16)) || !name.endsWith(".modified")) {
                                                ArrayUtils.deleteFile(file)
                                                continue
                                            }
                                            // Markers from other versions are decided after the
                                            // old databases are pruned. A current-version marker
                                            // is deleted unless a current ".db.gz" was met earlier
                                            // in the listing.
                                            if (!name.startsWith(versionStr)) {
                                                modifiedMarkers.add(file)
                                                continue
                                            }
                                            if (!hasCurrentGz) {
                                                ArrayUtils.deleteFile(file)
                                            }
                                            continue
                                        }
                                        if (!name.startsWith(versionStr)) {
                                            journals.add(file)
                                            continue
                                        }
                                        // A current-version journal is deleted only when no suffix
                                        // applies and no current plain database was met earlier in
                                        // the listing.
                                        if (!hasCurrentDb && suffix == null) {
                                            ArrayUtils.deleteFile(file)
                                        }
                                        continue
                                    }
                                }
                            }
                        }
                        if (name.startsWith(versionStr)) {
                            if (isPlain) {
                                hasCurrentDb = true
                            } else if (isGz) {
                                hasCurrentGz = true
                            }
                            min = 2
                        } else {
                            var lastModified: Long = file.lastModified()
                            // A zero timestamp means the age of an old file is unknown, so pruning
                            // of old databases is skipped and the scan stops. Journals and markers
                            // already collected are still deleted below.
                            if (lastModified == 0L) {
                                oldDatabases.clear()
                                break
                            }
                            // Equal timestamps are bumped by one millisecond until the key is
                            // free, so no old file overwrites another.
                            while (oldDatabases.get(lastModified) != null) {
                                lastModified++
                            }
                            oldDatabases.g(file, lastModified)
                        }
                    }
                }
                // LongSparseArray keeps keys ascending, so the highest indices are the newest
                // files. This deletes everything but the newest min - 1. With 5 old files and min
                // 3, indices 2, 1 and 0 go and the two newest stay. Once a current-version
                // database has been seen (min 2), only one old one stays.
                for (index in oldDatabases.size() - min downTo 0) {
                    val file = oldDatabases.valueAt(index)
                    oldDatabases.removeAt(index)
                    ArrayUtils.deleteFile(file)
                }
                // Keep the journals and markers that belong to a kept database.
                var keptIndex = oldDatabases.size() - 1
                while (keptIndex >= 0) {
                    val keptName = oldDatabases.valueAt(keptIndex).name
                    val keptLength = keptName.length
                    val keptHasSuffix = suffix != null && keptLength > 7 && keptName.indexOf(suffix, 0, false) == 7
                    if (keptLength == 7 || (keptHasSuffix && keptLength == suffixLen + 7)) {
                        var journalIndex = journals.size - 1
                        while (journalIndex >= 0) {
                            val journalName = journals.get(journalIndex).name
                            // The name must be exactly keptName + "-journal", which is 8
                            // characters.
                            if (journalName.length == keptLength + 8 && journalName.startsWith(keptName) && journalName.indexOf("-journal", 0, false) == keptLength) {
                                journals.removeAt(journalIndex)
                            }
                            journalIndex += -1
                        }
                    } else if (keptName.endsWith(".db.gz") && (keptLength == 13 || (keptHasSuffix && keptLength == suffixLen + 13))) {
                        // A kept ".db.gz" keeps every marker sharing its 7-character base,
                        // suffixed or not.
                        val prefix = keptName.substring(0, 7)
                        var markerIndex = modifiedMarkers.size - 1
                        while (markerIndex >= 0) {
                            if (modifiedMarkers.get(markerIndex).name.startsWith(prefix)) {
                                modifiedMarkers.removeAt(markerIndex)
                            }
                            markerIndex += -1
                        }
                    }
                    keptIndex--
                }
                for (journalIndex in journals.size - 1 downTo 0) {
                    ArrayUtils.deleteFile(journals.get(journalIndex))
                }
                for (markerIndex in modifiedMarkers.size - 1 downTo 0) {
                    ArrayUtils.deleteFile(modifiedMarkers.get(markerIndex))
                }
            }
        }
        item = openOrUpgrade(context, v, id, targetDir, suffix, false, tagLocale)
        if (item == null) {
            if (suffix == null) {
                return item
            }
            // When no locale-specific database opens, the unsuffixed one is tried with the default
            // locale.
            item = openOrUpgrade(context, v, id, targetDir, null, true, DeviceConstants.DEFAULT_LOCALE)
            if (item == null) {
                return item
            }
        }
        cached = item
        return item
    }

    /**
     * Opens the history database, checking or recreating table h. Returns null if setup fails.
     */
    fun openHistory(major: Int, minor: Int): SQLiteDatabase? {
        var majorValue = major
        var minorValue = minor
        var changed = false
        // cachedMajor and cachedMinor only grow. Smaller arguments are raised to them.
        if (majorValue > AddressParser.cachedMajor) {
            AddressParser.cachedMajor = majorValue
            changed = true
        } else if (majorValue < AddressParser.cachedMajor) {
            majorValue = AddressParser.cachedMajor
        }
        if (minorValue > AddressParser.cachedMinor) {
            AddressParser.cachedMinor = minorValue
            changed = true
        } else if (minorValue < AddressParser.cachedMinor) {
            minorValue = AddressParser.cachedMinor
        }
        // A raised bound closes the open database, so the wave query below runs again with the new
        // values.
        if (changed) {
            closeDatabase()
        }
        val current = database
        if (current != null) {
            return current
        }
        val db = context.openOrCreateDatabase("history", 0, null)
        var cursor: Cursor? = null
        // Any break from this block, or an exception inside it, drops and recreates h, losing its
        // rows.
        ensure@ do {
            try {
                cursor = db.rawQuery("select * from h limit 1", null)
                if (cursor == null) {
                    break@ensure
                }
                val columnNames: Array<String>? = cursor.columnNames
                UpdateUtils.closeQuietly(cursor)
                if (columnNames == null || columnNames.size == 0) {
                    cursor = null
                    break@ensure
                }
                val requiredColumns = AddressParser.columnNames
                var hasAllColumns = false
                var columnIndex = 0
                while (true) {
                    // All 8 required columns must be present.
                    if (columnIndex >= 8) {
                        hasAllColumns = true
                        break
                    } else if (!columnNames.contains(requiredColumns[columnIndex])) {
                        break
                    } else {
                        columnIndex++
                    }
                }
                val length = columnNames.size
                var hasWave = false
                var nameIndex = 0
                while (true) {
                    if (nameIndex >= length) {
                        break
                    } else if ("wave" == columnNames.get(nameIndex)) {
                        hasWave = true
                        break
                    } else {
                        nameIndex++
                    }
                }
                if (!hasAllColumns) {
                    cursor = null
                    break@ensure
                }
                try {
                    // rawQuery only runs a statement when its cursor is first moved, so
                    // moveToFirst is what executes each of these statements.
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h1 ON h (city, id)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h2 ON h (city, name)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h3 ON h (city, name_u)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    if (!hasWave) {
                        // Older tables lack wave. It is added here, and the initial wave query
                        // fills it instead of the bounded ones.
                        cursor = db.rawQuery("ALTER TABLE h ADD COLUMN wave INTEGER", null)
                        cursor.moveToFirst()
                        cursor.close()
                    }
                    cursor = db.rawQuery("CREATE INDEX IF NOT EXISTS h4 ON h (wave)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    val query: String
                    val args: Array<String?>?
                    if (hasWave) {
                        // A major of 0 is treated as 11. A minor of 0 selects the single-argument
                        // query.
                        if (majorValue == 0) {
                            majorValue = 11
                        }
                        if (minorValue == 0) {
                            query = waveQuery
                            args = waveArgs
                            args[0] = majorValue.toString()
                        } else {
                            query = waveRangeQuery
                            args = waveRangeArgs
                            args[0] = majorValue.toString()
                            args[1] = minorValue.toString()
                        }
                    } else {
                        query = initWaveQuery
                        args = null
                    }
                    cursor = db.rawQuery(query, args)
                    cursor.moveToFirst()
                    cursor.close()
                } catch (th: Throwable) {
                    UpdateUtils.closeQuietly(cursor)
                    AppState.logException(Throwable("\"h\" after open", th))
                    db.close()
                    UpdateUtils.closeQuietly(cursor)
                    return null
                }
                this.database = db
                if (UpdateUtils.USE_NEW_ACTION_API) {
                }
                return db
            } catch (th: Throwable) {
                try {
                    if (!AddressIndex.isMalformedDbError(th)) {
                        AppState.logException(Throwable("ensure history", th))
                    }
                } catch (th1: Throwable) {
                    UpdateUtils.closeQuietly(cursor)
                    throw th1
                }
            }
        } while (false)
        UpdateUtils.closeQuietly(cursor)
        // The history table is missing or unusable: recreate it.
        var createCursor: Cursor? = null
        try {
            createCursor = db.rawQuery("DROP TABLE IF EXISTS h", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE TABLE h (rowid INTEGER PRIMARY KEY, city INTEGER NOT NULL DEFAULT 0, id TEXT, name TEXT NOT NULL, name_u TEXT NOT NULL,comment TEXT, lat REAL NOT NULL DEFAULT 0, lon REAL NOT NULL DEFAULT 0, count INTEGER NOT NULL DEFAULT 0, wave INTEGER);", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h1 ON h (city, id)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h2 ON h (city, name)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h3 ON h (city, name_u)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE INDEX IF NOT EXISTS h4 ON h (wave)", null)
            createCursor.moveToFirst()
            createCursor.close()
        } catch (th: Throwable) {
            UpdateUtils.closeQuietly(createCursor)
            AppState.logException(Throwable("create \"h\"", th))
            db.close()
            return null
        }
        this.database = db
        return db
    }

    var database: SQLiteDatabase? = null
    var cached: LocaleDatabase? = null
    /**
     * These argument arrays are reused across calls and overwritten before each query.
     */
    val waveArgs = arrayOfNulls<String>(1)
    val waveRangeArgs = arrayOfNulls<String>(2)

    @Synchronized
    fun closeCached() {
        val localeDatabase = cached
        if (localeDatabase != null) {
            UpdateUtils.closeQuietly(localeDatabase.openDatabase())
            cached = null
        }
    }

    @Synchronized
    fun closeDatabase() {
        UpdateUtils.closeQuietly(database)
        database = null
    }

    companion object {
        @JvmField
        var cachedMajor = 0

        @JvmField
        var cachedMinor = 0

        @JvmField
        val columnNames = arrayOf("city", "id", "name", "name_u", "comment", "lat", "lon", "count")

        /**
         * Returned when the databases cannot be stored anywhere. Callers can tell this apart from
         * null, which means opening failed.
         */
        @JvmField
        val INVALID = LocaleDatabaseEntry(0, DeviceConstants.DEFAULT_LOCALE, false, 0.0, 0.0, "")

        // Queries run on the history table once its schema has been checked.
        lateinit var initWaveQuery: String
        lateinit var waveQuery: String
        lateinit var waveRangeQuery: String
    }

}

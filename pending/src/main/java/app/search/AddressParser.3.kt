package app.search

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import android.util.SparseArray
import app.flow.DeviceConstants
import app.flow.ErrorReporter
import app.model.Address
import app.model.Revision
import app.storage.DbCopy
import app.theme.ResultHolder
import app.ui2.ValueHolder
import app.util.LazyValue
import java.util.Locale
import java.util.regex.Matcher

// One part of a larger class; its other parts hold the remaining members and
// assign the properties declared here without a value.
//
// Members used here and declared elsewhere in the class:
//   fun openForLocale(v: SourceKey, locale: Locale): DatabaseHandle?
class AddressParser {

    companion object {
        val columnNames = arrayOf("city", "id", "name", "name_u", "comment", "lat", "lon", "count")
    }

    val fallbackPattern2: LazyValue
    val twoArgs: Array<String?>
    val names: Array<String?>
    val results: ResultHolder
    val builder: StringBuilder
    val cityCache: LazyValue
    val context: Context

    var cachedResults: Array<Address?>? = null
    var matcher2: Matcher? = null
    var listener: ValueHolder? = null

    /**
     * Applies the rows of d to the database for v inside one transaction, which is committed only
     * when every row succeeds. Returns false when there is no handle or database, when the locale
     * differs, or when the stored version is not version, and also after a successful commit.
     * Returns true when a REPLACE or INSERT throws, and sqlErrorResult(e) when a DELETE throws.
     * Synchronized so that calls on one instance cannot interleave their writes to twoArgs and
     * cachedResults.
     */
    @Synchronized
    fun updateDatabase(v: SourceKey, version: Long, d: Revision, locale: Locale): Boolean {
        val handle = openForLocale(v, locale) ?: return false
        val database = handle.openDatabase() ?: return false
        // Locales are compared by tag, so a handle for a different locale is refused before any
        // transaction starts.
        if (!TextUtils.equals(localeTag(handle.locale), localeTag(locale))) return false
        val dbJoin = if (DeviceConstants.isEnabled) {
            handle.cacheFile().let { cache ->
                val size = cache.length()
                // Asks for twice the cache file's length, e.g. 4096 bytes gives 8192. A zero
                // length gives no dbJoin, and dbJoin is used only as a cause if the update throws.
                if (size > 0) DbCopy.checkSpace(context, cache, size shl 1) else null
            }
        } else {
            null
        }
        database.beginTransaction()
        // These are declared outside the try so the finally block can close whatever was opened
        // before a failure or an early return.
        var cursor: Cursor? = null
        var sts0: SQLiteStatement? = null
        var sts1: SQLiteStatement? = null
        var sts2: Array<SQLiteStatement>? = null
        var sts3: SparseArray<SQLiteStatement>? = null
        var sts4: SparseArray<SQLiteStatement>? = null
        var sts5: SparseArray<SQLiteStatement>? = null
        try {
            // A database whose stored ver differs from version is left untouched, and the empty
            // transaction is ended in finally.
            val versionCursor = database.rawQuery("SELECT ver FROM c", null)
            cursor = versionCursor
            if (versionCursor == null || !versionCursor.moveToNext()) return false
            val ver = versionCursor.getLong(0)
            versionCursor.close()
            cursor = null
            if (ver != version) return false

            // Placeholder lists for the INSERT/REPLACE statements, cached by column count
            val placeholders = SparseArray<String>()
            val sql = StringBuilder()

            val sectionRows = d.sectionTable
            if (sectionRows != null && sectionRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("REPLACE INTO s VALUES (")
                // Each compiled statement is this prefix plus the cached placeholders, e.g. a
                // three-column row gives "REPLACE INTO s VALUES (?,?,?)".
                val prefixLength = sql.length
                val delete = database.compileStatement("DELETE FROM s WHERE id=?")
                sts0 = delete
                val replaces = SparseArray<SQLiteStatement>()
                sts4 = replaces
                for (row in sectionRows) {
                    if (row == null) continue
                    val count = row.size
                    if (count <= 0) continue
                    // A row with only an id deletes that id; longer rows are written in full
                    if (count == 1) {
                        val id = row[0]
                        if (id == null || id.isEmpty()) continue
                        delete.clearBindings()
                        delete.bindString(1, id)
                        try {
                            delete.execute()
                        } catch (e: Throwable) {
                            ErrorReporter.report(Throwable("delete from \"s\" " + v.id + ", " + ver + ", " + d.version, e))
                            return sqlErrorResult(e)
                        }
                        continue
                    }
                    // There is one compiled statement per column count, and rows of the same width
                    // reuse it after clearBindings.
                    var replace = replaces.get(count)
                    if (replace == null) {
                        var values = placeholders.get(count)
                        if (values == null) {
                            val list = StringBuilder()
                            list.append('?')
                            for (i in 1 until count) {
                                list.append(",?")
                            }
                            values = list.toString()
                            placeholders.put(count, values)
                        }
                        sql.setLength(prefixLength)
                        sql.append(values)
                        sql.append(')')
                        replace = database.compileStatement(sql.toString())
                        replaces.put(count, replace)
                    } else {
                        replace.clearBindings()
                    }
                    try {
                        for (i in 0 until count) {
                            val value = row[i]
                            // Null or empty values are left unbound after clearBindings, which
                            // SQLite reads as NULL.
                            if (value != null && value.isNotEmpty()) {
                                replace.bindString(i + 1, value)
                            }
                        }
                        replace.execute()
                    } catch (e: Throwable) {
                        ErrorReporter.report(Throwable("replace \"s\" " + v.id + ", " + ver + ", " + d.version, e))
                        // Returning here skips setTransactionSuccessful, so endTransaction rolls
                        // back every row this call wrote.
                        return true
                    }
                }
            }

            val headerRows = d.headerTable
            if (headerRows != null && headerRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("INSERT INTO h VALUES (")
                // One delete statement for each combination of set and empty id_s, num and postfix
                val deletes = arrayOf<SQLiteStatement>(
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num IS NULL AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num IS NULL AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num=? AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num=? AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num IS NULL AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num IS NULL AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num=? AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num=? AND postfix=?")
                )
                sts2 = deletes
                val inserts = SparseArray<SQLiteStatement>()
                sts3 = inserts
                val prefixLength = sql.length
                for (row in headerRows) {
                    if (row == null) continue
                    val count = row.size
                    // Header rows need at least id_s, num and postfix. A three-column row only
                    // deletes its key, and a longer row deletes it and then inserts the full row.
                    if (count <= 2) continue
                    val idS = row[0]
                    val num = row[1]
                    val postfix = row[2]
                    // The index is 4 when id_s is empty, plus 2 for a set num and 1 for a set
                    // postfix, e.g. no id_s with num and postfix gives 7. Empty strings are
                    // matched with IS NULL, like the NULLs the inserts leave.
                    val delete: SQLiteStatement
                    if (idS != null && idS.isNotEmpty()) {
                        if (num != null && num.isNotEmpty()) {
                            if (postfix != null && postfix.isNotEmpty()) {
                                delete = deletes[3]
                                delete.clearBindings()
                                delete.bindString(1, idS)
                                delete.bindString(2, num)
                                delete.bindString(3, postfix)
                            } else {
                                delete = deletes[2]
                                delete.clearBindings()
                                delete.bindString(1, idS)
                                delete.bindString(2, num)
                            }
                        } else if (postfix != null && postfix.isNotEmpty()) {
                            delete = deletes[1]
                            delete.clearBindings()
                            delete.bindString(1, idS)
                            delete.bindString(2, postfix)
                        } else {
                            delete = deletes[0]
                            delete.clearBindings()
                            delete.bindString(1, idS)
                        }
                    } else if (num != null && num.isNotEmpty()) {
                        if (postfix != null && postfix.isNotEmpty()) {
                            delete = deletes[7]
                            delete.clearBindings()
                            delete.bindString(1, num)
                            delete.bindString(2, postfix)
                        } else {
                            delete = deletes[6]
                            delete.clearBindings()
                            delete.bindString(1, num)
                        }
                    } else if (postfix != null && postfix.isNotEmpty()) {
                        delete = deletes[5]
                        delete.clearBindings()
                        delete.bindString(1, postfix)
                    } else {
                        // This statement has no parameters, so there are no bindings to clear.
                        delete = deletes[4]
                    }
                    try {
                        delete.execute()
                    } catch (e: Throwable) {
                        ErrorReporter.report(Throwable("delete from \"h\" " + v.id + ", " + ver + ", " + d.version, e))
                        return sqlErrorResult(e)
                    }
                    if (count > 3) {
                        var insert = inserts.get(count)
                        if (insert != null) {
                            insert.clearBindings()
                        } else {
                            var values = placeholders.get(count)
                            if (values == null) {
                                val list = StringBuilder()
                                list.append('?')
                                for (i in 1 until count) {
                                    list.append(",?")
                                }
                                values = list.toString()
                                placeholders.put(count, values)
                            }
                            sql.setLength(prefixLength)
                            sql.append(values)
                            sql.append(')')
                            insert = database.compileStatement(sql.toString())
                            inserts.put(count, insert)
                        }
                        try {
                            for (i in 0 until count) {
                                val value = row[i]
                                if (value != null && value.isNotEmpty()) {
                                    insert.bindString(i + 1, value)
                                }
                            }
                            insert.execute()
                        } catch (e: Throwable) {
                            ErrorReporter.report(Throwable("insert \"h\" " + v.id + ", " + ver + ", " + d.version, e))
                            return true
                        }
                    }
                }
            }

            val altRows = d.altTable
            if (altRows != null && altRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("REPLACE INTO a VALUES (")
                val delete = database.compileStatement("DELETE FROM a WHERE id=?")
                sts1 = delete
                val replaces = SparseArray<SQLiteStatement>()
                sts5 = replaces
                val prefixLength = sql.length
                for (row in altRows) {
                    if (row == null) continue
                    val count = row.size
                    if (count <= 0) continue
                    // A row with only an id deletes that id; longer rows are written in full
                    if (count == 1) {
                        val id = row[0]
                        if (id == null || id.isEmpty()) continue
                        delete.clearBindings()
                        delete.bindString(1, id)
                        try {
                            delete.execute()
                        } catch (e: Throwable) {
                            ErrorReporter.report(Throwable("delete from \"a\" " + v.id + ", " + ver + ", " + d.version, e))
                            return sqlErrorResult(e)
                        }
                        continue
                    }
                    var replace = replaces.get(count)
                    if (replace == null) {
                        var values = placeholders.get(count)
                        if (values == null) {
                            val list = StringBuilder()
                            list.append('?')
                            for (i in 1 until count) {
                                list.append(",?")
                            }
                            values = list.toString()
                            placeholders.put(count, values)
                        }
                        sql.setLength(prefixLength)
                        sql.append(values)
                        sql.append(')')
                        replace = database.compileStatement(sql.toString())
                        replaces.put(count, replace)
                    } else {
                        replace.clearBindings()
                    }
                    try {
                        for (i in 0 until count) {
                            val value = row[i]
                            if (value != null && value.isNotEmpty()) {
                                replace.bindString(i + 1, value)
                            }
                        }
                        replace.execute()
                    } catch (e: Throwable) {
                        ErrorReporter.report(Throwable("replace \"a\" " + v.id + ", " + ver + ", " + d.version, e))
                        return true
                    }
                }
            }

            // twoArgs is shared between calls, and the method's lock keeps it from being
            // overwritten mid-call. The app column is always set to "1".
            val args = twoArgs
            args[0] = d.version.toString()
            args[1] = "1"
            // rawQuery runs the UPDATE only when the cursor is stepped, so moveToNext is what
            // applies it.
            val update = database.rawQuery("UPDATE c SET ver=?, app=?", args)
            cursor = update
            update.moveToNext()
            update.close()
            cursor = null
            // This is reached only when every row was applied; without it endTransaction rolls the
            // whole update back.
            database.setTransactionSuccessful()
            return false
        } catch (t: Throwable) {
            // A storage problem found before the update is kept as the cause of the failure
            if (dbJoin != null && t.cause == null) t.initCause(dbJoin)
            throw t
        } finally {
            // Each close is wrapped on its own so one failure cannot skip the remaining closes or
            // endTransaction.
            val inserts = sts3
            if (inserts != null) {
                for (i in 0 until inserts.size()) {
                    try {
                        inserts.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val sectionReplaces = sts4
            if (sectionReplaces != null) {
                for (i in 0 until sectionReplaces.size()) {
                    try {
                        sectionReplaces.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val altReplaces = sts5
            if (altReplaces != null) {
                for (i in 0 until altReplaces.size()) {
                    try {
                        altReplaces.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val sectionDelete = sts0
            if (sectionDelete != null) {
                try {
                    sectionDelete.close()
                } catch (ignored: Throwable) {
                }
            }
            val headerDeletes = sts2
            if (headerDeletes != null) {
                for (statement in headerDeletes) {
                    try {
                        statement.close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val altDelete = sts1
            if (altDelete != null) {
                try {
                    altDelete.close()
                } catch (ignored: Throwable) {
                }
            }
            val openCursor = cursor
            if (openCursor != null) {
                try {
                    openCursor.close()
                } catch (ignored: Throwable) {
                }
            }
            try {
                // cachedResults is dropped only when endTransaction does not throw, whether it
                // committed or rolled back.
                database.endTransaction()
                cachedResults = null
            } catch (ignored: Throwable) {
            }
            try {
                // This runs after every call that reached beginTransaction, including ones that
                // rolled back or stopped on a version mismatch.
                database.execSQL("ANALYZE;")
            } catch (ignored: Throwable) {
            }
        }
    }
}

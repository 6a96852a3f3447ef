/*
 * Serves files to other apps through content URIs without being exported. Each request maps the
 * URI's authority to a registered entry through FileProviderRegistry, resolves the URI to a File
 * through that entry, and then reads, deletes, describes or opens the file. Callers can reach it
 * only through URI permissions granted by the app, which attachInfo insists on. Inserts and
 * updates are refused, and a query returns one row with the file's name and size.
 */
package app.ui2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import app.credential.ObjectUtils;
import text2.StringUtils;

public abstract class FileContentProvider extends ContentProvider {
    /**
     * Columns returned when a query passes a null projection.
     */
    public static final String[] DEFAULT_PROJECTION = {"_display_name", "_size"};

    @Override
    public final void attachInfo(Context context, ProviderInfo providerInfo) {
        ObjectUtils.checkParam(context, "context");
        ObjectUtils.checkParam(providerInfo, "info");
        // The checks run after the base class has taken the info; an exported provider, or one
        // without grantUriPermissions, fails at startup with a SecurityException.
        super.attachInfo(context, providerInfo);
        if (providerInfo.exported) {
            throw new SecurityException("Provider must not be exported");
        } else if (!providerInfo.grantUriPermissions) {
            throw new SecurityException("Provider must grant uri permissions");
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        ObjectUtils.checkParam(uri, "uri");
        Context context = getContext();
        ObjectUtils.requireNonNull(context);
        String str = uri.getAuthority();
        ObjectUtils.requireNonNull(str);
        OfferTag tag = FileProviderRegistry.findProvider(context, str);
        // Returns 1 only when an entry exists for the authority and the file was actually deleted;
        // an unknown authority or a failed delete gives 0.
        return (tag == null || !tag.resolveFile(uri).delete()) ? 0 : 1;
    }

    @Override
    public final String getType(Uri uri) {
        ObjectUtils.checkParam(uri, "uri");
        Context context = getContext();
        ObjectUtils.requireNonNull(context);
        String str = uri.getAuthority();
        ObjectUtils.requireNonNull(str);
        OfferTag tag = FileProviderRegistry.findProvider(context, str);
        if (tag != null) {
            File f = tag.resolveFile(uri);
            String path = f.getName();
            ObjectUtils.checkResult(path, "getName(...)");
            // The extension is the text after the last dot, so "report.pdf" gives "pdf". A name
            // with no dot, an unknown authority, or an extension MimeTypeMap doesn't know falls
            // back to application/octet-stream.
            int indexOfChar = path.lastIndexOf('.');
            if (indexOfChar >= 0) {
                String name = f.getName();
                ObjectUtils.checkResult(name, "getName(...)");
                String substring = name.substring(indexOfChar + 1);
                ObjectUtils.checkResult(substring, "substring(...)");
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring);
                if (mime != null) {
                    return mime;
                }
            }
        }
        return "application/octet-stream";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        ObjectUtils.checkParam(uri, "uri");
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ObjectUtils.checkParam(uri, "uri");
        ObjectUtils.checkParam(mode, "mode");
        Context context = getContext();
        ObjectUtils.requireNonNull(context);
        String str = uri.getAuthority();
        ObjectUtils.requireNonNull(str);
        OfferTag tag = FileProviderRegistry.findProvider(context, str);
        if (tag == null) {
            // An unknown authority gives null rather than an exception.
            return null;
        }
        File file = tag.resolveFile(uri);
        // Maps the content-resolver mode strings to ParcelFileDescriptor flags: "w" and "wt"
        // create and truncate, "wa" creates and appends, and "rw" creates without truncating. Any
        // other string, such as "x", throws IllegalArgumentException.
        int iFlags = switch (mode) {
            case "r" -> ParcelFileDescriptor.MODE_READ_ONLY;
            case "w",
                 "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
            case "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_APPEND;
            case "rw" ->
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
            case "rwt" ->
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
            default -> throw new IllegalArgumentException("Invalid mode: " + mode);
        };
        // If the file can't be opened, ParcelFileDescriptor.open throws FileNotFoundException to
        // the caller.
        return ParcelFileDescriptor.open(file, iFlags);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ObjectUtils.checkParam(uri, "uri");
        Context context = getContext();
        ObjectUtils.requireNonNull(context);
        String str = uri.getAuthority();
        ObjectUtils.requireNonNull(str);
        OfferTag tag = FileProviderRegistry.findProvider(context, str);
        if (tag == null) {
            return null;
        }
        File f = tag.resolveFile(uri);
        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }
        String[] keys = new String[projection.length];
        Object[] values = new Object[projection.length];
        int index = 0;
        // Known columns fill the arrays in request order, and for an unknown column the index is
        // rolled back so the slot is reused. For example, {"_size", "title", "_display_name"}
        // yields keys {"_size", "_display_name"} with index ending at 2.
        for (String projectionName : projection) {
            int i = index;
            index = i + 1;
            if (ObjectUtils.equalsValue("_display_name", projectionName)) {
                keys[i] = "_display_name";
                values[i] = f.getName();
            } else if (ObjectUtils.equalsValue("_size", projectionName)) {
                keys[i] = "_size";
                values[i] = f.length();
            } else {
                index = i;
            }
        }
        // Trims both arrays to the columns actually matched, so the cursor has no empty trailing
        // columns.
        String[] keysCopy = Arrays.copyOf(keys, index);
        ObjectUtils.checkResult(keysCopy, "copyOf(...)");
        String[] keys2 = keysCopy;
        Object[] valuesCopy = Arrays.copyOf(values, index);
        ObjectUtils.checkResult(valuesCopy, "copyOf(...)");
        Object[] values2 = valuesCopy;
        // The cursor is sized up front for its single row.
        MatrixCursor cursor = new MatrixCursor(keys2, 1);
        cursor.addRow(values2);
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        ObjectUtils.checkParam(uri, "uri");
        throw new UnsupportedOperationException("No external updates");
    }
}

/*
 * Maps a file provider authority to the folders it serves. findProvider checks a shared cache
 * under its lock. On a miss, readPaths resolves the provider, parses its paths XML through baseDir
 * and builds an OfferTag. Only successful reads are cached, so an authority with no provider is
 * looked up again on each call.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The roots of each file provider authority, read once from the provider's paths meta-data
 * (files-path, cache-path, external-path, external-files-path, external-cache-path).
 */
public final class FileProviderRegistry {
    public static final String PATHS_META_DATA = "android.support.FILE_PROVIDER_PATHS";
    public static final HashMap<String, OfferTag> cache = new HashMap<>();

    private FileProviderRegistry() {
    }

    /** Null when no provider of this package has the authority, or it declares no paths. */
    public static OfferTag findProvider(Context context, String authority) {
        // The lock spans both the lookup and the read, so concurrent callers asking for one
        // authority parse its XML once.
        synchronized (cache) {
            OfferTag tag = cache.get(authority);
            if (tag == null) {
                tag = readPaths(context, authority);
                if (tag != null) {
                    cache.put(authority, tag);
                }
            }
            return tag;
        }
    }

    private static OfferTag readPaths(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        // A provider that belongs to another package counts as no provider, so only this app's own
        // roots are returned.
        if (info == null || !context.getPackageName().equals(info.packageName)) {
            return null;
        }
        XmlResourceParser parser = info.loadXmlMetaData(pm, PATHS_META_DATA);
        if (parser == null) {
            return null;
        }
        OfferTag tag = new OfferTag(authority);
        try {
            int type;
            // Only start tags matter. The enclosing root element gets no base directory from
            // baseDir and is skipped by the null check.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = baseDir(context, parser.getName());
                String name = parser.getAttributeValue(null, "name");
                if (base != null && name != null) {
                    String path = parser.getAttributeValue(null, "path");
                    // With no path attribute the base directory itself is the root. Path "images"
                    // under files-path gives filesDir/images.
                    tag.addRoot(name, path == null ? base : new File(base, path));
                }
            }
        } catch (Exception e) {
            // Any parse failure is rethrown naming the authority, including the
            // IllegalArgumentException that addRoot raises.
            throw new IllegalArgumentException("Cannot read the paths of " + authority, e);
        } finally {
            parser.close();
        }
        return tag;
    }

    private static File baseDir(Context context, String element) {
        switch (element) {
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                // These two calls can return null when external storage is unavailable, and
                // readPaths then skips the element.
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            default:
                return null;
        }
    }
}

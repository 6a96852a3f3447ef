package app.ui2;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * The folders that one FileContentProvider authority serves. A content URI's path is
 * /name/relative-path, where name picks one of the roots.
 */
public final class OfferTag {
    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    public OfferTag(String authority) {
        this.authority = authority;
    }

    public final void addRoot(String name, File root) {
        try {
            roots.put(name, root.getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve root " + root, e);
        }
    }

    /**
     * The file that uri names. A path that leaves its root through ".." or a link is refused with
     * SecurityException, and an unknown root name with IllegalArgumentException.
     */
    public final File resolveFile(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path == null ? -1 : path.indexOf('/', 1);
        if (split < 0) {
            throw new IllegalArgumentException("No root in " + uri);
        }
        File root = roots.get(Uri.decode(path.substring(1, split)));
        if (root == null) {
            throw new IllegalArgumentException("Unknown root in " + uri);
        }
        File file = new File(root, Uri.decode(path.substring(split + 1)));
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
        if (!file.getPath().startsWith(root.getPath() + File.separator) && !file.equals(root)) {
            throw new SecurityException("Path outside its root: " + uri);
        }
        return file;
    }
}

/*
 * Keeps images in a size-bounded, access-ordered map. Kind 0 stores drawables and is capped by
 * AppState.drawableCacheLimit; any other kind stores bitmaps and is capped by the number of known
 * order types. Lookups and removals accept any object but act only on String keys, returning null,
 * false or the given default for anything else. Reads through get and getOrDefault count as uses
 * and move the entry to the newest end, while containsKey and the key, value and entry views leave
 * the order unchanged. Eviction happens only after insertions, through removeEldestEntry.
 */
package app.flow;

import activities.MainActivity;

import app.model.OrderType;
import app.model.RouteRequest;
import app.search.ActivityContext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Kind 0 holds BitmapDrawable values, any other kind holds Bitmap values; keys are strings.
public final class ImageLruCache extends LinkedHashMap {
    /**
     * Set once at construction and branched on by every overridden method; any value other than 0
     * behaves as the bitmap kind.
     */
    public final int kind;

    @Override
    public final Object remove(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast checks the stored value against the kind, so a value of the wrong type
                // under this key throws ClassCastException instead of being returned.
                return obj instanceof String ? (BitmapDrawable) super.remove((String) obj) : null;
            default:
                return obj instanceof String ? (Bitmap) super.remove((String) obj) : null;
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // Kind 0 lets a null value through, so it can match an entry stored with null; the bitmap
        // kind needs a real Bitmap, so remove(key, null) is always false there.
        switch (this.kind) {
            case 0:
                return key instanceof String &&
                        (value == null || (value instanceof BitmapDrawable)) &&
                        super.remove((String) key, (BitmapDrawable) value);
            default:
                return key instanceof String &&
                        (value instanceof Bitmap) &&
                        super.remove((String) key, (Bitmap) value);
        }
    }

    /**
     * The map is built in access order, so a get moves an entry to the newest end and eviction
     * removes the least recently used entry.
     */
    public ImageLruCache(int i) {
        super(16, 0.75f, true);
        kind = i;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Both kinds give the same answer: a non-String key gives false, and the lookup does not
        // change the access order.
        boolean result = false;
        switch (kind) {
            case 0:
                if (obj instanceof String) {
                    String str = (String) obj;
                    switch (kind) {
                        case 0:
                            result = super.containsKey(str);
                            break;
                        default:
                            result = super.containsKey(str);
                            break;
                    }
                }
                return result;
            default:
                if (obj instanceof String) {
                    String str = (String) obj;
                    switch (kind) {
                        case 0:
                            result = super.containsKey(str);
                            break;
                        default:
                            result = super.containsKey(str);
                            break;
                    }
                }
                return result;
        }
    }

    @Override
    public final boolean containsValue(Object obj) {
        switch (kind) {
            case 0:
                // This scans every value, so its cost grows with the size of the map.
                return (obj == null || (obj instanceof BitmapDrawable)) && super.containsValue((BitmapDrawable) obj);
            default:
                return (obj instanceof Bitmap) && super.containsValue((Bitmap) obj);
        }
    }

    @Override
    public final Set entrySet() {
        switch (this.kind) {
            case 0:
                switch (this.kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                // Both kinds return the live view of the map, so removing through it removes
                // entries from the cache.
                return super.entrySet();
            default:
                switch (this.kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.entrySet();
        }
    }

    @Override
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                return obj instanceof String ? (BitmapDrawable) super.get((String) obj) : null;
            default:
                return obj instanceof String ? (Bitmap) super.get((String) obj) : null;
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (kind) {
            case 0:
                // For a non-String key the default comes back uncast, whatever its type; for a
                // String key it is first cast to the kind's value type.
                return key instanceof String ? (BitmapDrawable) super.getOrDefault((String) key, (BitmapDrawable) defaultValue) : defaultValue;
            default:
                return key instanceof String ? (Bitmap) super.getOrDefault((String) key, (Bitmap) defaultValue) : defaultValue;
        }
    }

    @Override
    public final Set keySet() {
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.keySet();
            default:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.keySet();
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // LinkedHashMap calls this after each insertion with the oldest entry, and returning true
        // removes that one entry only, so a lowered limit shrinks the map by one entry per later
        // insertion.
        boolean result = false;
        switch (kind) {
            case 0:
                // Worked example: with a drawable limit of 50, the 51st put removes the least
                // recently used entry.
                if (size() > AppState.drawableCacheLimit){
                    result = true;
                };
                return result;
            default:
                // Keep as many entries as there are known order types, 10 when none are known.
                OrderType[] oldTypes = AppState.tariffs;
                ActivityContext context = AppState.getMainActivity();
                RouteRequest oldInfo = null;
                OrderType[] newTypes = null;
                // The route request's tariffs count only when the main activity, its route request
                // and its pricing are all present.
                if (context != null && (oldInfo = ((MainActivity) context).getRouteRequest()) != null && oldInfo.pricing != null) {
                    newTypes = oldInfo.pricing.tariffs;
                }
                // Worked example: 5 saved types and 8 in the current pricing give a limit of 8; 5
                // saved types and no pricing give 5; neither gives the default 10.
                int size = size();
                int maxTypes = 10;
                if (oldTypes == null) {
                    if (newTypes != null) {
                        maxTypes = newTypes.length;
                    }
                } else {
                    maxTypes = oldTypes.length;
                    if (newTypes != null) {
                        maxTypes = Math.max(maxTypes, newTypes.length);
                    }
                }
                // The check runs after insertion, so a limit of 10 leaves at most 10 entries. A
                // limit of 0 evicts on every put, and a single entry removes itself.
                if (size > maxTypes){
                    result = true;
                };
                return result;
        }
    }

    @Override
    public final int size() {
        // Every kind reports the plain entry count of the map.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.size();
            default:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.size();
        }
    }

    @Override
    public final Collection values() {
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.values();
            default:
                switch (kind) {
                    case 0:
                        break;
                    default:
                        break;
                }
                return super.values();
        }
    }
}

// Stand-in for androidx.camera.core.impl.TagBundle (CameraX is not served): the tags that a
// capture request carries, by key.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class TagBundle {
    private final Map<String, Object> tags = new HashMap<>();

    public Object getTag(final String key) {
        return tags.get(key);
    }

    public void putTag(final String key, final Object value) {
        tags.put(key, value);
    }
}

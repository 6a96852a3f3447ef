// Stand-in for androidx.camera.core.impl.SurfaceConfig (CameraX is not served): the kind and size
// of one camera output surface, as the supported-combination tables list them.
package androidx.camera.core.impl;

public final class SurfaceConfig {
    public enum ConfigType {
    }

    public enum ConfigSize {
    }

    public final ConfigType type;
    public final ConfigSize size;

    private SurfaceConfig(ConfigType type, ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    /** The surface of the given kind and size. */
    public static SurfaceConfig a(ConfigType type, ConfigSize size) {
        return new SurfaceConfig(type, size);
    }
}

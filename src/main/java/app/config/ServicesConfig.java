package app.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import agconnect.instance.ConfigProvider;
import agconnect.instance.Region;

/**
 * The AppGallery Connect services configuration: values set in code first, then the
 * agconnect-services.json asset (or the given stream), looked up by slash-separated paths such as
 * "client/app_id". A missing file or path gives null.
 */
public final class ServicesConfig implements ConfigProvider {
    public final Context context;
    public final String packageName;
    public final Region region;
    public final Map customValues;
    public final List services;
    private final InputStream source;
    private JSONObject json;
    private boolean loaded;

    public ServicesConfig(Context context, String packageName, Region region, InputStream source, Map customValues, List services) {
        this.context = context;
        this.packageName = packageName;
        this.region = region == null ? Region.UNKNOWN : region;
        this.source = source;
        this.customValues = customValues;
        this.services = services;
    }

    public String getString(String path) {
        Object custom = customValues == null ? null : customValues.get(path);
        if (custom != null) {
            return custom.toString();
        }
        JSONObject node = load();
        if (node == null || path == null) {
            return null;
        }
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        Object value = node.opt(parts[parts.length - 1]);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private synchronized JSONObject load() {
        if (!loaded) {
            loaded = true;
            InputStream in = source;
            try {
                if (in == null && context != null) {
                    in = context.getAssets().open("agconnect-services.json");
                }
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    json = new JSONObject(out.toString("UTF-8"));
                }
            } catch (Exception e) {
                json = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return json;
    }

    @Override
    public String getAppId() {
        return getString("client/app_id");
    }

    @Override
    public String getConfigValue(String path) {
        return getString(path);
    }

    @Override
    public Region getRegion() {
        return region;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getPackageName() {
        return packageName != null ? packageName : context != null ? context.getPackageName() : null;
    }
}

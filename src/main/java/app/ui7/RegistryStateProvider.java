/*
 * Saves a Compose SaveableStateRegistry into a Bundle for the AndroidX SavedStateRegistry. Each
 * key returned by performSave becomes a parcelable array list of that key's saved values.
 */
package app.ui7;

import android.os.Bundle;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RegistryStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final SaveableStateRegistry registry;

    public RegistryStateProvider(SaveableStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final Bundle saveState() {
        Map map = registry.performSave();
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // putParcelableArrayList takes an ArrayList, so any other list is copied while
            // ArrayLists go in as they are. The values must be Parcelable for the bundle to be
            // written out.
            bundle.putParcelableArrayList(key,
                    value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
        }
        return bundle;
    }
}

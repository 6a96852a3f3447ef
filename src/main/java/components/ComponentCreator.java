/*
 * Firebase ComponentFactory whose create behaviour is picked by kind. Kind 0 builds a
 * library-version component from name and a VersionExtractor. Any other kind builds a monitored
 * component from name and a Component, so the type that source must have depends on kind.
 */
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentCreator implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object source;

    public ComponentCreator(int i, String str, Object obj) {
        this.kind = i;
        this.name = str;
        this.source = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // A kind of 0 with a source that is not a VersionExtractor, or any other kind with a
        // non-Component source, fails with ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0:
                return app.jvm.LibraryLambdasJvm.libraryVersion(this.name, (LibraryVersionComponent.VersionExtractor) this.source, componentContainer);
            default:
                return app.jvm.LibraryLambdasJvm.monitoredComponent(this.name, (Component) this.source, componentContainer);
        }
    }

}

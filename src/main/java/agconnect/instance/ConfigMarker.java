/*
 * Empty marker interface that declares no methods at all.
 */
package agconnect.instance;

public interface ConfigMarker {
}

/*
 * Pairs a byte array, null until set, with its own fresh RequestState.
 */
package app.search;

public final class ImageHolder {
    public final RequestState state = new RequestState();
    public byte[] data;
}

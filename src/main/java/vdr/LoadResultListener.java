/*
 * Single-method callback told, by one boolean, whether a load succeeded.
 */
package vdr;

public interface LoadResultListener {
    void handleLoadResult(boolean loaded);
}

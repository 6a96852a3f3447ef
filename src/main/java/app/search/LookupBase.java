/*
 * Base state for lookups over a list of TrackedEntry items. It holds two work lists of sparse
 * int-array maps. Its tables and character buffers point at shared empty values from
 * DeviceConstants until they are replaced.
 */
package app.search;

import app.flow.DeviceConstants;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class LookupBase<T extends TrackedEntry> {
    public final ArrayList<SparseArray<int[]>> queue;
    public final ArrayList<SparseArray<int[]>> results;

    public final List<T> items;
    public int[][] primaryTable;
    public int[][] secondaryTable;
    public char[] keyChars;
    public char[] valueChars;
    public char[] lowerChars;
    public char[] upperChars;

    public LookupBase(ArrayList<T> list) {
        // The list is kept by reference, not copied.
        this.items = list;
        this.queue = new ArrayList<>();
        this.results = new ArrayList<>();
        // Both tables point at the same DeviceConstants array, and all four char buffers share one
        // DeviceConstants array.
        this.secondaryTable = this.primaryTable = DeviceConstants.emptyIntArrays;
        char[] chars = DeviceConstants.emptyChars;
        this.keyChars = chars;
        this.valueChars = chars;
        this.lowerChars = chars;
        this.upperChars = chars;
    }
}

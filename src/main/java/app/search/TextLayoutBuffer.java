/*
 * A LookupBase over PaymentDetails that holds two lists of sparse int-array maps and two char
 * buffers. Both buffers start as the same shared empty array from DeviceConstants.
 */
package app.search;

import app.flow.DeviceConstants;

import android.util.SparseArray;

import java.util.ArrayList;

public final class TextLayoutBuffer extends app.search.LookupBase<PaymentDetails> {

   public final ArrayList<SparseArray<int[]>> pendingItems = new ArrayList<>();

   public final ArrayList<SparseArray<int[]>> selectedItems = new ArrayList<>();

   public char[] buffer;

   public char[] bufferCopy;

   public TextLayoutBuffer(ArrayList<PaymentDetails> selection) {
      super(selection);
      this.bufferCopy = this.buffer = DeviceConstants.emptyChars;
   }
}

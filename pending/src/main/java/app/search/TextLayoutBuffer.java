package app.search;

import app.flow.DeviceConstants;

import java.util.ArrayList;

public final class TextLayoutBuffer extends app.search.LookupBase {

   public final ArrayList pendingItems = new ArrayList<>();

   public final ArrayList selectedItems = new ArrayList<>();

   public char[] buffer;

   public char[] bufferCopy;

   public TextLayoutBuffer(ArrayList selection) {
      super(selection);
      // Both arrays start as the same shared empty instance, so neither is ever null.
      this.bufferCopy = this.buffer = DeviceConstants.emptyChars;
   }
}

/*
 * Orders TrackedEntry items by their url text with a Collator and uses the entry id as a
 * tie-breaker. The same instance or equal ids give 0, and a null on either side gives 1. The
 * common prefix is scanned one character at a time: at the first difference the collation helper
 * decides, at index 2 a special-character check applies, and if one text is a prefix of the other
 * the shorter one sorts first. When the texts compare equal, the smaller id sorts first.
 */
package app.search;

import text.CollationUtils;

import java.text.Collator;
import java.util.Comparator;
import kotlin.text.StringsKt;

public final class CollatorComparator implements Comparator {
   public final Collator collator;

   public CollatorComparator(Collator collator) {
      this.collator = collator;
   }

   @Override
   public final int compare(Object object, Object object1) {
      TrackedEntry first = (TrackedEntry) object;
      TrackedEntry second = (TrackedEntry) object1;
      int result = 0;
      if (first != second) {
         // If exactly one entry is null, control skips to the end and returns 1.
         if (first != null && second != null) {
            long firstId = first.id;
            long secondId = second.id;
            if (firstId == secondId) {
               return result;
            }
            Collator collator = this.collator;
            String firstName = first.url;
            int firstLength = firstName.length();
            String secondName = second.url;
            int secondLength = secondName.length();
            int min = Math.min(firstLength, secondLength);
            int index = 0;
            while (true) {
               if (index < min) {
                  char firstChar = firstName.charAt(index);
                  char secondChar = secondName.charAt(index);
                  if (firstChar != secondChar) {
                     // The collation helper gets both strings, their lengths, the differing
                     // characters and the position, and its result is final.
                     result = CollationUtils.compareAt(collator, firstName, firstLength, firstChar, secondName, secondLength, secondChar, index);
                     break;
                  }
                  // Only index 2 gets the extra check; every other matching position just
                  // advances.
                  if (index != 2) {
                     index++;
                     continue;
                  }
                  // at the third character, names containing '\uffff' sort after the others
                  if (!StringsKt.contains(firstName, '\uffff', false)) {
                     if (!StringsKt.contains(secondName, '\uffff', false)) {
                        index++;
                        continue;
                     }
                     result = -1;
                     break;
                  }
                  if (StringsKt.contains(secondName, '\uffff', false)) {
                     index++;
                     continue;
                  }
               } else {
                  // Example: "abc" against "abcd" share 3 characters, so the loop ends here with
                  // -1. Equal lengths leave 0, which hands the decision to the id tie-break.
                  if (firstLength == secondLength) {
                     break;
                  }
                  if (firstLength < secondLength) {
                     result = -1;
                     break;
                  }
               }
               result = 1;
               break;
            }
            if (result != 0) {
               return result;
            }
            // With equal text, ids 5 and 9 give -1, while ids 9 and 5 fall through to 1.
            if (firstId < secondId) {
               return -1;
            }
         }
         result = 1;
      }
      return result;
   }
}

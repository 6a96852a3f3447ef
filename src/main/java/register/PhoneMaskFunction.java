/*
 * Bound function reference that renders a phone string through a display mask, using the shared
 * StringBuilder from TextBuffers as scratch space.
 */
package register;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PhoneMaskFunction extends FunctionReferenceImpl implements Function2 {

   public PhoneMaskFunction(int version, Object p2, Class p3, String p4, String p5, int flags) {
      super(version, p2, p3, p4, p5, flags);
   }

   // Fills each letter or digit slot of the mask with the next digit of the phone,
   // or with a placeholder once the digits run out
   @Override
   public final Object invoke(Object o, Object o1) {
      String phone = (String) o;
      String mask = (String) o1;
      ((RegisterViewModel) ((RegisterMarker) (this.receiver))).getClass();
      int len = mask.length();
      // An empty mask returns the phone text unchanged.
      if (len > 0) {
         StringBuilder sb = TextBuffers.buffer;
         // The buffer is shared, so it is cleared before each use to keep earlier text out of the
         // result.
         sb.setLength(0);
         int j = 0;
         int digLen = phone.length();
         int i = 0;
         outer:
         while (i < len) {
            char mc = mask.charAt(i++);
            if (Character.isLetterOrDigit(mc)) {
               // Non-digit phone characters are skipped. For example, mask "(9) 9" with phone "a1"
               // gives "(1) " followed by one placeholder, because the second slot finds no digits
               // left.
               while (j < digLen) {
                  char pc = phone.charAt(j++);
                  if (Character.isDigit(pc)) {
                     sb.append(pc);
                     continue outer;
                  }
               }
               sb.append("\u2006\u2022\u2006");
            } else {
               sb.append(mc);
            }
         }
         return sb.toString();
      }
      return phone;
   }
}

/*
 * A zero-argument function whose invoke builds a fresh object picked by kind. Kind 0 makes a new
 * Intent with action "action.NOTIFICATION". Kind 1 compiles a pattern matching runs of carriage
 * returns or newlines. Every other kind compiles a pattern matching runs of non-digits. Three
 * shared instances cover kinds 0, 1 and 2.
 */
package app.market;

import android.content.Intent;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFactory extends Lambda implements Function0 {
   public final int kind;
   public static final ConstantFactory intentFactory = new ConstantFactory(0);
   public static final ConstantFactory newlinePatternFactory = new ConstantFactory(1);
   public static final ConstantFactory digitPatternFactory = new ConstantFactory(2);

   public ConstantFactory(int kind) {
      // Arity 0 matches the no-argument invoke.
      super(0);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Pattern pattern;
      switch (kind) {
         case 0:
            return new Intent("action.NOTIFICATION");
         case 1:
            // This inner switch sees kind 1 here, so it always takes the newline pattern.
            switch (kind) {
               case 1:
                  pattern = Pattern.compile("[\r\n]++");
                  break;
               default:
                  pattern = Pattern.compile("\\D++");
                  break;
            }

            return pattern;
         default:
            // Only kinds other than 0 and 1 reach this branch, so case 1 here never matches and
            // the non-digit pattern is used.
            switch (kind) {
               case 1:
                  pattern = Pattern.compile("[\r\n]++");
                  break;
               default:
                  pattern = Pattern.compile("\\D++");
                  break;
            }

            return pattern;
      }
   }
}

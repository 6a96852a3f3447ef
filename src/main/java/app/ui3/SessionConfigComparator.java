/*
 * Comparator with three modes chosen by kind. Kinds 0 and 1 delegate to a two-argument function
 * such as CollatorComparator, and its boxed result becomes the comparison. Any other kind orders
 * SessionConfig output configs by the class of their surface.
 */
package app.ui3;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class SessionConfigComparator implements Comparator {
   public final int kind;
   public final Object receiver;

   public SessionConfigComparator(Object receiver, int kind) {
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final int compare(Object first, Object second) {
      int kind = this.kind;
      Object receiver = this.receiver;
      switch(kind) {
      case 0:
         // The function must return a Number. A null result fails on intValue, and a non-numeric
         // one fails on the cast.
         return ((Number)((Function2)receiver).invoke(first, second)).intValue();
      case 1:
         return ((Number)((Function2)receiver).invoke(first, second)).intValue();
      default:
         SessionConfig.OutputConfig firstConfig = (SessionConfig.OutputConfig)first;
         SessionConfig.OutputConfig secondConfig = (SessionConfig.OutputConfig)second;
         // Preview surfaces sort first, codec and video capture surfaces last.
         Class firstClass = firstConfig.d().h;
         int firstRank;
         if (firstClass != MediaCodec.class && firstClass != VideoCapture.class) {
            if (firstClass == Preview.class) {
               firstRank = 0;
            } else {
               firstRank = 1;
            }
         } else {
            firstRank = 2;
         }

         Class secondClass = secondConfig.d().h;
         int secondRank;
         if (secondClass != MediaCodec.class && secondClass != VideoCapture.class) {
            if (secondClass == Preview.class) {
               secondRank = 0;
            } else {
               secondRank = 1;
            }
         } else {
            secondRank = 2;
         }

         // Ranks lie between 0 and 2, so the difference cannot overflow. Preview against
         // VideoCapture gives 0 - 2 = -2. Configs of equal rank compare as 0 and keep their order
         // under a stable sort.
         return firstRank - secondRank;
      }
   }
}

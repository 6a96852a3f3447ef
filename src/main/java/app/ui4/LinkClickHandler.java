/*
 * Handles a tap at a character offset of an annotated text. It gathers every annotation whose item
 * is a String and whose range covers the offset, takes the first, and passes its string to
 * onClick, or to onFallbackClick when onClick is null. Nothing is called if ignoreClicks is set or
 * no annotation matches.
 */
package app.ui4;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class LinkClickHandler extends Lambda implements Function1 {
   public final AnnotatedString text;
   public final boolean ignoreClicks;
   public final Function1 onClick;
   public final Function1 onFallbackClick;

   public LinkClickHandler(AnnotatedString text, boolean ignoreClicks, Function1 onClick, Function1 onFallbackClick) {
      super(1);
      this.text = text;
      this.ignoreClicks = ignoreClicks;
      this.onClick = onClick;
      this.onFallbackClick = onFallbackClick;
   }

   @Override
   public final Object invoke(Object var1) {
      int offset = ((Number)var1).intValue();
      // A text without annotations yields null here, which is treated as an empty list.
      List ranges = this.text.getAnnotations$ui_text_release();
      List urlAnnotations;
      if (ranges != null) {
         ArrayList matching = new ArrayList<>(ranges.size());
         urlAnnotations = matching;
         int size = ranges.size();
         // Keep the string annotations that cover the clicked offset
         for (int i = 0; i < size; i++) {
            Object item = ranges.get(i);
            AnnotatedString.Range range = (AnnotatedString.Range)item;
            // The click is tested as an empty range at offset, so an annotation over 5..10 matches
            // offset 7; the tag is never checked, so any String annotation qualifies.
            if (range.getItem() instanceof String && AnnotatedStringKt.intersect(offset, offset, range.getStart(), range.getEnd())) {
               matching.add(item);
            }
         }
      } else {
         urlAnnotations = EmptyList.INSTANCE;
      }

      // When several annotations cover the offset, list order decides which one is used.
      AnnotatedString.Range uri = (AnnotatedString.Range)CollectionsKt.firstOrNull(urlAnnotations);
      if (uri != null && !this.ignoreClicks) {
         String url = (String)uri.getItem();
         Function1 onClick = this.onClick;
         if (onClick == null) {
            // onFallbackClick is called without a null check, so it must be set whenever onClick
            // may be null.
            this.onFallbackClick.invoke(url);
         } else {
            onClick.invoke(url);
         }
      }

      return Unit.INSTANCE;
   }
}

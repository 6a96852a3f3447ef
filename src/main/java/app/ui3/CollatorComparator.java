package app.ui3;

import java.text.Collator;

import app.model.NamedEntry;
import app.model.City;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Compares names through the collator and returns a boxed Int, as SessionConfigComparator kinds 0
 * and 1 expect. Kind 0 takes City values and any other kind takes NamedEntry values.
 */
public final class CollatorComparator extends Lambda implements Function2 {
   public final int kind;
   public final Collator collator;

   public CollatorComparator(Collator collator, int kind) {
      super(2);
      this.kind = kind;
      this.collator = collator;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      Collator collator = this.collator;
      switch(kind) {
      case 0:
         return collator.compare(((City)first).name, ((City)second).name);
      default:
         NamedEntry firstEntry = (NamedEntry)first;
         NamedEntry secondEntry = (NamedEntry)second;
         return collator.compare(firstEntry.name, secondEntry.name);
      }
   }
}

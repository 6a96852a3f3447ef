/*
 * Immutable value holding optional text attributes, optional image attributes and a composable
 * action. Equality, hashing and the text form are based on all three.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class Content {
   public final TextAttributes textAttributes;
   public final ImageAttributes imageAttributes;
   public final Function2 action;

   /**
    * A set bit in defaults drops the matching argument even when it is non-null: 1 drops text, 2
    * drops image, 4 drops the action. For example, defaults 5 keeps only imageAttributes.
    */
   public Content(TextAttributes textAttributes, ImageAttributes imageAttributes, ComposableLambdaImpl action, int defaults) {
      TextAttributes text = (defaults & 1) != 0 ? null : textAttributes;
      ImageAttributes image = (defaults & 2) != 0 ? null : imageAttributes;
      ComposableLambdaImpl content = (defaults & 4) != 0 ? null : action;
      this.textAttributes = text;
      this.imageAttributes = image;
      this.action = content;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Content)) {
         return false;
      }
      Content content = (Content)other;
      if (!Intrinsics.areEqual(this.textAttributes, content.textAttributes)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.imageAttributes, content.imageAttributes)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.action, content.action)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      TextAttributes text = this.textAttributes;
      // A null part contributes 0, and the running value is multiplied by 31 before the next part
      // is added. With only action set, the hash equals action.hashCode().
      int result = (text == null ? 0 : text.hashCode()) * 31;
      ImageAttributes image = this.imageAttributes;
      int combined = (result + (image == null ? 0 : image.hashCode())) * 31;
      Function2 content = this.action;
      return combined + (content != null ? content.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "Content(textAttributes=" + this.textAttributes + ", imageAttributes=" + this.imageAttributes + ", action=" + this.action + ")";
   }
}

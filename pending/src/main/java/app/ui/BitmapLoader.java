package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.util.HashMap;

import app.flow.AppState;

/**
 * Suspend block that turns cached image bytes into a Bitmap. It returns null when the cache or the
 * entry is missing, or when any step throws.
 */
public final class BitmapLoader extends v8.nul implements a9.new_ {
   public final Payload payload;
   public final String cacheKey;
   public final b9.com3 result;

   public BitmapLoader(Payload payload, String cacheKey, b9.com3 result, t8.new_ completion) {
      super(2, completion);
      this.payload = payload;
      this.cacheKey = cacheKey;
      this.result = result;
   }

   @Override
   public final t8.new_ create(Object value, t8.new_ completion) {
      String cacheKey = this.cacheKey;
      b9.com3 result = this.result;
      return new BitmapLoader(this.payload, cacheKey, result, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BitmapLoader) this.create((r9.com8) scope, (t8.new_) completion)).invokeSuspend(p8.Byte.a);
   }

   @Override
   public final Object invokeSuspend(Object state) {
      b9.Byte.u(state);
      Bitmap bitmap = null;
      try {
         HashMap cache = this.payload.cache;
         if (cache != null) {
            // Cache keys carry a leading slash, so the key "photo.jpg" is looked up as
            // "/photo.jpg".
            Pair entry = (Pair) cache.get("/" + this.cacheKey);
            if (entry != null) {
               // Set as soon as an entry exists, before decoding, so it stays true even when the
               // bytes do not decode and null is returned.
               this.result.a = true;
               byte[] bytes = (byte[]) entry.second;
               bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
         }

         return bitmap;
      } catch (Throwable e) {
         AppState.logException(e);
         return null;
      }
   }
}

/*
 * Coroutine that reads up to length bytes of a file and splits the UTF-8 text with the pattern
 * from NotificationHelper.lazyStateB. It loads the nonzero numeric parts into PushService's shared
 * recent-id array and comma-separated text. The create and invoke methods only copy the
 * constructor arguments into a fresh instance; all work happens in invokeSuspend. The list passed
 * as lock guards the PushService statics while they are rewritten. Errors while reading or parsing
 * are logged through AppState, and then the stream is closed.
 */
package app.market;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Pattern;

import app.flow.AppState;
import io.IoUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import push.PushService;

public final class LoadIdListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long length;
   public final File file;
   public final List lock;

   public LoadIdListCoroutine(long length, File file, List lock, Continuation completion) {
      super(2, completion);
      this.length = length;
      this.file = file;
      this.lock = lock;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      long length = this.length;
      File file = this.file;
      List lock = this.lock;
      LoadIdListCoroutine coroutine = new LoadIdListCoroutine(length, file, lock, completion);
      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadIdListCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      FileInputStream stream = null;
      try {
         // The length is cast to int, and the buffer caps how much of the file is read.
         int size = (int)this.length;
         byte[] buffer = new byte[size];
         stream = new FileInputStream(this.file);
         int total = 0;

         // A read may return fewer bytes than asked, so the loop runs until the buffer is full or
         // the read returns -1 at end of file; zero-byte reads just retry.
         while(true) {
            int remaining = size - total;
            if (remaining <= 0) {
               break;
            }

            int read = stream.read(buffer, total, remaining);
            if (read < 0) {
               break;
            }

            if (read > 0) {
               total += read;
            }
         }

         // An empty file, or one that read nothing, leaves the shared state untouched.
         if (total > 0) {
            synchronized(this.lock) {
               StringBuilder text = PushService.recentIdsText;
               long[] ids = PushService.recentAlertIds;
               int capacity = ids.length;
               String[] parts = ((Pattern)NotificationHelper.lazyStateB.getValue()).split(new String(buffer, 0, total, Charsets.UTF_8), 0);
               int partCount = parts.length;
               int count = 0;

               // Empty parts, such as one left by a leading separator, are skipped. Parts that
               // Long.parseLong rejects are dropped by the outer catch.
               for(int i = 0; i < partCount; ++i) {
                  String part = parts[i];
                  if (part.length() > 0) {
                     int next;
                     try {
                        long id = Long.parseLong(part);
                        // Zero ids are dropped and don't advance count.
                        if (id == 0L) {
                           continue;
                        }

                        // Past 200 entries the oldest one is dropped from the text.
                        if (count >= 200) {
                           // Cuts everything through the first comma, so "5,6,7" becomes "6,7".
                           // This only runs when the array holds more than 200 slots.
                           int comma = text.indexOf(",");
                           if (comma >= 0) {
                              text.replace(0, comma + 1, "");
                           }
                        }

                        // A comma goes only between ids loaded in this pass. The ids are appended
                        // after whatever the builder already holds.
                        if (count > 0) {
                           text.append(",");
                        }

                        text.append(id);
                        next = count + 1;
                        try {
                           // The index is count before the increment. When next reaches capacity
                           // the loop stops, so the array never overflows. For example, capacity 3
                           // with parts "4","0","9","2","8" stores 4, 9 and 2, then stops with
                           // count 3.
                           ids[count] = id;
                           if (next >= capacity) {
                              count = next;
                              break;
                           }
                        } catch (Throwable ignored) {
                        }
                     } catch (Throwable ignored) {
                        continue;
                     }

                     count = next;
                  }
               }

               // The counts are published only when at least one id was loaded, and both fields
               // get the same value.
               if (count > 0) {
                  PushService.recentIdCount = count;
                  PushService.recentIdLength = count;
               }
            }
         }
      } catch (Throwable e) {
         // If logging itself throws, the stream is closed before rethrowing; otherwise it is
         // closed after the block.
         try {
            AppState.logError(e);
         } catch (Throwable logFailure) {
            IoUtils.closeQuietly(stream);
            throw logFailure;
         }
      }

      IoUtils.closeQuietly(stream);
      return Unit.INSTANCE;
   }
}

/*
 * Wraps a single CrashStoreImpl, built with argument 0, that the logging methods write through.
 */
package app.logging;

import crash.CrashStoreImpl;

public final class LogWriterHolder {
   public final CrashStoreImpl logger;
   
   public LogWriterHolder() {
      this.logger = new CrashStoreImpl(0);
   }
}

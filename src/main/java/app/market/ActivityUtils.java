/*
 * Static helpers that create a DelegateLastClassLoader for a path under a parent loader, do
 * nothing, or set a CarArrivedActivity to turn the screen on.
 */
package app.market;

import dalvik.system.DelegateLastClassLoader;

import push.CarArrivedActivity;

public abstract class ActivityUtils {
   public static DelegateLastClassLoader createClassLoader(String path, ClassLoader parent) {
      return new DelegateLastClassLoader(path, parent);
   }

   public static void noOp() {
   }

   public static void turnScreenOn(CarArrivedActivity activity) {
      activity.setTurnScreenOn(true);
   }
}

/*
 * Keeps one ongoing status notification for the current order and refreshes it through two
 * repeating tasks on a shared daemon Timer. onStartCommand checks the notification channel,
 * registers the service in AppState.serviceRef through a weak reference, and starts the update and
 * retry tasks. onStatusChanged decides whether a new order state needs a redraw and calls
 * showStatus. showStatus formats the title and text, builds the notification with the platform
 * builder and falls back to the compat builder, then posts it as either a foreground or a plain
 * notification. The last posted status, message and order are kept so later calls can skip
 * unchanged states, and the two receivers reach the running service only through the weak
 * reference.
 */
package service;

import activities.MainActivity;

import app.model.DriverOrder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import ui.ColorUtils;
import app.ui2.MainHandlerHolder;
import app.ui2.TimerState;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.search.Tracker;

import text2.StringUtils;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.flow.DeviceConstants;
import app.flow.AppState;

import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.IntegerResources;

import app.notification.BigTextStyleCompatFactory;
import app.notification.BigTextStyleFactory;
import app.notification.DelayedMainThreadTask;
import app.notification.NotificationCancelTask;

import app.update.CommonUtils;

import compat.NotificationTweaker;

import kotlin.text.CharsKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Locale;
import java.util.Timer;

public final class ClientService extends Service {
   /**
    * Set when onStartCommand gives up because no notification manager or channel can be obtained;
    * it is static, so all instances share it.
    */
   public static boolean stopped;
   /**
    * Cached across calls and instances: whichever builder method runs first creates it, and both
    * then reuse it as the base for the content, call and chat intents.
    */
   public static Intent contentIntent;
   public static Intent statusIntent;
   public static Intent callIntent;
   /**
    * Lazily created target of the delete intent, which is attached only to notifications that are
    * not foreground.
    */
   public static Intent removeIntent;
   public static long lastCheckTime;
   public int mode;
   /**
    * True while onStatusChanged is showing the pending-request text; both builder methods also
    * drop the call and chat actions while it is set.
    */
   public boolean suppressed;
   /**
    * Status resource, message and order of the last notification that was actually posted;
    * onStatusChanged compares against them, and they stay unchanged when building or posting
    * fails.
    */
   public int lastStatus;
   public String lastMessage;
   public DriverOrder lastInfo;
   public DelayedMainThreadTask updateTimerTask;
   public DelayedMainThreadTask retryTimerTask;
   /**
    * Period the current update task was scheduled with; when refreshPeriod returns a different
    * value, the task is rescheduled.
    */
   public long updatePeriod;
   public NotificationManager notificationManager;
   /**
    * Tracks whether startForeground was called, so stopForeground runs only once per foreground
    * period.
    */
   public boolean foregroundActive;
   /** Notification attempts the retry timer makes before it stops the service. */
   public int retryCount = 3;
   /**
    * Each style object is created on first use and then reused, with every call overwriting its
    * big text; mode NONE does no locking, so these values must be reached from one thread at a
    * time.
    */
   public final Lazy bigTextStyle = LazyKt.lazy(LazyThreadSafetyMode.NONE, BigTextStyleFactory.INSTANCE);
   public final Lazy compatBigTextStyle = LazyKt.lazy(LazyThreadSafetyMode.NONE, BigTextStyleCompatFactory.INSTANCE);

   /**
    * Builds a platform Notification.Builder with the shared content intent, a channel when
    * DeviceConstants.isEnabledF, and optional call and chat actions. A failure before the builder
    * exists returns null, which makes showStatus try the compat variant. A failure while
    * configuring returns the builder as it stands, so it may lack actions or styling.
    */
   public final Notification.Builder createNotificationBuilder(DriverOrder info, boolean foreground) {
      Intent content;
      int flags;
      PendingIntent contentPending;
      Notification.Builder builder;
      try {
         content = contentIntent;
         if (content == null) {
            content = new Intent(this, MainActivity.class).setFlags(0x34000000);
            contentIntent = content;
         }

         // The request codes 16, 17, 14 and 13 differ per purpose so these PendingIntents do not
         // replace each other, because the system matches a PendingIntent by its request code as
         // well as by its intent.
         flags = DeviceConstants.maxBitmapBytes | 0x8000000;
         contentPending = PendingIntent.getActivity(this, 16, content, flags);
         if (DeviceConstants.isEnabledF) {
            builder = new Notification.Builder(this, "statusOrder");
         } else {
            builder = new Notification.Builder(this);
         }
      } catch (Throwable ex) {
         return null;
      }

      try {
         // Foreground notifications cannot be swiped away; the others get a delete intent instead,
         // and its receiver stops the service.
         builder.setOngoing(foreground);
         if (foreground) {
            if (DeviceConstants.isAndroid12OrLater) {
               NotificationTweaker.setImmediateForeground(builder);
            }
         } else {
            Intent remove = removeIntent;
            if (remove == null) {
               remove = new Intent(this, RemoveNotificationReceiver.class);
               removeIntent = remove;
            }

            builder.setDeleteIntent(PendingIntent.getBroadcast(this, 17, remove, flags));
         }

         builder.setSmallIcon(DrawableIds.statusbar);
         builder.setDefaults(0);
         builder.setPriority(0);
         builder.setVisibility(1);
         builder.setCategory("status");
         builder.setContentIntent(contentPending);
         builder.setColor(AppState.accentColor(this));
         builder.setShowWhen(false);
         int orderFlags = info.flags;
         String driverId = info.id;
         // target stays null unless every condition holds, so a null or empty id, bit 16 set in
         // the flags, or suppressed mode each drop both actions.
         String target = null;
         if (driverId != null) {
            // Call and chat actions are offered only for statuses 0 and 2..8
            if (driverId.length() > 0 && (orderFlags & 16) == 0 && !this.suppressed) {
               int status = info.status;
               if (status == 0 || status >= 2 && status <= 8) {
                  target = driverId;
               }
            }

            if (target != null) {
               String phone = info.phone;
               // A null phone still offers the call action; only an empty phone hides it. Bit 8192
               // in the flags hides the chat action on its own.
               if (phone == null || phone.length() > 0) {
                  PendingIntent call = PendingIntent.getActivity(this, 14, DatabaseHandle.callIntent(content, target), flags);
                  CommonUtils.addNotificationAction(builder, getString(StringResources.PhoneCall), call, 0);
               }

               if ((orderFlags & 8192) == 0) {
                  PendingIntent chat = PendingIntent.getActivity(this, 13, DatabaseHandle.chatIntent(content, target), flags);
                  CommonUtils.addNotificationAction(builder, getString(StringResources.Chat), chat, 0);
               }
            }
         }

         return builder;
      } catch (Throwable ex) {
         return builder;
      }
   }

   /**
    * Replaces the base context with one that uses AppState.locale, so getString and getResources
    * in this service return text in that locale; a null locale keeps the system configuration.
    */
   @Override
   public final void attachBaseContext(Context base) {
      Context context = base;
      if (base != null) {
         Locale locale = AppState.locale;
         if (locale != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = base.createConfigurationContext(configuration);
         }
      }

      super.attachBaseContext(context);
   }

   /**
    * Compat twin of createNotificationBuilder with the same intents, request codes and action
    * rules. It always passes the "statusOrder" channel and uses setForegroundServiceBehavior
    * instead of a version check. showStatus calls it only when the platform path yields no
    * notification.
    */
   public final NotificationCompat.Builder createCompatBuilder(DriverOrder info, boolean foreground) {
      Intent content;
      int flags;
      PendingIntent contentPending;
      NotificationCompat.Builder builder;
      try {
         content = contentIntent;
         if (content == null) {
            // Same flag value as the platform variant (0x34000000), written in decimal.
            content = new Intent(this, MainActivity.class).setFlags(872415232);
            contentIntent = content;
         }

         flags = DeviceConstants.maxBitmapBytes | 0x8000000;
         contentPending = PendingIntent.getActivity(this, 16, content, flags);
         builder = new NotificationCompat.Builder(this, "statusOrder");
      } catch (Throwable ex) {
         return null;
      }

      try {
         builder.setOngoing(foreground);
         if (foreground) {
            builder.setForegroundServiceBehavior(1);
         } else {
            Intent remove = removeIntent;
            if (remove == null) {
               remove = new Intent(this, RemoveNotificationReceiver.class);
               removeIntent = remove;
            }

            builder.setDeleteIntent(PendingIntent.getBroadcast(this, 17, remove, flags));
         }

         builder.setSmallIcon(DrawableIds.statusbar);
         builder.setDefaults(0);
         builder.setPriority(0);
         builder.setVisibility(1);
         builder.setCategory("status");
         builder.setContentIntent(contentPending);
         builder.setColor(AppState.accentColor(this));
         builder.setShowWhen(false);
         int orderFlags = info.flags;
         String driverId = info.id;
         String target = null;
         if (driverId != null) {
            if (driverId.length() > 0 && (orderFlags & 16) == 0 && !this.suppressed) {
               int status = info.status;
               if (status == 0 || status >= 2 && status <= 8) {
                  target = driverId;
               }
            }

            if (target != null) {
               String phone = info.phone;
               if (phone == null || phone.length() > 0) {
                  PendingIntent call = PendingIntent.getActivity(this, 14, DatabaseHandle.callIntent(content, target), flags);
                  builder.addAction(new NotificationCompat.Action.Builder(0, getString(StringResources.PhoneCall), call).build());
               }

               if ((orderFlags & 8192) == 0) {
                  PendingIntent chat = PendingIntent.getActivity(this, 13, DatabaseHandle.chatIntent(content, target), flags);
                  builder.addAction(new NotificationCompat.Action.Builder(0, getString(StringResources.Chat), chat).build());
               }
            }
         }

         return builder;
      } catch (Throwable ex) {
         return builder;
      }
   }

   /**
    * Builds the title and text for one order state and posts them under notification id 5. The
    * title starts as message and falls back to the string for statusRes; the text comes from the
    * order's driverComment. A ConnectionError status skips the details and the timer handling and
    * is always shown in the foreground. If no manager is available or posting throws, the retry
    * task is started; only a successful post cancels that task and records the state.
    */
   public final void showStatus(DriverOrder info, int statusRes, String message) {
      CharSequence title = message;
      CharSequence text = null;
      boolean foreground;
      if (statusRes == StringResources.ConnectionError) {
         foreground = true;
      } else {
         String details = info.driverComment;
         int status = info.status;
         boolean firstPartOnly;
         // Status 1 is the only status shown as a plain, dismissable notification; every other
         // status is foreground. Status 5 without bit 0x800 in the flags shows only the first
         // detail part.
         if (status != 1) {
            firstPartOnly = status == 5 && (info.flags & 0x800) == 0;
            foreground = true;
         } else {
            firstPartOnly = false;
            foreground = false;
         }

         if (foreground) {
            // Keeps the update task in step with the order: it is rescheduled only when none
            // exists or the period has changed, so repeated calls do not restart it.
            long period = DatabaseHandle.refreshPeriod(info);
            if (this.updateTimerTask == null || period != this.updatePeriod) {
               scheduleUpdateTimer(this.updateTimerTask, period);
            }

            String[] parts;
            if (details != null && details.length() != 0) {
               // Splits driverComment on ';'; a null or empty comment gives no parts and therefore
               // no text.
               parts = (String[]) ((Collection) StringUtils.split(details, new String[]{";"}, 5, 2)).toArray(new String[0]);
            } else {
               parts = null;
            }

            // Example: "Ride;VIP;2;ff8800" gives "Ride", then a space and the badge "2" padded
            // with figure spaces at offsets 5..8, then a space and the label "VIP" padded at
            // 9..14. With fewer than four parts, or when firstPartOnly is set, the text is
            // parts[0] alone.
            if (parts != null && parts.length > 0) {
               // Parts: text; label; badge; label background colour in hex
               if (!firstPartOnly && parts.length >= 4) {
                  StringBuilder sb = new StringBuilder();
                  String first = parts[0];
                  if (first != null && first.length() != 0) {
                     sb.append(first);
                  }

                  String badge = parts[2];
                  int badgeStart;
                  int badgeEnd;
                  if (badge != null && badge.length() != 0) {
                     sb.append(' ');
                     badgeStart = sb.length();
                     sb.append('\u2007');
                     sb.append(badge);
                     sb.append('\u2007');
                     badgeEnd = sb.length();
                  } else {
                     badgeStart = 0;
                     badgeEnd = 0;
                  }

                  String label = parts[1];
                  int labelBackground;
                  int labelEnd;
                  int labelStart;
                  int labelForeground;
                  if (label != null && label.length() != 0) {
                     sb.append(' ');
                     String colorHex = parts[3];
                     boolean invalidColor;
                     // An empty colour gives the default colours. An unparsable colour sets
                     // invalidColor, and the label is then appended without padding or spans.
                     if (colorHex != null && colorHex.length() != 0) {
                        invalidColor = true;
                        try {
                           CharsKt.checkRadix(16);
                           labelBackground = Integer.parseInt(colorHex, 16);
                           invalidColor = false;
                        } catch (Throwable ex) {
                           labelBackground = 0;
                        }
                     } else {
                        labelBackground = 0;
                        invalidColor = false;
                     }

                     if (!invalidColor) {
                        labelStart = sb.length();
                        sb.append('\u2007');
                        sb.append(label);
                        sb.append('\u2007');
                        labelEnd = sb.length();
                        // Zero, from an empty or all-zero colour, gets a black background with
                        // white text. Otherwise the alpha byte is forced to opaque: "ff8800"
                        // parses to 0xff8800 and becomes 0xffff8800. The text is then black on
                        // light backgrounds and white on dark ones.
                        if (labelBackground == 0) {
                           labelBackground = -16777216;
                           labelForeground = -1;
                        } else {
                           labelBackground |= 0xff000000;
                           if (ColorUtils.isLight(labelBackground)) {
                              labelForeground = -16777216;
                           } else {
                              labelForeground = -1;
                           }
                        }
                     } else {
                        sb.append(label);
                        labelEnd = 0;
                        labelStart = 0;
                        labelForeground = 0;
                     }
                  } else {
                     labelBackground = 0;
                     labelEnd = 0;
                     labelStart = 0;
                     labelForeground = 0;
                  }

                  SpannableString spannable = new SpannableString(sb.toString());
                  text = spannable;
                  // The badge is always bold black on white; spans are set only when their range
                  // is non-empty.
                  if (badgeEnd > badgeStart) {
                     spannable.setSpan(new BackgroundColorSpan(-1), badgeStart, badgeEnd, 33);
                     spannable.setSpan(new ForegroundColorSpan(-16777216), badgeStart, badgeEnd, 33);
                     spannable.setSpan(new StyleSpan(1), badgeStart, badgeEnd, 33);
                  }

                  if (labelEnd > labelStart) {
                     spannable.setSpan(new BackgroundColorSpan(labelBackground), labelStart, labelEnd, 33);
                     spannable.setSpan(new ForegroundColorSpan(labelForeground), labelStart, labelEnd, 33);
                  }
               } else {
                  text = parts[0];
               }
            } else {
               text = null;
            }
         } else {
            // A dismissable status needs no periodic refresh, so the update task is cancelled and
            // purged from the shared Timer.
            DelayedMainThreadTask task = this.updateTimerTask;
            if (task != null) {
               task.cancel();
               this.updateTimerTask = null;
               Timer timer = TimerState.timer;
               if (timer != null) {
                  timer.purge();
               }
            }

            text = null;
         }
      }

      NotificationManager manager = this.notificationManager;
      try {
         // The manager is looked up once and cached; if it is still unavailable, the retry task is
         // started and nothing is posted.
         if (manager == null) {
            manager = DatabaseHandle.notificationManager(this);
            this.notificationManager = manager;
            if (manager == null) {
               if (this.retryTimerTask == null) {
                  scheduleRetryTimer(null);
               }

               return;
            }
         }

         Resources resources = getResources();
         if (message == null) {
            title = resources.getString(statusRes);
         }

         // The swap happens only when text is non-null. For example, status 2 with details "Ride"
         // shows "Ride" as the title and the status line as the body, while with no details the
         // status line stays the title.
         int status = info.status;
         // For these statuses the order details become the title
         if (text != null && (status == 0 || status == 4 || status == 8 || status == 3 || status == 2)) {
            CharSequence swap = text;
            text = title;
            title = swap;
         }

         // Big-text style is used when the text reaches the configured length or contains a
         // newline after its first character, so long or multi-line details are not cut to one
         // line.
         boolean bigText = text != null && (text.length() >= resources.getInteger(IntegerResources.notification_big_text_length)
               || StringUtils.indexOf(text.toString(), '\n', 0, false, 6) > 0);
         Notification.Builder builder = createNotificationBuilder(info, foreground);
         Notification notification;
         if (builder != null) {
            if (bigText) {
               Notification.BigTextStyle style = (Notification.BigTextStyle) this.bigTextStyle.getValue();
               try {
                  style.bigText(text);
                  builder.setStyle(style);
               } catch (Throwable ignored) {
               }
            }

            // A build failure is logged and leaves notification null, which hands over to the
            // compat builder below.
            try {
               notification = (text == null ? builder.setContentTitle(title)
                     : builder.setContentTitle(title).setContentText(text)).build();
            } catch (Throwable ex) {
               AppState.logError(ex);
               notification = null;
            }
         } else {
            notification = null;
         }

         if (notification == null) {
            NotificationCompat.Builder compatBuilder = createCompatBuilder(info, foreground);
            if (compatBuilder != null) {
               if (bigText) {
                  NotificationCompat.BigTextStyle style = (NotificationCompat.BigTextStyle) this.compatBigTextStyle.getValue();
                  try {
                     style.bigText(text);
                     compatBuilder.setStyle(style);
                  } catch (Throwable ignored) {
                  }
               }

               try {
                  if (text == null) {
                     compatBuilder.setContentTitle(title);
                  } else {
                     compatBuilder.setContentTitle(title);
                     compatBuilder.setContentText(text);
                  }

                  notification = compatBuilder.build();
               } catch (Throwable ex) {
                  AppState.logError(ex);
               }
            }

            // When both builders fail, nothing is posted and the stored state is not updated; a
            // retry task that is already running keeps running, since it is only cancelled further
            // down.
            if (notification == null) {
               return;
            }
         }

         // Both paths use id 5, so switching between foreground and plain replaces the same
         // notification. In the plain case, stopForeground runs first so the service leaves
         // foreground state before the plain notification is posted.
         if (foreground) {
            notification.flags |= 0x60;
            startForeground(5, notification);
            this.foregroundActive = true;
         } else {
            if (this.foregroundActive) {
               if (DeviceConstants.isEnabledD) {
                  stopForeground(2);
               } else {
                  stopForeground(false);
               }

               this.foregroundActive = false;
            }

            manager.notify(5, notification);
         }

         // This is reached only after a successful post, so a running retry task is no longer
         // needed.
         DelayedMainThreadTask retryTask = this.retryTimerTask;
         if (retryTask != null) {
            retryTask.cancel();
            this.retryTimerTask = null;
            Timer timer = TimerState.timer;
            if (timer != null) {
               timer.purge();
            }
         }

         this.lastStatus = statusRes;
         this.lastMessage = message;
         this.lastInfo = info;
      } catch (Throwable ex) {
         AppState.logError(ex);
         if (this.retryTimerTask == null) {
            scheduleRetryTimer(null);
         }

         if (manager != null) {
            cancelNotification(manager);
         }
      }
   }

   /**
    * Leaves foreground state if it is active, then removes the notification through a
    * NotificationCancelTask posted to the main looper, so the removal itself always runs on the
    * main thread.
    */
   public final void cancelNotification(NotificationManager manager) {
      try {
         if (this.foregroundActive) {
            if (DeviceConstants.isEnabledD) {
               stopForeground(2);
            } else {
               stopForeground(false);
            }

            this.foregroundActive = false;
         }
      } catch (Throwable ex) {
         AppState.logError(ex);
      }

      NotificationCancelTask task = new NotificationCancelTask(manager);
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = MainHandlerHolder.handler;
      // Fast path without locking: the cached handler is reused only when it is bound to the main
      // looper.
      if (handler != null) {
         if (handler.getLooper() != mainLooper) {
            handler = null;
         }

         if (handler != null) {
            handler.post(task);
            return;
         }
      }

      // Checked again under the shared lock, so concurrent callers create at most one main-thread
      // handler.
      synchronized (MainHandlerHolder.lock) {
         Handler current = MainHandlerHolder.handler;
         if (current != null && current.getLooper() == mainLooper) {
            handler = current;
         } else {
            handler = new Handler(mainLooper);
            MainHandlerHolder.handler = handler;
         }
      }

      handler.post(task);
   }

   /**
    * Cancels the given task, then starts a new one on the shared Timer that runs at once and
    * repeats every 5000 ms. Callers pass the current retryTimerTask so no second task is left
    * running. The update timer builds its task with 1 as the last argument; this one uses 0.
    */
   public final void scheduleRetryTimer(DelayedMainThreadTask task) {
      if (task != null) {
         task.cancel();
         Timer timer = TimerState.timer;
         if (timer != null) {
            timer.purge();
         }
      }

      DelayedMainThreadTask newTask = new DelayedMainThreadTask(this, 5000L, 0);
      this.retryTimerTask = newTask;
      Timer timer = TimerState.timer;
      // The shared Timer is a daemon thread created lazily under TimerState.lock, with a second
      // check inside the lock so two callers cannot create two Timers.
      if (timer == null) {
         synchronized (TimerState.lock) {
            timer = TimerState.timer;
            if (timer == null) {
               timer = new Timer(true);
               TimerState.timer = timer;
            }
         }
      }

      timer.schedule(newTask, 0L, 5000L);
   }

   /**
    * Works like scheduleRetryTimer but with the given period, which is recorded in updatePeriod
    * for later comparison. Timer.schedule throws for a period of zero or less, so refreshPeriod
    * must return a positive value.
    */
   public final void scheduleUpdateTimer(DelayedMainThreadTask task, long period) {
      if (task != null) {
         task.cancel();
         Timer timer = TimerState.timer;
         if (timer != null) {
            timer.purge();
         }
      }

      this.updatePeriod = period;
      DelayedMainThreadTask newTask = new DelayedMainThreadTask(this, period, 1);
      this.updateTimerTask = newTask;
      Timer timer = TimerState.timer;
      if (timer == null) {
         synchronized (TimerState.lock) {
            timer = TimerState.timer;
            if (timer == null) {
               timer = new Timer(true);
               TimerState.timer = timer;
            }
         }
      }

      timer.schedule(newTask, 0L, period);
   }

   /**
    * Decides whether a new order state needs a redraw and calls showStatus only on a change, so
    * the notification is not rebuilt on every update.
    */
   public final void onStatusChanged(DriverOrder info) {
      int status = info.status;
      long lastRequest = AppState.lastRequestTime;
      // The pending-request text is chosen only when a request is newer than the last success, is
      // at least 15 s old, and the status is 5, 6, 0, -1 or 7. Example: a request sent 20 s ago
      // with no success since and status 6 takes the else branch; at 10 s, or with status 3, this
      // branch runs instead.
      if (lastRequest <= AppState.lastSuccessTime || SystemClock.elapsedRealtime() - lastRequest < 15000L
            || status != 5 && status != 6 && status != 0 && status != -1 && status != 7) {
         int statusRes = DatabaseHandle.statusTextRes(info, false);
         // The car has arrived: its screen and notification, once as the status turns 4.
         DatabaseHandle.showCarArrived(this, info, this.lastInfo);
         // Leaving suppressed mode always redraws, because the call and chat actions and the
         // normal text must come back.
         if (this.suppressed) {
            this.suppressed = false;
            showStatus(info, statusRes, null);
            return;
         }

         String message = info.statusText;
         if (message == null || message.length() <= 0) {
            message = null;
         }

         // A redraw happens when the message, status string, flags, details or phone differ from
         // the last post; an empty message or empty details count as null, so a switch between ""
         // and null triggers none.
         if (!Intrinsics.areEqual(message, this.lastMessage) || this.lastStatus != statusRes) {
            showStatus(info, statusRes, message);
            return;
         }

         DriverOrder previous = this.lastInfo;
         if (previous == null || info.flags != previous.flags) {
            showStatus(info, statusRes, message);
            return;
         }

         String details = info.driverComment;
         String currentDetails = details == null || details.length() <= 0 ? null : details;
         String oldDetails = previous.driverComment;
         String previousDetails = oldDetails == null || oldDetails.length() <= 0 ? null : oldDetails;
         if (!Intrinsics.areEqual(currentDetails, previousDetails) || !Intrinsics.areEqual(info.phone, previous.phone)) {
            showStatus(info, statusRes, message);
            return;
         }
      } else if (!this.suppressed) {
         this.suppressed = true;
         showStatus(info, DatabaseHandle.statusTextRes(info, true), null);
         return;
      }

      // Reached when nothing changed: the update task is still kept in step with the refresh
      // period, except for status 1, whose notification needs no refresh.
      if (info.status != 1) {
         long period = DatabaseHandle.refreshPeriod(info);
         if (this.updateTimerTask == null || period != this.updatePeriod) {
            scheduleUpdateTimer(this.updateTimerTask, period);
         }
      }
   }

   /**
    * Binding is not supported; the service is only started.
    */
   @Override
   public final IBinder onBind(Intent intent) {
      return null;
   }

   /**
    * Removes the notification and cancels both tasks. The global weak reference is cleared only if
    * it still points here or has been cleared, so a newer instance stays registered. The shared
    * Timer is only purged, not cancelled, because it is static and shared.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         cancelNotification(manager);
      }

      Reference ref = AppState.serviceRef;
      if (ref != null) {
         ClientService service = (ClientService) ref.get();
         if (service == null || Intrinsics.areEqual(service, this)) {
            AppState.serviceRef = null;
         }
      }

      DelayedMainThreadTask task = this.updateTimerTask;
      if (task != null) {
         task.cancel();
         this.updateTimerTask = null;
         Timer timer = TimerState.timer;
         if (timer != null) {
            timer.purge();
         }
      }

      task = this.retryTimerTask;
      if (task != null) {
         task.cancel();
         this.retryTimerTask = null;
         Timer timer = TimerState.timer;
         if (timer != null) {
            timer.purge();
         }
      }

      Timer timer = TimerState.timer;
      if (timer != null) {
         timer.purge();
      }
   }

   /**
    * When DeviceConstants.isEnabledF is set, the service stops at once if no manager or no
    * "statusOrder" channel can be obtained, even after AppState.createChannel. Otherwise it
    * registers itself and starts both tasks, whose first runs have no delay. Every path returns
    * the same value, 2.
    */
   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      super.onStartCommand(intent, flags, startId);
      if (DeviceConstants.isEnabledF) {
         NotificationManager manager = DatabaseHandle.notificationManager(this);
         this.notificationManager = manager;
         if (manager == null) {
            stopSelf();
            stopped = true;
            return 2;
         }

         NotificationChannel channel;
         // Each channel lookup is retried once if it throws; a second failure is logged and
         // treated as a missing channel.
         try {
            channel = manager.getNotificationChannel("statusOrder");
         } catch (Throwable ex) {
            try {
               channel = manager.getNotificationChannel("statusOrder");
            } catch (Throwable retryEx) {
               AppState.logError(retryEx);
               channel = null;
            }
         }

         if (channel == null) {
            AppState.createChannel(this);

            try {
               channel = manager.getNotificationChannel("statusOrder");
            } catch (Throwable ex) {
               try {
                  channel = manager.getNotificationChannel("statusOrder");
               } catch (Throwable retryEx) {
                  AppState.logError(retryEx);
               }
            }

            if (channel == null) {
               stopSelf();
               cancelNotification(manager);
               stopped = true;
               return 2;
            }
         }
      }

      this.mode = 5;
      AppState.serviceRef = new WeakReference<>(this);
      // The current tasks are passed in and cancelled first, so repeated starts do not leave
      // duplicate tasks on the Timer.
      scheduleUpdateTimer(this.updateTimerTask, DatabaseHandle.refreshPeriod(AppState.currentOrder(this)));
      scheduleRetryTimer(this.retryTimerTask);
      return 2;
   }

   /**
    * Receives the delete intent of a dismissable notification: it stops the running service if one
    * is still reachable, and calls DatabaseHandle.onNotificationRemoved in every case.
    */
   public static final class RemoveNotificationReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         Reference ref = AppState.serviceRef;
         if (ref != null) {
            ClientService service = (ClientService) ref.get();
            if (service != null) {
               service.stopSelf();
            }
         }

         DatabaseHandle.onNotificationRemoved(context);
      }
   }

   /**
    * Sends the current order through a new Tracker, and does nothing when no service instance is
    * reachable through the weak reference.
    */
   public static final class StatusReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         Reference ref = AppState.serviceRef;
         if (ref != null) {
            ClientService service = (ClientService) ref.get();
            if (service != null) {
               new Tracker(service).trySend(AppState.currentOrder(service));
            }
         }
      }
   }
}

/*
 * Shows queued push messages as dialogs in an overlay-themed activity and closes as soon as it has
 * nothing to show. adjustDialogText gives each dialog an app-name title. When a dialog has only
 * one button, it also adds a second button that opens the app. The activity finishes when the
 * queue empties, on pause, on a failed bind, after a successful start, or when login is missing.
 * On older Android versions, leaving with messages still queued posts a delayed relaunch of
 * itself, timed from the deadline that onResumeFlow sets. The item and tag extras carry a tag that
 * is applied to the matching message.
 */
package activities;

import common.CharMapper;
import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.PushNotification;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.ui.AppUtils;
import app.ui.DialogClickListener2;
import app.ui.DialogHolder;
import app.ui.StartActivityRunnable;
import app.ui2.MainHandlerHolder;
import text2.StringUtils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class OverlayActivity extends BaseActivity {

  public static final int defaultFlags = 0;

  /**
   * Together with pendingItemId, this holds the tag from the launch intent. The tag applies only
   * to the next shown message, and only if that message's itemId matches.
   */
  public int pendingTag;
  public long pendingItemId;

  @Override
  public final void onResumed() {
    this.refreshMessages();
  }

  @Override
  public final void onBindFailed() {
    this.finish();
  }

  @Override
  public final void rescheduleTimer() {
    // The timer is rescheduled only when an overlay config is present.
    if (AppState.getOverlayConfig(this) != null) {
      super.rescheduleTimer();
    }
  }

  @Override
  public final boolean showPermissionDialog(int[] hasStoredPermissions,
      int fineOnly, boolean previousVersionPermissions, boolean useNativeApis) {
    return false;
  }

  @Override
  public final void onPauseHook() {
    this.finish();
  }

  @Override
  public final void scheduleRefresh() {
    // With no messages left, the screen closes and the overlay flag is cleared instead of
    // refreshing.
    if (this.messages.isEmpty()) {
      this.finish();
      AppState.overlayActive = false;
    } else {
      super.scheduleRefresh();
    }
  }

  @Override
  public final void onPreLeave() {
    // The relaunch runs only on pre-Android 10 devices, and only when leaving with messages still
    // queued.
    if (DeviceConstants.isBeforeAndroid10Compat) {
      if ((!this.isFinishing()) && (!this.messages.isEmpty())) {
        try {
          // An active device needs no relaunch, so the flag is cleared and nothing is posted.
          if (CharMapper.isDeviceActive(this)) {
            AppState.overlayActive = false;
            return;
          }
          AppState.overlayActive = true;
          long now = SystemClock.elapsedRealtime();
          // The delay is clamped to 5 to 10 seconds. For example, a deadline 12 s away gives 10000
          // ms, 7 s away gives 7000 ms, and a deadline already past gives 5000 ms.
          long remaining = Math.max(5000L,
              Math.min(10000L, AppState.overlayDeadline - now));
          Context app = this.getApplicationContext();
          // Falls back to the Application when getApplicationContext returns null.
          if (app == null) {
            Object self = this;
            app = self instanceof Application ? (Application) self : this.getApplication();
          }

          // The relaunch reuses this activity's intent, so the same messages come back.
          StartActivityRunnable runnable =
              new StartActivityRunnable(app, this.getIntent());
          // Reuse the cached main-thread handler, creating it under the lock if needed.
          Looper mainLooper = Looper.getMainLooper();
          Handler handler = MainHandlerHolder.handler;
          if (handler == null || handler.getLooper() != mainLooper) {
            // A second check under the lock stops two threads from each creating and storing their
            // own handler.
            synchronized (MainHandlerHolder.lock) {
              Handler cached = MainHandlerHolder.handler;
              if (cached != null && cached.getLooper() == mainLooper) {
                handler = cached;
              } else {
                handler = new Handler(mainLooper);
                MainHandlerHolder.handler = handler;
              }
            }
          }
          handler.postDelayed(runnable, remaining);
        } catch (Throwable throwable) {
          // Any failure while scheduling leaves the overlay marked inactive.
          AppState.overlayActive = false;
        }
      }
    }
  }

  @Override
  public final boolean startActivitySafely(Intent intent) {
    ComponentName componentName = intent.getComponent();
    // An intent that names a component is sent through MainActivity instead. The original target
    // goes in the launch extra, and from_push marks where it came from.
    if (componentName != null) {
      intent.putExtra("launch", componentName);
      intent.putExtra("from_push", true);
      intent.setComponent(new ComponentName(this, MainActivity.class));
    }

    boolean res = super.startActivitySafely(intent);
    // Closes the overlay only once the start has succeeded.
    if (res) {
      this.finish();
      AppState.overlayActive = false;
    }
    return res;
  }

  @Override
  public final boolean hasNoOrder() {
    return false;
  }

  @Override
  public final void showMessage(PushNotification message, int tag) {
    int newTag = 0;
    // The pending tag is used at most once. It is cleared after the first shown message, whether
    // or not that message matched.
    if (this.pendingItemId != 0L) {
      if (message.itemId == this.pendingItemId) {
        newTag = this.pendingTag;
      } else {
        newTag = 0;
      }
      this.pendingItemId = 0L;
    }
    super.showMessage(message, newTag);
  }

  @Override
  public final boolean updateExistingDialog(DialogHolder holder, AlertParams params) {
    this.adjustDialogText(params);
    return super.updateExistingDialog(holder, params);
  }

  /**
   * Gives the title the app name and then adds an Open-app button if needed. A title that already
   * starts with the app name is joined after the word that follows it. Any other title gets the
   * app name and a colon in front. An empty title becomes the app name, except for items with
   * dialogType -2.
   */
  public final void adjustDialogText(AlertParams params) {
    String text = params.title;
    String appName = getString(StringResources.app_name);
    if (text != null && text.length() != 0) {
      if (StringUtils.startsWith(text, appName, false)) {
        if (StringUtils.indexOf(text, ' ', 0, false, 6) > 0) {
          // sharedBuilder is a shared buffer, so it is emptied before each use.
          StringBuilder builder = AppUtils.sharedBuilder;
          builder.setLength(0);
          int wordEnd = StringUtils.indexOf(text, ' ', appName.length() + 3, false, 4);
          if (wordEnd > 0) {
            // A short following word stays on the same line as the preceding one.
            int nextWordEnd = StringUtils.indexOf(text, ' ', wordEnd + 1, false, 4);
            int wordLength = nextWordEnd - wordEnd;
            // wordLength below 1, as when the next search finds nothing past wordEnd, leaves the
            // join point where it is. For example, with wordEnd 5 and nextWordEnd 8, the length is
            // 3, so the join moves to 8.
            if (1 <= wordLength && wordLength < 5) {
              wordEnd = nextWordEnd;
            }

            // The space at wordEnd is replaced by a no-break space (U+00A0), which keeps the two
            // words on the same line.
            builder.append(text, 0, wordEnd);
            int textLength = text.length();
            int nextIndex = wordEnd + 1;
            if (textLength > nextIndex) {
              builder.append('\u00A0');
              builder.append(text, nextIndex, textLength);
            }
          } else {
            builder.append(text);
          }

          params.title = builder.toString();
        } else {
          params.title = text;
        }
      } else {
        StringBuilder builder = AppUtils.sharedBuilder;
        builder.setLength(0);
        builder.append(appName).append(": ");
        int wordEnd = StringUtils.indexOf(text, ' ', 0, false, 6);
        if (wordEnd > 0) {
          int nextWordEnd = StringUtils.indexOf(text, ' ', wordEnd + 1, false, 4);
          int wordLength = nextWordEnd - wordEnd;
          if (1 <= wordLength && wordLength < 5) {
            wordEnd = nextWordEnd;
          }

          builder.append(text, 0, wordEnd);
          int textLength = text.length();
          int nextIndex = wordEnd + 1;
          if (textLength > nextIndex) {
            builder.append('\u00A0');
            builder.append(text, nextIndex, textLength);
          }
        } else {
          builder.append(text);
        }

        params.title = builder.toString();
      }
    } else {
      PushNotification message = params.item;
      if (message == null || message.dialogType != -2) {
        params.title = appName;
      }
    }

    int iconResId = params.iconId;
    // For any icon other than 11 and -2, a dialog with no neutral and no negative button gets a
    // second button. The positive button moves to neutral, and the new positive button opens the
    // app through DialogClickListener2.
    if (iconResId != 11 && iconResId != -2) {
      String neutralText = params.neutralText;
      if (neutralText == null || neutralText.length() == 0) {
        Object neutralClickListener = params.neutralListener;
        if (neutralClickListener == null) {
          String negativeText = params.negativeText;
          if (negativeText == null || negativeText.length() == 0) {
            Object negativeClickListener = params.negativeListener;
            if (negativeClickListener == null) {
              params.neutralText = params.positiveText;
              params.neutralListener = params.positiveListener;
              params.positiveText = this.getResources()
                  .getString(StringResources.OpenThisApp, this.getResources()
                      .getString(StringResources.app_name_accusative));
              params.positiveListener =
                  new DialogClickListener2(this, iconResId, params);
            }
          }
        }
      }
    }
  }

  @Override
  public final void onResumeFlow() {
    super.onResumeFlow();
    if (!this.isFinishing()) {
      // Starts a 10-second deadline that onPreLeave uses to time the relaunch delay.
      long deadline = SystemClock.elapsedRealtime() + 10000L;
      AppState.overlayDeadline = deadline;
    }
  }

  @Override
  public final void showEmptyState() {
  }

  @Override
  public final void scheduleDelayedRefresh() {
  }

  @Override
  public final void showDialog(AlertParams params) {
    // showDialog and updateExistingDialog both adjust the text, so new and updated dialogs are
    // titled the same way.
    this.adjustDialogText(params);
    super.showDialog(params);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    if (intent != null) {
      long itemId = intent.getLongExtra("item", 0L);
      // The pair is recorded only when both the item and the tag are nonzero.
      if (itemId != 0L) {
        int tag = intent.getIntExtra("tag", 0);
        if (tag != 0) {
          this.pendingItemId = itemId;
          this.pendingTag = tag;
        }
      }
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    long itemId = 0L;
    int tag = 0;
    if (intent != null) {
      itemId = intent.getLongExtra("item", 0L);
      if (itemId != 0L) {
        tag = intent.getIntExtra("tag", 0);
        if (tag != 0) {
          // Removes the item extra from this intent object before it goes to the base class.
          intent.removeExtra("item");
        } else {
          itemId = 0L;
        }
      }
    }

    // Always overwritten, so a new intent without a valid pair clears any earlier pending tag.
    this.pendingItemId = itemId;
    this.pendingTag = tag;
    super.onNewIntent(intent);
  }

  @Override
  public final void setTheme(int themeResId) {
    int applyedTheme =
        themeResId == StyleIds.XTheme ? StyleIds.XTheme_Overlay : themeResId;
    super.setTheme(applyedTheme);
  }

  @Override
  public final boolean showErrorDialog(int code) {
    return false;
  }

  @Override
  public final void onLoginMissing(String reason) {
    ArrayList messagesRef = this.messages;
    // Walks the queue from the end and acknowledges each message with a nonzero endTime. The queue
    // is then cleared and the screen closes.
    for (int i = messagesRef.size() - 1; i >= 0; --i) {
      long id = ((AlertParams) messagesRef.get(i)).endTime;
      if (id != 0L) {
        this.sendAckMessage(id);
      }
    }
    this.clearMessages();
    this.finish();
  }
}

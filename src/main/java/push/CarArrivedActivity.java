/*
 * Full-screen activity that shows a title, a message or a ';'-separated car description, an
 * optional free-wait line and a price, and keeps itself in front. onCreate and onNewIntent read
 * the extras, drop an id equal to lastItemId, call showArrival and start the repeating sound under
 * the pendingMessages lock. hideAlerts runs once the screen is both resumed and focused; it starts
 * a 10-second refresh timer and cancels notification 4. onPause stops the timer and, on the path
 * where the device is inactive, relaunches the activity at once and again after 6 s.
 * dismissAndFinish is the exit path that cancels that pending relaunch.
 */
package push;

import common.CharMapper;
import ui.ActionClickListener;
import app.ui.DelayedMainTask;
import app.ui.ViewScrollRunnable;

import app.ui2.DateFormatter;
import app.ui2.MainHandlerHolder;
import app.ui2.TimerState;
import app.ui2.TypefaceUtils;

import app.ui5.DispatchRunnable;

import app.ui6.ComposeUtils;

import app.flow.AppState;
import app.flow.DeviceConstants;

import app.market.ActivityUtils;
import app.market.NotificationHelper;

import app.resources2.BoolIds;
import app.resources2.ColorRes;
import app.resources2.Dimens;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import kotlin.text.CharsKt;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class CarArrivedActivity extends Activity {
    /**
     * Orientation cached for the whole process. Integer.MIN_VALUE means it is not computed yet,
     * and onCreate fills it on first use.
     */
    public static int screenOrientation = Integer.MIN_VALUE;
    /**
     * Earliest elapsedRealtime at which onPause may relaunch immediately. hideAlerts and onPause
     * push it 3 s ahead so relaunches cannot repeat faster than that.
     */
    public static long nextLaunchTime;
    /**
     * Shared scratch builder, cleared with setLength(0) before each use in showArrival.
     */
    public static final StringBuilder textBuilder;
    public static final Intent closeDialogsIntent;
    /**
     * Delayed relaunch posted by onPause. It is static so that dismissAndFinish on any instance
     * can remove it from the main handler.
     */
    public static DispatchRunnable pendingLaunch;
    public static long lastItemId;
    /**
     * Rounded shape built once from the car_number_padding_top_bottom dimension and then reused
     * for every plate background built in showArrival.
     */
    public static RoundRectShape cachedCornerShape;
    /**
     * True between hideAlerts and the next onPause.
     */
    public static boolean isActivityVisible;
    public long itemId;
    public String itemName;
    public boolean finishRequested;
    public boolean windowFocused;
    /**
     * Starts true so that the first focus gain, not just onResume, triggers hideAlerts.
     */
    public boolean isPaused = true;
    public TextView titleView;
    public TextView freeWaitView;
    public TextView priceView;
    private String priceText;
    public long startTimeMs;
    public long endTimeMs;
    public DelayedMainTask refreshTask;

    static {
        textBuilder = new StringBuilder();
        closeDialogsIntent = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    @Override
    public final void attachBaseContext(Context context) {
        if (context != null) {
            AppState.initContext(context);
            Locale loc = AppState.currentLocale;
            if (loc != null) {
                Resources r = context.getResources();
                Configuration c = new Configuration(r.getConfiguration());
                c.setLocale(loc);
                context = context.createConfigurationContext(c);
            }
        }
        super.attachBaseContext(context);
    }

    /**
     * Fills the layout from the given values, and can be called again by onNewIntent to replace
     * the content. carData is split on ';' into fields: car, colour name, plate digits, plate hex
     * colour, start seconds and end seconds. With fewer than two fields, only the message text is
     * shown.
     */
    public final void showArrival(String title, String message, String carData, String priceText, long itemId) {
        this.itemId = itemId;
        // This value is what onSaveInstanceState stores under "item". Because "comment" is not
        // saved, a restored instance gets the message back through carData when carData was empty.
        this.itemName = (carData == null || carData.length() == 0) ? message : carData;
        setContentView(LayoutIds.car_arrived);
        TextView titleView = findViewById(ViewIds.Title);
        TextView freeWaitView = findViewById(ViewIds.FreeWait);
        TextView textView = findViewById(ViewIds.Comment);
        TextView carView = findViewById(ViewIds.Car);
        TextView colorNameView = findViewById(ViewIds.ColorName);
        View platePlate = findViewById(ViewIds.NumberPlate);
        TextView plateDigits = platePlate.findViewById(ViewIds.NumberDigits);
        ViewGroup plateColorsLayout = platePlate.findViewById(ViewIds.ColorBar);
        View plateColor = plateColorsLayout.getChildAt(0);
        TextView priceView = findViewById(ViewIds.Price);
        TextView buttonView = findViewById(ViewIds.OK);
        Resources res = getResources();
        StringBuilder tb = textBuilder;
        // The builder is shared statically, so it must be emptied before the button text is
        // appended.
        tb.setLength(0);
        buttonView.setText(tb.append(res.getString(StringResources.ImGoingOut)).append(res.getString(StringResources.excl)).toString());
        TypefaceUtils.setTypefaceAll(false, TypefaceUtils.light, titleView, carView);
        TypefaceUtils.setRegularAll(textView, priceView, colorNameView);
        Typeface roadNumbersTypeface = TypefaceUtils.roadNumbers;
        if (roadNumbersTypeface != null && plateDigits != null) {
            plateDigits.setTypeface(roadNumbersTypeface);
        }
        TypefaceUtils.setMedium(buttonView);
        buttonView.setOnClickListener(new ActionClickListener(this, 6));
        this.titleView = titleView;
        this.freeWaitView = freeWaitView;
        this.priceView = priceView;
        this.priceText = priceText;
        titleView.setText(title);
        // Car data is a ';'-separated list of fields
        String[] carDataArray = carData == null || carData.length() == 0 ? null
                : (String[]) ((Collection) StringsKt.split(carData, new String[]{";"}, false, 0)).toArray(new String[0]);
        long startTimeMs = 0L;
        long endTimeMs = 0L;
        boolean hasColor = false;
        boolean hasDigits = false;
        // Example: "Sedan" or a null value gives at most one field, so the comment view shows
        // message, or carData when message is null, and the car rows and plate are hidden.
        if (carDataArray == null || carDataArray.length <= 1) {
            textView.setText(message == null ? carData : message);
            textView.setVisibility(View.VISIBLE);
            carView.setVisibility(View.GONE);
            colorNameView.setVisibility(View.GONE);
            platePlate.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            carView.setText(carDataArray[0]);
            carView.setVisibility(View.VISIBLE);
            colorNameView.setText(carDataArray[1]);
            colorNameView.setVisibility(View.VISIBLE);
            // An empty third field is treated as absent, which hides the digits.
            String number = carDataArray.length < 3 ? null : carDataArray[2];
            if (number == null || number.length() <= 0) {
                number = null;
            }
            if (number == null) {
                plateDigits.setVisibility(View.GONE);
            } else {
                plateDigits.setText(number);
                plateDigits.setVisibility(View.VISIBLE);
                hasDigits = true;
            }
            String color = carDataArray.length > 3 ? carDataArray[3] : null;
            if (color == null || color.length() <= 0) {
                color = null;
            }
            if (color == null) {
                plateColorsLayout.setVisibility(View.GONE);
            } else {
                try {
                    Drawable background = plateColorsLayout.getBackground();
                    CharsKt.checkRadix(16);
                    // The fourth field is parsed as hex. For example, "FFFF00" gives 0xFFFF00,
                    // which then gets full alpha. An eight-digit value above 7FFFFFFF makes
                    // parseInt throw, and the catch below then hides the colour bar.
                    int argb = Integer.parseInt(color, 16);
                    // A colour of 0 means the theme background colour is used, and the first child
                    // of the colour bar is shown. Any other colour is forced opaque and hides that
                    // child.
                    if (argb == 0) {
                        argb = ColorRes.background;
                        if (DeviceConstants.isEnabledB) {
                            argb = res.getColor(argb, this.getTheme());
                        } else {
                            argb = res.getColor(argb);
                        }
                        plateColor.setVisibility(View.VISIBLE);
                    } else {
                        argb |= 0xFF000000;
                        plateColor.setVisibility(View.GONE);
                    }
                    // With DeviceConstants.isEnabledB, the colour is applied as a background tint.
                    // Otherwise the existing background drawable is recoloured or replaced.
                    if (DeviceConstants.isEnabledB) {
                        plateColorsLayout.setBackgroundTintList(ColorStateList.valueOf(argb));
                    } else {
                        // The background is detached and mutated before recolouring, so the colour
                        // change does not spread to other views sharing the same drawable state.
                        // It is reattached and laid out again afterwards.
                        plateColorsLayout.setBackground(null);
                        if (!(background instanceof ShapeDrawable)) {
                            if (background instanceof GradientDrawable) {
                                background.mutate();
                                ((GradientDrawable) background).setColor(argb);
                            } else {
                                // For a background that is neither a ShapeDrawable nor a
                                // GradientDrawable, a new ShapeDrawable is made with eight equal
                                // corner radii from the cached shape.
                                RoundRectShape rectShape = cachedCornerShape;
                                if (rectShape == null) {
                                    float[] radii = new float[8];
                                    float rad = this.getResources().getDimension(Dimens.car_number_padding_top_bottom);
                                    Arrays.fill(radii, rad);
                                    rectShape = cachedCornerShape = new RoundRectShape(radii, null, null);
                                }
                                ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
                                shapeDrawable.getPaint().setColor(argb);
                                background = shapeDrawable;
                            }
                        } else {
                            background.mutate();
                            ((ShapeDrawable) background).getPaint().setColor(argb);
                        }
                        background.invalidateSelf();
                        plateColorsLayout.setBackground(background);
                        plateColorsLayout.requestLayout();
                    }
                    hasColor = true;
                } catch (Throwable t) {
                    plateColorsLayout.setVisibility(View.GONE);
                    AppState.logError(t);
                }
            }
            // Times are read only when at least six fields exist. They are given in seconds and
            // turned into milliseconds, so "100" becomes 100000. A parse failure is logged and
            // leaves both times at 0.
            if (carDataArray.length > 5) {
                try {
                    String startString = carDataArray[4];
                    Long startMs = null;
                    if (startString != null) {
                        CharsKt.checkRadix(10);
                        startMs = Long.parseLong(startString, 10) * 1000L;
                    }
                    String endString = carDataArray[5];
                    Long endMs = null;
                    if (endString != null) {
                        CharsKt.checkRadix(10);
                        endMs = Long.parseLong(endString, 10) * 1000L;
                    }
                    if (startMs != null) {
                        startTimeMs = startMs;
                    }
                    if (endMs != null) {
                        endTimeMs = endMs;
                    }
                } catch (Throwable t) {
                    AppState.logError(t);
                }
            }
            // The plate block stays visible if it has either digits or a valid colour.
            platePlate.setVisibility((!hasColor && !hasDigits) ? View.GONE : View.VISIBLE);
        }
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        long utc;
        // The free-wait line appears only when the start time lies from 1 minute up to, but not
        // including, 30 minutes after server time. Example: with server time 1000000 ms, start
        // values 1060000 to 2799999 qualify, while 1030000 or 2800000 hide the line and stop the
        // refresh timer.
        if (startTimeMs != 0L && (utc = AppState.getServerTime()) != 0L && startTimeMs >= (utc + 60L * 1000)
                && startTimeMs < (utc + 30L * 60 * 1000)) {
            freeWaitView.setVisibility(View.VISIBLE);
            Calendar calendar = DateFormatter.calendar;
            // endTimeMs is added to two bases, server time and start time, to give the two clock
            // times shown in the text.
            calendar.setTimeInMillis(utc + endTimeMs);
            int endHour1 = calendar.get(Calendar.HOUR_OF_DAY);
            int endMinute1 = calendar.get(Calendar.MINUTE);
            calendar.setTimeInMillis(startTimeMs + endTimeMs);
            int endHour2 = calendar.get(Calendar.HOUR_OF_DAY);
            int endMinute2 = calendar.get(Calendar.MINUTE);
            freeWaitView.setText(getString(StringResources.CarArrivedFreeWaitFmt, endHour1, endMinute1, endHour2, endMinute2));
            // The four clock values are packed into one int tag. Example: 14, 5, 14, 20 gives
            // ((14*60+5)*24+14)*60+20 = 1217660.
            freeWaitView.setTag(((((endHour1 * 60) + endMinute1) * 24) + endHour2) * 60 + endMinute2);
            startRefreshTimer();
        } else {
            freeWaitView.setVisibility(View.GONE);
            cancelRefreshTimer();
        }
        if (priceText == null || priceText.length() == 0) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setText(getString(StringResources.CarArrivedPriceFmt, priceText));
            priceView.setVisibility(View.VISIBLE);
        }
        // The button starts disabled. A runnable built on it is posted to the main handler 500 ms
        // later.
        buttonView.setEnabled(false);
        Runnable enableButtonRunnable = new ViewScrollRunnable(buttonView, 1);
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = MainHandlerHolder.handler;
        // The shared main handler is created lazily with double-checked locking, and is recreated
        // if it is missing or bound to a different looper.
        if (handler == null || handler.getLooper() != mainLooper) {
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
                if (handler == null || handler.getLooper() != mainLooper) {
                    handler = MainHandlerHolder.handler = new Handler(mainLooper);
                }
            }
        }
        handler.postDelayed(enableButtonRunnable, 500L);
    }

    /**
     * Each call replaces any earlier task, because a TimerTask can be scheduled only once. The new
     * DelayedMainTask runs every 10 s after a 10 s delay on one shared daemon Timer.
     */
    public final void startRefreshTimer() {
        cancelRefreshTimer();
        DelayedMainTask task = this.refreshTask = new DelayedMainTask(this);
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
        timer.schedule(task, 10000L, 10000L);
    }

    public final void cancelRefreshTimer() {
        // Cancelling, purging the cancelled task from the shared timer's queue and clearing the
        // field makes repeated calls harmless.
        TimerTask timer = this.refreshTask;
        if (timer != null) {
            timer.cancel();
            Timer realTimer = TimerState.timer;
            if (realTimer != null) {
                realTimer.purge();
            }
            this.refreshTask = null;
        }
    }

    /** The free-wait text is gone (DispatchTask): the refresh stops. */
    public final void stopTimer() {
        cancelRefreshTimer();
    }

    @Override
    public final void finish() {
        if (!this.isPaused) {
            ComposeUtils.overrideTransition(this, false);
        }
        try {
            super.finish();
        } catch (Throwable t) {
            AppState.logError(t);
            try {
                super.finish();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Back presses are ignored, so the screen leaves only through code that calls finish, such as
     * dismissAndFinish.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Runs from onResume when the window already has focus, or from onWindowFocusChanged while
     * isPaused is still true. Setting isPaused to false stops later focus changes from repeating
     * it while the screen stays resumed.
     */
    public final void hideAlerts() {
        this.isPaused = false;
        isActivityVisible = true;
        startRefreshTimer();
        // Blocks an immediate relaunch by onPause for the next 3 s.
        nextLaunchTime = SystemClock.elapsedRealtime() + 3000L;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancel(4);
            } catch (Throwable t) {
                AppState.logError(t);
            }
        }
        // The system-dialog close broadcast is sent only when DeviceConstants.isBeforeAndroid12 is
        // set, and any failure is only logged.
        if (DeviceConstants.isBeforeAndroid12) {
            try {
                this.sendBroadcast(closeDialogsIntent);
            } catch (Throwable t) {
                AppState.logError(t);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int orientation;
        // Computed once per process: 2 when the is_tablet resource is true, 1 otherwise.
        if ((orientation = screenOrientation) == Integer.MIN_VALUE) {
            screenOrientation = orientation = this.getResources().getBoolean(BoolIds.is_tablet) ? 2 : 1;
        }
        this.setRequestedOrientation(orientation);
        // Passing null to super keeps the framework from restoring saved view state. The extras
        // are read by hand from savedInstanceState below.
        super.onCreate(null);

        String title, message, carData, priceText;
        long itemId;
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent == null) {
                this.dismissAndFinish();
                return;
            }
            title = intent.getStringExtra("title");
            message = intent.getStringExtra("comment");
            carData = intent.getStringExtra("item");
            priceText = intent.getStringExtra("amount");
            itemId = intent.getLongExtra("id", 0L);
        } else {
            title = savedInstanceState.getString("title", null);
            message = savedInstanceState.getString("comment", null);
            carData = savedInstanceState.getString("item", null);
            priceText = savedInstanceState.getString("amount", null);
            itemId = savedInstanceState.getLong("id", 0L);
        }
        // An id equal to lastItemId closes the screen instead of showing it again. An id of 0 is
        // never treated as a duplicate.
        if (itemId != 0L && itemId == lastItemId) {
            this.dismissAndFinish();
            return;
        }

        TypefaceUtils.loadTypefaces(this);
        this.showArrival(title, message, carData, priceText, itemId);
        if (DeviceConstants.isOreoOrLater) {
            ActivityUtils.turnScreenOn(this);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.addFlags(DeviceConstants.isBeforeOreo ? 2105472 : 8320);
        }
        Intent service = NotificationHelper.serviceIntent;
        // The repeating sound is started while holding the same lock that guards the push queue.
        synchronized (PushService.pendingMessages) {
            NotificationHelper.startRepeatSound(this, 2);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The AppState references are cleared, and the refresh timer is stopped so its task does
        // not outlive the activity.
        AppState.lastActivity = null;
        AppState.lastService = null;
        this.titleView = null;
        this.priceView = null;
        this.cancelRefreshTimer();
        // The sound is released here only when DeviceConstants.isAndroid10OrLater is set.
        if (DeviceConstants.isAndroid10OrLater) {
            NotificationHelper.releaseRepeatSound(2);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (intent == null) {
            this.dismissAndFinish();
            return;
        }
        this.setIntent(intent);
        long itemId = intent.getLongExtra("id", 0L);
        if (itemId != 0L && itemId == lastItemId) {
            this.dismissAndFinish();
            return;
        }
        this.showArrival(intent.getStringExtra("title"), intent.getStringExtra("comment"), intent.getStringExtra("item"), intent.getStringExtra("amount"), itemId);
        Intent service = NotificationHelper.serviceIntent;
        synchronized (PushService.pendingMessages) {
            NotificationHelper.startRepeatSound(this, 2);
        }
    }

    public final void dismissAndFinish() {
        // finishRequested is set before finish, so that the onPause which finishing triggers skips
        // its relaunch logic.
        this.finishRequested = true;
        DispatchRunnable pendingLaunch = CarArrivedActivity.pendingLaunch;
        if (pendingLaunch != null) {
            Handler handler = MainHandlerHolder.handler;
            if (handler != null) {
                handler.removeCallbacks(pendingLaunch);
            }
            CarArrivedActivity.pendingLaunch = null;
        }
        this.finish();
        NotificationHelper.releaseRepeatSound(2);
    }

    @Override
    public final void onPause() {
        this.isPaused = true;
        isActivityVisible = false;
        this.cancelRefreshTimer();
        super.onPause();
        // Relaunch logic runs only when the pause was not caused by finishing, and when
        // CharMapper.isDeviceActive returns false.
        if (!this.isFinishing() && !this.finishRequested) {
            try {
                if (!CharMapper.isDeviceActive(this)) {
                    // When DeviceConstants.isAndroid10OrLater is set, the sound is released and no
                    // relaunch is tried.
                    if (DeviceConstants.isAndroid10OrLater) {
                        NotificationHelper.releaseRepeatSound(2);
                        return;
                    }
                    Intent restart = new Intent(this.getIntent());
                    restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    long time;
                    // The immediate relaunch happens only if the 3 s window has passed. Example: a
                    // pause at 10 s with nextLaunchTime at 12 s starts nothing now, and only the 6
                    // s delayed runnable remains.
                    if ((time = SystemClock.elapsedRealtime()) >= nextLaunchTime) {
                        nextLaunchTime = time + 3000L;
                        this.startActivity(restart);
                    }
                    Context appContext = this.getApplicationContext();
                    // The runnable gets the application context, falling back to getApplication
                    // when getApplicationContext returns null.
                    DispatchRunnable runnable = new DispatchRunnable((appContext == null
                            ? (((Object) this) instanceof Application ? (Context) this : this.getApplication())
                            : appContext), restart, 10);
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        synchronized (MainHandlerHolder.lock) {
                            handler = MainHandlerHolder.handler;
                            if (handler == null || handler.getLooper() != mainLooper) {
                                handler = MainHandlerHolder.handler = new Handler(mainLooper);
                            }
                        }
                    }
                    // Any earlier delayed relaunch is removed first, so at most one is pending,
                    // and that one is stored in pendingLaunch.
                    if (pendingLaunch != null) {
                        handler.removeCallbacks(pendingLaunch);
                    }
                    handler.postDelayed(runnable, 6000L);
                    pendingLaunch = runnable;
                }
            } catch (Throwable t) {
                // If the relaunch attempt throws, the sound is released before the error is
                // logged.
                NotificationHelper.releaseRepeatSound(2);
                AppState.logError(t);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // Null is passed for the same reason as in onCreate: the framework must not act on saved
        // state.
        super.onPostCreate(null);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework receives an empty bundle, so no view hierarchy state is restored.
        super.onRestoreInstanceState(new Bundle());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.windowFocused) {
            this.hideAlerts();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // super writes into a throwaway bundle, so outState holds only the four keys put below.
        super.onSaveInstanceState(new Bundle());
        TextView titleView = this.titleView;
        if (titleView != null) {
            outState.putCharSequence("title", titleView.getText());
        }
        String itemName = this.itemName;
        if (itemName != null) {
            outState.putString("item", itemName);
        }
        String priceText = this.priceText;
        if (priceText != null) {
            outState.putString("amount", priceText);
        }
        outState.putLong("id", this.itemId);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The focus flag is stored on every change. hideAlerts runs only on gaining focus while
        // still marked paused.
        if ((this.windowFocused = hasFocus) && this.isPaused) {
            this.hideAlerts();
        }
    }
}

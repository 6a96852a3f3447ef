/*
 * Shows the messages in AppState.messageList as a sorted list and rebuilds that list when data
 * changes. rescheduleTimer schedules a new DelayedMainTask on a shared daemon Timer every
 * AppState.refreshInterval milliseconds, and cancelTimer cancels it. onDataUpdated repopulates the
 * list when dataChanged was set. If the list was scrolled, it posts a runnable to the main looper
 * with the old first position and offset. populateList sorts a copy of the messages with a
 * collator-based comparator and installs a new RoomListAdapter each time.
 */
package activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.market.ArrayUtils;
import app.flow.AppState;
import app.model.CityComparator;
import app.model.StatusMessage;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.search.RequestCallbackB;
import app.ui.DeferredActionRunnable;
import app.ui.DelayedMainTask;
import app.ui.ListItemClickListener;
import app.ui.RoomListAdapter;
import app.ui2.MainHandlerHolder;
import app.ui2.StepResult;
import app.ui2.TimerState;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Timer;

import util.XListView;

public final class RoomsActivity extends BaseActivity implements RequestCallbackB {
    public static final int ZERO_INDEX = 0;

    public XListView listView;

    public RoomListAdapter adapter;

    public DelayedMainTask refreshTask;

    public CityComparator comparator;

    @Override
    public final boolean isMenuEnabled() {
        return false;
    }

    @Override
    public final void rescheduleTimer() {
        super.rescheduleTimer();
        final long timerInterval;
        DelayedMainTask refreshTask;
        Timer timer;
        // The task is stored before it is scheduled so that cancelTimer can find and cancel it.
        this.refreshTask = (refreshTask = new DelayedMainTask(this,
                timerInterval = AppState.refreshInterval));
        // Double-checked creation of a single daemon Timer shared through TimerState, so later
        // calls reuse it.
        if ((timer = TimerState.timer) == null) {
            synchronized (TimerState.lock) {
                if ((timer = TimerState.timer) == null) {
                    TimerState.timer = (timer = new Timer(true));
                }
            }
        }
        // The first run comes after 1 ms and later runs every refreshInterval ms. Timer.schedule
        // rejects a period of zero or less with IllegalArgumentException.
        timer.schedule(refreshTask, 1L, timerInterval);
    }

    @Override
    public final void cancelTimer() {
        final DelayedMainTask refreshTask;
        if ((refreshTask = this.refreshTask) != null) {
            refreshTask.cancel();
            final Timer timer;
            if ((timer = TimerState.timer) != null) {
                // purge drops cancelled tasks from the shared timer's queue.
                timer.purge();
            }
            this.refreshTask = null;
        }
    }

    public final void populateList(XListView listView) {
        StatusMessage[] statusMessages;
        {
            final ArrayList<StatusMessage> messageList;
            if ((messageList = AppState.messageList) == null || messageList.isEmpty()) {
                // A null or empty list falls back to StatusMessage.EMPTY, so the adapter always
                // gets an array.
                statusMessages = StatusMessage.EMPTY;
            } else {
                final StatusMessage[] statusMessages1;
                // Sorting a copy leaves the order of AppState.messageList unchanged.
                statusMessages1 = messageList.toArray(new StatusMessage[0]);
                CityComparator comparator;
                if ((comparator = this.comparator) == null) {
                    // Created once with the default-locale Collator and reused on later refreshes.
                    this.comparator = (comparator = new CityComparator(Collator.getInstance()));
                }
                ArrayUtils.sort(statusMessages1, comparator);
                statusMessages = statusMessages1;
            }
        }
        final RoomListAdapter adapter;
        // A new adapter replaces the old one on every call, which resets the list's scroll
        // position.
        listView.setAdapter(this.adapter = (adapter = new RoomListAdapter(this, statusMessages)));
    }

    @Override
    public final void onDataUpdated() {
        // The flag is captured before super.onDataUpdated() runs, so the value tested is the one
        // from before that call.
        final boolean changed = dataChanged;
        super.onDataUpdated();
        if (!isFinishing() && changed) {
            final XListView listView;
            if ((listView = this.listView) != null) {
                final int firstVisiblePosition = listView.getFirstVisiblePosition();
                final View firstChild;
                // The offset is kept only when the list is scrolled past its first item. At
                // position 0 the list is simply rebuilt from the top.
                if (firstVisiblePosition > 0) {
                    firstChild = listView.getChildAt(0);
                } else {
                    firstChild = null;
                }
                if (firstChild == null) {
                    populateList(listView);
                } else {
                    final int top = firstChild.getTop();
                    populateList(listView);
                    // restore the scroll position once the new adapter is laid out
                    final DeferredActionRunnable restoreScroll =
                            new DeferredActionRunnable(this, listView, firstVisiblePosition, top);
                    final Looper mainLooper = Looper.getMainLooper();
                    Handler handler = MainHandlerHolder.handler;
                    // Reuses the cached main-thread Handler, or creates one under the lock when it
                    // is missing or bound to another looper.
                    if (handler == null || handler.getLooper() != mainLooper) {
                        synchronized (MainHandlerHolder.lock) {
                            handler = MainHandlerHolder.handler;
                            if (handler == null || handler.getLooper() != mainLooper) {
                                handler = new Handler(mainLooper);
                                MainHandlerHolder.handler = handler;
                            }
                        }
                    }
                    handler.post(restoreScroll);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowFlags();

        setContentView(LayoutIds.actionbar_list);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared so the list and adapter are not referenced once the activity is destroyed.
        listView = null;
        adapter = null;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setTitleRes(StringResources.Messages);

        {
            final XListView listView;
            (listView = (XListView) findViewById(ViewIds.List))
                    .setIndicator(findViewById(ViewIds.BottomShadow));
            this.listView = listView;

            listView.setOnItemClickListener(new StepResult(new ListItemClickListener(this, 2), 1));

            // The list is filled at once, before any timer refresh.
            populateList(listView);
        }
    }
}

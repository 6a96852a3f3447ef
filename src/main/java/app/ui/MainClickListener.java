/*
 * Handles clicks from the main screen as a Kotlin one-argument function. Action 0 opens the
 * details screen, any action other than 0 and 1 runs the location check, and action 1 chooses
 * between a chat and the rooms list by scanning AppState.messageList for rooms with unread
 * messages. The chat screen opens only for the room with id MANAGER; every other outcome of action
 * 1, including a failed start, lands on the rooms list.
 */
package app.ui;

import activities.ChatActivity;
import activities.DetailsActivity;
import activities.MainActivity;
import activities.RoomsActivity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import kotlin.Unit;
import app.credential.ObjectUtils;
import app.flow.AppState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.MessageInfo;
import app.model.StatusMessage;

public final class MainClickListener extends Lambda implements Function1 {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    public final void onViewClicked(View view) {
        int action = this.action;
        int i = 0;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    activity.startActivityOf(DetailsActivity.class);
                    return;
                }
            case 1:
                {
                    boolean showHints = MainActivity.showHints;
                    ArrayList rooms = AppState.messageList;
                    if (rooms != null) {
                        int size = rooms.size();
                        // An empty list is treated like a missing one and leads straight to the
                        // rooms list.
                        if (size <= 0) {
                            rooms = null;
                        }
                        if (rooms != null) {
                            int hasOrder;
                            if (AppState.getActiveOrder(activity) != null) {
                                hasOrder = 1;
                            } else {
                                hasOrder = 0;
                            }
                            String roomId = null;
                            int unreadRooms = 0;
                            // Opens the manager chat directly when it is the one with unread messages
                            while (true) {
                                if (i < size) {
                                    MessageInfo room = (StatusMessage) rooms.get(i);
                                    // A room counts as unread when last is greater than read;
                                    // others are skipped.
                                    if (room.last <= room.read) {
                                        i++;
                                        continue;
                                    }
                                    // With no active order the loop visits every room, counts the
                                    // unread ones and remembers the first unread id.
                                    if (hasOrder == 0) {
                                        if (unreadRooms == 0) {
                                            roomId = room.id;
                                        }
                                        unreadRooms++;
                                        i++;
                                        continue;
                                    }
                                    // With an active order the loop stops at the first unread room
                                    // whose id is MANAGER; if none matches, roomId holds the last
                                    // unread id, or null when none is unread, and the check below
                                    // fails.
                                    roomId = room.id;
                                    if (!ObjectUtils.equals(roomId, "MANAGER")) {
                                        i++;
                                        continue;
                                    }
                                }
                                // Examples: no order and only MANAGER unread opens that chat; no
                                // order with two unread rooms, or with one unread room of another
                                // id, goes to the rooms list; an active order with MANAGER among
                                // the unread rooms opens it whatever else is unread.
                                if (hasOrder == 0 && unreadRooms != 1 || !ObjectUtils.equals(roomId, "MANAGER")) {
                                    break;
                                }
                                Intent intent = new Intent(activity, ChatActivity.class);
                                intent.putExtra("id", roomId);
                                // If startActivitySafely reports failure, control breaks out and
                                // the rooms list opens instead.
                                if (activity.startActivitySafely(intent)) {
                                    return;
                                }
                                break;
                            }
                        }
                    }
                    activity.startActivityOf(RoomsActivity.class);
                    return;
                }
            default:
                activity.checkLocationAndUpdate(false);
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {
        // The result is always Unit.INSTANCE, and onViewClicked does the dispatch on action.
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                onViewClicked((View) o);
                return unit;
            case 1:
                onViewClicked((View) o);
                return unit;
            default:
                onViewClicked((View) o);
                return unit;
        }
    }
}

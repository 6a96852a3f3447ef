/*
 * Requests messages2 for one chat after a given record id and stores the response through
 * AppState. New records are appended to the in-memory list for that chat, skipping ones already
 * held. For the chat MANAGER, an unflagged message whose text has '0', '5' or '1' lowers
 * AppState.pollInterval to 1 and may call tryStart with the active order. Afterwards it refreshes
 * the chat screen if it shows this chat and is not paused, and the main screen's trip details,
 * badge, and manager or order chat state.
 */
package app.search;

import activities.ChatActivity;
import activities.MainActivity;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.flow.AppState;
import app.model.MessagesStatus;
import app.model.Order;
import app.model.RecordEntry;
import app.ui5.MainScreenInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Loads a chat's messages after lastId and merges them into AppState.chatMessages under the chat
 * id.
 */
public final class MessagesLoader extends ApiCall {

    public final Tracker host;
    public final String id;
    public final long lastId;

    /**
     * Clears and reuses the shared PaymentUtils.queryBuilder. The id is URI-encoded, and last_id
     * is left out when it is 0. Example: id "a b" with lastId 42 gives "id=a%20b&last_id=42";
     * lastId 0 gives "id=a%20b".
     */
    private static String buildQuery(String id, long lastId) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        sb.append("id=");
        sb.append(Uri.encode(id));
        if (lastId != 0L) {
            sb.append("&last_id=");
            sb.append(lastId);
        }
        return sb.toString();
    }

    public MessagesLoader(Tracker tracker, String id, long lastId) {
        super(tracker, MessagesStatus.class, "messages2", buildQuery(id, lastId), 1);
        this.host = tracker;
        this.id = id;
        this.lastId = lastId;
        this.requestFlags = 1;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        MessagesStatus response = (MessagesStatus) result;
        String pendingKey = Tracker.lastEventKey;
        String chatId = this.id;
        // Clears the pending event key when it names this chat, even if the response is null.
        if (Intrinsics.areEqual(chatId, pendingKey)) {
            Tracker.lastEventKey = null;
        }
        // Both screens are looked up before handling the response, so a null response refreshes
        // them just as a full one does.
        ChatCallback chatActivity = AppState.getChatActivity();
        ActivityHost mainActivity = AppState.getMainActivity();
        if (response != null) {
            Tracker tracker = this.host;
            // Stores every non-null response, even one with no messages, before the in-memory
            // merge below.
            AppState.storeMessages(tracker.appContext, response, chatId);
            RecordEntry[] messages = response.messages;
            if (messages != null) {
                int messageCount = messages.length;
                if (messageCount > 0) {
                    HashMap map = AppState.chatMessages;
                    if (map == null) {
                        map = new HashMap();
                        AppState.chatMessages = map;
                    }
                    // A null list means this is the first reply held for the chat; otherwise the
                    // reply is merged against the list's last record id.
                    List<RecordEntry> records = (List<RecordEntry>) map.get(chatId);
                    if (records != null) {
                        long lastLoadedId;
                        // An empty in-memory list takes its last id from
                        // AppState.loadCachedRecords, or 0 when that returns null; otherwise the
                        // id comes from the list itself.
                        if (records.isEmpty()) {
                            ArrayList cached = AppState.loadCachedRecords(chatId);
                            lastLoadedId = cached != null ? AppState.getLastRecordId(chatId, cached) : 0L;
                        } else {
                            lastLoadedId = AppState.getLastRecordId(chatId, records);
                        }
                        // Equal ids mean the request began exactly where the list ends, so every
                        // message is appended. A lower lastId means part of the reply is already
                        // held, so only records with a higher recordId are added. Example: lastId
                        // 10, list ending at 15, reply ids 11 to 18 appends 16, 17 and 18. A
                        // higher lastId adds nothing.
                        if (this.lastId == lastLoadedId) {
                            for (RecordEntry messageEntry : messages) {
                                records.add(messageEntry);
                            }
                        } else if (this.lastId < lastLoadedId) {
                            java.util.Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(messages);
                            while (iterator.hasNext()) {
                                RecordEntry messageEntry = (RecordEntry) iterator.next();
                                if (messageEntry != null && messageEntry.recordId > lastLoadedId) {
                                    records.add(messageEntry);
                                }
                            }
                        }
                    } else {
                        // All messages are copied into a new list, null entries included.
                        List<RecordEntry> createdList = new ArrayList<>();
                        for (RecordEntry messageEntry : messages) {
                            createdList.add(messageEntry);
                        }
                        map.put(chatId, createdList);
                    }
                    if (Intrinsics.areEqual("MANAGER", chatId)) {
                        // Only the first matching message acts, since both outcomes below end the
                        // loop.
                        for (int i = 0; i < messageCount; ++i) {
                            RecordEntry messageEntry = messages[i];
                            if (messageEntry != null && (messageEntry.flags & 1) == 0 && (messageEntry.text != null
                                    && (StringsKt.indexOf(messageEntry.text, '0', 0, false) >= 0 ||
                                    StringsKt.indexOf(messageEntry.text, '5', 0, false) >= 0 ||
                                    StringsKt.indexOf(messageEntry.text, '1', 0, false) >= 0))) {
                                // Only lowers the interval; a value of 1 or less is left as it is.
                                if (AppState.pollInterval > 1L) {
                                    AppState.pollInterval = 1L;
                                }
                                // With neither screen open, the loop ends after the poll interval
                                // change, and tryStart is not called.
                                if (chatActivity == null && mainActivity == null) {
                                    break;
                                }
                                Tracker trackerInstance = tracker;
                                trackerInstance.tryStart(AppState.getActiveOrder(tracker.appContext));
                                break;
                            }
                        }
                    }
                }
            }
        }
        boolean isEmpty = (response == null);
        if (chatActivity != null) {
            boolean hasData = !isEmpty;
            ChatActivity chat = (ChatActivity) chatActivity;
            // Only a resumed chat screen that is showing this same chat is refreshed.
            if (!chat.paused && Intrinsics.areEqual(chatId, chat.chatId)) {
                chat.wasFocusedRecently = false;
                boolean showProgress = false;
                // On a null response in an order chat, the progress indicator shows only when the
                // live data has no messages yet. Any non-null response hides it.
                if (!hasData && chat.isOrderChat) {
                    LiveData liveData = AppState.getMessagesLiveData(chatId);
                    Collection lastKnownData = liveData != null ? (List) liveData.getValue() : null;
                    if (lastKnownData != null && !lastKnownData.isEmpty()) {
                        showProgress = false;
                    } else {
                        showProgress = true;
                    }
                }
                chat.setProgressVisible(showProgress);
                // Called with this request's lastId whether or not the response was null.
                chat.loadMessages(chatId, this.lastId, true, chat.isOrderChat);
            }
        }
        if (mainActivity != null) {
            MainActivity main = (MainActivity) mainActivity;
            // A paused main screen is not touched at all.
            if (!main.paused) {
                MainScreenInitializer msg = main.bottomPanel;
                if (msg != null) {
                    main.bindTripDetails(msg);
                    main.updateBadgeCount(msg);
                }
                // The manager chat reloads only while the main panel is expanded. Any other chat
                // only sets orderChatUpdated, and only when it is the active order's chat.
                if (Intrinsics.areEqual("MANAGER", chatId)) {
                    if (main.isExpanded) {
                        main.reloadManagerChat();
                    }
                } else {
                    Order activeOrder = AppState.getActiveOrder(main);
                    if (activeOrder != null && Intrinsics.areEqual(chatId, activeOrder.id)) {
                        AppState.orderChatUpdated = true;
                    }
                }
            }
        }
    }
}

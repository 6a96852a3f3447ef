/*
 * Sends a batch of chat messages through "send_message3" and merges the reply into chat state. On
 * a reply, the sent items and any echoed texts are removed from the chat's pending LiveData list.
 * Returned entries are then appended to AppState.chatMessages according to how lastId relates to
 * the newest known record id. Finally the open chat screen, if any, is updated, and pending sends
 * are flushed or a timeout is scheduled.
 */
package app.search;

import activities.ChatActivity;
import android.net.Uri;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.flow.AppState;
import app.model.MessagesStatus;
import app.model.Order;
import app.model.RecordEntry;
import app.model.SendMessageResponse;
import app.model.UniqueItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SendMessageRequest extends ApiCall {
    public final Tracker api;
    public final String chatId;
    /**
     * The newest record id the client knew when sending; it decides which returned entries are
     * appended.
     */
    public final long lastId;
    public final UniqueItem[] messages;

    public SendMessageRequest(Tracker api, String chatId, long lastId, UniqueItem[] messages) {
        super(api, SendMessageResponse.class, "send_message3", SendMessageRequest.buildQuery(chatId, lastId, messages));
        this.api = api;
        this.chatId = chatId;
        this.lastId = lastId;
        this.messages = messages;
    }

    private static String buildQuery(String chatId, long lastId, UniqueItem[] messages) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("id=");
        builder.append(Uri.encode(chatId));
        builder.append("&last_id=");
        builder.append(lastId);
        // Adds one uuid and text pair per message; for example, chat "c1", lastId 7 and one
        // message u/"hi" give "id=c1&last_id=7&uuid=u&text=hi".
        for (UniqueItem message : messages) {
            builder.append("&uuid=");
            builder.append(message.uuid);
            builder.append("&text=");
            builder.append(Uri.encode(message.text));
        }
        return builder.toString();
    }

    @Override // app.search.BaseRequest
    public final void onResponse(Object response, RequestState state) {
        SendMessageResponse result = (SendMessageResponse) response;
        // Cleared for every outcome, including a failed call.
        Tracker.batchPending = false;
        String chatId = this.chatId;
        ScreenCallbacks callbacks = AppState.getScreenCallbacks();
        UniqueItem[] messages = this.messages;
        Tracker api = this.api;
        if (result == null) {
            if (callbacks != null) {
                // On failure the unsent messages are handed back to the screen.
                callbacks.showMessages(chatId, messages);
            }
        } else {
            MessagesStatus status = result.messagesStatus;
            RecordEntry[] received;
            if (status == null) {
                received = null;
            } else {
                received = status.messages;
                AppState.applyChatUpdate(api.appContext, status, chatId);
            }
            MutableLiveData data = AppState.getLiveDataFor(chatId);
            if (data != null) {
                List list = (List) data.getValue();
                if (list != null) {
                    // An empty list is treated like a missing one, and setValue is not called for
                    // it.
                    if (list.isEmpty()) {
                        list = null;
                    }
                    if (list != null) {
                        for (UniqueItem message : messages) {
                            // remove(Object) relies on UniqueItem equality to find each sent item.
                            list.remove(message);
                        }
                        if (received != null) {
                            int length = received.length;
                            if (length > 0) {
                                // Drop pending items without text or whose text the server already returned
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    String text = ((UniqueItem) list.get(i)).text;
                                    if (text != null && text.length() > 0) {
                                        for (int j = 0; j < length; j++) {
                                            RecordEntry entry = received[j];
                                            // Only entries with bit 0 of flags set can match a
                                            // pending text.
                                            if (entry != null && (entry.flags & 1) != 0 && Intrinsics.areEqual(text, entry.text)) {
                                                list.remove(i);
                                                break;
                                            }
                                        }
                                    } else {
                                        list.remove(i);
                                    }
                                }
                            }
                        }
                        // The same list is set again after the in-place edits so that LiveData
                        // observers are notified.
                        data.setValue(list);
                    }
                }
            }
            if (received != null) {
                int length = received.length;
                if (length > 0) {
                    HashMap chatMessages = AppState.chatMessages;
                    if (chatMessages == null) {
                        chatMessages = new HashMap<>();
                        AppState.chatMessages = chatMessages;
                    }
                    List list = (List) chatMessages.get(chatId);
                    // Ends as the newest positive recordId, scanning from the end of the stored
                    // list and then of the cached messages; 0 means none was found.
                    long lastKnownId = 0L;
                    if (list == null) {
                        list = new ArrayList<>();
                        chatMessages.put(chatId, list);
                    } else {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            RecordEntry entry = (RecordEntry) list.get(i);
                            if (entry != null && entry.recordId > 0L) {
                                lastKnownId = entry.recordId;
                                break;
                            }
                        }
                    }
                    if (lastKnownId == 0L) {
                        ArrayList cached = AppState.getCachedMessages(chatId);
                        if (cached != null) {
                            for (int i = cached.size() - 1; i >= 0; i--) {
                                long recordId = ((RecordEntry) cached.get(i)).recordId;
                                if (recordId > 0L) {
                                    lastKnownId = recordId;
                                    break;
                                }
                            }
                        }
                    }
                    long lastId = this.lastId;
                    // Equal ids append every entry. When lastKnownId is below lastId, nothing is
                    // appended.
                    if (lastKnownId == lastId) {
                        for (RecordEntry entry : received) {
                            list.add(entry);
                        }
                    } else if (lastKnownId > lastId) {
                        // Append only the entries newer than the last known one
                        boolean appending = false;
                        // Example: with lastKnownId 10 and ids 9, 10, 11, 12, entries 11 and 12
                        // are added. If the first entry already exceeds 10, every entry, nulls
                        // included, is added.
                        for (int i = 0; i < length; i++) {
                            RecordEntry entry = received[i];
                            if (entry != null) {
                                if (appending) {
                                    list.add(entry);
                                } else if (entry.recordId > lastKnownId) {
                                    if (i == 0) {
                                        for (RecordEntry all : received) {
                                            list.add(all);
                                        }
                                        break;
                                    }
                                    list.add(entry);
                                    appending = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        ChatCallback chatHost = AppState.getChatActivity();
        if (chatHost != null) {
            long lastId = this.lastId;
            boolean failed = result == null;
            ChatActivity activity = (ChatActivity) chatHost;
            if (!activity.paused && Intrinsics.areEqual(chatId, activity.chatId)) {
                boolean showProgress;
                // The progress indicator shows only after a failure in an order chat whose pending
                // list is empty or missing.
                if (failed && activity.isOrderChat) {
                    LiveData liveData = AppState.getLiveDataFor(chatId);
                    Collection collection = (Collection) (liveData != null ? (List) liveData.getValue() : null);
                    showProgress = collection == null || collection.isEmpty();
                } else {
                    showProgress = false;
                }
                activity.setProgressVisible(showProgress);
                activity.loadMessages(chatId, lastId, failed, activity.isOrderChat);
                // A failure refreshes the state when this chat belongs to the active order; a
                // success restarts the scheduled refresh.
                if (failed) {
                    Order order = AppState.getActiveOrder(activity);
                    if (order != null && Intrinsics.areEqual(chatId, order.id)) {
                        activity.refreshState();
                    }
                } else {
                    activity.cancelRefresh();
                    activity.scheduleRefresh(false);
                }
            }
            if (callbacks != null) {
                api.flushPending(false);
            }
        } else if (callbacks != null) {
            api.flushPending(false);
            if (result == null) {
                api.scheduleTimeout();
            }
        } else if (result == null && !state.failed) {
            api.scheduleTimeout();
        }
    }
}

package app.search;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class HandlerInitJob extends v8.nul implements a9.new_ {
    public final int $searchMode;
    public final Context $context;
    public final Looper $looper;

    public HandlerInitJob(int searchMode, Context context, Looper looper, t8.new_ continuation) {
        super(2, continuation);
        this.$searchMode = searchMode;
        this.$context = context;
        this.$looper = looper;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        Context context = this.$context;
        Looper looper = this.$looper;
        return new HandlerInitJob(this.$searchMode, context, looper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HandlerInitJob job = (HandlerInitJob) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        // Only the mode equal to the current start count installs a handler, so a job left from an
        // earlier start does nothing.
        if (this.$searchMode == SearchDispatcher.startCount) {
            AutocompleteHandler handler = SearchDispatcher.messageHandler = new AutocompleteHandler(this.$context, this.$searchMode, this.$looper);
            int searchMode = this.$searchMode;
            ArrayList pending = SearchDispatcher.pendingMessages;
            int size = pending.size();
            // The start count is checked again before the pending messages go out.
            if (size > 0 && SearchDispatcher.startCount == searchMode) {
                // deliver queued messages until one is refused
                for (int i = 0; i < size && handler.sendMessage((Message) pending.get(i)); i++) {}
                // The list is cleared whether or not every message was accepted.
                pending.clear();
            }
        }
        return p8.Byte.a;
    }
}

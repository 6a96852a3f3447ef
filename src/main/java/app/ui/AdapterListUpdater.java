package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a chat's pending messages, as they change, after the adapter's loaded ones and redraws the
 * list. A null list shows none. Both kinds, the first binding (1) and a later one (0), update the
 * same way.
 */
public final class AdapterListUpdater extends Lambda implements Function1 {
    public final ChatAdapter adapter;
    public final int kind;

    public AdapterListUpdater(ChatAdapter adapter, int kind) {
        super(1);
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        List pending = (List) value;
        ChatAdapter adapter = this.adapter;
        adapter.setExtraItems(pending != null ? pending : CollectionsKt.emptyList());
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}

package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Address;

/**
 * The address suggestions of the point being typed (AddressSearchController.addressListAdapter):
 * the text typed, first, then the addresses that the search found. AutocompleteRequest fills it
 * through AddressSearchController.updateList and filters it as the user types.
 */
public final class AddressListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /** The search step whose answer the list shows; 0 once the list was shown as it is. */
    public int sourceId;
    /** The text the list is filtered by; null or empty for none. */
    public String prefix;
    /** -1 while the list shows the search's answer as it came; 1 when it shows all, 0 when filtered. */
    public int matchMode = -1;
    /** The row made of the text typed, when there is one. */
    public Address typedItem;
    public Address[] items = Address.EMPTY_ARRAY;
    private final ArrayList<Address> shown = new ArrayList<>();

    public AddressListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** The list's rows: the typed text (when given) and the addresses, after the old ones when append. */
    public void setItems(Address typed, Address[] found, boolean append) {
        typedItem = typed;
        if (append && items.length != 0) {
            Address[] all = new Address[items.length + found.length];
            System.arraycopy(items, 0, all, 0, items.length);
            System.arraycopy(found, 0, all, items.length, found.length);
            items = all;
        } else {
            items = found != null ? found : Address.EMPTY_ARRAY;
        }
        matchMode = -1;
        refilter();
    }

    /** all: every address shows; else only those whose name holds the prefix. */
    public void setMatchMode(boolean all) {
        matchMode = all ? 1 : 0;
        refilter();
    }

    /** Filters the list by text; keepMode leaves the match mode as it is, else filtering starts. */
    public void setQuery(String text, boolean keepMode) {
        prefix = text;
        if (!keepMode) {
            matchMode = 0;
        }
        refilter();
    }

    public boolean isTypedItem(Address item) {
        return item != null && item == typedItem;
    }

    public Address firstItem() {
        return shown.isEmpty() ? null : shown.get(0);
    }

    private void refilter() {
        shown.clear();
        if (typedItem != null) {
            shown.add(typedItem);
        }
        String query = prefix != null ? prefix.trim().toLowerCase(Locale.ROOT) : "";
        for (Address item : items) {
            if (item == null || item == typedItem) {
                continue;
            }
            String name = item.name != null ? item.name.toLowerCase(Locale.ROOT) : "";
            if (matchMode != 0 || query.length() == 0 || name.contains(query)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Address getItem(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Address item = getItem(position);
        TextView name = view.findViewById(android.R.id.text1);
        TextView detail = view.findViewById(android.R.id.text2);
        name.setText(item != null && item.name != null ? item.name : "");
        String comment = item != null ? item.comment : null;
        detail.setText(comment != null ? comment : "");
        detail.setVisibility(comment != null && comment.length() != 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}

package app.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.wheeladapter.WheelViewAdapter;

/**
 * Base of the wheel pickers' adapters: how many items there are, the view that shows one of them
 * (reusing convertView where it can), and the observers to tell when the items change.
 */
public abstract class BaseGridAdapter implements WheelViewAdapter {
    public List<DataSetObserver> observers;

    public abstract int getItemsCount();

    public abstract View createItemView(int index, View convertView, LinearLayout parent);

    public void registerDataSetObserver(DataSetObserver observer) {
        List<DataSetObserver> list = observers;
        if (list == null) {
            list = new ArrayList<>();
            observers = list;
        }
        list.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        List<DataSetObserver> list = observers;
        if (list != null) {
            list.remove(observer);
        }
    }
}

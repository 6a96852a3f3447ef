package app.wheeladapter;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The items of a wheel picker: how many there are, the view of one (reusing convertView where it
 * can), and the observers that hear of changes. app.wheel.BaseGridAdapter implements it.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View createItemView(int index, View convertView, LinearLayout parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}

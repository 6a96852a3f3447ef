package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter whose rows, closed or dropped down, are text views that the subclass inflates
 * with the activity's inflater and binds.
 */
public abstract class InflatingArrayAdapter extends ArrayAdapter<Object> {
    public final LayoutInflater inflater;

    public InflatingArrayAdapter(Activity activity, Object[] objects) {
        super(activity, 0, objects);
        this.inflater = activity.getLayoutInflater();
    }

    public abstract TextView getTextView(int position, View convertView, ViewGroup parent, boolean isDropdown);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getTextView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getTextView(position, convertView, parent, true);
    }
}

/*
 * Closes the entrance input panel when its view is clicked. It sets the activity's loading flag,
 * removes the header's background and elevation, hides the panel with 8 (View.GONE) and shows the
 * button. The label and its container are visible only when the list has items. Finally it hides
 * the soft keyboard for the input field.
 */
package app.ui;

import activities.EntranceActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import util.XListView;

public final class EntranceInputClickListener implements View.OnClickListener {

    public final EntranceActivity activity;
    
    public final View header;
    
    public final ViewGroup panel;
    
    public final Button button;
    
    public final TextView label;
    
    public final ViewGroup container;
    
    public final XListView list;
    
    public final EditText input;
    
    
    public EntranceInputClickListener(EntranceActivity entranceActivity, View view, ViewGroup viewGroup, Button button2, TextView textView, ViewGroup viewGroup2, XListView listView, EditText editText) {
        activity = entranceActivity;
        header = view;
        panel = viewGroup;
        button = button2;
        label = textView;
        container = viewGroup2;
        list = listView;
        input = editText;
    }
    
    
    @Override
    public final void onClick(View view) {
        EntranceActivity activity = this.activity;
        activity.loading = true;

        View header = this.header;
        header.setBackground(null);
        header.setElevation(0.0F);
        
        ViewUtils.setViewVisibility(8, panel);
        ViewUtils.setViewVisibility(0, button);
        
        XListView list = this.list;
        int count = list.getCount();
        
        // Example: with 3 list items the label and container get 0 (View.VISIBLE); with an empty
        // list they get 8 (View.GONE).
        int i = count > 0 ? 0 : 8;
        ViewUtils.setViewVisibility(i, label);
        ViewUtils.setViewVisibility(i, container);
        
        activity.hideSoftInput(input);
    }
    
}

/*
 * Contract for supplying a row view by position as an int result, and for being told of a new
 * index.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    int getView(int i, View view, ViewGroup viewGroup);

    void onIndexChanged(int i);
}

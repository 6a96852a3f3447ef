/*
 * Keeps a shown alert dialog together with the AlertParams it was built from and an EmptyMarker,
 * all in final fields set once in the constructor.
 */
package app.ui;

import androidx.appcompat.app.XAlertDialog;

import app.flow.AlertParams;

public final class DialogHolder {
    
    public final XAlertDialog dialog;
    
    public final AlertParams request;
    
    public final EmptyMarker flag;

    public DialogHolder(XAlertDialog xAlertDialog, AlertParams params, EmptyMarker marker) {
        dialog = xAlertDialog;
        request = params;
        flag = marker;
    }
}

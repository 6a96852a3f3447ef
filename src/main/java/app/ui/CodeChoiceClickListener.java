/*
 * Dialog click listener with two modes. In action 0 the clicked position indexes the choices array
 * of string resource ids. The gift bonuses entry starts bonus program 2 and the input-code entry
 * starts program 1. The host schedules a refresh when nothing was started or the position is out
 * of range. Any other action passes the whole choices array to the host's permission-result
 * handler.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.resources2.StringResources;

public final class CodeChoiceClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final int[] choices;

   public CodeChoiceClickListener(BaseActivity host, int[] choices, int action) {
      super();
      this.action = action;
      this.host = host;
      this.choices = choices;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int action = this.action;
      int[] choices = this.choices;
      BaseActivity host = this.host;
      switch(action) {
      case 0:
         boolean started;
         // Button positions arrive as negative values and an index can lie past the array; both
         // skip straight to the refresh.
         if(which >= 0 && which < choices.length) {
            int choice = choices[which];
            if(choice == StringResources.GiftBonuses) {
               started = host.startBonusProgram(2);
               if(started) {
                  return;
               }
            } else if(choice == StringResources.DoInputCode) {
               started = host.startBonusProgram(1);
               if(started) {
                  return;
               }
            }
         }

         host.scheduleRefresh();
         break;
      default:
         host.handlePermissionResult(choices);
      }

   }
}

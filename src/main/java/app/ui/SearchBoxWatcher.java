/*
 * Acts as text watcher, focus listener and touch listener for an entrance search box and its
 * surrounding views. Empty input, a focus gain, or a finger lift on empty input opens the
 * suggestion dropdown with a popup background and elevation. Typed text strips that styling, hides
 * the empty panel and shows the action button. The action button's tag records its label: null for
 * the not-specified text and the button itself for done. Input that matches the date pattern is
 * cleared, with watching turned off so that the cleared text does not run the handler again.
 */
package app.ui;

import activities.EntranceActivity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;

import app.flow.DeviceConstants;
import app.resources2.Dimens;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import util.XListView;
import util.XListView2;

/** Shows the suggestion dropdown while the input is empty and switches to the entered text otherwise. */
public final class SearchBoxWatcher implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
   /**
    * Guard checked by afterTextChanged; it is false only while the handler clears the input
    * itself.
    */
   public boolean watching;
   public final EntranceActivity activity;
   public final View focusTarget;
   public final View dropdownView;
   public final EditText input;
   public final View emptyPanel;
   public final ListView suggestionList;
   public final Button actionButton;
   public final TextView hintView;
   public final View extraPanel;
   public final ListView resultList;
   /**
    * Cached popup background and elevation, loaded from resources by showSuggestions when first
    * needed.
    */
   public Drawable popupBackground;
   public float popupElevation;

   public SearchBoxWatcher(EntranceActivity activity, View focusTarget, View dropdownView, EditText input, ViewGroup emptyPanel, XListView2 suggestionList, Button actionButton, TextView hintView, ViewGroup extraPanel, XListView resultList) {
      this.activity = activity;
      this.focusTarget = focusTarget;
      this.dropdownView = dropdownView;
      this.input = input;
      this.emptyPanel = emptyPanel;
      this.suggestionList = suggestionList;
      this.actionButton = actionButton;
      this.hintView = hintView;
      this.extraPanel = extraPanel;
      this.resultList = resultList;
      this.watching = true;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      if (this.watching) {
         // The matcher is reset onto the current text before each match.
         Matcher matcher = DeviceConstants.getDateMatcher();
         matcher.reset(s);
         Object tag = this.actionButton.getTag();
         // Text that matches the date pattern is not kept: the button returns to not-specified and
         // the input is emptied.
         if (matcher.matches()) {
            if (tag != null) {
               this.actionButton.setText(StringResources.EntranceNotSpecified);
               this.actionButton.setTag(null);
            }

            // If watching stayed true, setText would run afterTextChanged again on the empty text
            // and take the empty-input branch.
            this.watching = false;
            this.input.setText("");
            this.watching = true;
         } else if (s.length() > 0) {
            // The tag keeps the label from being reset on every keystroke; it is set only on the
            // change from not-specified to done.
            if (tag == null) {
               this.actionButton.setText(StringResources.Done);
               this.actionButton.setTag(this.actionButton);
            }

            if (this.dropdownView.getBackground() != null) {
               this.dropdownView.setBackground(null);
            }

            this.dropdownView.setElevation(0.0F);
            AppUtils.setVisibilityIfChanged(8, this.emptyPanel);
            AppUtils.setVisibilityIfChanged(0, this.actionButton);
            // In this branch s is never empty, so the value is 8 (View.GONE) and the hint and
            // extra panel are hidden.
            int resultVisibility = (s.length() != 0 || this.resultList.getCount() <= 0) ? 8 : 0;
            AppUtils.setVisibilityIfChanged(resultVisibility, this.hintView);
            AppUtils.setVisibilityIfChanged(resultVisibility, this.extraPanel);
         } else {
            if (tag != null) {
               this.actionButton.setText(StringResources.EntranceNotSpecified);
               this.actionButton.setTag(null);
            }

            // Suggestions open only when the result list is empty; otherwise the current results
            // stay on screen.
            if (this.resultList.getCount() <= 0) {
               this.showSuggestions();
            }
         }
      }

   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         if (this.input.length() <= 0) {
            this.showSuggestions();
         }

         // Once the input has focus, the focus target stops taking focus, in touch mode too; each
         // setter runs only when the flag is still on.
         if (this.focusTarget.isFocusableInTouchMode()) {
            this.focusTarget.setFocusableInTouchMode(false);
         }

         if (this.focusTarget.isFocusable()) {
            this.focusTarget.setFocusable(false);
         }
      }

   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Action 1 is MotionEvent.ACTION_UP; returning false leaves the touch to the view's own
      // handling.
      if (event.getActionMasked() == 1 && this.input.length() <= 0) {
         this.showSuggestions();
      }

      return false;
   }

   public final void showSuggestions() {
      // A non-null background marks the dropdown as already open, so repeated calls do nothing
      // until afterTextChanged removes it.
      if (this.dropdownView.getBackground() == null) {
         Drawable background = this.popupBackground;
         float elevation = this.popupElevation;
         // Only the missing value is loaded. Example: a cached background with a cached elevation
         // of 0 reloads only the elevation.
         if (background == null || elevation <= 0.0F) {
            Resources resources = this.dropdownView.getResources();
            if (background == null) {
               background = resources.getDrawable(DrawableIds.popup_background_material, this.activity.getTheme());
               this.popupBackground = background;
            }

            if (elevation <= 0.0F) {
               elevation = resources.getDimension(Dimens.popup_elevation);
               this.popupElevation = elevation;
            }
         }

         this.dropdownView.setBackground(background);
         this.dropdownView.setElevation(elevation);
         AppUtils.setVisibilityIfChanged(0, this.emptyPanel);
         // The suggestion list goes back to its first row each time it opens.
         this.suggestionList.setSelectionFromTop(0, 0);
         // The action button, hint and extra panel are hidden while the suggestions show.
         AppUtils.setVisibilityIfChanged(8, this.actionButton);
         AppUtils.setVisibilityIfChanged(8, this.hintView);
         AppUtils.setVisibilityIfChanged(8, this.extraPanel);
      }

   }
}

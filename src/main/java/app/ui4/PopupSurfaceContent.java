/*
 * Composable content for a popup menu surface. It measures the available space from the activity's
 * decor view, or from the anchor's root view, or from the screen configuration when no view is
 * found. From that it derives a popup height and caps the popup at that height minus the status
 * bar, action bar, IME and navigation bar heights. It then builds a modifier with that cap, bottom
 * padding, width limits, a shadow and a surfaceVariant background in a 2dp rounded shape. That
 * modifier, a remembered lazy list state and an ItemListContent lambda over the menu items go to
 * LazyListHost.LazyListBoxContent. Each derived value sits in its own replaceable group and is
 * recomputed only when the inputs it is keyed on report a change.
 */
package app.ui4;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.resources2.Dimens;
import app.theme.ThemeDimensions;
import app.theme.ThemeColors;
import app.jvm.ColorJvm;
import app.jvm.SizeKtJvm;
import app.jvm.DensityJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.RoundedCornerShapeKtJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.collections.immutable.ImmutableList;
import app.jvm.DpJvm;
import app.jvm.ShadowKtJvm;
import app.jvm.BackgroundKtJvm;

public final class PopupSurfaceContent extends Lambda implements Function2 {
   /**
    * The fields are captured once per instance; invoke reads them on every composition and passes
    * the list-related ones on to ItemListContent untouched.
    */
   public final View anchorView;
   public final Density density;
   public final boolean dropDown;
   public final int alignment;
   public final InsetValues anchorInsets;
   public final ThemeColors colorHolder;
   public final float maxWidth;
   public final ThemeDimensions shadowStyle;
   public final float verticalOffset;
   public final ImmutableList content;
   public final int selectedIndex;
   public final ListItemHolder menuState;
   public final boolean enabled;
   public final String title;
   public final Function1 onSelect;
   public final FocusRequester focusRequester;
   public final State visibleState;
   public final MutableState expandedState;

   public PopupSurfaceContent(View anchorView, Density density, boolean dropDown, int alignment, InsetValues anchorInsets, ThemeColors colorHolder, float maxWidth, ThemeDimensions shadowStyle, float verticalOffset, ImmutableList content, int selectedIndex, ListItemHolder menuState, boolean enabled, String title, Function1 onSelect, FocusRequester focusRequester, State visibleState, MutableState expandedState) {
      super(2);
      this.anchorView = anchorView;
      this.density = density;
      this.dropDown = dropDown;
      this.alignment = alignment;
      this.anchorInsets = anchorInsets;
      this.colorHolder = colorHolder;
      this.maxWidth = maxWidth;
      this.shadowStyle = shadowStyle;
      this.verticalOffset = verticalOffset;
      this.content = content;
      this.selectedIndex = selectedIndex;
      this.menuState = menuState;
      this.enabled = enabled;
      this.title = title;
      this.onSelect = onSelect;
      this.focusRequester = focusRequester;
      this.visibleState = visibleState;
      this.expandedState = expandedState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ComposerImpl skipImpl;
      // The low bits selected by 11 equal 2 only when the caller reports no change and bit 0 is
      // clear; with a skipping composer the whole body is then skipped.
      if ((((Number)p2).intValue() & 11) == 2 && (skipImpl = (ComposerImpl)composer).getSkipping()) {
         skipImpl.skipToGroupEnd();
      } else {
         // The mask 3 leaves both the first visible item index and its scroll offset at their
         // defaults, so the list starts at the top; the state survives recomposition.
         LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
         ComposerImpl composerImpl = (ComposerImpl)composer;
         composerImpl.startReplaceableGroup(544214462);
         Object shape$delegate = composerImpl.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (shape$delegate == empty) {
            // Remembered with no keys, so the 2dp rounded shape is built once and shared by the
            // shadow and the background.
            shape$delegate = RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4((float)2);
            composerImpl.updateRememberedValue(shape$delegate);
         }

         RoundedCornerShape shape = (RoundedCornerShape)shape$delegate;
         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(544214556);
         Object actionbarHeight$delegate = composerImpl.rememberedValue();
         if (actionbarHeight$delegate == empty) {
            // Only the resource id is remembered; dimensionResource below resolves it against the
            // current resources on every run.
            actionbarHeight$delegate = Dimens.actionbar_height;
            composerImpl.updateRememberedValue(actionbarHeight$delegate);
         }

         int actionbarHeightRes = ((Number)actionbarHeight$delegate).intValue();
         composerImpl.endReplaceableGroup();
         float actionbarDp = PrimitiveResources_androidKt.dimensionResource(actionbarHeightRes, composerImpl, 0);
         composerImpl.startReplaceableGroup(859839121);
         composerImpl.startReplaceableGroup(-1271275472);
         Object value$iv = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Activity activity;
         // LocalContext may be a wrapper rather than an Activity, in which case no decor view is
         // taken from it.
         if (value$iv instanceof Activity) {
            activity = (Activity)value$iv;
         } else {
            activity = null;
         }

         composerImpl.endReplaceableGroup();
         Window window;
         View decorView;
         if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
         } else {
            decorView = null;
         }

         composerImpl.endReplaceableGroup();
         View anchorView = this.anchorView;
         View rootView = anchorView.getRootView();
         composerImpl.startReplaceableGroup(544214652);
         boolean decorChanged = composerImpl.changed(decorView);
         // The bitwise | runs both changed() calls every time; each call consumes a composer slot,
         // so short-circuiting would shift the slots read on later runs.
         boolean viewsChanged = composerImpl.changed(rootView) | decorChanged;
         Object activityView$delegate = composerImpl.rememberedValue();
         // The chosen view is picked again whenever either candidate changes, and on first
         // composition.
         if (viewsChanged || activityView$delegate == empty) {
            // Fall back to the anchor's root view when no activity window is reachable
            if (decorView == null) {
               decorView = anchorView.getRootView();
            }

            composerImpl.updateRememberedValue(decorView);
            activityView$delegate = decorView;
         }

         View activityView = (View)activityView$delegate;
         composerImpl.endReplaceableGroup();
         Density density = this.density;
         Dp viewWidth;
         if (activityView != null) {
            // The view's width in pixels is converted to dp through the density; for example,
            // 1080px at density 2.625 gives about 411.4dp.
            float widthDp = DensityJvm.toDp_u2uoSUM(density, activityView.getWidth());
            viewWidth = DpJvm.box_impl(widthDp);
         } else {
            viewWidth = null;
         }

         composerImpl.startReplaceableGroup(544214737);
         float containerWidth;
         // Without a view, the configuration's screen width in dp is used; it is remembered keyed
         // on that width, so a new width replaces the stored value.
         if (viewWidth == null) {
            // This branch has its own groups so its slots stay apart from the other branch's, and
            // switching between branches does not misread stored values.
            composerImpl.startReplaceableGroup(-1239372876);
            int screenWidthDp = ((Configuration)composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
            composerImpl.startReplaceableGroup(1734588741);
            boolean screenWidthChanged = composerImpl.changed(screenWidthDp);
            Object screenWidth$delegate = composerImpl.rememberedValue();
            if (screenWidthChanged || screenWidth$delegate == empty) {
               screenWidth$delegate = DpJvm.box_impl(screenWidthDp);
               composerImpl.updateRememberedValue(screenWidth$delegate);
            }

            containerWidth = ((Dp)screenWidth$delegate).getValue();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
         } else {
            containerWidth = viewWidth.getValue();
         }

         composerImpl.endReplaceableGroup();
         Dp viewHeight = null;
         if (activityView != null) {
            // Height follows the same route as width: the view height in dp first, and the screen
            // height from the configuration otherwise.
            float heightDp = DensityJvm.toDp_u2uoSUM(density, activityView.getHeight());
            viewHeight = DpJvm.box_impl(heightDp);
         }

         composerImpl.startReplaceableGroup(544214825);
         float containerHeight;
         if (viewHeight == null) {
            composerImpl.startReplaceableGroup(898282493);
            int screenHeightDp = ((Configuration)composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
            composerImpl.startReplaceableGroup(809076679);
            boolean screenHeightChanged = composerImpl.changed(screenHeightDp);
            Object screenHeight$delegate = composerImpl.rememberedValue();
            if (screenHeightChanged || screenHeight$delegate == empty) {
               screenHeight$delegate = DpJvm.box_impl(screenHeightDp);
               composerImpl.updateRememberedValue(screenHeight$delegate);
            }

            containerHeight = ((Dp)screenHeight$delegate).getValue();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
         } else {
            containerHeight = viewHeight.getValue();
         }

         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(544214911);
         boolean dropDown = this.dropDown;
         boolean sizeChanged = composerImpl.changed(dropDown) | composerImpl.changed(containerWidth) | composerImpl.changed(containerHeight);
         int alignment = this.alignment;
         boolean popupSizeChanged = sizeChanged | composerImpl.changed(alignment);
         Object popupHeight$delegate = composerImpl.rememberedValue();
         // Keyed on dropDown, both container sides and alignment, so the value is recomputed
         // whenever any of them changes.
         if (popupSizeChanged || popupHeight$delegate == empty) {
            // Unless dropping down, alignment 1 takes the longer screen side, anything else the shorter one
            if (!dropDown) {
               if (alignment == 1) {
                  containerHeight = Math.max(containerWidth, containerHeight);
               } else {
                  containerHeight = Math.min(containerWidth, containerHeight);
               }
            }

            // For example, a 400 by 800dp container gives 800 with alignment 1 and 400 otherwise
            // when not dropping down, and 800 when dropDown is set, since the height is then kept
            // as measured.
            popupHeight$delegate = DpJvm.box_impl(containerHeight);
            composerImpl.updateRememberedValue(popupHeight$delegate);
         }

         float popupHeight = ((Dp)popupHeight$delegate).getValue();
         composerImpl.endReplaceableGroup();
         InsetValues anchorInsets = this.anchorInsets;
         // The inset heights read here are subtracted from popupHeight in the modifier below.
         float statusBarHeight = anchorInsets.statusBarHeight;
         composerImpl.startReplaceableGroup(544215202);
         ThemeColors colorHolder = this.colorHolder;
         boolean colorsChanged = composerImpl.changed(colorHolder);
         float maxWidth = this.maxWidth;
         boolean widthChanged = colorsChanged | composerImpl.changed(maxWidth);
         ThemeDimensions shadowStyle = this.shadowStyle;
         boolean shadowChanged = widthChanged | composerImpl.changed(shadowStyle) | composerImpl.changed(actionbarDp);
         boolean insetsChanged = composerImpl.changed(statusBarHeight) | shadowChanged;
         float imeHeight = anchorInsets.imeHeight;
         // Every input the modifier chain reads is a key, again joined with | so that each
         // changed() call runs and the slot sequence stays fixed.
         boolean modifierChanged = insetsChanged | composerImpl.changed(imeHeight) | composerImpl.changed(popupHeight) | composerImpl.changed(anchorInsets.navigationBarHeight) | composerImpl.changed(this.verticalOffset);
         Object modifier$delegate = composerImpl.rememberedValue();
         if (modifierChanged || modifier$delegate == empty) {
            // From the inside out: heightIn keeps its default minimum and caps the height at
            // popupHeight minus the status bar, action bar, IME and navigation bar heights (800 -
            // 24 - 56 - 0 - 48 = 672dp). Padding then adds 24dp at the bottom only, widthIn takes
            // verticalOffset as its maximum, and width sets maxWidth. The shadow uses
            // shadowStyle.elevation with the rounded shape and default clipping and colors, and
            // the background paints surfaceVariant in the same shape.
            modifier$delegate = BackgroundKtJvm.background_bw27NRU(ShadowKtJvm.shadow_s4CzXII$default(SizeKtJvm.width_3ABfNKs(SizeKtJvm.widthIn_VpY3zN4$default(PaddingKtJvm.padding_qDBjuR0$default(SizeKtJvm.heightIn_VpY3zN4$default(Modifier.Companion, 0.0F, popupHeight - anchorInsets.statusBarHeight - actionbarDp - imeHeight - anchorInsets.navigationBarHeight, 1, null), 0.0F, 0.0F, 0.0F, 24, 7, null), 0.0F, this.verticalOffset, 1, null), maxWidth), shadowStyle.elevation, shape, false, 0L, 0L, 28, null), ColorJvm.unbox_impl(((Color)colorHolder.surfaceVariant.getValue())), shape);
            composerImpl.updateRememberedValue(modifier$delegate);
         }

         Modifier modifier = (Modifier)modifier$delegate;
         composerImpl.endReplaceableGroup();
         // The list host gets the remembered modifier and list state; the rows come from
         // ItemListContent, wrapped by composableLambda under a fixed key so one lambda instance
         // is kept across recompositions and only its captured values are updated.
         LazyListHost.LazyListBoxContent(modifier, false, listState, null, null, null, null, false, false, ComposableLambdaKt.composableLambda(composerImpl, -1811204320, true, new ItemListContent(this.content, this.selectedIndex, this.menuState, this.enabled, this.title, this.onSelect, this.focusRequester, this.visibleState, this.expandedState)), composerImpl, 805306368, 506);
      }

      return Unit.INSTANCE;
   }
}

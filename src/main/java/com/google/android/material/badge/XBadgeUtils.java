package com.google.android.material.badge;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Utility methods for attaching badges to anchor views.
 */
public final class XBadgeUtils {

	public static final XBadgeUtils INSTANCE = new XBadgeUtils();

	private XBadgeUtils() {
		super();
	}

	/**
	 * Attaches the badge drawable to the specific anchor {@link View}. If the badge has a custom
	 * badge parent, the badge drawable is set as the foreground of that parent. Otherwise, the badge
	 * drawable will be drawn in the overlay of the anchor view directly.
	 */
	public final void attachBadgeDrawable(BadgeDrawable badgeDrawable, View anchorView, FrameLayout customBadgeParent) {
		// Bounds are set before attaching, so the badge has coordinates when first drawn.
		setBadgeDrawableBounds(badgeDrawable, anchorView, customBadgeParent);

		// The drawable's own custom parent decides the branch, not the customBadgeParent argument.
		// Detach must take the same branch to undo it.
		View parent = badgeDrawable.getCustomBadgeParent();
		if (parent != null)
			parent.setForeground(badgeDrawable);
		else
			anchorView.getOverlay().add(badgeDrawable);
	}

	/**
	 * Detaches the {@link BadgeDrawable} from its parent view that is set by {@link
	 * #attachBadgeDrawable(BadgeDrawable, View, FrameLayout)} method.
	 */
	public final void detachBadgeDrawable(BadgeDrawable badgeDrawable, View anchorView) {
		// A null badge is a no-op.
		if (badgeDrawable == null)
			return;

		View parent = badgeDrawable.getCustomBadgeParent();
		if (parent == null)
			anchorView.getOverlay().remove(badgeDrawable);
		else
			parent.setForeground(null);
	}

	/**
	 * Set bounds to the {@link BadgeDrawable} from the drawing rect of the anchor view.
	 *
	 * @param badgeDrawable Badge drawable
	 * @param anchorView {@link BadgeDrawable}'s anchor view
	 * @param customBadgeParent Custom badge parent view, if the {@link BadgeDrawable} was
	 * 		 created with a specific {@code customBadgeParent} view.
	 */
	public final void setBadgeDrawableBounds(BadgeDrawable badgeDrawable, View anchorView, FrameLayout customBadgeParent) {
		Rect anchorRect = new Rect();
		// The drawing rect is in the anchor's own coordinates, offset by its scroll. It becomes
		// the starting bounds before the badge positions itself relative to the anchor.
		anchorView.getDrawingRect(anchorRect);
		badgeDrawable.setBounds(anchorRect);
		badgeDrawable.updateBadgeCoordinates(anchorView, customBadgeParent);
	}
}

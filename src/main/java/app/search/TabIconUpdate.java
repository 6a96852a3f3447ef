/*
 * Coroutine body that finishes one tab icon load for a key. It first removes the key from
 * PaymentUtils.extraItems while holding the lock on getPendingItems(). When the main activity
 * exists, mode 1 or 2 records a retry time of one hour or half an hour from now. Otherwise a
 * non-null bitmap is cached and set on each order panel tab whose custom view's first child is an
 * ImageView tagged with the key.
 */
package app.search;

import activities.MainActivity;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.flow.AppState;
import app.ui.OrderPanel;

import com.google.android.material.tabs.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class TabIconUpdate extends SuspendLambda
		implements Function2<Object, Object, Object> {
	public final String key;
	public final Bitmap bitmap;
	public final int mode;

	public TabIconUpdate(String key, Bitmap bitmap, int mode, Continuation continuation) {
		super(2, continuation);
		this.key = key;
		this.bitmap = bitmap;
		this.mode = mode;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		Continuation update = new TabIconUpdate(this.key, this.bitmap, this.mode, continuation);
		return update;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		TabIconUpdate tabIconUpdate = (TabIconUpdate) this.create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		tabIconUpdate.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		String key = this.key;
		// The list is created lazily inside the same lock as the removal, so other code
		// synchronizing on getPendingItems() never sees a half-made list.
		synchronized (PaymentUtils.getPendingItems()) {
			ArrayList pendingList = PaymentUtils.extraItems;
			if (pendingList == null) {
				pendingList = new ArrayList();
				PaymentUtils.extraItems = pendingList;
			}

			// Removing a key that is not there does nothing.
			pendingList.remove(key);
		}

		ActivityHost activityHost = AppState.getMainActivity();
		if (activityHost != null) {
			String tabKey = this.key;
			Bitmap bitmap = this.bitmap;
			int mode = this.mode;
			MainActivity mainActivity = (MainActivity) activityHost;
			// Example: at elapsedRealtime 5,000 ms, mode 1 stores 3,605,000 and mode 2 stores
			// 1,805,000. Any other mode with a null bitmap does nothing.
			if (mode == 1) {
				Object retryTimes = mainActivity.iconRetryTimes.getValue();
				((HashMap) retryTimes).put(tabKey, SystemClock.elapsedRealtime() + 3600000L);
			} else if (mode == 2) {
				Object retryTimes = mainActivity.iconRetryTimes.getValue();
				((HashMap) retryTimes).put(tabKey, SystemClock.elapsedRealtime() + 1800000L);
			} else if (bitmap != null) {
				// The bitmap is cached whether or not the badge panel exists.
				Object bitmapCache = mainActivity.stopNamesCache.getValue();
				((ArrayMap) bitmapCache).put(tabKey, bitmap);
				OrderPanel orderPanel = mainActivity.badgePanel;
				if (orderPanel != null) {
					XTabLayout tabLayout = orderPanel.reviewPositiveTabs;
					int tabCount = tabLayout.getTabCount();

					// Tabs are matched by the ImageView's tag, not by position. A tab with no
					// custom view, with a view that is not a ViewGroup, or with a first child that
					// is not an ImageView is skipped.
					for (int i = 0; i < tabCount; ++i) {
						XTabLayout.Tab tab = tabLayout.getTabAt(i);
						View view;
						if (tab != null) {
							view = tab.getCustomView();
						} else {
							view = null;
						}

						Object group = view;
						if (!(view instanceof ViewGroup)) {
							group = null;
						}

						if (group != null) {
							view = ((ViewGroup) group).getChildAt(0);
						} else {
							view = null;
						}

						Object child = view;
						if (!(view instanceof ImageView)) {
							child = null;
						}

						if (child != null) {
							ImageView imageView = (ImageView) child;
							// The equality check also handles a null tag, which never matches a
							// non-null key.
							if (!Intrinsics.areEqual(tabKey, imageView.getTag())) {
								imageView = null;
							}

							if (imageView != null) {
								imageView.setImageBitmap(bitmap);
							}
						}
					}
				}
			}
		}

		return Unit.INSTANCE;
	}
}

/*
 * Leaves address mode on the address search controller and selects a tab by tag. It picks the
 * first tab whose String tag equals the stored tag or, for a null or empty stored tag, the first
 * tab whose tag is missing or empty. If nothing matches, the selected tab stays as it was.
 */
package app.ui5;

import com.google.android.material.tabs.XTabLayout;

import app.search.PaymentCallbacks;
import app.ui.AddressSearchController;

public final class SelectTabRunnable implements Runnable {

	public final PaymentCallbacks callbacks;
	public String tag;

	public SelectTabRunnable(PaymentCallbacks callbacks, String tag) {
		this.callbacks = callbacks;
		this.tag = tag;
	}

	@Override
	public final void run() {
		String value = this.tag;
		AddressSearchController handler = (AddressSearchController) this.callbacks;

		handler.addressMode = false;
		boolean isEmpty = value == null || value.length() == 0;
		XTabLayout tabLayout = handler.tabLayout;
		int count = tabLayout.getTabCount();

		// select the first tab whose tag matches, or the first untagged tab for an empty value
		for (int i = 0; i < count; i++) {
			XTabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				Object tag = tab.getTag();

				// Tags that are not Strings count as null, so they match only an empty stored
				// value.
				String it = tag instanceof String ? (String) tag : null;

				if (isEmpty == false) {
					if (kotlin.jvm.internal.Intrinsics.areEqual(value, it)) {
						tab.select();
						return;
					}
				} else if (it == null || (it.length() == 0)) {
					tab.select();
					return;
				}
			}
		}
	}
}

/*
 * Turns Google Play in-app update install states into changes on the update views of the
 * AddressSearchController reached through the host ResultHolder. Pending, installing and installed
 * each show a fixed message or button, and downloading forwards byte counts for a progress
 * display. A downloaded state hands off to onUpdateDownloaded. Failed and unrecognised states drop
 * the cached update info, unregister the listener, open the update store screen and then reset the
 * views. Every branch casts the host to ResultHolder and its controller to
 * AddressSearchController, so any other host or controller type throws ClassCastException.
 */
package app.update;

import app.search.SoftInputHider;
import app.ui.AddressSearchController;
import app.ui.AppUtils;
import app.ui5.ItemViewHolder;
import app.ui5.ResultHolder;
import app.ui5.UpdateScreen;

import activities.MainActivity;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import util.MultilineTextView;

public final class InstallStateHandler implements InstallStateUpdatedListener {

	/**
	 * Declared as UpdateChecker, but the constructor only accepts a ResultHolder, which every
	 * branch relies on when it casts back.
	 */
	public final UpdateChecker host;

	public InstallStateHandler(ResultHolder host) {
		super();
		this.host = host;
	}

	@Override
	public final void onStateUpdate(final InstallState state) {
		UpdateChecker host = this.host;
		// Status codes follow Play Core's InstallStatus values, and the case comments name each
		// one.
		int installStatus = state.installStatus();
		// 11: downloaded
		if (installStatus != 11) {
			switch (installStatus) {
				// pending
				case 1: {
					AddressSearchController controller = (AddressSearchController) ((ResultHolder) host).controller;
					ItemViewHolder views = controller.pointsStore;
					// The 0 and 8 passed here match View.VISIBLE and View.GONE.
					AppUtils.setVisibilityIfChanged(0, views.container);
					MultilineTextView message = views.textView;
					AppUtils.setVisibilityIfChanged(0, message);
					Object tag = message.getTag();
					// The tag check compares references, so the text is only set again when the
					// tag is not this exact Integer object, which is why the same constant object
					// is stored back as the tag.
					Integer text = AddressSearchController.PENDING_TEXT;
					// the tag holds the text resource currently shown
					if (tag != text) {
						message.setText(text.intValue());
						message.setTag(text);
					}
					// While pending, only the message stays visible, so the action button and
					// progress bar are hidden.
					AppUtils.setVisibilityIfChanged(8, views.actionButton);
					AppUtils.setVisibilityIfChanged(8, views.progressBar);
					controller.invalidateUpdateViews();
					break;
				}
				// downloading
				case 2: {
					// Both byte counts are passed on unchanged, and any scaling to a progress
					// value happens in showDownloadProgress.
					long bytesDownloaded = state.bytesDownloaded();
					long totalBytesToDownload = state.totalBytesToDownload();
					((AddressSearchController) ((ResultHolder) host).controller)
							.showDownloadProgress(bytesDownloaded, totalBytesToDownload);
					break;
				}
				// installing
				case 3: {
					AddressSearchController controller = (AddressSearchController) ((ResultHolder) host).controller;
					ItemViewHolder views = controller.pointsStore;
					AppUtils.setVisibilityIfChanged(0, views.container);
					MultilineTextView message = views.textView;
					AppUtils.setVisibilityIfChanged(0, message);
					Object tag = message.getTag();
					Integer text = AddressSearchController.INSTALLING_TEXT;
					// This uses the same reference-equality tag check as the pending case, with
					// the installing text.
					if (tag != text) {
						message.setText(text.intValue());
						message.setTag(text);
					}
					AppUtils.setVisibilityIfChanged(8, views.actionButton);
					AppUtils.setVisibilityIfChanged(8, views.progressBar);
					controller.invalidateUpdateViews();
					break;
				}
				// installed
				case 4: {
					AddressSearchController controller = (AddressSearchController) ((ResultHolder) host).controller;
					ItemViewHolder views = controller.pointsStore;
					AppUtils.setVisibilityIfChanged(0, views.container);
					// Once installed, the message is hidden and the action button is shown, and
					// the button's tag guards its text.
					AppUtils.setVisibilityIfChanged(8, views.textView);
					Button button = views.actionButton;
					AppUtils.setVisibilityIfChanged(0, button);
					Object tag = button.getTag();
					Integer text = AddressSearchController.INSTALLED_TEXT;
					if (tag != text) {
						button.setText(text.intValue());
						button.setTag(text);
					}
					controller.invalidateUpdateViews();
					break;
				}
				// failed
				case 5: {
					ResultHolder holder = (ResultHolder) host;
					// Clearing this means a later check does not reuse the update info that
					// failed.
					holder.updateInfo = null;
					AddressSearchController controller = (AddressSearchController) holder.controller;
					UpdateScreen screen = controller.orderPresenter;
					// The store screen is opened only when orderPresenter exists, but
					// resetUpdateViews runs either way.
					if (screen != null) {
						UpdateChecker checker = controller.permissionListener;
						AppCompatActivity activity = controller.activity;
						if (checker != null) {
							InstallStateHandler listener = checker.listener;
							if (listener != null) {
								// Any failure to unregister is swallowed so the store screen still
								// opens.
								try {
									AppUpdateManagerFactory.create(activity).unregisterListener(listener);
								} catch (Throwable e) {
									// ignore
								}
							}
						}
						((MainActivity) (SoftInputHider) activity).openUpdateStore(screen, 1);
					}
					controller.resetUpdateViews();
					break;
				}
				// canceled
				case 6:
					((AddressSearchController) ((ResultHolder) host).controller).resetUpdateViews();
					break;
				// Unrecognised statuses are handled exactly like a failure.
				default: {
					ResultHolder holder = (ResultHolder) host;
					holder.updateInfo = null;
					AddressSearchController controller = (AddressSearchController) holder.controller;
					UpdateScreen screen = controller.orderPresenter;
					if (screen != null) {
						UpdateChecker checker = controller.permissionListener;
						AppCompatActivity activity = controller.activity;
						if (checker != null) {
							InstallStateHandler listener = checker.listener;
							if (listener != null) {
								try {
									AppUpdateManagerFactory.create(activity).unregisterListener(listener);
								} catch (Throwable e) {
									// ignore
								}
							}
						}
						((MainActivity) (SoftInputHider) activity).openUpdateStore(screen, 1);
					}
					controller.resetUpdateViews();
					break;
				}
			}
		} else {
			((AddressSearchController) ((ResultHolder) host).controller).onUpdateDownloaded();
		}
	}
}

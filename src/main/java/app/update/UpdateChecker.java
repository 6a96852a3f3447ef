package app.update;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Base for checking Google Play in-app updates.
 */
public abstract class UpdateChecker {

	/**
	 * Registered install-state listener. It is null when none is registered.
	 */
	public InstallStateHandler listener;
	public AppUpdateInfo updateInfo;
	public boolean checking;
	/** Whether the user has been offered the update of updateInfo; new info resets it. */
	public boolean prompted;

	/**
	 * Checks for update.
	 *
	 * @param activity activity used to create the update manager
	 */
	public final void checkForUpdate(final AppCompatActivity activity) {
		// Cleared first so stale info is not used while the asynchronous request is pending.
		// UpdateListener receives the result.
		updateInfo = null;
		AppUpdateManagerFactory.create(activity)
				.getAppUpdateInfo()
				.addOnSuccessListener(new UpdateListener(this));
	}
}

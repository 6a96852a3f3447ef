/*
 * Runs an app-update service. It asks an update server for the latest package info, keeps that
 * info in private preferences, downloads the package file, checks its digest and signers, and
 * launches the system installer. Clients talk to it through GenericServer messages (the
 * UI_COMMAND_* codes) and get results back as broadcast UI_EVENT_* bundles that carry an
 * UpdateInfo. When the update is for this app, a status-bar notification mirrors the same state.
 * Checks run on a daemon Timer through UpdateCheckTask2 and downloads run on threads executing the
 * shared DownloadTask. Notification taps come back through NotificationReceiver, which finds the
 * live service through the static currentService weak reference; if onCreate fails, initFailed
 * makes every entry point stop or ignore input.
 */
package update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.UpdateService;

import okhttp3.OkHttpClient;
import app.crash2.DispatchTask;
import app.log.LogWriterThread;
import app.resources.UpdateServerStrings;
import app.resources2.DrawableIds;
import common.CharMapper;
import app.update.DownloadTask;
import app.update.FileRangeDownloader;
import app.update.UpdateCheckTask;
import app.update.UpdateCheckTask2;
import app.update.UpdateInfo;
import app.update.UpdateScheduleTask;
import app.update.CommonUtils;
import crash.ChecksumResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply labels, colours, error logging and the configure* hooks, which onCreate calls
 * in a fixed order while it builds the query strings; logError is the sink for almost every
 * failure path here.
 */
public abstract class BaseUpdateService extends GenericServer {
	/**
	 * Name of the private preferences file returned by getPrefs; stored update info, the pause and
	 * auto-download flags and the next check time all live in it.
	 */
	private static final String APPLICATION_DATA = "application updater";

	/**
	 * Base value for the command codes handled by onMessage; the six commands take the values 101
	 * to 106.
	 */
	protected static final int UI_COMMAND_SUPER = 100;

	/**
	 * параметры: bundle: 
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;package_name - имя пакета, для которого следует проверять обновления;</p>
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;update_url - ссылка на сервер, провеоряющий обновления</p>
	 * результат: не возвращает
	 */
	protected static final int UI_COMMAND_INITIALIZE = UI_COMMAND_SUPER + 1;//101;

	/**
	 * параметры: нет
	 * результат: не возвращает
	 */
	protected static final int UI_COMMAND_DOWNLOAD = UI_COMMAND_SUPER + 2;//102;

	/**
	 * параметры: нет
	 * результат: не возвращает
	 */
	protected static final int UI_COMMAND_PAUSE = UI_COMMAND_SUPER + 3;//103;

	/**
	 * Handled even though private: onMessage stops all checks, downloads and timers, then sends
	 * the same message back to the requesting client.
	 */
	private static final int UI_COMMAND_SHUTDOWN = UI_COMMAND_SUPER + 4;//104;

	/**
	 * параметры: нет
	 * результат: не возвращает
	 */
	protected static final int UI_COMMAND_INSTALL = UI_COMMAND_SUPER + 5;//105;

	/**
	 * Handled like a forced restart: onMessage cancels the running check and download, clears
	 * notifications and schedules a new check 1000 ms later.
	 */
	private static final int UI_COMMAND_RESET = UI_COMMAND_SUPER + 6;//106;




	/**
	 * Event codes are not contiguous (200, 201, 203, 204, 206, 208, 209), so receivers must switch
	 * on the named constants, not on their order.
	 */
	protected static final int UI_EVENT_SUPER = 200;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 */
	public static final int UI_EVENT_UPDATE_RESULT = UI_EVENT_SUPER + 0;//200;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;fileChecksum(string)</p>
	 */
	public static final int UI_EVENT_FILE_CORRUPTED = UI_EVENT_SUPER + 1;//201;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;dowloadedSize(long)</p>
	 */
	public static final int UI_EVENT_DOWNLOAD_PROGRESS = UI_EVENT_SUPER + 4;//204;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;availableSpace(long)</p>
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;requiredSpace(long)</p>
	 */
	public static final int UI_EVENT_INSUFFICIENT_SPACE = UI_EVENT_SUPER + 6;//206;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 */
	public static final int UI_EVENT_PAUSED = UI_EVENT_SUPER + 3;//203;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 */
	public static final int UI_EVENT_UPDATE_IS_READY = UI_EVENT_SUPER + 9;//209;

	/**
	 * параметры: bundle:
	 * <p>&nbsp;&nbsp;&nbsp;&nbsp;actualVersion(UpdateInfo)</p>
	 */
	public static final int UI_EVENT_UPDATE_IS_AVAILABLE = UI_EVENT_SUPER + 8;//208;

	/**
	 * This key is left out of actualKeys, so clearUpdateInfo keeps the stored package name while
	 * it removes the other update fields.
	 */
	private static final String KEY_ACTUAL_PACKAGE_NAME = "actual package name";
	private static final String KEY_ACTUAL_VERSION_CODE = "actual version code";
	private static final String KEY_ACTUAL_VERSION_NAME = "actual version name";
	private static final String KEY_ACTUAL_MIN_VERSION = "actual min sdk version";
	private static final String KEY_ACTUAL_TARGET_VERSION = "actual target sdk version";
	private static final String KEY_ACTUAL_CHECKSUM = "actual checksum";
	private static final String KEY_ACTUAL_SIGNATURES_CHECKSUM = "actual signatures checksums";
	private static final String KEY_ACTUAL_FILE_PATH = "actual file path";
	private static final String KEY_ACTUAL_FILE_SIZE = "actual file size";
	private static final String KEY_ACTUAL_LAST_MODIFIED = "actual last modified";
	private static final String KEY_ACTUAL_WHATS_NEW = "actual whats new";
	private static final String KEY_CHECK_UPDATE_TIME = "scheduled update";
	private static final String KEY_PAUSE = "pause";
	private static final String KEY_AUTO_DOWNLOAD = "auto download";

	/**
	 * Every key that clearUpdateInfo removes; a key added to saveUpdateInfo must also be added
	 * here to be cleared.
	 */
	public static final String[] actualKeys = {
			KEY_ACTUAL_VERSION_CODE,
			KEY_ACTUAL_VERSION_NAME,
			KEY_ACTUAL_MIN_VERSION,
			KEY_ACTUAL_TARGET_VERSION,
			KEY_ACTUAL_CHECKSUM,
			KEY_ACTUAL_SIGNATURES_CHECKSUM,
			KEY_ACTUAL_FILE_PATH,
			KEY_ACTUAL_FILE_SIZE,
			KEY_ACTUAL_LAST_MODIFIED,
			KEY_ACTUAL_WHATS_NEW
	};

	/**
	 * Bundle key under which every UI_EVENT_* broadcast carries the UpdateInfo parcelable.
	 */
	public static final String KEY_UPDATE_INFO = "actualVersion";

	/**
	 * In UI_EVENT_FILE_CORRUPTED this key holds the checksum computed from the file on disk, taken
	 * from ChecksumResult.value in installUpdate.
	 */
	public static final String KEY_DOWNLOADED_FILE = "fileChecksum";
	public static final String KEY_PROGRESS = "dowloadedSize";

	public static final String KEY_REQUIRED_SPACE = "requiredSpace";
	public static final String KEY_AVAILABLE_SPACE = "availableSpace";
	/**
	 * Request code of the content-tap PendingIntent; the action buttons use 2, 3 and 4, so each of
	 * them keeps its own PendingIntent and extras.
	 */
	private static final int requestId = 1;
	private static final String EXTRA_PACKAGE_NAME = "package_name";
	private static final String EXTRA_UPDATE_URL = "update_url";
	private static final String CHANNEL_ID = "update2";
	private static final String NOTIFICATION_EXTRA_COMMAND = "command";
	private static final String NOTIFICATION_EXTRA_TYPE = "type";
	/**
	 * Command extras for NotificationReceiver. NONE also makes a notification non-auto-cancel in
	 * showNotification.
	 */
	private static final int NOTIFICATION_COMMAND_NONE = 0;
	private static final int NOTIFICATION_COMMAND_SKIP = 1;
	private static final int NOTIFICATION_COMMAND_DOWNLOAD = 2;
	private static final int NOTIFICATION_COMMAND_PAUSE = 3;
	private static final int NOTIFICATION_COMMAND_INSTALL = 4;

	// идентификаторы уведомлений
	private static final int NOTIFICATION_ERROR = 0;
	/**
	 * The notification ids also go to DispatchTask as the type; cancelAllNotifications cancels ids
	 * 8 down to 0, which covers every id declared here.
	 */
	private static final int NOTIFICATION_DOWNLOADING = 2;
	private static final int NOTIFICATION_INSUFFICIENT_SPACE = 5;
	private static final int NOTIFICATION_AVAILABLE = 7;
	private static final int NOTIFICATION_UPDATE_READY = 8;

	/**
	 * Passed unchanged to DispatchTask with every notification built by showNotification.
	 */
	private static final int SHOW_NOTIFICATION_DOWNLOAD_PROGRESS = 2;

	/**
	 * Handles taps on this service's notifications and their action buttons, using the command and
	 * type extras set in showNotification.
	 */
	public static class NotificationReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			BaseUpdateService s;
			// The receiver has no service reference of its own; if the service was destroyed or
			// collected, the tap is ignored.
			WeakReference r = currentService;
			if (r != null && (s = (BaseUpdateService) r.get()) != null) {
				// Notifications are cleared before any command runs, so the tapped notification
				// disappears even when the command later fails.
				s.cancelAllNotifications();
				switch (intent.getIntExtra(NOTIFICATION_EXTRA_COMMAND, -1)) {
				case NOTIFICATION_COMMAND_SKIP:
					s.scheduleUpdateCheck(1);
					break;
				case NOTIFICATION_COMMAND_PAUSE:
					s.pauseDownload();
					break;
				case NOTIFICATION_COMMAND_DOWNLOAD:
					// Type 0 is a tap on the notification body. The action button built in
					// showNotification carries type 1, skips the store branch and goes straight to
					// download.
					if (intent.getIntExtra(NOTIFICATION_EXTRA_TYPE, 0) == 0) {
						if (s.targetPackage == null) {
							try {
								s.startActivity(s.getPlayStoreIntent());
								break;
							} catch (ActivityNotFoundException ex) {
								// Only when Build.MANUFACTURER matches the checked name is the
								// second store tried. If both stores are missing, execution falls
								// out of the try and reaches startDownloadThread.
								if ("HUAWEI".equals(Build.MANUFACTURER)) {
									try {
										s.startActivity(s.getAppGalleryIntent());
										break;
									} catch (ActivityNotFoundException ex2) {
									} catch (Throwable ex2) {
										s.logError(ex2); 
										break;
									}
								}
							} catch (Throwable ex) {
								s.logError(ex);
								break;
							}
						}
					}
					// Reached for a named target package, for the type-1 action button, or when no
					// store activity could be found.
					s.startDownloadThread();
					break;
				case NOTIFICATION_COMMAND_INSTALL:
					s.installUpdate();
					break;
				}
			}
		}
	}

	/**
	 * The flag chosen here must match the field that computeSignaturesChecksum reads: signingInfo
	 * on P and later, signatures before it.
	 */
	public static final int signatureFlags = CommonUtils.IS_P_OR_LATER ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;

	/**
	 * Static monitor that guards activeNotificationId in cancelNotification.
	 */
	public static final Object notifyLock = new Object();
	public ConnectivityManager connectivityManager;
	public NotificationManager notificationManager;
	/**
	 * Set to -1 in the constructor and by cancelNotification, meaning no active notification is
	 * tracked.
	 */
	public int activeNotificationId;
	/**
	 * Null means the update target is this app itself (see isCurrentPackage). It is volatile
	 * because the receiver, the timer and worker threads read it.
	 */
	public volatile String targetPackage;
	public String packageQuery;
	public String packageInfoQuery;
	public String packageExtension;
	public long currentVersionCode;
	/**
	 * Tri-state caches filled by isPlayStoreAvailable and isAppGalleryAvailable: 0 not checked
	 * yet, 1 available, -1 unavailable; they are never reset.
	 */
	public int playStoreAvailable;
	public int appGalleryAvailable;
	public boolean started;
	public boolean initFailed;
	public String baseUrl;
	public static OkHttpClient updateCache;

	public final Object timerLock = new Object();
	public Timer timer;
	public UpdateCheckTask2 scheduledTask;

	public final UpdateCheckTask checkTask = new UpdateCheckTask(this);
	// доступ только под блокировкой checkTask
	public Thread checkThread;
	public boolean retryScheduled;

	/**
	 * interruptDownload and cancelIfDifferent lock the task itself, while pauseDownload and
	 * startDownloadThread lock downloadLock. pauseDownload takes downloadLock and then the task,
	 * so keep that order to avoid deadlock.
	 */
	public final DownloadTask downloadTask = new DownloadTask(this);
	public final Object downloadLock = new Object();
	public Thread downloadThread;
	/**
	 * Partial files of 50000 bytes or less are deleted by resumePartialDownload rather than
	 * resumed.
	 */
	public final long minPartialSize = 50000L;
	/**
	 * Length of a hex digest string, set in onCreate as twice the digest length; for SHA-1 this is
	 * 20 * 2 = 40. verifyChecksum rejects expected checksums of any other length.
	 */
	public int checksumLength;
	public String hashAlgorithm;
	public Uri playStoreUri;
	public Uri appGalleryUri;
	public String fileAuthority;

	/**
	 * Main-thread handler used for the schedule tasks and for posting DispatchTask with built
	 * notifications.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Three UpdateScheduleTask instances told apart by the codes 0, 1 and 2; each is removed
	 * before it is re-posted, so at most one copy of each is pending.
	 */
	public final UpdateScheduleTask startTask = new UpdateScheduleTask(this,0);
	public final UpdateScheduleTask refreshTask = new UpdateScheduleTask(this,1);
	public final UpdateScheduleTask unbindTask = new UpdateScheduleTask(this,2);
	/**
	 * Toggled by handleDownloadedSize; while it is true, handleUpdateAvailable starts a download
	 * even when auto-download is off.
	 */
	public boolean progressPending;

	/**
	 * Evaluated during construction through overridable getters, so an override must not depend on
	 * subclass fields, which are not initialised yet.
	 */
	public final long checkInterval = getCheckInterval();
	public final long retryInterval = getRetryInterval();

	/**
	 * Static cache filled by getUpdateDir and shared by every instance in the process.
	 */
	public static volatile File updateDir;

	/**
	 * Built once by the intent getters from the first instance's URIs, then reused for the life of
	 * the process.
	 */
	public static Intent playStoreIntent;
	public static Intent appGalleryIntent;
	public static String userAgent;
	public final int connectTimeout = 30000;

	/**
	 * Shared scratch builders. versionKeyBuilder keeps the "<own package>-" prefix written in
	 * onCreate, which buildFileName relies on.
	 */
	public final StringBuilder queryBuilder = new StringBuilder();
	public final StringBuilder versionKeyBuilder = new StringBuilder();
	public final StringBuilder namedKeyBuilder = new StringBuilder();
	//если currentService содержит то же значение, что и this то его требуется очистить,
	//если он содержит null или иное значение то нельзя его трогать
	public static WeakReference currentService;

	/**
	 * rebindAllowed belongs to GenericServer and is returned from onUnbind; with the default
	 * 4-hour interval it is true, so later binds reach onRebind.
	 */
	public BaseUpdateService() {
		super();
		activeNotificationId = -1;
		rebindAllowed = getCheckInterval() > 0;
	}

	/**
	 * Empty strings are removed rather than stored, so loadUpdateInfo reads them back as null. The
	 * target SDK is kept only when positive and otherwise reads back as 0. commit writes
	 * synchronously.
	 */
	public static void saveUpdateInfo(final SharedPreferences prefs, final UpdateInfo version) {
		final SharedPreferences.Editor e = prefs.edit();
		final String packageName = version.packageName;
		if (TextUtils.isEmpty(packageName)) {
			e.remove(KEY_ACTUAL_PACKAGE_NAME);
		} else {
			e.putString(KEY_ACTUAL_PACKAGE_NAME, packageName);
		}
		e.putLong(KEY_ACTUAL_VERSION_CODE, version.versionCode);
		final String versionName = version.versionName;
		if (TextUtils.isEmpty(versionName)) {
			e.remove(KEY_ACTUAL_VERSION_NAME);
		} else {
			e.putString(KEY_ACTUAL_VERSION_NAME, versionName);
		}
		e.putInt(KEY_ACTUAL_MIN_VERSION, version.minSdkVersion);
		final int targetVersion = version.targetSdkVersion;
		if (targetVersion > 0) {
			e.putInt(KEY_ACTUAL_TARGET_VERSION, targetVersion);
		} else {
			e.remove(KEY_ACTUAL_TARGET_VERSION);
		}
		e.putString(KEY_ACTUAL_CHECKSUM, version.checksum);
		e.putString(KEY_ACTUAL_SIGNATURES_CHECKSUM, version.signaturesChecksums);
		e.putString(KEY_ACTUAL_FILE_PATH, version.filePath);
		e.putLong(KEY_ACTUAL_FILE_SIZE, version.fileSize);
		final String lastModified = version.lastModified;
		if (TextUtils.isEmpty(lastModified)) {
			e.remove(KEY_ACTUAL_LAST_MODIFIED);
		} else {
			e.putString(KEY_ACTUAL_LAST_MODIFIED, lastModified);
		}
		final String whatsNew = version.whatsNew;
		if (TextUtils.isEmpty(whatsNew)) {
			e.remove(KEY_ACTUAL_WHATS_NEW);
		} else {
			e.putString(KEY_ACTUAL_WHATS_NEW, whatsNew);
		}
		e.commit();
	}

	/**
	 * Missing keys give null or 0. If the version code was stored as an int, getLong throws
	 * ClassCastException and the value is read again with getInt.
	 */
	public static UpdateInfo loadUpdateInfo(final SharedPreferences prefs) {
		long versionCode;
		try {
			versionCode = prefs.getLong(KEY_ACTUAL_VERSION_CODE, 0);
		} catch (ClassCastException t) {
			versionCode = prefs.getInt(KEY_ACTUAL_VERSION_CODE, 0);
		}
		return new UpdateInfo(
				prefs.getString(KEY_ACTUAL_PACKAGE_NAME, null),
				versionCode,
				prefs.getString(KEY_ACTUAL_VERSION_NAME, null),
				prefs.getInt(KEY_ACTUAL_MIN_VERSION, 0),
				prefs.getInt(KEY_ACTUAL_TARGET_VERSION, 0),
				prefs.getString(KEY_ACTUAL_CHECKSUM, null),
				prefs.getString(KEY_ACTUAL_SIGNATURES_CHECKSUM, null),
				prefs.getString(KEY_ACTUAL_FILE_PATH, null),
				prefs.getLong(KEY_ACTUAL_FILE_SIZE, 0),
				prefs.getString(KEY_ACTUAL_LAST_MODIFIED, null),
				prefs.getString(KEY_ACTUAL_WHATS_NEW, null));
	}

	/**
	 * Hashes each non-null signer certificate with hashAlgorithm, turns each hash into hex and
	 * joins them with commas in signer order; two signers give "h1,h2". The result is null when
	 * the package info is null or has no signers, and hashAlgorithm must already be set by
	 * onCreate.
	 */
	public final String computeSignaturesChecksum(final PackageInfo packageInfo) {
		String checksum = null;
		if (packageInfo != null) {
			Signature[] signs;
			if (CommonUtils.IS_P_OR_LATER) {
				SigningInfo signingInfo = packageInfo.signingInfo;
				signs = signingInfo == null ? null : signingInfo.getApkContentsSigners();
			} else {
				signs = packageInfo.signatures;
			}
			if (signs != null && signs.length > 0) {
				// The capacity is only a size hint: one hex digest per signer, without the commas.
				final StringBuilder bld = new StringBuilder(signs.length * checksumLength);
				boolean first = true;
				for (final Signature sign : signs) {
					if (sign != null) {
						if (first) {
							first = false;
						} else {
							bld.append(',');
						}
						MessageDigest digest;
						try {
							digest = MessageDigest.getInstance(hashAlgorithm);
						} catch (NoSuchAlgorithmException ex) {
							logError(ex);
							digest = null;
						}
						digest.reset();
						final byte[] hash = digest.digest(sign.toByteArray());
						// хэш подписи в виде шестнадцатеричной строки в нижнем регистре
						final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
						final char[] hex = new char[hash.length << 1];
						for (int i = 0; i < hash.length; i++) {
							final byte b = hash[i];
							final int pos = i << 1;
							hex[pos] = hexDigits[(b & 0xff) >>> 4];
							hex[pos + 1] = hexDigits[b & 0xf];
						}
						bld.append(new String(hex));
					}
				}
				// Stays null when every entry was null, so callers can treat null as "no
				// signatures".
				if (bld.length() != 0) {
					checksum = bld.toString();
				}
			}
		}
		return checksum;
	}

	public abstract void onConfigure();

	/**
	 * Cancels ids 8 down to 0 one at a time through cancelNotify. It does not touch
	 * activeNotificationId.
	 */
	public final void cancelAllNotifications() {
		for (int i = 8; i >= 0; --i) {
			if (i != -1) {
				cancelNotify(i);
			}
		}
	}

	/**
	 * Under notifyLock, cancels the tracked notification only when it differs from id, then clears
	 * the tracking. For example, with active 7, a call with 8 cancels 7; a call with 7 leaves 7
	 * shown but still resets the tracking to -1.
	 */
	public final void cancelNotification(final int id) {
		synchronized (notifyLock) {
			if (activeNotificationId != -1) {
				if (id != activeNotificationId) {
					cancelNotify(activeNotificationId);
				}
				activeNotificationId = -1;
			}
		}
	}

	/**
	 * Tries the cancel a second time after any failure and then gives up silently.
	 */
	private void cancelNotify(final int id) {
		try {
			notificationManager.cancel(id);
		} catch (Throwable t) {
			try {
				notificationManager.cancel(id);
			} catch (Throwable t2) {}
		}
	}

	/**
	 * True only when both version codes are known (non-zero) and the new one is lower. With
	 * current 42, an update at 40 is a downgrade, while an update with code 0 never is.
	 */
	public final boolean isDowngrade(final UpdateInfo version) {
		final long old = currentVersionCode;
		if (old != 0 && version.versionCode != 0 && version.versionCode < old) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * USE_NEW_ACTION_API picks the active-network check over the older NetworkInfo check; any
	 * exception is logged and counts as offline.
	 */
	public final boolean isNetworkConnected() {
		final ConnectivityManager connectivityManager = this.connectivityManager;
		try {
			if (CommonUtils.USE_NEW_ACTION_API) {
				return connectivityManager.getActiveNetwork() != null;
			} else {
				NetworkInfo network = connectivityManager.getActiveNetworkInfo();
				return network != null && network.isConnected();
			}
		} catch (Throwable t) {
			logError(t);
		}
		return false;
	}

	public abstract int getLaterLabelRes();

	public abstract int getUpdateLabelRes();

	public abstract void configureNotificationIcon();

	public abstract int getNotificationTitleRes();

	public abstract void configureOsApi();

	public abstract void configureOsVersion();

	public abstract void configureInfoPath();

	public abstract void configureInfoName();

	/**
	 * Acts only while a download is active and no pause is stored yet, so repeated pauses do
	 * nothing. The flag is committed before the interrupt, and all of this runs under
	 * downloadLock, so it cannot interleave with startDownloadThread.
	 */
	public final void pauseDownload() {
		synchronized (downloadLock) {
			final SharedPreferences prefs = getPrefs();
			final UpdateInfo actual = downloadTask.activeUpdate;
			if (actual != null && !prefs.getBoolean(KEY_PAUSE, false)) {
				final SharedPreferences.Editor e = prefs.edit();
				e.putBoolean(KEY_PAUSE, true);
				e.commit();
				interruptDownload();
				notifyPaused(actual);
			}
		}
	}

	/**
	 * Resolves the store intent once and caches the result. The store counts as available when the
	 * resolved activity, and its application if present, are enabled.
	 */
	public final boolean isPlayStoreAvailable() {
		if (playStoreAvailable == 0) {
			int result = -1;
			try {
				final PackageManager pm = getPackageManager();
				if (pm != null) {
					final ResolveInfo resolveInfo = pm.resolveActivity(getPlayStoreIntent(), 0);
					if (resolveInfo != null) {
						final ActivityInfo activityInfo = resolveInfo.activityInfo;
						if (activityInfo == null || activityInfo.enabled && (activityInfo.applicationInfo == null || activityInfo.applicationInfo.enabled)) {
							result = 1;
						}
					}
				}
			} catch (Throwable ex) {
				logError(ex);
			}
			playStoreAvailable = result;
		}
		return playStoreAvailable > 0;
	}

	/**
	 * Both event reporters below show a notification only for a self update (isCurrentPackage),
	 * but they broadcast the event to clients in every case.
	 */
	public final void notifyFileCorrupted(final UpdateInfo actual, final String fileChecksum) {
		final Bundle eb = new Bundle(2);
		eb.putParcelable(KEY_UPDATE_INFO, actual);
		eb.putString(KEY_DOWNLOADED_FILE, fileChecksum);
		if (isCurrentPackage()) {
			showNotification(getString(UpdateServerStrings.UpdateServerDownloadedFileIsCorrupt), NOTIFICATION_ERROR, NOTIFICATION_COMMAND_SKIP, false);
		}
		broadcast(UI_EVENT_FILE_CORRUPTED, eb);
	}

	/**
	 * Alternates on progressPending. The first call sets it and schedules a check in 1 ms; the
	 * next call clears it, clears the download notice for a self update and broadcasts the
	 * progress.
	 */
	public final void handleDownloadedSize(final UpdateInfo actual, final long downloadedSize) {
		if (progressPending) {
			progressPending = false;
			final Bundle eb = new Bundle(2);
			eb.putParcelable(KEY_UPDATE_INFO, actual);
			eb.putLong(KEY_PROGRESS, downloadedSize);
			if (isCurrentPackage()) {
				clearDownloadNotice();
			}
			broadcast(UI_EVENT_DOWNLOAD_PROGRESS, eb);
		} else {
			progressPending = true;
			scheduleUpdateCheck(1);
		}
	}

	/**
	 * The notification is built with NOTIFICATION_COMMAND_NONE, so it is not auto-cancelled and
	 * its tap does nothing in NotificationReceiver.
	 */
	public final void notifyInsufficientSpace(final UpdateInfo actual, final long availableSpace, final long requiredSpace) {
		final Bundle eb = new Bundle(3);
		eb.putParcelable(KEY_UPDATE_INFO, actual);
		eb.putLong(KEY_AVAILABLE_SPACE, availableSpace);
		eb.putLong(KEY_REQUIRED_SPACE, requiredSpace);
		if (isCurrentPackage()) {
			final int titleRes = isDowngrade(actual) ? UpdateServerStrings.UpdateServerInsufficientSpaceDowngradeFmt : UpdateServerStrings.UpdateServerInsufficientSpaceFmt;
			showNotification(getStringOrEmpty(titleRes), NOTIFICATION_INSUFFICIENT_SPACE, NOTIFICATION_COMMAND_NONE, false);
		}
		broadcast(UI_EVENT_INSUFFICIENT_SPACE, eb);
	}

	/**
	 * Shown as an ongoing download notification whose tap resumes the download, with downgrade
	 * wording when isDowngrade holds.
	 */
	public final void notifyPaused(final UpdateInfo actual) {
		final Bundle eb = new Bundle(1);
		eb.putParcelable(KEY_UPDATE_INFO, actual);
		if (isCurrentPackage()) {
			final int titleRes = isDowngrade(actual) ? UpdateServerStrings.UpdateServerPausedDowngradeFmt : UpdateServerStrings.UpdateServerPausedFmt;
			showNotification(getStringOrEmpty(titleRes), NOTIFICATION_DOWNLOADING, NOTIFICATION_COMMAND_DOWNLOAD, true);
		}
		broadcast(UI_EVENT_PAUSED, eb);
	}

	/**
	 * Ongoing notification whose tap runs installUpdate through NotificationReceiver.
	 */
	public final void notifyReady(final UpdateInfo actual) {
		final Bundle eb = new Bundle(1);
		eb.putParcelable(KEY_UPDATE_INFO, actual);
		if (isCurrentPackage()) {
			final int titleRes = isDowngrade(actual) ? UpdateServerStrings.UpdateServerDowngradeIsReadyFmt : UpdateServerStrings.UpdateServerUpdateIsReadyFmt;
			showNotification(getStringOrEmpty(titleRes), NOTIFICATION_UPDATE_READY, NOTIFICATION_COMMAND_INSTALL, true);
		}
		broadcast(UI_EVENT_UPDATE_IS_READY, eb);
	}

	/**
	 * Broadcasts the check result even when it is null. On null, an UpdateService instance stops
	 * itself; otherwise a LogWriterThread is started.
	 */
	public final void sendUpdateResult(final UpdateInfo actual) {
		final Bundle eb = new Bundle(1);
		eb.putParcelable(KEY_UPDATE_INFO, actual);
		broadcast(UI_EVENT_UPDATE_RESULT, eb);
		if (actual == null) {
			if (this instanceof UpdateService) {
				stopSelf();
			}
		} else {
			new LogWriterThread(this).start();
		}
	}

	public abstract void onUpdateStarted();

	public abstract void onUpdateReset();

	/**
	 * Runs a FileRangeDownloader on its own thread and blocks until it finishes, then returns its
	 * content, or null when the URL cannot be parsed.
	 */
	public final byte[] fetchRange(final long begin, final long end, final String extraQuery, final String extraBody) {
		try {
			String url = extraQuery;
			// Range parameters are added only for a real range. For example, "x?a=1" with begin
			// 100 and end 500 becomes "x?a=1&_offset=100&_length=500"; with (0, 0) the URL is used
			// as is.
			if (begin > 0 || end != 0) {
				final StringBuilder bld = new StringBuilder();
				bld.append(url)
					.append(url.indexOf('?') < 0 ? '?' : '&')
					.append("_offset=")
					.append(begin)
					.append("&_length=")
					.append(end);
				url = bld.toString();
			}
			final FileRangeDownloader downloader = new FileRangeDownloader(this, new URL(url), begin, end, extraBody);
			final Thread t = new Thread(downloader, "update-requester");
			t.start();
			// If the calling thread is interrupted while waiting, the worker is flagged as
			// cancelled and interrupted, and whatever content it holds at that point is returned.
			try {
				t.join();
			} catch (InterruptedException e) {
				downloader.cancelled = true;
				t.interrupt();
			}
			// content is read under the downloader's monitor, so a write made while the worker
			// holds that monitor is visible here.
			synchronized (downloader) {
				return downloader.content;
			}
		} catch (MalformedURLException ex) {
			logError(ex);
			return null;
		}
	}

	@Override
	public final void onMessage(final Message message) {
		if (initFailed) {
			return;
		}
		switch (message.what) {
		case UI_COMMAND_INITIALIZE: {
			final BaseBundle data = message.peekData();
			String packageName;
			// A missing or empty package name, or this app's own name, becomes null, which marks a
			// self update.
			if (data == null || TextUtils.isEmpty(packageName = data.getString(EXTRA_PACKAGE_NAME, null))
					|| packageName.equals(getPackageName())) {
				packageName = null;
			}
			targetPackage = packageName;
			String updateUrl;
			// Without a URL extra, the configureSource hook runs first and then the default source
			// is used.
			if (data == null || TextUtils.isEmpty(updateUrl = data.getString(EXTRA_UPDATE_URL, null))) {
				configureSource();
				updateUrl = "https://updates.example/update/";
			}
			// A changed source makes the running check, the download and the notifications stale,
			// so they are cancelled before the new URL is used.
			if (!baseUrl.equals(updateUrl)) {
				baseUrl = updateUrl;
				synchronized (checkTask) {
					final Thread thread = checkThread;
					if (thread != null) {
						checkTask.cancelled = true;
						thread.interrupt();
					}
				}
				interruptDownload();
				cancelAllNotifications();
				new LogWriterThread(this).start();
				scheduleUpdateCheck(1000);
			}
			scheduleUpdateCheck(1);
			// Only the first INITIALIZE, or the first bind or start, runs checkAndStartUpdate,
			// guarded by started.
			if (!started) {
				started = true;
				checkAndStartUpdate();
			}
			break;
		}
		case UI_COMMAND_DOWNLOAD:
			startDownloadThread();
			break;
		case UI_COMMAND_PAUSE:
			pauseDownload();
			break;
		case UI_COMMAND_SHUTDOWN:
			stopAllUpdates();
			// The reply goes to the client registered under arg2 and carries the same what, arg1
			// and arg2.
			GenericServer.sendMessage((Messenger) clients.get(message.arg2), message.what, message.arg1, message.arg2, null);
			break;
		case UI_COMMAND_INSTALL:
			installUpdate();
			break;
		case UI_COMMAND_RESET: {
			synchronized (checkTask) {
				final Thread thread = checkThread;
				if (thread != null) {
					checkTask.cancelled = true;
					thread.interrupt();
				}
			}
			interruptDownload();
			cancelAllNotifications();
			new LogWriterThread(this).start();
			scheduleUpdateCheck(1000);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Clears the pause flag set by pauseDownload, then starts a new thread running the shared
	 * downloadTask on every call.
	 */
	public final void startDownloadThread() {
		synchronized (downloadLock) {
			final SharedPreferences prefs = getPrefs();
			if (prefs.getBoolean(KEY_PAUSE, false)) {
				final SharedPreferences.Editor e = prefs.edit();
				e.putBoolean(KEY_PAUSE, false);
				e.commit();
			}
			new Thread(downloadTask, "update-downloader").start();
		}
	}

	/**
	 * Keeps at most one pending check. The previous task is cancelled, a daemon Timer is created
	 * if stopAllUpdates removed it (or cancelled tasks are purged), and the due time is saved.
	 */
	public final void scheduleUpdateCheck(final long delay) {
		synchronized (timerLock) {
			TimerTask oldTask = scheduledTask;
			if (oldTask != null) {
				oldTask.cancel();
			}
			Timer t = timer;
			if (t == null) {
				timer = t = new Timer(true);
			} else {
				t.purge();
			}
			final SharedPreferences.Editor e = getPrefs().edit();
			// The stored value is absolute wall-clock time; for example, a delay of 1000 called at
			// time T stores T + 1000.
			e.putLong(KEY_CHECK_UPDATE_TIME, System.currentTimeMillis() + delay);
			e.commit();
			t.schedule(scheduledTask = new UpdateCheckTask2(this), delay);
		}
	}

	public abstract void clearDownloadNotice();

	/**
	 * Builds the notification with the framework builder and falls back to NotificationCompat if
	 * that throws. It then posts DispatchTask on the main handler with the type; when the compat
	 * build also fails, nothing is shown.
	 */
	public final void showNotification(final String text, final int type, final int command, final boolean persistent) {
		final Resources res = getResources();
		final Intent click = new Intent(this, NotificationReceiver.class);
		click.setPackage(getPackageName());
		click.putExtra(NOTIFICATION_EXTRA_COMMAND, command);
		// FLAG_UPDATE_CURRENT lets a later notification with the same request code replace the
		// extras of the earlier PendingIntent.
		final int flags = CommonUtils.PENDING_INTENT_FLAGS | PendingIntent.FLAG_UPDATE_CURRENT;
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestId, click, flags);
		final CharSequence title = res.getString(getNotificationTitleRes());
		Notification notification = null;
		try {
			Notification.Builder builder;
			if (CommonUtils.CHECKS_ENABLED) {
				builder = new Notification.Builder(this, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(this);
			}
			// Notifications with a command are dismissed on tap; ongoing ones (persistent) cannot
			// be swiped away.
			builder.setAutoCancel(command != NOTIFICATION_COMMAND_NONE);
			builder.setContentTitle(title);
			builder.setContentText(text);
			builder.setContentIntent(pendingIntent);
			builder.setOngoing(persistent);
			configureNotificationIcon();
			builder.setSmallIcon(DrawableIds.statusbar);
			builder.setDefaults(0);
			builder.setTicker(text);
			builder.setColor(getNotificationColor());
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);
			// The download button reuses the click intent with type 1, so NotificationReceiver
			// starts the download directly instead of opening a store.
			if (command == NOTIFICATION_COMMAND_DOWNLOAD) {
				final Intent downloadIntent = new Intent(click);
				downloadIntent.putExtra(NOTIFICATION_EXTRA_TYPE, 1);
				final int labelId;
				if (targetPackage == null) {
					int count = 0;
					if (isPlayStoreAvailable()) {
						CommonUtils.addNotificationAction(builder,
							res.getString(UpdateServerStrings.UpdateServerActionPlayStore),
							PendingIntent.getActivity(this, 3, getPlayStoreIntent(), flags), 0);
					} else {
						++count;
					}
					if (isAppGalleryAvailable()) {
						CommonUtils.addNotificationAction(builder,
							res.getString(UpdateServerStrings.UpdateServerActionAppGallery),
							PendingIntent.getActivity(this, 4, getAppGalleryIntent(), flags), 0);
						// The label is "later" when any store action was added and "update"
						// otherwise; count becomes 1 only when the first store is unavailable.
						labelId = getLaterLabelRes();
					} else {
						labelId = count == 0 ? getLaterLabelRes() : getUpdateLabelRes();
					}
				} else {
					labelId = getUpdateLabelRes();
				}
				CommonUtils.addNotificationAction(builder,
					res.getString(labelId),
					PendingIntent.getBroadcast(this, 2, downloadIntent, flags), 0);
			}
			try {
				Notification.BigTextStyle style = new Notification.BigTextStyle();
				style.setBigContentTitle(title);
				style.bigText(text);
				builder.setStyle(style);
			} catch (Throwable t) {
				logError(t);
			}
			notification = builder.build();
		} catch (Throwable t) {
			logError(t);
		}
		// Same layout built with NotificationCompat; the store-button and label rules match the
		// branch above.
		if (notification == null) {
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
			builder.setAutoCancel(command != NOTIFICATION_COMMAND_NONE);
			builder.setContentTitle(title);
			builder.setContentText(text);
			builder.setContentIntent(pendingIntent);
			builder.setOngoing(persistent);
			configureNotificationIcon();
			builder.setSmallIcon(DrawableIds.statusbar);
			builder.setDefaults(0);
			builder.setTicker(text);
			builder.setColor(getNotificationColor());
			builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
			if (command == NOTIFICATION_COMMAND_DOWNLOAD) {
				final Intent downloadIntent = new Intent(click);
				downloadIntent.putExtra(NOTIFICATION_EXTRA_TYPE, 1);
				boolean updateLabel;
				if (targetPackage == null) {
					if (isPlayStoreAvailable()) {
						builder.addAction(new NotificationCompat.Action.Builder(0,
							res.getString(UpdateServerStrings.UpdateServerActionPlayStore),
							PendingIntent.getActivity(this, 3, getPlayStoreIntent(), flags)).build());
						updateLabel = false;
					} else {
						updateLabel = true;
					}
					if (isAppGalleryAvailable()) {
						builder.addAction(new NotificationCompat.Action.Builder(0,
							res.getString(UpdateServerStrings.UpdateServerActionAppGallery),
							PendingIntent.getActivity(this, 4, getAppGalleryIntent(), flags)).build());
						updateLabel = false;
					}
				} else {
					updateLabel = true;
				}
				builder.addAction(new NotificationCompat.Action.Builder(0,
					res.getString(updateLabel ? getUpdateLabelRes() : getLaterLabelRes()),
					PendingIntent.getBroadcast(this, 2, downloadIntent, flags)).build());
			}
			try {
				final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
				style.setBigContentTitle(title);
				style.bigText(text);
				builder.setStyle(style);
			} catch (Throwable t) {
				logError(t);
			}
			try {
				notification = builder.build();
			} catch (Throwable t) {
				logError(t);
				return;
			}
		}
		// Notifications are handed to DispatchTask on the main thread rather than posted from the
		// calling worker thread.
		handler.post(new DispatchTask(this, type, SHOW_NOTIFICATION_DOWNLOAD_PROGRESS, notification));
	}

	/**
	 * True when no other package is targeted; only then are status-bar notifications shown.
	 */
	public boolean isCurrentPackage() {
		return targetPackage == null;
	}

	/**
	 * Clears notifications, re-posts refreshTask 500 ms later and re-evaluates the stored update
	 * info.
	 */
	public final void checkAndStartUpdate() {
		cancelAllNotifications();
		final Handler h = handler;
		final UpdateScheduleTask t = refreshTask;
		h.removeCallbacks(t);
		h.postDelayed(t, 500);
		final SharedPreferences prefs = getPrefs();
		final UpdateInfo version = loadUpdateInfo(prefs);
		if (isSelfUpdate(version)) {
			final long current = currentVersionCode;
			// -1 comes from onCreate when this app's own package info could not be read.
			if (current == -1) {
				CharMapper.Companion.logWtf(this, "cant not get application's current version");
				return;
			} else if (current == version.versionCode) {
				clearUpdateInfo(prefs);
			} else {
				// An UpdateService instance handles the update without broadcasting or notifying.
				handleUpdateAvailable(version, !(this instanceof UpdateService));
			}
		} else {
			// Stored info that is not installable or targets another package is dropped.
			clearUpdateInfo(prefs);
		}
	}

	public abstract void onStopUpdate();

	/**
	 * Either starts a download, reports an already verified file as ready, or (when broadcast is
	 * set) announces the update.
	 */
	public final void handleUpdateAvailable(final UpdateInfo version, final boolean broadcast) {
		// Auto-download defaults to on for every class except UpdateService.
		if (progressPending || getPrefs().getBoolean(KEY_AUTO_DOWNLOAD, !(this instanceof UpdateService))) {
			new Thread(downloadTask, "update-downloader").start();
		} else {
			// findUpdateFile also deletes every other entry in the update directory.
			final File file = findUpdateFile(getUpdateDir(), buildFileName(version));
			if (file.exists() && file.length() == version.fileSize) {
				final String checksum = version.checksum;
				// A file counts as ready only when its size equals fileSize and its hash matches
				// the stored checksum; verifyChecksum throws when the checksum length is not
				// checksumLength.
				if (checksum != null && verifyChecksum(file, checksum.getBytes(), null)) {
					notifyReady(version);
					return;
				}
			}
			if (broadcast) {
				final Bundle eb = new Bundle(1);
				eb.putParcelable(KEY_UPDATE_INFO, version);
				if (isCurrentPackage()) {
					final int titleRes = isDowngrade(version) ? UpdateServerStrings.UpdateServerDowngradeIsAvailableFmt : UpdateServerStrings.UpdateServerUpdateIsAvailableFmt;
					showNotification(getStringOrEmpty(titleRes), NOTIFICATION_AVAILABLE,
						NOTIFICATION_COMMAND_DOWNLOAD, false);
				}
				broadcast(UI_EVENT_UPDATE_IS_AVAILABLE, eb);
			}
		}
	}

	/**
	 * Same cached resolve check as isPlayStoreAvailable, but only on devices whose
	 * Build.MANUFACTURER matches; on others the result is cached as unavailable.
	 */
	public final boolean isAppGalleryAvailable() {
		if (appGalleryAvailable == 0) {
			int result = -1;
			if ("HUAWEI".equals(Build.MANUFACTURER)) {
				try {
					final PackageManager pm = getPackageManager();
					if (pm != null) {
						final ResolveInfo resolveInfo = pm.resolveActivity(getAppGalleryIntent(), 0);
						if (resolveInfo != null) {
							final ActivityInfo activityInfo = resolveInfo.activityInfo;
							if (activityInfo == null || activityInfo.enabled && (activityInfo.applicationInfo == null || activityInfo.applicationInfo.enabled)) {
								result = 1;
							}
						}
					}
				} catch (Throwable ex) {
					logError(ex);
				}
			}
			appGalleryAvailable = result;
		}
		return appGalleryAvailable > 0;
	}

	/**
	 * Installs only an installable stored update whose file exists, whose hash matches and whose
	 * signers match the installed app. A bad hash reports corruption, a missing file schedules a
	 * new check, and any exception, including the one verifyChecksum throws for a null checksum,
	 * is logged and re-announces the update as ready.
	 */
	public final void installUpdate() {
		final UpdateInfo version = loadUpdateInfo(getPrefs());
		try {
			if (version.isInstallable()) {
				final File file = findUpdateFile(getUpdateDir(), buildFileName(version));
				if (file.exists()) {
					final ChecksumResult actualChecksum = new ChecksumResult(0, 0);
					final String checksum = version.checksum;
					if (verifyChecksum(file, checksum == null ? null : checksum.getBytes(), actualChecksum)) {
						// An update without a package name is treated as an update of this app.
						final String expectedPackage = TextUtils.isEmpty(version.packageName) ? getPackageName() : version.packageName;
						if (!isArchiveSignedLikeInstalled(file, expectedPackage)) {
							onSignatureMismatch();
							return;
						}
						final Intent intent;
						// With LOGGING_ENABLED the file is shared through the FileProvider
						// authority with a read grant; otherwise a file URI is used and the file
						// is made world-readable.
						if (CommonUtils.LOGGING_ENABLED) {
							intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
							intent.setDataAndType(FileProvider.getUriForFile(this, fileAuthority, file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						} else {
							file.setReadable(true, true);
							file.setReadable(true, false);
							intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						}
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						return;
					} else {
						notifyFileCorrupted(version, (String) actualChecksum.value);
						return;
					}
				}
			}
			scheduleUpdateCheck(1);
			return;
		} catch (Throwable t) {
			logError(t);
			notifyReady(version);
		}
	}

	public abstract void onSignatureMismatch();

	/**
	 * False when there is no PackageManager, when the archive cannot be parsed or names another
	 * package, or when it has no signatures. True when the package is not installed; otherwise the
	 * comma-joined digests must match exactly, in the same order.
	 */
	private boolean isArchiveSignedLikeInstalled(final File file, final String packageName) {
		final PackageManager pm = getPackageManager();
		if (pm == null) {
			return false;
		}
		final PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), signatureFlags);
		if (archive == null || !packageName.equals(archive.packageName)) {
			return false;
		}
		final String archiveSignatures = computeSignaturesChecksum(archive);
		if (archiveSignatures == null) {
			return false;
		}
		final PackageInfo installed;
		try {
			installed = pm.getPackageInfo(packageName, signatureFlags);
		} catch (PackageManager.NameNotFoundException ex) {
			return true;
		}
		return archiveSignatures.equals(computeSignaturesChecksum(installed));
	}

	/**
	 * Cancels the check thread, the download and the notifications, then cancels the timer and
	 * drops it; scheduleUpdateCheck creates a new timer when needed.
	 */
	public final void stopAllUpdates() {
		synchronized (checkTask) {
			if (checkThread != null) {
				checkTask.cancelled = true;
				checkThread.interrupt();
			}
		}
		interruptDownload();
		cancelAllNotifications();
		synchronized (timerLock) {
			TimerTask oldTask = scheduledTask;
			if (oldTask != null) {
				oldTask.cancel();
				scheduledTask = null;
			}
			Timer t = timer;
			if (t != null) {
				t.cancel();
				t.purge();
				timer = null;
			}
		}
	}

	/**
	 * Only signals the download thread through the cancelled flag and an interrupt; it does not
	 * wait for the thread to end.
	 */
	public final void interruptDownload() {
		synchronized (downloadTask) {
			if (downloadThread != null) {
				downloadTask.cancelled = true;
				downloadThread.interrupt();
			}
		}
	}

	public abstract void logError(final Throwable ex);

	/**
	 * Returns true when nothing is downloading, or when a different update was running and has
	 * been interrupted; returns false when the same update is already downloading.
	 */
	public final boolean cancelIfDifferent(final UpdateInfo version) {
		synchronized (downloadTask) {
			UpdateInfo old = downloadTask.activeUpdate;
			if (old != null) {
				if (!old.equals(version)) {
					interruptDownload();
					return true;
				} else {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Requests package info from baseUrl plus packageInfoQuery with fetchRange(0, 0, ...) and
	 * parses the JSON body into a Bundle with Gson. An empty, missing or unparsable body gives an
	 * empty UpdateInfo holding only the package name.
	 */
	public final synchronized UpdateInfo getUpdateInfo() {
		String packageName = targetPackage;
		String query = baseUrl + packageInfoQuery;
		if (packageName != null) {
			if (packageName.isEmpty()) {
				// An empty target package is treated like no target package.
				packageName = null;
			} else if (!TextUtils.isEmpty(null)) {
				StringBuilder tmp = new StringBuilder(query);
				tmp.append((String) null);
				tmp.append(Uri.encode(packageName));
				long versionCode = -1L;
				String versionName = null;
				try {
					final PackageManager pm = getPackageManager();
					if (pm != null) {
						final PackageInfo pi = pm.getPackageInfo(packageName, 0);
						if (pi != null) {
							versionName = pi.versionName;
							if (CommonUtils.IS_P_OR_LATER) {
								versionCode = pi.getLongVersionCode();
							} else {
								versionCode = pi.versionCode;
							}
						}
					}
				} catch (PackageManager.NameNotFoundException ex) {
					// пакет не установлен
				} catch (Throwable t) {
					logError(t);
				}
				if (!TextUtils.isEmpty(null)) {//vcode
					tmp.append((String) null);
					if (versionCode >= 0L) {
						tmp.append(versionCode);
					}
				}
				if (!TextUtils.isEmpty(null)) {//vname
					tmp.append((String) null);
					if (!TextUtils.isEmpty(versionName)) {
						tmp.append(Uri.encode(versionName));
					}
				}
				query = tmp.toString();
			}
		}
		final byte[] responseBody = fetchRange(0, 0, query, null);
		Bundle bundle = null;
		if (responseBody != null && responseBody.length > 0) {
			try {
				bundle = CommonUtils.GSON.fromJson(new String(responseBody), Bundle.class);
			} catch (Throwable t) {}
		}
		return bundle == null ?
			new UpdateInfo(packageName, 0, null, 0, 0, null, null, null, 0, null, null) :
			new UpdateInfo(bundle);
	}

	/**
	 * Removes only the actualKeys entries; failures are logged and swallowed.
	 */
	public final void clearUpdateInfo(final SharedPreferences prefs) {
		try {
			final SharedPreferences.Editor e = prefs.edit();
			for (final String key : actualKeys) {
				e.remove(key);
			}
			e.commit();
		} catch (Throwable t) {
			logError(t);
		}
	}

	/**
	 * Without a package name, the result uses the "<own package>-" prefix kept in
	 * versionKeyBuilder and the extension: own package "a.b", code 42 and ".apk" give
	 * "a.b-42.apk". The builder is cut back to the prefix afterwards. Named packages give "pkg-42"
	 * with no extension. It is synchronized because the builders are shared.
	 */
	public final synchronized String buildFileName(final UpdateInfo version) {
		final String packageName = version.packageName;
		final String result;
		if (TextUtils.isEmpty(packageName)) {
			final StringBuilder bld = versionKeyBuilder;
			final int start = bld.length();
			bld.append(version.versionCode);
			bld.append(packageExtension);
			result = bld.toString();
			bld.setLength(start);
		} else {
			final StringBuilder bld = namedKeyBuilder;
			bld.setLength(0);
			bld.append(packageName);
			bld.append('-');
			bld.append(version.versionCode);
			result = bld.toString();
		}
		return result;
	}

	/**
	 * Returns the matching file, or a File for the expected path that may not exist, while
	 * deleting every other entry it finds in the directory.
	 */
	public final File findUpdateFile(final File updateDir, final String fileName) {
		File file = null;
		try {
			final File[] children = updateDir.listFiles();
			if (children != null) {
				for (File child : children) {
					if (child != null) {
						if (fileName.equals(child.getName()) && child.isFile()) {
							file = child;
						} else {
							CommonUtils.deleteFile(child);
						}
					}
				}
			}
		} catch (Throwable t) {
			logError(t);
		}
		return file == null ? new File(updateDir, fileName) : file;
	}

	/**
	 * Throws when the expected bytes are null or not checksumLength long. It hashes the file in
	 * 100 KB reads and compares the hex digest byte for byte; it returns false when the file
	 * cannot be opened or read. When actualChecksum is given, it receives the computed hex string.
	 */
	public final boolean verifyChecksum(File file, byte[] checksumBytes, ChecksumResult actualChecksum) {
		if (checksumBytes == null || checksumBytes.length != checksumLength) {
			throw new InvalidParameterException("invalid checksum bytes: " + CommonUtils.dumpObject("", checksumBytes));
		} else {
			InputStream in;
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException ex) {
				logError(ex);
				return false;
			}
			try {
				final byte[] buf = new byte[102400];
				MessageDigest digest;
				try {
					digest = MessageDigest.getInstance(hashAlgorithm);
				} catch (NoSuchAlgorithmException ex) {
					logError(ex);
					digest = null;
				}
				digest.reset();
				for (;;) {
					final int bytesRead;
					try {
						bytesRead = in.read(buf);
					} catch (IOException ex) {
						logError(ex);
						return false;
					}
					if (bytesRead >= 0) {
						if (bytesRead > 0) {
							digest.update(buf, 0, bytesRead);
						}
					} else {
						break;
					}
				}
				final byte[] hash = digest.digest();
				// хэш файла в виде шестнадцатеричной строки в нижнем регистре
				final byte[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
				final byte[] actual = new byte[hash.length << 1];
				for (int i = 0; i < hash.length; i++) {
					final byte b = hash[i];
					final int pos = i << 1;
					actual[pos] = hexDigits[(b & 0xff) >>> 4];
					actual[pos + 1] = hexDigits[b & 0xf];
				}
				if (actualChecksum != null) {
					actualChecksum.value = new String(actual);
				}
				return Arrays.equals(checksumBytes, actual);
			} finally {
				CommonUtils.closeQuietly(in);
			}
		}
	}

	public abstract void configureExtension();

	/**
	 * 100 * 1024 = 102400 bytes, the same size as the read buffer in verifyChecksum.
	 */
	public long getBufferSize() {
		return 100 * 1024L;
	}

	/**
	 * Decides whether an existing file can be kept. It returns true for an empty file or one that
	 * verifies, and otherwise deletes it and reports whether it is gone. For example, with
	 * fileSize 2000000, a 40000-byte file is at most 50000 and is deleted, while a 2000000-byte
	 * file is checked against the expected checksum.
	 */
	public final synchronized boolean resumePartialDownload(final File file, final long fileSize, String checksum) {
		byte[] checksumBytes;
		final long downloadedSize = file.length();
		if (downloadedSize <= 0) {
			return true;
		} else if (downloadedSize > fileSize || downloadedSize <= minPartialSize) {
			return file.delete() || file.delete() || !file.exists();
		} else if (downloadedSize == fileSize) {
			checksumBytes = checksum == null ? null : checksum.getBytes();
		} else {
			// A partial file first calls onUpdateReset; when no checksum query is built, the
			// partial file is deleted.
			onUpdateReset();
			final StringBuilder query;
			if (!TextUtils.isEmpty(null)) {
				onUpdateStarted();
				if (!TextUtils.isEmpty(null)) {
					query = new StringBuilder();
					query.append(baseUrl + packageInfoQuery);
					query.append("nullnull");
				} else {
					query = null;
				}
			} else {
				query = null;
			}
			if (query != null) {
				final int start = query.length();
				query.append(downloadedSize);
				final byte[] serverChecksum = fetchRange(0, 0, query.toString(), null);
				query.setLength(start);
				checksumBytes = serverChecksum;
			} else {
				return file.exists() ? file.delete() || file.delete() : true;
			}
		}
		// Without checksum bytes, the file is kept and false is returned.
		if (checksumBytes == null || checksumBytes.length <= 0) {
			return false;
		}
		try {
			if (verifyChecksum(file, checksumBytes, null)) {
				return true;
			}
		} catch (InvalidParameterException ex) {}
		return file.delete() || file.delete() || !file.exists();
	}

	public abstract void configureVersionCode();

	/**
	 * Проверяет соответствует ли подпись приложения актуальной чтобы в случае отличия издать ошибку
	 */
	public final void checkSignatures(final UpdateInfo version) {
		// An update of this app goes straight to handleUpdateAvailable; for a named target, the
		// installed signatures must first be readable.
		if (targetPackage == null) {
			handleUpdateAvailable(version, true);
		} else {
			final String currentSignatures = getCurrentSignatures();
			if (currentSignatures == null || currentSignatures.isEmpty()) {
				CharMapper.Companion.logWtf(this, "can not get signatures\' checksums of current package");
			} else {
				if (!currentSignatures.equals(version.signaturesChecksums) && targetPackage == null) {
					onSignatureMismatch();//ошибка при смене подписи обновления
				} else {
					handleUpdateAvailable(version, true);
				}
			}
		}
	}

	/**
	 * Default check period of 4 hours (14400000 ms); a value of 0 or less also makes the
	 * constructor disallow rebinding.
	 */
	public long getCheckInterval() {
		return 4 * 60 * 60 * 1000L;
	}

	/**
	 * Default retry delay of 30 minutes (1800000 ms).
	 */
	public long getRetryInterval() {
		return 30 * 60 * 1000L;
	}

	/**
	 * True only for an installable update without a package name or with this app's own package
	 * name.
	 */
	public boolean isSelfUpdate(final UpdateInfo version) {
		if (version.isInstallable()) {
			final String packageName = version.packageName;
			if (packageName == null || packageName.isEmpty() || packageName.equals(getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes any pending unbindTask, so a client that binds again within the unbind delay keeps
	 * the service; the first bind runs checkAndStartUpdate once.
	 */
	@Override
	public final IBinder onBind(final Intent i) {
		final Handler h = handler;
		h.removeCallbacks(unbindTask);
		if (initFailed) {
			stopSelf();
		} else if (!started) {
			started = true;
			checkAndStartUpdate();
		}
		return messenger.getBinder();
	}

	/**
	 * Configures everything under the instance lock. Any exception sets initFailed and returns
	 * before the timer, managers and currentService are set up.
	 */
	@Override
	public final void onCreate() {
		synchronized (this) {
			super.onCreate();
			long currentVersion;
			try {
				// The configure* hooks run between the fixed prefix values; onConfigure runs after
				// the query and store URIs are built and before the hash algorithm is checked.
				configureSource();
				final String defaultUpdateSource = "https://updates.example/update/";
				CommonUtils.requireNotEmpty(defaultUpdateSource, "defaultUpdateSource");
				final StringBuilder bld = queryBuilder;
				configureInfoPath();
				final String packageInfoPath = "package-info.php?";
				CommonUtils.requireNotEmpty(packageInfoPath, "packageInfoPath");
				configureInfoName();
				final String packageInfoPrefix = "name=";
				CommonUtils.requireNotEmpty(packageInfoPrefix, "packageInfoPrefix");
				final String packageExtension = ".apk";
				CommonUtils.requireNotEmpty(packageExtension, "packageExtension");
				configureExtension();
				final String versionCodePrefix = "&vcode=";
				CommonUtils.requireNotEmpty(versionCodePrefix, "versionCodePrefix");
				configureVersionCode();
				final String versionNamePrefix = "&vname=";
				CommonUtils.requireNotEmpty(versionNamePrefix, "versionNamePrefix");
				configureOsApi();
				final String osApiPrefix = "&os_api=";
				CommonUtils.requireNotEmpty(osApiPrefix, "osApiPrefix");
				configureOsVersion();
				final String osVersionPrefix = "&os_version=";
				CommonUtils.requireNotEmpty(osVersionPrefix, "osVersionPrefix");
				// Builds "name=<pkg>&vcode=<code>&vname=<name>&os_api=<sdk>&os_version=<release>";
				// for example package "a.b", code 42, name "1.2", SDK 33 and release "13" give
				// "name=a.b&vcode=42&vname=1.2&os_api=33&os_version=13".
				bld.setLength(0);
				bld.append(packageInfoPrefix);
				final String packageName = getPackageName();
				bld.append(packageName);
				//vcode
				bld.append(versionCodePrefix);
				try {
					final PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
					if (CommonUtils.IS_P_OR_LATER) {
						currentVersion = pi.getLongVersionCode();
					} else {
						currentVersion = pi.versionCode;
					}
				} catch (PackageManager.NameNotFoundException ex) {
					logError(ex);
					// -1 later stops checkAndStartUpdate from handling a self update.
					currentVersion = -1L;
				}
				bld.append(currentVersion);
				//vname
				bld.append(versionNamePrefix);
				String versionName = "";
				try {
					final String v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					if (CommonUtils.USE_NEW_ACTION_API) {
						versionName = v == null ? "" : v;
					} else {
						versionName = v == null ? "" : v;
					}
				} catch (PackageManager.NameNotFoundException ex) {
					logError(ex);
				}
				bld.append(versionName);
				//os_api
				bld.append(osApiPrefix);
				bld.append(Build.VERSION.SDK_INT);
				//os_version
				bld.append(osVersionPrefix);
				final String osVersion = Build.VERSION.RELEASE;
				if (!TextUtils.isEmpty(osVersion)) {
					bld.append(osVersion);
				}
				final String packageQuery = bld.toString();
				// packageQuery keeps the plain parameters, while packageInfoQuery gets the info
				// path in front and is appended to baseUrl in getUpdateInfo.
				bld.insert(0, packageInfoPath);
				final String infoQuery = bld.toString();
				bld.setLength(0);
				bld.append("market://details?id=");
				bld.append(packageName);
				final String playStoreUri = bld.toString();
				bld.setLength(0);
				bld.append("appmarket://details?id=");
				bld.append(packageName);
				final String appGalleryUri = bld.toString();
				onConfigure();
				final String hashAlgorithm = "SHA-1";
				CommonUtils.requireNotEmpty(hashAlgorithm, "hashAlgo");
				this.hashAlgorithm = hashAlgorithm;
				MessageDigest diggest;
				try {
					diggest = MessageDigest.getInstance(hashAlgorithm);
				} catch (NoSuchAlgorithmException ex) {
					logError(ex);
					diggest = null;
				}
				// The algorithm is checked once here, so a missing digest fails startup instead of
				// every later checksum.
				if (diggest == null) {
					throw new InvalidParameterException("invalid hash algorithm: " + hashAlgorithm + "\"");
				}
				final String fileAuthority = getFileProviderAuthority();
				CommonUtils.requireNotEmpty(osVersionPrefix, "fileProviderAuthority");
				//save
				this.baseUrl = defaultUpdateSource;
				this.packageExtension = packageExtension;
				this.packageQuery = packageQuery;
				this.packageInfoQuery = infoQuery;
				this.playStoreUri = Uri.parse(playStoreUri);
				this.appGalleryUri = Uri.parse(appGalleryUri);
				this.checksumLength = diggest.getDigestLength() << 1;
				TextUtils.isEmpty(null);
				this.fileAuthority = fileAuthority;
				// Leaves the "<own package>-" prefix in versionKeyBuilder for buildFileName.
				final StringBuilder bld2 = versionKeyBuilder;
				bld2.setLength(0);
				bld2.append(packageName);
				bld2.append('-');
			} catch (Throwable t) {
				logError(t);
				initFailed = true;
				return;
			}
			synchronized (timerLock) {
				// The daemon timer is created only after configuration succeeds.
				if (timer == null) {
					timer = new Timer(true);
				}
			}
			started = false;
			this.currentVersionCode = currentVersion;
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (userAgent == null) {
				userAgent = CharMapper.getUserAgent();
			}
			// Publishes this instance for NotificationReceiver; onDestroy clears it only if it
			// still points to this instance or has been collected.
			currentService = new WeakReference(this);
		}
	}

	/**
	 * Stops all checks, downloads and timers; an UpdateService instance then ends its own process.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (;;) {
			stopAllUpdates();
			break;
		}
		started = false;
		if (this instanceof UpdateService) {
			Process.killProcess(Process.myPid());
		}
		WeakReference r = currentService;
		if (r != null) {
			BaseUpdateService s = (BaseUpdateService) r.get();
			if (s == null || s == this) {
				currentService = null;
			}
		}
	}

	/**
	 * Same behaviour as onBind without returning a binder.
	 */
	@Override
	public final void onRebind(final Intent i) {
		final Handler h = handler;
		h.removeCallbacks(unbindTask);
		if (initFailed) {
			stopSelf();
		} else if (!started) {
			started = true;
			checkAndStartUpdate();
		}
	}

	/**
	 * Returns START_STICKY after a successful start; a failed onCreate stops the service and
	 * returns START_NOT_STICKY.
	 */
	@Override
	public final int onStartCommand(final Intent intent, final int flags, final int startId) {
		if (initFailed) {
			stopSelf();
			return START_NOT_STICKY;
		} else {
			if (!started) {
				started = true;
				checkAndStartUpdate();
			}
		}
		return START_STICKY;
	}

	/**
	 * An UpdateService instance without a stored self update posts unbindTask 1 s later, and a new
	 * bind in that window cancels it. The return value decides whether later binds call onRebind.
	 */
	@Override
	public final boolean onUnbind(final Intent i) {
			if (this instanceof UpdateService && !isSelfUpdate(loadUpdateInfo(getPrefs()))) {
				final Handler h = handler;
				final UpdateScheduleTask t = unbindTask;
				h.removeCallbacks(t);
				h.postDelayed(t, 1000);
			}
			return rebindAllowed;
	}

	public abstract void configureSource();

	public abstract String getFileProviderAuthority();

	/**
	 * The empty string is passed as the format argument of getString.
	 */
	public final String getStringOrEmpty(final int res) {
		return getString(res, "");
	}

	/**
	 * Cached in a static field and bound to the store package, so the intent built by the first
	 * instance is reused; the method is synchronized to build it only once per instance lock.
	 */
	public final synchronized Intent getAppGalleryIntent() {
		Intent intent = appGalleryIntent;
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, appGalleryUri);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPackage("com.huawei.appmarket");
			appGalleryIntent = intent;
		}
		return intent;
	}

	/**
	 * Resolves the download directory once per process. It deletes a legacy "app_update" folder
	 * and defaults to "update" under the files directory. Before P it may switch to "update" in
	 * the external cache, or delete that folder when LOGGING_ENABLED matches the FileProvider
	 * install path. The directory is created if missing.
	 */
	public final File getUpdateDir() {
		File result = updateDir;
		if (result == null) {
			final File filesDir = getFilesDir();
			if (filesDir != null) {
				final File filesDirParent = filesDir.getParentFile();
				if (filesDirParent != null) {
					final File oldFilesDir = new File(filesDirParent, "app_update");
					if (oldFilesDir.exists()) {
						CommonUtils.deleteFile(oldFilesDir);
					}
				}
			}
			result = new File(filesDir, "update");
			if (CommonUtils.IS_BEFORE_P) {
				try {
					File updateCacheDir = getExternalCacheDir();
					if (updateCacheDir == null) {
						updateCacheDir = getExternalCacheDir();
					}
					if (updateCacheDir != null) {
						final File newFilesDir = new File(updateCacheDir, "update");
						if (CommonUtils.LOGGING_ENABLED) {
							if (newFilesDir.exists()) {
								CommonUtils.deleteFile(newFilesDir);
							}
						} else {
							CommonUtils.deleteFile(result);
							result = newFilesDir;
						}
					}
				} catch (Throwable t) {
					logError(t);
				}
			}
			updateDir = result;
			if (!result.exists() && !result.mkdirs()) {
				result.mkdirs();
			}
		}
		return result;
	}

	public abstract int getNotificationColor();

	/**
	 * Cached like getAppGalleryIntent and bound to the store package; both isPlayStoreAvailable
	 * and NotificationReceiver use it.
	 */
	public final synchronized Intent getPlayStoreIntent() {
		Intent intent = playStoreIntent;
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, playStoreUri);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPackage("com.android.vending");
			playStoreIntent = intent;
		}
		return intent;
	}

	public final SharedPreferences getPrefs() {
		return getSharedPreferences(APPLICATION_DATA, Context.MODE_PRIVATE);
	}

	/**
	 * Digest string of this app's own signers in the computeSignaturesChecksum format, or null
	 * when it cannot be read.
	 */
	public final String getCurrentSignatures() {
		final PackageManager pm = getPackageManager();
		if (pm != null) {
			try {
				return computeSignaturesChecksum(pm.getPackageInfo(getPackageName(), signatureFlags));
			} catch (Throwable t) {
				logError(t);
			}
		}
		return null;
	}

}

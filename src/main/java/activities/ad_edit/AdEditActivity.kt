/*
 * Runs the screen for creating or editing one ad: it fills a form model from the launching intent
 * or from saved state, shows up to three images, adds new ones from a camera or a picker, offers a
 * date (and time) wheel dialog, and checks and sends the ad. The ad's image paths in ownerInfo,
 * the thumbnail map and the upload cache map (both keyed by local path) are the shared state;
 * applyImages turns them into the model's thumbnail lists, and onSaveInstanceState writes them to
 * files that onCreate reads back. Sending runs in order: submitAd starts a create or edit request
 * and sets saving, then uploadAndPublish starts at most one image upload per call or the publish
 * request. The saving, uploading and publishing flags keep a second submit out while one is
 * running.
 */
package activities.ad_edit

import activities.CameraActivity
import activities.IntentSupport
import ad_edit.ui.AdEditContentLambda
import ad_edit.ui.AdEditConstants as AdEditShared
import ad_edit.ui.AdEditFormModel as AdEditViewModel
import ad_edit.ui.WheelSyncListener as DateWheelListener
import ad_edit.ui.AdEditDialogClickListener as DialogButtonListener
import ad_edit.ui.AdEditCancelListener as DialogCancelListener
import adedit.TimeWheelListener
import ad_edit.ui.AdImageLoader
import androidx.compose.runtime.currentComposer
import android.content.ContentResolver
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.App
import app.ui.ShareTargetAdapter as AppListAdapter
import app.ui.BaseOrderActivity
import app.ui.ConfirmDialogClickListener2 as ConfirmHandler
import app.ui.CodeName as DateItem
import app.ui.DateWheelClickListener as DatePickedListener
import app.ui.DateTimeDialogListener as DateTimePickedListener
import app.ui.ColumnWidthAdapter as DateWheelAdapter
import app.ui.HourAdapter as HourWheelAdapter
import app.ui.MultiActionClickListener as MenuHandler
import app.ui.TimeWheelAdapter as MinuteWheelAdapter
import app.ui.AppUtils as Shared
import app.ui.SettingsSaveCoroutine
import app.flow.DrawableItem as AppOption
import app.flow.AlertParams as ConfirmParams
import app.flow.AppState as Globals
import app.flow.DeviceConstants as Platform
import app.imagepager.FullSizeImageInfo as ImageRef
import app.imagepager.ImageInfo as ImageThumb
import common.DialogHelper as DialogStyler
import app.market.ArrayUtils as FileOps
import io.IoUtils as Streams
import kankan.wheel.widget.WheelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.search.AdReserveRequest as CreateAdRequest
import app.search.AdPublishRequest as PublishAdRequest
import app.search.Listener as RequestListener
import app.search.TokenAwareClient as RequestSession
import app.search.AdEditRequest as UpdateAdRequest
import app.search.ImageSetRequest as UploadImageRequest
import app.R
import app.storage.DbCopy as SpaceReserver
import app.model.CategoryGroup as AdCategories
import app.model.AdItem as AdCategory
import app.model.FeedbackResponse as AdResponse
import app.ui2.DateFormatter as DateFormats
import app.ui2.IntHolder as DecodeStatus
import androidx.core.content.FileProvider as FileUris
import util.StaleableDrawable
import common.CharMapper as Toasts
import app.ui2.TypefaceUtils as Views
import app.market.ArrayUtils.clearDirectory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Collections
import java.util.TimeZone
import ad_edit.ui.ShowLowMemoryMessage
import ad_edit.ui.ShowRepeatDialogAction
import kotlinx.coroutines.CoroutineScope

/**
 * Passes itself to every RequestSession it makes, so the requests report back through the
 * RequestListener methods and the public helpers near the end of the class.
 */
class AdEditActivity : BaseOrderActivity(), RequestListener {

	/**
	 * The form model comes from viewModels(), so it outlives configuration changes while the
	 * fields below do not. Java callers reach it as getEditModel.
	 */
	@get:JvmName("getEditModel")
	val state: AdEditViewModel by viewModels()
	/**
	 * Holds the ad ids whose first image upload has already been started. A later upload for the
	 * same id may then leave out the bytes. It is saved as "tried_to_upload".
	 */
	val currentCardHolder: HashSet<String> = HashSet(3)
	/**
	 * True when no ad with a non-empty id came in, so submitting creates an ad instead of editing
	 * one. It is saved under "new".
	 */
	var isNew: Boolean = false
	/**
	 * Set in onCreate. showDatePicker compares the form's label with it to decide whether the hour
	 * and minute wheels are shown.
	 */
	lateinit var dateTimeTitle: String
	@JvmField
	var fromAd: AdCategory? = null
	/**
	 * Created on first use by getThumbnails and dropped in onDestroy. Keys are local image paths
	 * such as "/md5".
	 */
	private var thumbnails: HashMap<String, BitmapDrawable>? = null
	var pendingRelaunch: Boolean = false
	/**
	 * Set when a camera launch is asked for while the screen is paused. onResumeFlow then calls
	 * launchCamera, which clears it.
	 */
	var pendingLaunch: Boolean = false
	/**
	 * Guards image loading, not publishing: it is set when an AdImageLoader starts and cleared by
	 * onImageLoaded, showImageError and onImageOutOfMemory. While it is set, a further picked
	 * image is not loaded, and a capture is deleted.
	 */
	var publishingFlag: Boolean = false
	@JvmField
	var saving: Boolean = false
	@JvmField
	var uploading: Boolean = false
	@JvmField
	var publishing: Boolean = false
	/**
	 * Filled by the first launchCamera call that builds the list and reused after that. An empty
	 * array means no camera app with a launch intent was found.
	 */
	var pickedApps: Array<AppOption>? = null
	/**
	 * Restored from the saved "uri" entry. onActivityResult uses it when a capture result carries
	 * no data URI, then clears it.
	 */
	var pendingUri: Uri? = null

	/**
	 * The inherited cache field is untyped; here it is cast and created on first use. Each entry
	 * maps a local image path to its checksum and its encoded bytes, which uploadAndPublish sends.
	 */
	fun getCacheMap(): MutableMap<String, Pair<String, ByteArray>> {
		var pairs = cache as HashMap<String, Pair<String, ByteArray>>?
		if (pairs == null) {
			pairs = HashMap()
			cache = pairs
		}
		return pairs
	}

	fun getThumbnails(): MutableMap<String, BitmapDrawable> {
		var map = thumbnails
		if (map == null) {
			map = HashMap()
			thumbnails = map
		}
		return map
	}

	/**
	 * When the screen is paused, the camera launch is deferred to onResumeFlow through
	 * pendingLaunch.
	 */
	override fun onSessionEnd() {
		if (paused) {
			pendingLaunch = true
		} else {
			launchCamera()
		}
	}

	/**
	 * Images are laid out again only when the screen is visible and the ad has an id and at least
	 * one image path.
	 */
	override fun resetImageStates() {
		super.resetImageStates()
		if (!paused) {
			val owner = ownerInfo
			if (owner != null) {
				val noteId = owner.id
				val images = owner.images
				if (!noteId.isNullOrEmpty() && images != null && images.isNotEmpty()) {
					applyImages(owner, noteId, images)
				}
			}
		}
	}

	override fun onResumeFlow() {
		// Read before super runs, so the check below sees whether the screen was paused before
		// this resume.
		val wasPaused: Boolean = paused
		super.onResumeFlow()
		// With no ads allowed, the screen closes at once.
		if (Globals.ads <= 0) {
			finish()
			return
		}
		if (!isFinishing) {
			// Thumbnails are loaded again after a pause or when the model has not loaded them yet.
			if (wasPaused || !state.loaded) {
				val owner: AdResponse? = ownerInfo
				if (owner != null) {
					val noteId: String? = owner.id
					if (noteId != null) {
						state.loadImages(owner, thumbSuffix.value, noteId)
					}
				}
			}
			if (pendingLaunch) {
				launchCamera()
			}
		}
	}

	/**
	 * Removes only files this screen created: file: URIs by path, and content URIs of the app's
	 * own fileprovider through the resolver. Any other URI, such as one from a picker, is left
	 * alone. Errors are only logged.
	 */
	fun deleteUri(path: Uri) {
		try {
			if ("file".equals(path.scheme, ignoreCase = true)) {
				val pathName = path.path
				if (pathName != null) {
					val file = File(pathName)
					if (!file.delete()) {
						file.delete()
					}
				}
			} else if ("$packageName.fileprovider" == path.authority) {
				contentResolver.delete(path, null, null)
			}
		} catch (th: Throwable) {
			Globals.logError(th)
		}
	}

	/**
	 * Compacts the image paths of [item], shows at most three of them and starts loading
	 * thumbnails that are not cached yet.
	 */
	fun applyImages(item: AdResponse, id: String?, paths: Array<String?>) {
		// Paths are packed toward the front of the array while they are read, so "kept" is both
		// the count and the next free slot. For example, ["x/1", null, "/abc" (no cache entry),
		// "y/2"] ends as ["x/1", "y/2"], and item.images becomes that two-element copy.
		val thumbs: ArrayList<ImageThumb> = ArrayList()
		val refs: ArrayList<ImageRef> = ArrayList()
		val suffix = thumbSuffix.value
		val loadId = if (id != null && id.length != 0) id else null
		val thumbMap = getThumbnails()
		val cacheMap = getCacheMap()
		val count = paths.size
		val drawableCache = Globals.imageCache
		var kept = 0
		var shown = 0
		for (index in 0 until count) {
			val path = paths[index] ?: continue
			val length = path.length
			// A path is kept only when it has a slash that is not its last character. Null, empty
			// and slash-less paths are cleared.
			val lastIdx = if (length <= 0) -1 else path.lastIndexOf('/')
			val nameStart = lastIdx + 1
			val name = path.substring(nameStart)
			if (lastIdx >= 0 && lastIdx < length - 1) {
				if (kept < index) {
					paths[kept] = path
					paths[index] = null
				}
				val nextKept = kept + 1
				// Once three images are shown, further valid paths are still kept in the ad but
				// get no thumbnail.
				if (shown > 2) {
					kept = nextKept
					continue
				}
				if (shown == 2) {
					state.setCanAddImages(false)
				}
				// "/name" is an image picked on this device
				val isLocal = lastIdx == 1 && path[0] == '/'
				// A server path: its thumbnail key is the file name plus the size suffix, and its
				// full path is the whole path plus that suffix.
				if (!isLocal && lastIdx != 0) {
					val builder = Shared.builder
					builder.setLength(0)
					builder.append(path, nameStart, length)
					builder.append(suffix)
					val noteKey = builder.toString()
					val drawable: BitmapDrawable? = if (drawableCache != null) {
						drawableCache.get(noteKey) as BitmapDrawable?
					} else {
						null
					}
					val isStale = drawable is StaleableDrawable
					builder.setLength(0)
					val fullPath = builder.append(path).append(suffix).toString()
					// A cached drawable is used unless it is a StaleableDrawable that reports
					// stale. A usable StaleableDrawable is passed without its bitmap, flagged
					// stale.
					if (drawable != null && (!isStale || !(drawable as StaleableDrawable).isStale())) {
						thumbs.add(ImageThumb(noteKey, fullPath, if (!isStale) drawable.bitmap else null, isStale))
						refs.add(ImageRef(path, name))
					} else {
						thumbs.add(ImageThumb(noteKey, fullPath))
						refs.add(ImageRef(path, name))
						// A load of the missing thumbnail is started only when an ad id exists.
						if (loadId != null) {
							lifecycleScope.launch(Dispatchers.Main) {
								(SettingsSaveCoroutine(this@AdEditActivity, loadId, fullPath, noteKey, false, null) as suspend CoroutineScope.() -> Unit)(this)
							}
						}
					}
				} else {
					// This branch handles paths whose last slash is at index 0 (like "/md5" from
					// onImageLoaded) and those marked local. The former also need an upload cache
					// entry, both need a thumbnail, and a path missing either is dropped.
					if (!isLocal && cacheMap[path] == null) {
						paths[index] = null
						continue
					}
					val drawable = thumbMap[path]
					if (drawable == null) {
						paths[index] = null
						continue
					}
					thumbs.add(ImageThumb("", "", drawable.bitmap, false))
					refs.add(ImageRef(path, name))
				}
				shown++
				kept = nextKept
				continue
			}
			paths[index] = null
		}
		// Hands the new thumbnail and reference lists to the model; the other arguments are null.
		state.copyState(null, null, null, null, null, null, null, thumbs, refs, null, null, null, null, null, null)
		val category = fromAd
		// This final value overrides the earlier setCanAddImages(false).
		val canAdd = category != null && category.pickCount > 0 && kept < 3
		state.setCanAddImages(canAdd)
		// No kept path clears the image list. A shorter list replaces the array, and an unchanged
		// count keeps the array as it was packed.
		if (kept <= 0) {
			item.images = null
		} else if (kept < count) {
			item.images = paths.copyOf(kept)
		}
	}

	/**
	 * Accepts the group only when it has a non-zero group id and more than one category. Otherwise
	 * it shows an error, finishes the activity and returns null, and onCreate then skips setting
	 * up the form.
	 */
	fun validateCategories(categories: AdCategories?): Array<AdCategory>? {
		val list: Array<AdCategory>? = categories?.categories
		if (categories != null && categories.groupId != 0 && list != null && list.size > 1) {
			return list
		}
		Toasts.showToast(this, R.string.ErrorTryAgain, false)
		finish()
		return null
	}

	/**
	 * Internal tmp/ad_image. The File is kept in AdEditShared.tempFile, so every instance uses the
	 * same path.
	 */
	fun tempImageFile(): File {
		var file: File? = AdEditShared.tempFile
		if (file == null) {
			val baseTmpDir = File(filesDir, "tmp")
			if (!baseTmpDir.exists()) {
				baseTmpDir.mkdirs()
			}
			file = File(baseTmpDir, "ad_image")
			AdEditShared.tempFile = file
		}
		return file
	}

	override fun getState(): AdEditViewModel {
		return state
	}

	/**
	 * Returns whether something was started or shown. Without the camera permission it shows the
	 * permission request and returns true.
	 */
	fun launchCamera(): Boolean {
		pendingLaunch = false
		if (Platform.isMarshmallowOrLater && !hasPermission(App.permissions[3].permission)) {
			// It is asked for (request code 3, the camera's index).
			showPermissionDialog(App.cameraPermissionIds, 3, true, false)
			return true
		}
		// Request code 1 means the external-storage file and 2 the internal one. onActivityResult
		// rebuilds the file path from this code when no URI comes back.
		var requestCode = 1
		val origTempFile = tempImageFile()
		var resultFile: File = origTempFile
		var extFile: File? = null
		var cleanupFile: File? = null
		var uri: Uri? = null
		// Prefers external files/tmp/ad_image with a fileprovider URI, and then marks the internal
		// temp file for cleanup. Any exception here resets everything to the internal file.
		runCatching {
			val rootStorage = getExternalFilesDir(null)
			if (rootStorage != null) {
				val tmpDir = File(rootStorage, "tmp")
				if ((tmpDir.exists() || tmpDir.mkdirs()) && tmpDir.canWrite()) {
					val imageFile = File(tmpDir, "ad_image")
					extFile = imageFile
					if (prepareFile(imageFile)) {
						uri = FileUris.getUriForFile(this, "$packageName.fileprovider", imageFile)
						cleanupFile = origTempFile
						resultFile = imageFile
					}
				} else {
					extFile = null
				}
			}
		}.onFailure {
			resultFile = origTempFile
			uri = null
			extFile = null
			cleanupFile = null
			Globals.logError(it)
		}
		// Falls back to the internal file. On success the code becomes 2; either way cleanupFile
		// ends up as the copy in the location not being used.
		if (uri == null) {
			runCatching {
				if (prepareFile(origTempFile)) {
					uri = FileUris.getUriForFile(this, "$packageName.fileprovider", origTempFile)
					requestCode = 2
				} else {
					extFile = cleanupFile
				}
				cleanupFile = extFile
			}.onFailure {
				Globals.logError(it)
			}
		}
		// From Marshmallow on, the app's own CameraActivity writes to resultFile, so no URI is
		// needed. The result of startForResult is returned.
		if (Platform.isMarshmallowOrLater) {
			return runCatching {
				val cameraIntent = Intent(this, CameraActivity::class.java)
				cameraIntent.putExtra("ResultFile", resultFile.absolutePath)
				cameraIntent.addFlags(65536)
				cameraIntent.putExtra("TargetResolution", 3.39f)
				startForResult(requestCode, cameraIntent)
			}.getOrElse {
				Globals.logError(it)
				false
			}
		}
		// Older versions hand the output to another app, which needs a content URI.
		if (uri == null) {
			showMessage(R.string.ErrorTryAgainReboot)
			return false
		}

		val intentP: Intent
		var apps: Array<AppOption>? = null
		try {
			// The unused copy is deleted so a stale image cannot be read as the new result.
			var staleFile = cleanupFile
			if (staleFile != null) {
				if (!staleFile.exists()) {
					staleFile = null
				}
				if (staleFile != null) {
					FileOps.deleteQuietly(staleFile)
				}
			}
			// A copy of the shared intent, so setPackage and the output extra do not change the
			// shared object.
			intentP = Intent(Shared.lazySparseArray.value as Intent)
			val pm = packageManager
			val infos = pm.queryIntentActivities(intentP, 0)
			apps = pickedApps
			if (apps == null) {
				val size = infos.size
				if (size > 0) {
					// The shared list is refilled each time. Only activities whose package has a
					// launch intent are counted, and the default handler goes first.
					val galleryApps = AdEditShared.galleryApps.value
					if (galleryApps.isNotEmpty()) {
						galleryApps.clear()
					}
					// The default handler is listed first
					val defaultInfo = pm.queryIntentActivities(intentP, 65536).getOrNull(0)
					val defaultPackage: String? = defaultInfo?.activityInfo?.packageName
					var found = 0
					for (i in 0 until size) {
						val activityInfo = infos[i]?.activityInfo ?: continue
						var packageName: String? = activityInfo.packageName ?: continue
						if (packageName!!.length <= 0) {
							packageName = null
						}
						if (packageName != null && pm.getLaunchIntentForPackage(packageName) != null) {
							if (defaultPackage == packageName) {
								galleryApps.add(0, activityInfo)
							} else {
								galleryApps.add(activityInfo)
							}
							found++
						}
					}
					// With a single app no dialog is shown, so no icon or label is loaded.
					if (found == 1) {
						val options = arrayOf(AppOption(null, "", galleryApps[0].packageName))
						apps = options
						pickedApps = options
					} else if (found > 0) {
						// Icons and labels are loaded one by one; a failure only loses the icon,
						// or falls back to the package name for the label.
						val options = Array(found) { i ->
							val galleryApp = galleryApps[i]
							val packageName = galleryApp.packageName
							var icon: Drawable? = null
							runCatching {
								icon = galleryApp.loadIcon(pm)
							}.onFailure {
								Globals.logError(it)
							}
							val label = runCatching {
								val text = galleryApp.loadLabel(pm).toString()
								if (text.length == 0) packageName else text
							}.getOrElse {
								Globals.logError(it)
								packageName
							}
							AppOption(icon, label, packageName)
						}
						apps = options
						pickedApps = options
					} else {
						pickedApps = emptyArray()
					}
				} else {
					pickedApps = emptyArray()
				}
			}
		} catch (th: Throwable) {
			Globals.logError(th)
			Toasts.showToast(this, R.string.ErrorTryAgainReboot, false)
			return false
		}

		try {
			val options = apps
			if (options != null) {
				// One app is started directly with the output URI and the flags added below.
				if (options.size == 1) {
					intentP.setPackage(options[0].packageName)
					intentP.putExtra("output", uri)
					intentP.addFlags(3)
					return startForResult(requestCode, intentP)
				}
				if (options.size > 0) {
					dismissCurrentDialog()
					val dialogBuilder = createBuilder()
					val params = dialogBuilder.b
					// Picking a row starts the chosen package with the same output URI and request
					// code.
					dialogBuilder.b(AppListAdapter(params.a, options, null, 0)) { _, which ->
						val selected = apps?.getOrNull(which)
						if (selected != null) {
							intentP.setPackage(selected.packageName)
							intentP.putExtra("output", uri)
							intentP.addFlags(3)
							startForResult(requestCode, intentP)
						}
					}
					dialogBuilder.g(R.string.Cancel, DialogButtonListener(this, 1))
					params.m = DialogCancelListener(this, 0)
					params.l = true
					val dialog = dialogBuilder.p()
					this.currentDialog = dialog
					dialog.setCanceledOnTouchOutside(false)
					DialogStyler.applyButtons(dialog)
					DialogStyler.applyStyle(dialog)
					DialogStyler.styleTitle(dialog)
					return true
				}
			}
		} catch (th: Throwable) {
			Globals.logError(th)
			Toasts.showToast(this, R.string.ErrorTryAgainReboot, false)
			return false
		}
		// Reached when no camera app was listed: the intent starts without a package or output
		// extra.
		if (startForResult(requestCode, intentP)) {
			return true
		}
		Toasts.showToast(this, R.string.ErrorTryAgainReboot, false)
		return false
	}

	fun showAddImageOptions() {
		// pickSupport and captureSupport are process-wide caches: 0 means not checked yet, 1 found
		// and -1 not found. Each is resolved at most once, on first need.
		val pickState = IntentSupport.pickSupport
		val hasPicker: Boolean
		if (pickState >= 0) {
			if (pickState > 0) {
				hasPicker = true
			} else {
				hasPicker = try {
					val found = packageManager.resolveActivity(Shared.lazyHashSet.value as Intent, 0) != null
					IntentSupport.pickSupport = if (found) 1 else -1
					found
				} catch (th: Throwable) {
					Globals.logError(th)
					false
				}
			}
		} else {
			hasPicker = false
		}
		val hasCamera: Boolean
		if (!Platform.isMarshmallowOrLater) {
			val captureState = IntentSupport.captureSupport
			if (captureState >= 0) {
				if (captureState > 0) {
					hasCamera = true
				} else {
					hasCamera = try {
						val found = packageManager.resolveActivity(Shared.lazySparseArray.value as Intent, 0) != null
						IntentSupport.captureSupport = if (found) 1 else -1
						found
					} catch (th: Throwable) {
						Globals.logError(th)
						false
					}
				}
			} else {
				hasCamera = false
			}
		} else {
			// The built-in camera screen is used
			hasCamera = true
		}

		// Both ways: a list dialog of AdEditShared.choiceIds handled by MenuHandler. Only the
		// picker: it starts at once with request code 3. Only the camera: launchCamera.
		if (hasPicker) {
			if (hasCamera) {
				dismissCurrentDialog()
				val result = runCatching {
					val resources = resources
					val options = AdEditShared.choiceIds
					val dialogBuilder = createListBuilder()
					val params = dialogBuilder.b
					params.d = resources.getString(R.string.AddPhoto)
					dialogBuilder.e(Array<CharSequence>(options.size) { getString(options[it]) }, MenuHandler(17, this, options))
					params.l = true
					params.m = DialogCancelListener(this, 1)
					val dialog = dialogBuilder.p()
					this.currentDialog = dialog
					DialogStyler.presentDialog(dialog, true, true)
				}
				if (result.exceptionOrNull() != null) {
					Toasts.showToast(this, R.string.ErrorTryAgain, false)
					scheduleRefresh()
				}
			} else {
				startForResult(3, Shared.lazyHashSet.value as Intent)
			}
		} else if (hasCamera) {
			launchCamera()
		} else {
			showMessage(R.string.NoWayToAddImageMsg)
		}
	}

	@Suppress("DEPRECATION")
	fun showDatePicker() {
		// Scrolling is switched off while the dialog is built and on again at the end, even when
		// building fails.
		AdEditShared.scrolling = false
		hideKeyboard()
		val elapsedSeconds = Globals.fallbackZone
		val serverTime: Long = Globals.getServerTime()
		val currentTimeMillis: Long = System.currentTimeMillis()
		val currentTime: Long = currentTimeMillis + TimeZone.getDefault().getOffset(currentTimeMillis)
		val dateTime: Long
		val network: Long
		// The server time plus the fallback offset in seconds is used when both are known.
		// Otherwise local time is shifted by the default zone's offset. "network" is the gap
		// between the two in milliseconds.
		if (serverTime != 0L && elapsedSeconds != -1) {
			dateTime = elapsedSeconds * 1000L + serverTime
			network = Math.abs(dateTime - currentTime)
		} else {
			dateTime = currentTime
			network = 0L
		}
		val calendar = DateFormats.calendar
		calendar.timeInMillis = dateTime
		// Rounds up to the next full minute, then to a multiple of five minutes: 10:07:30.250
		// becomes 10:08:00, then 10:10:00, giving hour 10 and minute index 2.
		calendar.set(14, 0)
		if (calendar.get(13) > 0) {
			calendar.set(13, 0)
			calendar.add(12, 1)
		}
		val rest = calendar.get(12) % 5
		if (rest > 0) {
			calendar.add(12, 5 - rest)
		}
		val selectedHour = calendar.get(11)
		val selectedMinute = calendar.get(12) / 5
		// The list starts at 00:00:01 on the day before. It runs to the same day one month later,
		// found by adding a month to that start.
		calendar.add(6, -1)
		calendar.set(11, 0)
		calendar.set(12, 0)
		calendar.set(13, 1)
		val startTime = calendar.timeInMillis
		val currentDay = calendar.get(6)
		val daysOfYear = calendar.getActualMaximum(6)
		calendar.add(2, 1)
		val lastDay = calendar.get(5)
		val lastMonth = calendar.get(2)
		val lastYear = calendar.get(1)
		calendar.timeInMillis = startTime

		val list: ArrayList<DateItem> = ArrayList()
		// Turns the calendar weekday into a Monday-based index (Monday 0, Sunday 6) for the
		// adapter's first row. The labels below use the same mapping.
		var dayOfWeek = calendar.get(7) - 2
		if (dayOfWeek > 7) {
			dayOfWeek %= 7
		} else if (dayOfWeek < 0) {
			dayOfWeek = 7 - -dayOfWeek % 7
		}
		val months = monthNames.value
		val weekdays = dayNames.value
		val str = resources.getString(R.string.CalendarFormat)
		val str1 = resources.getString(R.string.CalendarFormat_0_9)
		var dayOfMonth: Int
		var month: Int
		var year: Int
		// One row per day, both ends included; for example, starting on Mar 14 gives Mar 14 to Apr
		// 14, 32 rows. endTime ends one day past the last row.
		do {
			dayOfMonth = calendar.get(5)
			month = calendar.get(2)
			year = calendar.get(1)
			val fmt = if (dayOfMonth >= 0 && dayOfMonth < 10) str1 else str
			val message = String.format(fmt, weekdays[(calendar.get(7) + 5) % 7], dayOfMonth, months[month])
			list.add(DateItem(month, message))
			calendar.add(5, 1)
		} while (year < lastYear || year == lastYear && (month < lastMonth || month == lastMonth && dayOfMonth < lastDay))
		val endTime = calendar.timeInMillis

		val state = state
		val editState = state.getState()
		val dateLabel = state.getUiState().shareUrl
		// The time wheels appear when the form's label is the date-and-time title or the stored
		// date carries a local time.
		val withTime = dateLabel == dateTimeTitle || editState.isLocalTime()
		val time = editState.dateMillis
		val isNight = isNightMode
		try {
			dismissCurrentDialog()
			val dialogBuilder = createBuilder()
			val params = dialogBuilder.b
			val context = params.a
			val layoutInflater = LayoutInflater.from(context)
			val res = context.resources
			val dateCount = list.size - 1
			val dialogDateTimeColors = getColorStateListCompat(res, if (isNight) R.color.primary_white else R.color.primary)
			val defaultColor = dialogDateTimeColors.defaultColor
			val dialogDateTimeColorsWeekend = if (isNight) {
				ColorStateList.valueOf(getThemeColorFor(res, R.color.red_light))
			} else {
				// The weekend colour's RGB is combined with the alpha bits of the default text
				// colour.
				ColorStateList.valueOf(getThemeColorFor(res, R.color.weekend_dark) or (defaultColor and 0xffffff.inv()))
			}
			val dateAdapter = DateWheelAdapter(
				layoutInflater,
				list,
				dayOfWeek,
				dialogDateTimeColors,
				dialogDateTimeColorsWeekend,
				false
			)
			val shadowTop = if (isNight) R.drawable.wheel_shadow_top_night else R.drawable.wheel_shadow_top
			val shadowBottom = if (isNight) R.drawable.wheel_shadow_bottom_night else R.drawable.wheel_shadow_bottom
			val dateWheelView: WheelView
			val noteView: TextView?
			val dateView: View
			var selectedDay: Int
			if (withTime) {
				var hourIndex: Int
				var minuteIndex: Int
				// The row is the day-of-year offset from the first row, wrapped by the start
				// year's length. Start Dec 31 (day 365 of 365) and a date on Jan 2 give 2 - 365 +
				// 365 = 2.
				if (time != 0L && time >= startTime && time < endTime) {
					calendar.timeInMillis = time
					selectedDay = calendar.get(6) - currentDay
					if (selectedDay < 0) {
						selectedDay += daysOfYear
					}
					if (selectedDay >= 0 && selectedDay <= dateCount) {
						hourIndex = calendar.get(11)
						minuteIndex = calendar.get(12) / 5
						// The first three wheel items are placeholders
						if (selectedDay > 0) {
							hourIndex += 3
							minuteIndex += 3
						} else if (hourIndex > 0) {
							minuteIndex += 3
						}
					} else {
						hourIndex = selectedHour + 3
						minuteIndex = selectedMinute + 3
						selectedDay = 2
					}
				} else {
					hourIndex = selectedHour + 3
					minuteIndex = selectedMinute + 3
					selectedDay = 2
				}
				// A gap of ten minutes (600000 ms) or more between server and local time selects
				// the layout with a note.
				if (network >= 600000L) {
					dateView = layoutInflater.inflate(R.layout.dialog_date_time_note, null)
					noteView = dateView.findViewById(R.id.Note)
				} else {
					dateView = layoutInflater.inflate(R.layout.dialog_date_time, null)
					noteView = null
				}
				dateWheelView = dateView.findViewById(R.id.Date)
				val hourView: WheelView = dateView.findViewById(R.id.Hour)
				val minuteView: WheelView = dateView.findViewById(R.id.Minute)
				val colon: TextView = dateView.findViewById(R.id.Colon)
				colon.visibility = View.VISIBLE
				val hourAdapter = HourWheelAdapter(layoutInflater, selectedDay, dateCount, 23, false)
				hourView.setVisibleItems(7)
				hourView.setViewAdapter(hourAdapter)
				hourView.e(hourIndex, false, false)
				// The minute adapter gets the hour index less one on later rows, which undoes the
				// offset added above.
				val minuteHour = if (selectedDay > 0) hourIndex - 1 else hourIndex
				val minuteAdapter = MinuteWheelAdapter(layoutInflater, selectedDay, minuteHour, dateCount, 0, false)
				minuteView.setVisibleItems(7)
				minuteView.setViewAdapter(minuteAdapter)
				minuteView.e(minuteIndex, false, false)
				// The hour wheel and the minute wheel each get a TimeWheelListener built from the
				// date wheel, the other time wheel and both adapters. The date wheel gets one
				// holding both time wheels.
				val minuteListener = TimeWheelListener(dateWheelView, hourView, hourAdapter, minuteAdapter, dateCount, 1)
				minuteView.e.add(minuteListener)
				minuteView.setOnOverscrollListener(minuteListener)
				val hourListener = TimeWheelListener(dateWheelView, minuteView, hourAdapter, minuteAdapter, dateCount, 0)
				hourView.e.add(hourListener)
				hourView.setOnOverscrollListener(hourListener)
				val dateListener = DateWheelListener(hourView, minuteView, hourAdapter, minuteAdapter, dateCount)
				dateWheelView.e.add(dateListener)
				Views.setBold(colon)
				hourView.a()
				minuteView.a()
				dateWheelView.f(shadowTop, shadowBottom)
				hourView.f(shadowTop, shadowBottom)
				minuteView.f(shadowTop, shadowBottom)
				dialogBuilder.l(
					R.string.OK,
					DateTimePickedListener(this, startTime, dateWheelView, hourView, minuteView, 1)
				)
			} else {
				// Without time wheels, a stored date counts up to and including endTime. An
				// unknown date selects row 2.
				if (time != 0L && time >= startTime && time <= endTime) {
					calendar.timeInMillis = time
					selectedDay = calendar.get(6) - currentDay
					if (selectedDay < 0) {
						selectedDay += daysOfYear
					}
					if (selectedDay < 0 || selectedDay > dateCount) {
						selectedDay = 2
					}
				} else {
					selectedDay = 2
				}
				if (network >= 600000L) {
					dateView = layoutInflater.inflate(R.layout.dialog_date_note, null)
					noteView = dateView.findViewById(R.id.Note)
				} else {
					dateView = layoutInflater.inflate(R.layout.dialog_date, null)
					noteView = null
				}
				dateWheelView = dateView.findViewById(R.id.Date)
				dateWheelView.f(shadowTop, shadowBottom)
				dialogBuilder.l(R.string.OK, DatePickedListener(this, startTime, dateWheelView))
			}
			if (noteView != null) {
				val stringB = Shared.sharedBuilder
				// From ten hours (36000000 ms) of difference on, the note shows the full date and
				// time. Its spaces become no-break spaces so the value stays on one line.
				if (network >= 36000000L) {
					stringB.setLength(0)
					stringB.append(DateFormats.formatFullDateTime(this, dateTime))
					for (i in stringB.length - 1 downTo 0) {
						if (stringB[i] == ' ') {
							stringB.setCharAt(i, '\u00a0')
						}
					}
				} else {
					DateFormats.formatTime(dateTime)
				}
				noteView.text = res.getString(R.string.TimeNoteFmt, stringB.toString())
				// Marshmallow added the getColor overload that takes a theme; older versions use
				// the deprecated one.
				val noteColor = if (isNightMode) R.color.red_light else R.color.red
				if (Platform.isMarshmallowOrLater) {
					noteView.setTextColor(resources.getColor(noteColor, null))
				} else {
					noteView.setTextColor(resources.getColor(noteColor))
				}
			}
			dateWheelView.setVisibleItems(7)
			dateWheelView.setViewAdapter(dateAdapter)
			dateWheelView.e(selectedDay, false, false)
			dateWheelView.a()
			dialogBuilder.g(R.string.Cancel, DialogButtonListener(this, 4))
			params.q = dateView
			params.l = true
			val dialog = dialogBuilder.p()
			this.currentDialog = dialog
			dialog.setCanceledOnTouchOutside(true)
			DialogStyler.applyButtons(dialog)
		} catch (th: Throwable) {
			Toasts.showToast(this, R.string.ErrorTryAgain, false)
		}
		AdEditShared.scrolling = true
	}

	fun submitAd(isManual: Boolean) {
		// Checks run in this order, and each failed check shows a message or dialog and stops:
		// busy flags, signed-in phone number, category, images, title, date, price, comment.
		if (saving || uploading || publishing) {
			return
		}
		if (Globals.phoneNumber <= 0L) {
			showErrorDialog(R.string.Back)
			return
		}
		val state = state
		val editState = state.getState()
		val item = state.getUiState()
		val index = editState.categoryIndex
		// The model's category array is offset by one against categoryIndex, so index 0 reads
		// element 1.
		val category: AdCategory? = if (index < 0) {
			null
		} else {
			state.categories[index + 1]
		}
		val categoryId: String? = category?.itemId
		if (category == null || categoryId == null || categoryId.length == 0) {
			state.setHidden(true)
			showMessage(R.string.SelectAdvertisementsCategory)
			return
		}
		val info: AdResponse? = ownerInfo
		val maxImages = category.pickCount
		// A category allowing more than one image needs at least one. One that allows none asks
		// first, unless confirmed, whether the existing photos may be dropped; ConfirmHandler then
		// calls applyChange. A pickCount of 1 is not checked.
		if (maxImages > 1) {
			val images = info?.images
			if (images == null || images.isEmpty()) {
				val param = ConfirmParams()
				val resources = resources
				param.message = resources.getString(R.string.AddAtLeastOnePhoto)
				param.positiveText = resources.getString(R.string.AddPhoto)
				param.negativeText = resources.getString(R.string.Back)
				param.positiveListener = DialogButtonListener(this, 2)
				showAlert(param)
				return
			}
		} else if (maxImages <= 0) {
			val images = info?.images
			if (images != null && images.isNotEmpty() && !editState.photosConfirmed) {
				val param = ConfirmParams()
				val resources = resources
				param.message = resources.getString(R.string.DeletePhotosForAdvertisementMsg)
				param.positiveText = resources.getString(R.string.OK)
				param.negativeText = resources.getString(R.string.Cancel)
				param.positiveListener = ConfirmHandler(1, state, this, isManual)
				showAlert(param)
				return
			}
		}
		val noteId = info?.id
		val priceMode = category.limit
		val flags = category.flags

		// The title is checked after the cleanup pattern removes its matches. It must keep between
		// 1 and 50 characters.
		val titlePattern = Platform.getCleanupMatcher()
		val asked = item.shareText
		titlePattern.reset(asked)
		val descr = if (titlePattern.find()) {
			titlePattern.replaceAll("")
		} else {
			asked.toString()
		}
		val length = descr.length
		if (length <= 0) {
			state.focusTitle()
			showMessage(R.string.SpecifyAdvertisementNameMsg)
			return
		}
		if (length > 50) {
			state.focusTitle()
			showMessage(R.string.SpecifyShorterAdvertisementNameMsg)
			return
		}

		val date: String?
		if ((flags and 1) != 0 && item.canShare) {
			val timestamp = editState.dateMillis
			if (timestamp > 0L) {
				// Formatted as yyyy-MM-dd HH:mm:ss
				val stringB = Shared.builder
				stringB.setLength(0)
				val calendar = DateFormats.calendar
				calendar.timeInMillis = timestamp
				val yearValue = calendar.get(1)
				// The year is zero-padded to four digits and every other part to two, for example
				// 2024-03-05 09:07:00.
				if (yearValue < 1000) {
					stringB.append('0')
					if (yearValue < 100) {
						stringB.append('0')
						if (yearValue < 10) {
							stringB.append('0')
						}
					}
				}
				stringB.append(yearValue)
				stringB.append('-')
				val monthValue = calendar.get(2) + 1
				if (monthValue < 10) {
					stringB.append('0')
				}
				stringB.append(monthValue)
				stringB.append('-')
				val dayValue = calendar.get(5)
				if (dayValue < 10) {
					stringB.append('0')
				}
				stringB.append(dayValue)
				stringB.append(' ')
				val hourValue = calendar.get(11)
				if (hourValue < 10) {
					stringB.append('0')
				}
				stringB.append(hourValue)
				stringB.append(':')
				val minuteValue = calendar.get(12)
				if (minuteValue < 10) {
					stringB.append('0')
				}
				stringB.append(minuteValue)
				stringB.append(':')
				val secondValue = calendar.get(13)
				if (secondValue < 10) {
					stringB.append('0')
				}
				date = stringB.append(secondValue).toString()
			} else {
				if ((flags and 4) != 0) {
					hideKeyboard()
					val param2 = ConfirmParams()
					param2.message = resources.getString(
						if ((2 and flags) == 0) R.string.SpecifyDate else R.string.SpecifyDateAndTime
					)
					param2.positiveListener = DialogButtonListener(this, 3)
					param2.negativeText = getString(R.string.Cancel)
					param2.positiveText = getString(R.string.OK)
					showAlert(param2)
					return
				}
				date = null
			}
		} else {
			date = null
		}

		val price: Int
		// For a price mode above 0, non-digits are stripped and the rest parsed in base 10. A
		// value too large for Int, such as "99999999999", fails and asks for a price. An empty
		// price becomes 0 only in mode 1.
		if (priceMode > 0) {
			val priceS = item.titleText
			val pricePattern = Shared.getNonDigitMatcher(priceS)
			val asked2 = if (pricePattern.find()) {
				pricePattern.replaceAll("")
			} else {
				priceS.toString()
			}
			val priceShown = item.showEmpty
			if (asked2.length != 0) {
				price = try {
					asked2.toInt(10)
				} catch (th: Throwable) {
					Globals.logError(th)
					if (priceShown) {
						state.focusPrice()
					}
					showMessage(R.string.SpecifyPrice)
					return
				}
			} else {
				if (priceMode > 1) {
					if (priceShown) {
						state.focusPrice()
					}
					showMessage(R.string.SpecifyPrice)
					return
				}
				price = 0
			}
		} else {
			price = 0
		}

		val commentPattern = Platform.getCleanupMatcher()
		val info2 = item.subtitle
		commentPattern.reset(info2)
		val commentS = if (commentPattern.find()) {
			commentPattern.replaceAll("")
		} else {
			info2.toString()
		}
		if (commentS.length == 0) {
			state.focusComment()
			showMessage(R.string.InputAdvertisementComment)
			return
		}

		// An ad with an id is edited. Otherwise a new one is created in the current category
		// group, which must have a non-zero group id.
		if (noteId != null && noteId.length != 0) {
			val session = RequestSession(this)
			// The shared counter is raised before canRequest is checked. When no request can be
			// sent, the method returns with the busy flags unchanged.
			val token = ++AdEditShared.mode
			if (!session.canRequest()) {
				return
			}
			UpdateAdRequest(session, token, noteId, category, categoryId, descr, date, price, commentS, isManual).execute()
		} else {
			val categories = Globals.currentAdCategory
			val listId = categories?.groupId ?: 0
			if (listId == 0) {
				Toasts.showToast(this, R.string.ErrorTryAgain, false)
				return
			}
			val session = RequestSession(this)
			val token = ++AdEditShared.mode
			if (!session.canRequest()) {
				return
			}
			CreateAdRequest(session, token, listId, category, categoryId, descr, date, price, commentS, isManual).execute()
		}
		// Set only after a request was started, so uploadAndPublish is the next step.
		saving = true
		uploading = false
		publishing = false
		state.showProgress(getString(R.string.SavingAdvertisement), false)
	}

	public override fun onActivityResult(requestType: Int, veType: Int, intent: Intent?) {
		super.onActivityResult(requestType, veType, intent)
		// Only RESULT_OK (-1) is handled here. Request 3 is the picker and must return a URI;
		// requests 1 and 2 are camera captures.
		if (veType == -1) {
			val pick: Uri
			val fromCapture: Boolean
			if (requestType != 1 && requestType != 2) {
				if (requestType != 3) {
					return
				}
				if (intent == null) {
					return
				}
				pick = intent.data ?: return
				fromCapture = false
			} else {
				var picked: Uri? = intent?.data
				// A capture without data falls back to the saved URI, then to the file implied by
				// the request code: internal temp for 2, external tmp/ad_image for 1.
				if (picked == null) {
					picked = pendingUri
				}
				if (picked == null) {
					val file = if (requestType == 2) {
						tempImageFile()
					} else {
						val root = getExternalFilesDir(null) ?: return
						File(File(root, "tmp"), "ad_image")
					}
					picked = Uri.fromFile(file)
				}
				pick = picked
				pendingUri = null
				fromCapture = true
			}
			// Loads only when no load is running and the ad has at most two images. Otherwise a
			// capture file is deleted, while a picked URI is left alone.
			if (!publishingFlag) {
				val images = ownerInfo?.images
				if (images == null || images.size <= 2) {
					publishingFlag = true
					// Deselected while loading; showAddedImage selects it again.
					state.setSelected(false)
					lifecycleScope.launch(Dispatchers.IO) {
						AdImageLoader(this@AdEditActivity, pick, fromCapture).load()
					}
					return
				}
			}
			if (fromCapture) {
				deleteUri(pick)
			}
		} else if (Platform.isMarshmallowOrLater && veType == -559038737 && (requestType == 1 || requestType == 2)) {
			// The camera screen reported a failure
			Globals.onPermissionRevoked(3)
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		val model = state
		// While the model's showRefresh is set, Back calls lockOrientation instead of closing the
		// screen.
		if (model.getUiState().showRefresh) {
			model.lockOrientation()
		} else {
			finish()
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		AdEditViewModel.copy(state, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, newConfig.orientation, -1, 63)
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dateTimeTitle = getString(R.string.SetDateAndTime)
		val window = window
		var hasTime = false
		if (window != null) {
			// Content is drawn edge to edge under the system bars.
			WindowCompat.setDecorFitsSystemWindows(window, false)
			// Draw into the display cutout area
			if (Platform.isPieOrLater) {
				window.attributes.layoutInDisplayCutoutMode = if (Platform.isAndroid11OrLater) 3 else 1
			}
		}
		val orientation = resources.configuration.orientation
		var res: AdCategories? = Globals.currentAdCategory
		// A fresh start takes everything from the intent; a restart after process or activity loss
		// takes it from the bundle written by onSaveInstanceState.
		if (savedInstanceState == null) {
			val categories = validateCategories(res)
			if (categories != null) {
				val data: Intent? = intent
				var ownerCon: AdResponse? = null
				var for1: AdCategory? = null
				val bIntent: Boolean
				if (data == null) {
					bIntent = true
				} else {
					try {
						// API 34 has the typed getParcelableExtra; older versions cast the untyped
						// result. Any failure leaves both extras null.
						for1 = if (Build.VERSION.SDK_INT >= 34) {
							data.getParcelableExtra("from", AdCategory::class.java)
						} else {
							@Suppress("DEPRECATION")
							data.getParcelableExtra<Parcelable>("from") as? AdCategory
						}
						ownerCon = if (Build.VERSION.SDK_INT >= 34) {
							data.getParcelableExtra("item", AdResponse::class.java)
						} else {
							@Suppress("DEPRECATION")
							data.getParcelableExtra<Parcelable>("item") as? AdResponse
						}
					} catch (th: Throwable) {
						for1 = null
					}
					val cs = ownerCon?.id
					// An ad counts as existing only with a non-empty id. Otherwise it is dropped,
					// and the form starts as new.
					if (cs != null && cs.length != 0) {
						ownerInfo = ownerCon
						bIntent = false
					} else {
						bIntent = true
						ownerCon = null
					}
				}
				if (for1 != null) {
					fromAd = for1
				}
				val state = state
				state.categories = categories
				val noteId = ownerCon?.id
				var title: String? = null
				var num: String? = null
				var description: String? = null
				var time = 0L
				if (ownerCon != null && noteId != null && noteId.length != 0) {
					val details = ownerCon.content
					if (details != null) {
						val dateText = details.dateString
						// The stored date string is parsed once; hasTime marks whether it carries
						// a time. A price of 0 or less leaves the price field empty.
						val dateValue = if (dateText != null && dateText.length != 0) {
							Shared.parseDate(dateText)
						} else {
							null
						}
						if (dateValue != null) {
							hasTime = dateValue.hasTime
							time = dateValue.time
						} else {
							time = 0L
						}
						val priceValue = details.amount
						num = if (priceValue > 0) AdEditViewModel.formatNumber(priceValue.toString()) else ""
						title = details.title
						description = details.comment
					}
					val images = ownerCon.images
					if (images != null) {
						applyImages(ownerCon, noteId, images)
					}
				}
				state.setup(
					ownerCon,
					hasTime,
					this,
					bIntent,
					for1,
					title ?: "",
					num ?: "",
					description ?: "",
					time,
					categories,
					orientation,
					this
				)
				isNew = bIntent
			}
		} else {
			// When the process was restarted, the category group is read back from the bundle and
			// stored in Globals again.
			if (res == null) {
				res = if (Build.VERSION.SDK_INT >= 34) {
					savedInstanceState.getParcelable("ad_categories", AdCategories::class.java)
				} else {
					@Suppress("DEPRECATION")
					savedInstanceState.getParcelable<Parcelable>("ad_categories") as? AdCategories
				}
				Globals.currentAdCategory = res
			}
			val categories = validateCategories(res)
			if (categories != null) {
				val for1 = if (Build.VERSION.SDK_INT >= 34) {
					savedInstanceState.getParcelable("from", AdCategory::class.java)
				} else {
					@Suppress("DEPRECATION")
					savedInstanceState.getParcelable<Parcelable>("from") as? AdCategory
				}
				if (for1 != null) {
					fromAd = for1
				}
				val num2 = savedInstanceState.getInt("bitmaps", 0)
				if (num2 > 0) {
					val file = File(filesDir, "ad_edit")
					var extFile: File? = getExternalFilesDir(null)
					if (extFile != null) {
						extFile = File(extFile, "ad_edit")
					}
					val thumbMap = getThumbnails()
					val resources = resources
					// Bundle keys are built by appending the index to a fixed prefix and then
					// cutting back to the prefix length, so "bitmap_id" gives "bitmap_id0",
					// "bitmap_id1" and so on. File names are "0.thumbnail", "1.thumbnail" and so
					// on.
					val key = Shared.builder
					key.setLength(0)
					key.append("bitmap_id")
					val keyLength = key.length
					val fn = Shared.sharedBuilder
					fn.setLength(0)
					for (i in 0 until num2) {
						fn.append(i)
						fn.append(".thumbnail")
						val fname = fn.toString()
						fn.setLength(0)
						key.append(i)
						val id = savedInstanceState.getString(key.toString(), null)
						key.setLength(keyLength)
						val bytes = readSavedFile(file, fname, extFile, id)
						// Empty files and entries without a key are skipped; a bitmap that fails
						// to decode is only logged.
						if (bytes != null) {
							val length = bytes.size
							if (length > 0 && id != null) {
								try {
									thumbMap[id] = BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, length))
								} catch (th: Throwable) {
									Globals.logError(th)
								}
							}
						}
					}
					// Image bytes are in files "0", "1" and so on, with keys bitmap_data_idN and
					// checksums bitmap_checksumN. Only entries with a non-empty checksum are
					// restored.
					val map = getCacheMap()
					key.setLength(0)
					val dataKeyLength = key.append("bitmap_data_id").length
					fn.setLength(0)
					fn.append("bitmap_checksum")
					val checksumLength = fn.length
					for (i in 0 until num2) {
						val imageNo = i.toString()
						key.append(i)
						val id2 = savedInstanceState.getString(key.toString(), null)
						key.setLength(dataKeyLength)
						val bytes2 = readSavedFile(file, imageNo, extFile, id2)
						if (bytes2 != null && id2 != null) {
							fn.append(i)
							val checksum = savedInstanceState.getString(fn.toString(), null)
							if (checksum != null && checksum.length != 0) {
								map[id2] = Pair(checksum, bytes2)
							}
							fn.setLength(checksumLength)
						}
					}
				}
				val item2 = if (Build.VERSION.SDK_INT >= 34) {
					savedInstanceState.getParcelable("item", AdResponse::class.java)
				} else {
					@Suppress("DEPRECATION")
					savedInstanceState.getParcelable<Parcelable>("item") as? AdResponse
				}
				if (item2 != null) {
					ownerInfo = item2
					val images = item2.images
					if (images != null) {
						applyImages(item2, item2.id, images)
					}
				}
				val isNew2 = savedInstanceState.getBoolean("new", false)
				val title2 = savedInstanceState.getCharSequence("what", "").toString()
				val time2 = savedInstanceState.getLong("timestamp", 0L)
				val price = savedInstanceState.getCharSequence("price", "").toString()
				val descr2 = savedInstanceState.getCharSequence("comment", "").toString()
				val state = state
				state.categories = categories
				// The restored form is set up with hasTime false.
				state.setup(item2, false, this, isNew2, for1, title2, price, descr2, time2, categories, orientation, this)
				var uploaded = savedInstanceState.getStringArray("tried_to_upload")
				if (uploaded != null) {
					if (uploaded.isEmpty()) {
						uploaded = null
					}
					if (uploaded != null) {
						Collections.addAll(currentCardHolder, *uploaded)
					}
				}
				val uri = if (Build.VERSION.SDK_INT >= 34) {
					savedInstanceState.getParcelable("uri", Uri::class.java)
				} else {
					@Suppress("DEPRECATION")
					savedInstanceState.getParcelable<Parcelable>("uri") as? Uri
				}
				if (uri != null) {
					pendingUri = uri
				}
				isNew = isNew2
			}
		}
		val model = state
		// Content is set even when validateCategories already called finish.
		setContent {
			AdEditContentLambda(model, this, 1).invoke(currentComposer, 0)
		}
		// Raises the shared counter that the request code also increments for each new request.
		AdEditShared.mode++
	}

	public override fun onDestroy() {
		super.onDestroy()
		// Releases the ad, category, image caches and pending deletes held by this instance.
		ownerInfo = null
		fromAd = null
		cache = null
		pendingDeletes = null
		thumbnails = null
	}

	override fun onRequestPermissionsResult(i: Int, strArr: Array<String>, iArr: IntArray) {
		val permission = App.permissions[3]
		// Captured before super updates the permission state. The camera is launched only when
		// this result turns the camera permission from denied to granted.
		val wasGranted: Boolean = permission.granted
		super.onRequestPermissionsResult(i, strArr, iArr)
		if (!wasGranted && strArr.isNotEmpty() && strArr.indexOf(permission.permission) >= 0 && permission.granted) {
			if (paused) {
				pendingLaunch = true
			} else {
				launchCamera()
			}
		}
	}

	public override fun onSaveInstanceState(bundle: Bundle) {
		super.onSaveInstanceState(bundle)
		bundle.putParcelable("item", ownerInfo)
		bundle.putParcelable("from", fromAd)
		bundle.putParcelable("ad_categories", Globals.currentAdCategory)
		bundle.putBoolean("new", isNew)
		val state = state
		val fields = state.getUiState()
		val editState = state.getState()
		bundle.putCharSequence("what", fields.shareText)
		bundle.putCharSequence("price", fields.titleText)
		bundle.putCharSequence("comment", fields.subtitle)
		bundle.putLong("timestamp", editState.dateMillis)

		// The first successful write clears the target directory
		var clearDir = true
		var clearExtDir = true
		val thumbs = thumbnails
		if (thumbs != null && thumbs.size > 0) {
			// The count covers all thumbnails, even ones whose write fails. A failed entry has no
			// key, so readSavedFile returns null for it.
			bundle.putInt("bitmaps", thumbs.size)
			val id = Shared.builder
			id.setLength(0)
			id.append("bitmap_id")
			val idLength = id.length
			val fn = Shared.sharedBuilder
			val rootPath = File(filesDir, "ad_edit")
			var externalPath: File? = getExternalFilesDir(null)
			if (externalPath != null) {
				externalPath = File(externalPath, "ad_edit")
			}
			val stream = ByteArrayOutputStream()
			var number = 0
			for (entry in thumbs.entries) {
				val key = entry.key
				val value = entry.value
				fn.setLength(0)
				fn.append(number)
				fn.append(".thumbnail")
				val fileName = fn.toString()
				val file = File(rootPath, fileName)
				val bytes = try {
					val bitmap = value.bitmap
					// Each thumbnail is stored as PNG through one reused stream, which is reset
					// after each image.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
					stream.toByteArray()
				} catch (th: Throwable) {
					try {
						Globals.logError(th)
						FileOps.deleteQuietly(file)
						if (externalPath != null) {
							FileOps.deleteQuietly(File(externalPath, fileName))
						}
					} finally {
						stream.reset()
					}
					continue
				}
				stream.reset()
				// The internal copy is tried first. On success any external copy is removed; on
				// failure the external directory is tried. When both fail, the entry gets no key
				// and its number is used again for the next entry.
				if (writeFileWithBackup(clearDir, rootPath, file, bytes, false)) {
					if (externalPath != null) {
						FileOps.deleteQuietly(File(externalPath, fileName))
					}
				} else {
					FileOps.deleteQuietly(file)
					if (externalPath != null) {
						if (!writeFileWithBackup(clearExtDir, externalPath, File(externalPath, fileName), bytes, true)) {
							clearDir = false
							clearExtDir = false
							continue
						}
						clearExtDir = false
					}
				}
				// Keys are written only for stored files, and number grows only then, so keys stay
				// dense from 0.
				id.append(number)
				bundle.putString(id.toString(), key)
				id.setLength(idLength)
				number++
				clearDir = false
			}
		} else {
			bundle.putInt("bitmaps", 0)
		}

		val pairs = cache as HashMap<String, Pair<String, ByteArray>>?
		if (pairs != null && pairs.size > 0) {
			bundle.putInt("bitmap_datas", pairs.size)
			val id = Shared.builder
			id.setLength(0)
			id.append("bitmap_data_id")
			val idLength = id.length
			val k = Shared.sharedBuilder
			k.setLength(0)
			k.append("bitmap_checksum")
			val checksumLength = k.length
			val rootPath = File(filesDir, "ad_edit")
			var externalPath: File? = getExternalFilesDir(null)
			if (externalPath != null) {
				externalPath = File(externalPath, "ad_edit")
			}
			var number = 0
			for (entry in pairs.entries) {
				val key = entry.key
				val pair = entry.value
				val second = pair.second
				val imageNo = number.toString()
				val file = File(rootPath, imageNo)
				// Same order for the upload bytes: internal first, then external, each named by
				// its number only.
				if (writeFileWithBackup(clearDir, rootPath, file, second, false)) {
					if (externalPath != null) {
						FileOps.deleteQuietly(File(externalPath, imageNo))
					}
				} else {
					FileOps.deleteQuietly(file)
					if (externalPath != null) {
						if (!writeFileWithBackup(clearExtDir, externalPath, File(externalPath, imageNo), second, true)) {
							clearDir = false
							clearExtDir = false
							continue
						}
						clearExtDir = false
					}
				}
				id.append(number)
				bundle.putString(id.toString(), key)
				id.setLength(idLength)
				k.append(number)
				bundle.putString(k.toString(), pair.first)
				k.setLength(checksumLength)
				number++
				clearDir = false
			}
		} else {
			bundle.putInt("bitmap_datas", 0)
		}

		// Only saved when not empty; onCreate ignores an empty array as well.
		val tried = currentCardHolder
		if (tried.size > 0) {
			bundle.putStringArray("tried_to_upload", tried.toTypedArray())
		}
		val uri = pendingUri
		if (uri != null) {
			bundle.putParcelable("uri", uri)
		}
	}

	fun uploadAndPublish(message: String, adId: String, alt: AdCategory, secure: Boolean, note: Boolean) {
		// Without a signed-in phone number the form is made editable again and all busy flags are
		// cleared.
		if (Globals.phoneNumber <= 0L) {
			state.setEditable(true)
			saving = false
			uploading = false
			publishing = false
			showErrorDialog(R.string.Back)
			return
		}
		// Marks the result OK (-1) for the caller from this point on.
		setResult(-1)
		if (alt.pickCount > 0) {
			val prev = ownerInfo?.images
			if (prev != null && prev.isNotEmpty()) {
				val table = getCacheMap()
				val length = prev.size
				// Looks at the first three paths only. An image counts as local when it starts
				// with a single "/" and has bytes in the cache map.
				for (i in 0 until length) {
					if (i > 2) {
						break
					}
					val image = prev[i] ?: continue
					// Only images picked on this device have data to upload
					if (image.length <= 1 || image[0] != '/' || image[1] == '/') {
						continue
					}
					val imageData = table[image] ?: continue
					val holder = currentCardHolder
					// On a later attempt for this ad the bytes are left out when note is true, and
					// only the checksum is sent. The first attempt records the ad id and always
					// sends the bytes.
					if (holder.contains(adId)) {
						val session = RequestSession(this)
						val token = ++AdEditShared.mode
						val hash = imageData.first
						val bytes = if (note) null else imageData.second
						// If no request can be sent, the next local image is tried instead.
						if (!session.canRequest()) {
							continue
						}
						UploadImageRequest(session, token, adId, i, hash, bytes, message, image, alt, secure).execute()
					} else {
						holder.add(adId)
						val session = RequestSession(this)
						val token = ++AdEditShared.mode
						val hash = imageData.first
						val bytes = imageData.second
						if (!session.canRequest()) {
							continue
						}
						UploadImageRequest(session, token, adId, i, hash, bytes, message, image, alt, secure).execute()
					}
					// Each call starts at most one upload, then returns in the uploading state.
					saving = false
					uploading = true
					publishing = false
					state.showProgress(getString(R.string.UploadingImages), true)
					return
				}
			}
		}
		saving = false
		uploading = false
		// When no upload was started, a secure call starts the publish request. Otherwise the ad
		// is shown as saved, with a toast or with the given message.
		if (secure) {
			val session = RequestSession(this)
			val token = ++AdEditShared.mode
			if (session.canRequest()) {
				PublishAdRequest(session, token, adId, false).execute()
				publishing = true
				state.showProgress(getString(R.string.PublishingAdvertisement), false)
			}
		} else {
			state.setTextWithValue(adId, true)
			publishing = false
			if (message.length == 0) {
				scheduleRefresh()
				Toasts.showToast(this, R.string.AdvertisementIsSaved, false)
			} else {
				addTextMessage(message)
			}
		}
	}

	fun writeFileWithBackup(clearDir: Boolean, path: File, name: File, fileData: ByteArray, deleteFile: Boolean): Boolean {
		var reserveError: Throwable? = null
		val out: FileOutputStream
		try {
			// The directory is emptied before the first write into it.
			if (clearDir) {
				clearDirectory(path)
			}
			// From Oreo on, space for twice the data plus 9216 bytes is reserved first: 10000
			// bytes reserve 38432. A failure there is returned, not thrown.
			reserveError = if (Platform.isOreoOrLater) {
				SpaceReserver.preallocate(this, name, (fileData.size + 9216).toLong() shl 1)
			} else {
				null
			}
			// Without a directory nothing is written; deleteFile removes any leftover file first.
			if (path.exists() || path.mkdirs()) {
				out = FileOutputStream(name)
			} else {
				if (deleteFile) {
					FileOps.deleteQuietly(name)
				}
				return false
			}
		} catch (th: Throwable) {
			if (deleteFile) {
				FileOps.deleteQuietly(name)
			}
			val error = reserveError
			// If the thrown error has no cause but the reservation error does, the reservation
			// error is logged instead.
			Globals.logError(if (th.cause == null && error != null && error.cause != null) error else th)
			return false
		}
		try {
			// A failed write closes the stream and returns false. deleteFile then removes the
			// partial file.
			out.write(fileData)
			out.flush()
		} catch (th: Throwable) {
			Streams.closeQuietly(out)
			if (deleteFile) {
				FileOps.deleteQuietly(name)
			}
			Globals.logError(th)
			return false
		}
		try {
			out.close()
		} catch (th: Throwable) {
		}
		Streams.closeQuietly(out)
		return true
	}

	/** Set while a repeat or low-memory notice is on its way to the screen. */
	@JvmField
	var repeatPending: Boolean = false

	/**
	 * AdImageLoader could not read the picked image: a capture is deleted and the user may try
	 * again. Called off the main thread.
	 */
	fun showImageError(uri: Uri, messageRes: Int, deleteSource: Boolean) {
		if (deleteSource) {
			deleteUri(uri)
		}
		// Cleared here so the next pick can start a load.
		publishingFlag = false
		repeatPending = true
		lifecycleScope.launch(Dispatchers.Main, block = ShowRepeatDialogAction(this, messageRes, null) as suspend CoroutineScope.() -> Unit)
	}

	/** Called on the main thread when AdImageLoader ran out of memory. */
	fun onImageOutOfMemory() {
		publishingFlag = false
		repeatPending = true
		lifecycleScope.launch(Dispatchers.Main, block = ShowLowMemoryMessage(this, null) as suspend CoroutineScope.() -> Unit)
	}

	/**
	 * An image read by AdImageLoader, on the main thread. It is kept under the local path "/md5"
	 * (the form applyImages and uploadAndPublish treat as picked on this device) with its bytes for
	 * the upload and its preview, and is added to the ad's images.
	 */
	fun onImageLoaded(drawable: BitmapDrawable, data: ByteArray, md5: String) {
		publishingFlag = false
		val path = "/$md5"
		// The checksum is also the image's path, so applyImages finds both its thumbnail and its
		// upload entry.
		getCacheMap()[path] = Pair(md5, data)
		getThumbnails()[path] = drawable
		var owner = ownerInfo as AdResponse?
		if (owner == null) {
			owner = AdResponse()
			ownerInfo = owner
		}
		val images = owner.images
		// The new path is appended to the images; index is its position, which showAddedImage
		// checks.
		val index = images?.size ?: 0
		owner.images = if (images == null) arrayOf(path) else images + path
		showAddedImage(index)
	}

	/** Shows the ad's images again, the one added at [index] among them. */
	fun showAddedImage(index: Int) {
		val owner = ownerInfo as AdResponse? ?: return
		val images = owner.images ?: return
		// Images are laid out again only when the index is still within the list. The selection is
		// set back in any case, undoing setSelected(false) from onActivityResult.
		if (index < images.size) {
			applyImages(owner, owner.id, images)
		}
		state.setSelected(true)
	}

	// The names under which the requests (app.search) and the dialog listeners (app.ui) reach
	// this screen's form, images and steps.

	/** The form: the date and time, the busy state and the progress text all live in it. */
	fun getEditor(): AdEditViewModel = state

	/**
	 * getViewModel, getUiState, getProgressPanel, getTimeField and getStateListener all return the
	 * same model as getEditor.
	 */
	fun getViewModel(): AdEditViewModel = state

	fun getUiState(): AdEditViewModel = state

	fun getProgressPanel(): AdEditViewModel = state

	fun getTimeField(): AdEditViewModel = state

	fun getStateListener(): AdEditViewModel = state

	/** The thumbnails of the images picked on this device, by path (see [getThumbnails]). */
	fun getDrawableMap(): MutableMap<String, BitmapDrawable> = getThumbnails()

	/** The same thumbnails, null while none was kept. */
	fun getDrawableCache(): HashMap<String, BitmapDrawable>? = thumbnails

	/** The ad was saved (or an image sent): uploads what is left, then publishes. */
	fun onAdSaved(message: String, adId: String, alt: AdCategory, secure: Boolean, note: Boolean) =
		uploadAndPublish(message, adId, alt, secure, note)

	/**
	 * Same as onAdSaved.
	 */
	fun saveAd(message: String, adId: String, alt: AdCategory, secure: Boolean, note: Boolean) =
		uploadAndPublish(message, adId, alt, secure, note)

	/** The ad's images changed (one sent or removed): they are shown again. */
	fun applyAd(item: AdResponse, id: String?, paths: Array<String?>) = applyImages(item, id, paths)

	/**
	 * Same as applyAd.
	 */
	fun updateImages(item: AdResponse, id: String?, paths: Array<String?>) = applyImages(item, id, paths)

	fun openCamera(): Boolean = launchCamera()

	fun tryStartActivityForResult(requestCode: Int, intent: Intent): Boolean = startForResult(requestCode, intent)

	/** A user who is not signed in is told so, as [submitAd] does. */
	fun showNotice(buttonRes: Int): Boolean = showErrorDialog(buttonRes)

	fun refreshState() = scheduleRefresh()

	/** The user confirmed the photos' deletion: the ad is submitted again. */
	fun applyChange(isManual: Boolean) = submitAd(isManual)

	companion object {

		// All four constants in this object hold 0.
		const val classInitMarker = 0

		/** classInitMarker, under the name the editor's dialog listeners read. */
		const val REQUEST_CODE = classInitMarker

		/** classInitMarker, under the names the date, image and confirm listeners read. */
		const val requestCounter = classInitMarker
		const val sessionCounter = classInitMarker
		const val editFlags = classInitMarker

		@JvmStatic
		fun onImageProcessed(activity: AdEditActivity, uri: Uri, index: Int, deleteSource: Boolean) {
			// The screen is updated on the main thread later. The source is deleted at once on the
			// calling thread, possibly before the update runs.
			activity.lifecycleScope.launch(Dispatchers.Main) {
				activity.showAddedImage(index)
			}
			if (deleteSource) {
				activity.deleteUri(uri)
			}
		}

		/**
		 * Decodes the image at [uri] downscaled by powers of two and rotated by the EXIF [orientation].
		 * On failure returns null and puts the reason into [status].
		 */
		@JvmStatic
		@Throws(FileNotFoundException::class)
		fun decodeBitmap(
			resolver: ContentResolver,
			uri: Uri,
			width: Int,
			height: Int,
			maxWidth: Int,
			maxHeight: Int,
			maxPixels: Int,
			orientation: Int,
			status: DecodeStatus
		): Bitmap? {
			// A width or height of 1 or less fails at once with status 1.
			var w = width
			var h = height
			if (w > 1 && h > 1) {
				var sampleSize: Int
				// Halves both sides until the pixel count fits. 4000x3000 with a limit of
				// 2,000,000 goes through 2000x1500 to 1000x750, sample size 4. Collapsing to 1
				// pixel gives status 2.
				if (maxPixels > 0) {
					var scaledWidth = w.toLong()
					var scaledHeight = h.toLong()
					val limit = maxPixels.toLong()
					sampleSize = 1
					while (scaledWidth * scaledHeight > limit) {
						scaledWidth = scaledWidth shr 1
						scaledHeight = scaledHeight shr 1
						sampleSize = sampleSize shl 1
					}
					if (scaledWidth <= 1L || scaledHeight <= 1L) {
						status.value = 2
						return null
					}
					w = scaledWidth.toInt()
					h = scaledHeight.toInt()
				} else {
					sampleSize = 1
				}
				// This loop halves w and h from the size after the pixel limit while they exceed a
				// positive max, doubling sampleSize each time.
				while (1 <= maxWidth && maxWidth < w || 1 <= maxHeight && maxHeight < h) {
					w = w shr 1
					h = h shr 1
					sampleSize = sampleSize shl 1
				}
				// Status 3 when the width or height limits shrink a side to 1 pixel or less.
				if (maxWidth > 0 && w <= 1 || maxHeight > 0 && h <= 1) {
					status.value = 3
					return null
				}
				val options = BitmapFactory.Options()
				options.inSampleSize = sampleSize
				var bitmap: Bitmap? = null
				// Decoding is tried a second time with a new stream; two failures give status 4. A
				// FileNotFoundException from openInputStream reaches the caller.
				val input = resolver.openInputStream(uri)
				if (input != null) {
					bitmap = try {
						BitmapFactory.decodeStream(input, null, options)
					} catch (th: Throwable) {
						null
					}
					Streams.closeQuietly(input)
				}
				if (bitmap == null) {
					val input1 = resolver.openInputStream(uri)
					if (input1 != null) {
						bitmap = try {
							BitmapFactory.decodeStream(input1, null, options)
						} catch (th: Throwable) {
							null
						}
						Streams.closeQuietly(input1)
					}
					if (bitmap == null) {
						status.value = 4
						return null
					}
				}
				// EXIF orientations 2 to 8 map to a mirror, a rotation, or a mirror followed by a
				// 90-degree rotation. Other values return the bitmap unchanged.
				if (orientation > 1 && orientation <= 8) {
					val matrix = Matrix()
					when (orientation) {
						2 -> matrix.preScale(-1.0f, 1.0f)
						3 -> matrix.setRotate(180.0f)
						4 -> matrix.preScale(1.0f, -1.0f)
						5 -> {
							matrix.preScale(1.0f, -1.0f)
							matrix.postRotate(90.0f)
						}
						6 -> matrix.setRotate(90.0f)
						7 -> {
							matrix.preScale(-1.0f, 1.0f)
							matrix.postRotate(90.0f)
						}
						8 -> matrix.setRotate(270.0f)
						else -> return bitmap
					}
					val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
					// The source is recycled only when createBitmap returned a new object.
					if (rotated != bitmap) {
						bitmap.recycle()
					}
					return rotated
				}
				return bitmap
			}
			status.value = 1
			return null
		}

		/**
		 * Reads a file saved by onSaveInstanceState from [dir] or, failing that, from [extDir].
		 * Both copies are removed.
		 */
		@JvmStatic
		fun readSavedFile(dir: File, name: String, extDir: File?, id: String?): ByteArray? {
			val file = File(dir, name)
			val extFile: File? = if (extDir == null) null else File(extDir, name)
			// A file without a key is deleted from both places and not read.
			if (id == null) {
				FileOps.deleteQuietly(file)
				if (extFile != null) {
					FileOps.deleteQuietly(extFile)
				}
				return null
			}
			// The internal copy wins. The external one is read only when the internal read yields
			// nothing, and is deleted in every case.
			var bytes = readFileAndDelete(file)
			if (extFile != null) {
				if (bytes == null) {
					bytes = readFileAndDelete(extFile)
				} else {
					FileOps.deleteQuietly(extFile)
				}
			}
			return bytes
		}

		@JvmStatic
		fun readFileAndDelete(file: File): ByteArray? {
			var stream: FileInputStream? = null
			var data: ByteArray?
			try {
				// Only regular files of 1 byte up to Int.MAX_VALUE - 1 are read; anything else
				// returns null.
				val length = if (file.exists() && file.isFile) file.length() else 0L
				if (length > 0L && length < 2147483647L) {
					val size = length.toInt()
					val buffer = ByteArray(size)
					data = buffer
					val input = FileInputStream(file)
					stream = input
					var offset = 0
					// Reads until the buffer is full or the stream ends. A short file returns
					// null.
					while (true) {
						val remaining = size - offset
						if (remaining <= 0) {
							break
						}
						val read = input.read(buffer, offset, remaining)
						if (read < 0) {
							break
						}
						if (read > 0) {
							offset += read
						}
					}
					if (offset < size) {
						data = null
					}
				} else {
					data = null
				}
			} catch (th: Throwable) {
				try {
					Globals.logError(th)
				} finally {
					Streams.closeQuietly(stream)
					FileOps.deleteQuietly(file)
				}
				return null
			}
			// The file is deleted after every read, successful or not, so saved data is used at
			// most once.
			Streams.closeQuietly(stream)
			FileOps.deleteQuietly(file)
			return data
		}

		/** Makes sure [path] exists and is empty. */
		@JvmStatic
		fun prepareFile(path: File): Boolean {
			try {
				// An existing file is deleted and created again empty; a missing one is created.
				if (path.exists()) {
					if (!path.delete()) {
						path.delete()
					}
					val out = try {
						FileOutputStream(path, false).also {
							it.flush()
							it.close()
						}
					} catch (th: Throwable) {
						return true
					}
					Streams.closeQuietly(out)
				} else if (!path.createNewFile()) {
					return false
				}
				return true
			} catch (th: Throwable) {
				Globals.logError(th)
				return false
			}
		}
	}
}

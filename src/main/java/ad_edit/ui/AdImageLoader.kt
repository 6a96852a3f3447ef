/*
 * Turns an image URI picked in the ad editor into compressed JPEG bytes, their MD5 hex digest and
 * a small preview drawable, then hands all three to the activity on the main dispatcher. It first
 * reads the EXIF orientation, then probes the image bounds and decodes a full bitmap under a pixel
 * budget, retrying once with double the budget for some decode states. Next it compresses with a
 * quality chosen from the bitmap area, and finally decodes a separate thumbnail. Most failures end
 * in showImageError; an out-of-memory error reaching the outer catch instead notifies the activity
 * and removes the image when replacing. The shared stream variable is closed again in the outer
 * finally.
 */
package ad_edit.ui

import activities.ad_edit.AdEditActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import app.flow.AppState
import app.resources2.Dimens
import app.resources2.StringResources
import app.search.PaymentUtils
import app.ui2.IntHolder
import app.update.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream

internal class AdImageLoader(
  private val activity: AdEditActivity,
  private val uri: Uri,
  private val replaceExisting: Boolean,
) {
  suspend fun load() {
    delay(1000L)
    val contentResolver = activity.contentResolver
    var stream: InputStream? = null
    // The same holder goes into every decodeBitmap call, and its value after the first decode
    // decides whether the retry branch runs.
    val decodeState = IntHolder(0)

    // Reads the EXIF orientation; any failure falls back to undefined.
    fun readOrientation(): Int {
      return try {
        val orientationStream = contentResolver.openInputStream(uri) ?: return ExifInterface.ORIENTATION_UNDEFINED
        // Storing this stream in the shared variable lets the outer finally close it too, until a
        // later reassignment replaces it.
        stream = orientationStream
        try {
          ExifInterface(orientationStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } finally {
          CommonUtils.closeQuietly(orientationStream)
        }
      } catch (ex: Throwable) {
        ExifInterface.ORIENTATION_UNDEFINED
      }
    }

    try {
      val resources = activity.resources
      // The preview is decoded at twice the ad item image size, so an 80 px dimension gives a 160
      // px target.
      val thumbnailDimension = resources.getDimensionPixelSize(Dimens.ad_item_image) shl 1
      val orientation = readOrientation()
      var source: Bitmap? = null
      var oomError: OutOfMemoryError? = null
      val options = BitmapFactory.Options()
      // With this flag set, the decode only fills outWidth and outHeight and allocates no pixels.
      options.inJustDecodeBounds = true
      // A second open is attempted if the first returns null.
      stream = contentResolver.openInputStream(uri) ?: contentResolver.openInputStream(uri)
      if (stream == null) {
        activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
        return
      }
      var width = 0
      try {
        BitmapFactory.decodeStream(stream, null, options)
        width = options.outWidth
        // A non-positive width means the bounds probe failed; the first stream is already
        // consumed, so a fresh one is opened for one more attempt.
        if (width <= 0) {
          CommonUtils.closeQuietly(stream)
          stream = contentResolver.openInputStream(uri)
          BitmapFactory.decodeStream(stream, null, options)
          width = options.outWidth
          if (width <= 0) {
            activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
            return
          }
        }
      } finally {
        CommonUtils.closeQuietly(stream)
      }
      val height = options.outHeight
      try {
        source = activity.decodeBitmap(
          contentResolver,
          uri,
          width,
          height,
          0,
          0,
          3390000,
          orientation,
          decodeState,
        )
      } catch (ex: FileNotFoundException) {
        AppState.logException(ex)
        activity.showImageError(uri, StringResources.PictureNotFound, replaceExisting)
        return
      } catch (ex: OutOfMemoryError) {
        // Recording the error stops the larger-budget retry below, and the null source then ends
        // in showImageError.
        oomError = ex
        AppState.logException(ex)
      } catch (ex: Throwable) {
        AppState.logException(ex)
        activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
        return
      }
      if (source == null && oomError == null) {
        // These decode states are retried with a larger pixel budget.
        when (decodeState.value) {
          2, 3 -> {
            try {
              source = activity.decodeBitmap(
                contentResolver,
                uri,
                width,
                height,
                0,
                0,
                6780000,
                orientation,
                decodeState,
              )
            } catch (ex: FileNotFoundException) {
              AppState.logException(ex)
              activity.showImageError(uri, StringResources.PictureNotFound, replaceExisting)
              return
            } catch (ex: OutOfMemoryError) {
              AppState.logException(ex)
            } catch (ex: Throwable) {
              AppState.logException(ex)
              activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
              return
            }
          }
        }
      }
      val nonNullSource = source
      if (nonNullSource == null) {
        activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
        return
      }
      val byteStream = ByteArrayOutputStream()
      try {
        // Example: a 1000 x 1200 bitmap has area 1,200,000, giving ratio 12 and quality 94.
        val quality = calculateImageQuality(nonNullSource.width * nonNullSource.height)
        if (!nonNullSource.compress(Bitmap.CompressFormat.JPEG, quality, byteStream)) {
          // Discards any partial output so the second attempt writes from an empty buffer.
          byteStream.reset()
          if (!nonNullSource.compress(Bitmap.CompressFormat.JPEG, quality, byteStream)) {
            nonNullSource.recycle()
            activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
            return
          }
        }
        byteStream.flush()
      } finally {
        CommonUtils.closeQuietly(byteStream)
      }
      // The full bitmap is freed once its bytes are captured; the preview is decoded again from
      // the URI rather than scaled from it.
      nonNullSource.recycle()
      val data = byteStream.toByteArray()
      val preview = activity.decodeBitmap(
        contentResolver,
        uri,
        width,
        height,
        thumbnailDimension,
        thumbnailDimension,
        0,
        orientation,
        decodeState,
      )
      if (preview == null) {
        activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
        return
      }
      // The existing image is removed only after the preview decoded, so a failed preview leaves
      // it in place.
      if (replaceExisting) {
        activity.removeImage(uri)
      }
      // The digest covers the whole compressed byte array; a null result counts as failure.
      val md5 = PaymentUtils.hexOfDigest(data.size, "MD5", data)
      if (md5 == null) {
        activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
        return
      }
      val drawable = BitmapDrawable(resources, preview)
      // onImageLoaded runs on the main dispatcher, while the decoding and compression above run in
      // the caller's context.
      withContext(Dispatchers.Main) {
        activity.onImageLoaded(drawable, data, md5)
      }
    } catch (ex: FileNotFoundException) {
      activity.showImageError(uri, StringResources.PictureNotFound, replaceExisting)
    } catch (ex: OutOfMemoryError) {
      // This launches on the main dispatcher without waiting, so removeImage below may run before
      // onImageOutOfMemory.
      activity.lifecycleScope.launch(Dispatchers.Main) {
        activity.onImageOutOfMemory()
      }
      if (replaceExisting) {
        activity.removeImage(uri)
      }
    } catch (ex: Throwable) {
      activity.showImageError(uri, StringResources.ErrorTryAgain, replaceExisting)
    } finally {
      // Closes whichever stream was last assigned, even if it was already closed earlier.
      CommonUtils.closeQuietly(stream)
    }
  }

  // Larger images get a lower JPEG quality.
  private fun calculateImageQuality(area: Int): Int {
    // Integer division buckets the area by 100,000 pixels: 599,999 gives ratio 5 and quality 100,
    // and anything from 3,300,000 up, including a 3390000-pixel bitmap, gives 76.
    val ratio = area / 100000
    return when {
      ratio <= 5 -> 100
      ratio <= 6 -> 99
      ratio <= 7 -> 98
      ratio <= 8 -> 97
      ratio <= 10 -> 96
      ratio <= 11 -> 95
      ratio <= 13 -> 94
      ratio <= 14 -> 93
      ratio <= 15 -> 92
      ratio <= 16 -> 91
      ratio <= 17 -> 90
      ratio <= 18 -> 89
      ratio <= 20 -> 88
      ratio <= 21 -> 87
      ratio <= 22 -> 86
      ratio <= 23 -> 85
      ratio <= 24 -> 83
      ratio <= 26 -> 82
      ratio <= 27 -> 81
      ratio <= 29 -> 80
      ratio <= 30 -> 79
      ratio <= 31 -> 78
      ratio <= 32 -> 77
      else -> 76
    }
  }
}

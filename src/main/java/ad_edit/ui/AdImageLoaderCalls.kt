package ad_edit.ui

import activities.ad_edit.AdEditActivity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import app.ui2.IntHolder

// The ad editor's image helpers, under the names that AdImageLoader calls them by.

/** AdEditActivity.decodeBitmap, called on the screen that the loader works for. */
@Throws(java.io.FileNotFoundException::class)
internal fun AdEditActivity.decodeBitmap(
  resolver: ContentResolver,
  uri: Uri,
  width: Int,
  height: Int,
  maxWidth: Int,
  maxHeight: Int,
  maxPixels: Int,
  orientation: Int,
  status: IntHolder,
): Bitmap? = AdEditActivity.decodeBitmap(resolver, uri, width, height, maxWidth, maxHeight, maxPixels, orientation, status)

/** Deletes the picked or captured source image (AdEditActivity.deleteUri). */
internal fun AdEditActivity.removeImage(uri: Uri) = deleteUri(uri)

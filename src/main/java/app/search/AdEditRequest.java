/*
 * Sends an ad's edits as an "ad_edit" call, with the ad id in the query and the fields in a
 * ProductItem body, then hands the reply to the open ad editor screen. The reply is applied only
 * when that screen still exists, is in the same mode (adType) and still shows the same ad, so a
 * late reply for another ad is dropped. A null reply makes the editor editable again, clears the
 * saving, uploading and publishing flags and shows a connection error. Any other reply goes to the
 * screen's onAdSaved.
 */
package app.search;

import activities.ad_edit.AdEditActivity;
import ad_edit.ui.AdEditConstants;
import android.net.Uri;
import app.flow.AppState;
import app.model.AdItem;
import app.model.Result;
import app.resources2.StringResources;
import kotlin.jvm.internal.Intrinsics;

public final class AdEditRequest extends ApiCall {
   public final int adType;
   public final String adId;
   public final AdItem adForm;

   public final boolean isNew;

   public AdEditRequest(TokenAwareClient client, int adType, String id, AdItem editor, String title, String category, String subject, int size, String price, boolean isNew) {
      super(client, String.class, "ad_edit", buildQuery(id), new ProductItem(size, title, category, subject, price), 1);
      this.adType = adType;
      this.adId = id;
      this.adForm = editor;
      this.isNew = isNew;
      this.requestFlags = 1;
   }

   private static String buildQuery(String id) {
      // The builder is shared, so it is cleared first and the result holds only this id. The id is
      // URI-encoded, so characters such as & cannot split the query.
      StringBuilder builder = PaymentUtils.queryBuilder;
      builder.setLength(0);
      return builder.append("id=").append(Uri.encode(id)).toString();
   }

   @Override
   public final void onResponse(Object data, RequestState state) {
      String response = (String) data;
      Listener reference = AppState.getAdEditActivity();
      if (reference != null) {
         String adId = this.adId;
         AdItem editor = this.adForm;
         boolean isNew = this.isNew;
         AdEditActivity activity = (AdEditActivity) reference;
         if (this.adType == AdEditConstants.mode) {
            Result ad = activity.ownerInfo;
            String currentId = ad != null ? ad.id : null;
            // This comparison is null-safe: if the screen has no ownerInfo, currentId is null and
            // only a null adId matches it.
            if (Intrinsics.areEqual(adId, currentId)) {
               if (response == null) {
                  activity.getEditor().setEditable(true);
                  activity.saving = false;
                  activity.uploading = false;
                  activity.publishing = false;
                  activity.getEditor().setSavedResult(adId, null);
                  activity.showError(StringResources.ConnectionError);
               } else {
                  activity.onAdSaved(response, adId, editor, isNew, true);
               }
            }
         }
      }
   }
}

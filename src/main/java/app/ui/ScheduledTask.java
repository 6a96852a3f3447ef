/*
 * Zero-argument factories build the objects held by the app's lazy singletons, with one static
 * instance per type code from 0 to 29. invoke switches on type and returns a new object each time:
 * models, intents, collections, spans, an interpolator or an animation. AppUtils wraps several of
 * these in LazyKt.lazy, so each of those builds its object once and then shares it. Any type
 * outside 0..28 falls to the default and yields an empty AppIconEntry array.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.style.StrikethroughSpan;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import geo.GeoPoint;
import app.model.AdItem;
import app.model.FeedbackResponse;
import app.model.NumericComparator;
import app.model.TimedFlag;
import app.resources2.StringResources;
import app.ui2.CommonUtils;
import app.ui2.MigrationKeys;
import app.ui2.TypefaceUtils;
import app.ui5.IntRecord;
import app.ui5.InterpolatorWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduledTask extends Lambda implements Function0 {
   public static final ScheduledTask feedbackResponseFactory = new ScheduledTask(0);
   public static final ScheduledTask adItemFactory = new ScheduledTask(1);
   public static final ScheduledTask listFactory = new ScheduledTask(2);
   public static final ScheduledTask timedFlagFactory = new ScheduledTask(3);
   public static final ScheduledTask locationIntentFactory = new ScheduledTask(4);
   public static final ScheduledTask intArrayFactory = new ScheduledTask(5);
   public static final ScheduledTask cameraIntentFactory = new ScheduledTask(6);
   public static final ScheduledTask pickIntentFactory = new ScheduledTask(7);
   public static final ScheduledTask messageFactory = new ScheduledTask(8);
   public static final ScheduledTask strikeSpanFactory = new ScheduledTask(9);
   public static final ScheduledTask arrayMapFactory = new ScheduledTask(10);
   public static final ScheduledTask sparseIntArrayFactory = new ScheduledTask(11);
   public static final ScheduledTask hashMapFactory = new ScheduledTask(12);
   public static final ScheduledTask hashMapFactoryAlt = new ScheduledTask(13);
   public static final ScheduledTask hashMapLegacyFactory = new ScheduledTask(14);
   public static final ScheduledTask arrayMapAltFactory = new ScheduledTask(15);
   public static final ScheduledTask hashMapAltFactory = new ScheduledTask(16);
   public static final ScheduledTask hashSetFactory = new ScheduledTask(17);
   public static final ScheduledTask pairFactory = new ScheduledTask(18);
   public static final ScheduledTask viewArrayFactory = new ScheduledTask(19);
   public static final ScheduledTask comparatorFactory = new ScheduledTask(20);
   public static final ScheduledTask typefaceFactory = new ScheduledTask(21);
   public static final ScheduledTask listAltFactory = new ScheduledTask(22);
   public static final ScheduledTask listAltFactory2 = new ScheduledTask(23);
   public static final ScheduledTask listAltFactory3 = new ScheduledTask(24);
   public static final ScheduledTask migrationKeysFactory = new ScheduledTask(25);
   public static final ScheduledTask intRecordFactory = new ScheduledTask(26);
   public static final ScheduledTask interpolatorFactory = new ScheduledTask(27);
   public static final ScheduledTask animationFactory = new ScheduledTask(28);
   public static final ScheduledTask arrayFactory = new ScheduledTask(29);
   /**
    * Type code chosen at construction; it selects the branch in invoke and in the helper methods,
    * and it never changes.
    */
   public final int type;

   public ScheduledTask(int type) {
      // Arity 0 matches Function0, so invoke takes no arguments.
      super(0);
      this.type = type;
   }

   public final Intent createIntent() {
      Intent intent;
      switch(this.type) {
      case 4:
         intent = (new Intent("android.settings.LOCATION_SOURCE_SETTINGS")).addFlags(880836608);
         break;
      case 6:
         intent = new Intent("android.media.action.IMAGE_CAPTURE");
         break;
      default:
         intent = (new Intent("android.intent.action.GET_CONTENT")).setType("image/*").addCategory("android.intent.category.DEFAULT");
      }

      return intent;
   }

   /**
    * Every branch returns a new empty HashMap, so types 12, 13, 14 and 16 all build the same kind
    * of object.
    */
   public final HashMap createMap() {
      HashMap map;
      switch(this.type) {
      case 12:
         map = new HashMap();
         break;
      case 13:
         map = new HashMap();
         break;
      case 14:
         map = new HashMap();
         break;
      default:
         map = new HashMap();
      }

      return map;
   }

   /**
    * Every branch returns a new empty ArrayList; types 2, 22, 23 and 24 all end up here.
    */
   public final List createList() {
      List list;
      switch(this.type) {
      case 2:
         list = new ArrayList();
         break;
      case 22:
         list = new ArrayList();
         break;
      case 23:
         list = new ArrayList();
         break;
      default:
         list = new ArrayList();
      }

      return list;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      Object result;
      switch(type) {
      case 0:
         result = new FeedbackResponse();
         break;
      case 1:
         result = new AdItem();
         break;
      case 2:
         result = this.createList();
         break;
      case 3:
         result = new TimedFlag();
         break;
      case 4:
         result = this.createIntent();
         break;
      case 5:
         // Three string resource ids in a fixed order, in a new array on each call.
         result = new int[]{StringResources.DoInputCode, StringResources.GiftBonuses, StringResources.Back};
         break;
      case 6:
         result = this.createIntent();
         break;
      case 7:
         result = this.createIntent();
         break;
      case 8:
         // A fresh Message with what set to 14 and no data.
         Message message = new Message();
         message.what = 14;
         result = message;
         break;
      case 9:
         result = new StrikethroughSpan();
         break;
      // Types 10 and 15 both build a new empty ArrayMap, and the inner switch gives the same
      // result on either branch.
      case 10: {
         ArrayMap map;
         switch(type) {
         case 10:
            map = new ArrayMap();
            break;
         default:
            map = new ArrayMap();
         }

         result = map;
         break;
      }
      case 11:
         result = new SparseIntArray();
         break;
      case 12:
         result = this.createMap();
         break;
      case 13:
         result = this.createMap();
         break;
      case 14:
         result = this.createMap();
         break;
      case 15: {
         ArrayMap map;
         switch(type) {
         case 10:
            map = new ArrayMap();
            break;
         default:
            map = new ArrayMap();
         }

         result = map;
         break;
      }
      case 16:
         result = this.createMap();
         break;
      case 17:
         result = new HashSet();
         break;
      case 18:
         result = new GeoPoint(0, 0);
         break;
      case 19:
         // An array of five slots, all null until the caller fills them.
         result = new View[5];
         break;
      case 20:
         result = new NumericComparator();
         break;
      case 21:
         Typeface regular = TypefaceUtils.regular;
         // Null when TypefaceUtils.regular is not loaded yet; a Lazy built on this type would then
         // cache that null.
         result = regular != null ? CommonUtils.createTypefaceSpan(regular) : null;
         break;
      case 22:
         result = this.createList();
         break;
      case 23:
         result = this.createList();
         break;
      case 24:
         result = this.createList();
         break;
      case 25:
         result = new MigrationKeys();
         break;
      case 26:
         result = new IntRecord();
         break;
      case 27:
         result = new InterpolatorWrapper(new FastOutSlowInInterpolator());
         break;
      case 28:
         // A type of 1 means relative to the view's own size and 0 means absolute, so the view
         // slides in from one full width to its right to its own place, with no vertical move,
         // over 1000 ms with FastOutSlowIn easing.
         Animation animation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 0, 0.0F, 0, 0.0F);
         animation.setInterpolator(new FastOutSlowInInterpolator());
         animation.setDuration(1000L);
         result = animation;
         break;
      default:
         // Type 29 and any unlisted code give an empty AppIconEntry array.
         result = new AppIconEntry[0];
      }

      return result;
   }
}

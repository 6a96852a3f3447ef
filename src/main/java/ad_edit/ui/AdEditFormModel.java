/*
 * Keeps the ad editor's form as one AdEditState inside a Compose snapshot state and changes it
 * only through copy, which builds a new state from the current one plus the values a caller
 * passes. copy first hands part of those values to the parent's copyState, then rebuilds
 * AdEditState from the rest. setup fills the form from the category list, the chosen item and a
 * timestamp, then calls showSummary, which works out the date label, hints and photo limits for
 * one category. Each other setter changes a few fields, and the focus-and-error pairs are raised
 * through the three resetWithMask methods. categories must be assigned before setup or a category
 * pick runs.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import android.content.Context;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;

import app.flow.AppState;
import app.imagepager.ImageViewModel;
import app.model.AdItem;
import app.model.FeedbackResponse;
import app.model.NamedItem;
import app.resources2.StringResources;
import app.search.ScreenCallbacks;
import app.text.Matchers;
import app.ui.ViewUtils;
import app.ui2.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.TextRangeJvm;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class AdEditFormModel extends ImageViewModel {

    /**
     * Read by setup and by CategoryPickerHandler, which maps picker position k to entry k+1; if it
     * is still null, both throw an uninitialized-property exception.
     */
    public AdItem[] categories;
    /**
     * copy replaces the value with a new AdEditState on each write; getState casts it back.
     */
    public final ParcelableSnapshotMutableState state;

    public AdEditFormModel() {
        // Starts new and editable, with empty texts, no date (0), no focus requests or errors, an
        // empty item list, a collapsed price selection and orientation 1. Under structural
        // equality, writing a state equal to the current one is not treated as a change.
        state = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(
                new AdEditState(
                        "",
                        "",
                        true,
                        true,
                        true,
                        false,
                        false,
                        "",
                        true,
                        false,
                        0L,
                        true,
                        0,
                        "",
                        false,
                        false,
                        false,
                        false,
                        false,
                        kotlinx.collections.immutable.ExtensionsKt.persistentListOf(),
                        TextRangeKt.TextRange(0, 0),
                        false,
                        false,
                        false,
                        1
                ),
                SnapshotStateKt.structuralEqualityPolicy()
        );
    }

    /**
     * Bit 1 of i sets shouldFocusPrice and bit 2 sets isDescriptionError; a clear bit writes false
     * rather than keeping the old value. Integer.MAX_VALUE clears only bit 31 of i and 119 clears
     * only bit 3 of i2, the slots of those two arguments.
     */
    public static void resetWithMaskA(AdEditFormModel b, int i) {
        boolean z = (i & 1) != 0;
        boolean z1 = (i & 2) != 0;

        copy(b, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, z, null, null, null, z1, null, null, null,
                Integer.MAX_VALUE, 119);
    }

    /**
     * Same scheme for shouldFocusDescription and isPriceError: -1073741825 is every bit but bit
     * 30, and 95 every bit but bit 5.
     */
    public static void resetWithMaskB(AdEditFormModel b, int i) {
        boolean z = (i & 1) != 0;
        boolean z1 = (i & 2) != 0;

        copy(b, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                z, null, null, null, null, null, null, z1, null,
                -1073741825, 95);
    }

    /**
     * Same scheme for shouldFocusSave and isTitleError: -536870913 is every bit but bit 29, and
     * 111 every bit but bit 4.
     */
    public static void resetWithMaskC(AdEditFormModel b, int i) {
        boolean z = (i & 1) != 0;
        boolean z1 = (i & 2) != 0;

        copy(b, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, z,
                null, null, null, null, null, null, z1, null, null,
                -536870913, 111);
    }

    /**
     * A field the user must mend: its focus is requested and it shows as wrong until the user types
     * in it. resetWithMaskC holds the title's flags, resetWithMaskB the price's and resetWithMaskA
     * the comment's; a focus change clears only the request (mask 2).
     */
    public final void focusTitle() {
        resetWithMaskC(this, 3);
    }

    public final void focusPrice() {
        resetWithMaskB(this, 3);
    }

    public final void focusComment() {
        resetWithMaskA(this, 3);
    }

    // Groups the digits in threes with non-breaking spaces unless the text is already grouped.
    public static String formatNumber(String str) {
        // Empty input returns at once. The grouped check wants a lead group of one to three digits
        // with no leading zero, then groups of exactly three after plain spaces: "123" and "1 234"
        // pass unchanged, "1234" does not.
        if (str.length() > 0) {
            // Each matcher is cached in a static Matchers field and reused through reset, so each
            // pattern is compiled only the first time.
            Matcher matcher = Matchers.primaryMatcher;
            if (matcher == null || (matcher = matcher.reset(str)) == null) {
                Pattern compile = Pattern.compile("^([1-9]\\d{0,2})( \\d{3})*+$", 0);
                matcher = compile.matcher(str);
                Matchers.primaryMatcher = matcher;
            }
            if (!matcher.find()) {
                Matcher matcher2 = Matchers.tertiaryMatcher;
                if (matcher2 == null || (matcher2 = matcher2.reset(str)) == null) {
                    Pattern compile2 = Pattern.compile("\\D|^0++", 0);
                    matcher2 = compile2.matcher(str);
                    Matchers.tertiaryMatcher = matcher2;
                }
                // Drops every non-digit and any leading zeros: "01a234" becomes "1234", and "000"
                // becomes empty, which the next line returns.
                if (matcher2.find()) {
                    str = matcher2.replaceAll("");
                }
                if(str.length() == 0) return str;
                Matcher matcher3 = Matchers.secondaryMatcher;
                if (matcher3 == null || (matcher3 = matcher3.reset(str)) == null) {
                    // Matches each gap that follows a digit and has a whole number of three-digit
                    // groups after it, so "1234567" gets a non-breaking space at two gaps.
                    Pattern compile3 = Pattern.compile("(?<=\\d)(?=(\\d{3})++$)", 0);
                    matcher = compile3.matcher(str);
                    Matchers.secondaryMatcher = matcher;
                } else matcher = matcher3;
                // With no gap found, at most three digits are left and the stripped text is
                // returned below. The method's own output fails the first pattern, which wants
                // plain spaces, but stripping and regrouping give the same text back.
                if (matcher.find()) return matcher.replaceAll("\u00A0");
            }
        }
        return str;
    }

    // A set bit in the masks keeps the matching value from the current state.
    public static void copy(
            AdEditFormModel b,
            String str,
            String str2,
            String str3,
            String str4,
            Boolean bool,
            Boolean bool2,
            Boolean bool3,
            Boolean bool4,
            java.lang.Long l,
            String str5,
            String str6,
            String str7,
            String str8,
            Boolean bool5,
            List list,
            List list2,
            Boolean bool6,
            Boolean bool7,
            Boolean bool8,
            Boolean bool9,
            Boolean bool10,
            Boolean bool11,
            Boolean bool12,
            Boolean bool13,
            Boolean bool14,
            Integer num,
            Integer num2,
            String str9,
            Boolean bool15,
            Boolean bool16,
            Boolean bool17,
            Boolean bool18,
            Boolean bool19,
            ImmutableList itemList,
            TextRange textRange,
            Boolean bool20,
            Boolean bool21,
            Boolean bool22,
            Integer num3,
            int i,
            int i2
            ) {
        // Bits 0-31 of i stand for the first 32 value arguments in order and bits 0-6 of i2 for
        // the last seven. A null argument is kept whatever its bit, so callers clear just the bits
        // of the arguments they pass; for example, -8193 is every bit but bit 13, so only the
        // fourteenth argument is taken.
        if ((i & 1) != 0) str = null;
        if ((i & 2) != 0) str2 = null;
        if ((i & 4) != 0) str3 = null;
        if ((i & 8) != 0) str4 = null;
        if ((i & 16) != 0) bool = null;
        if ((i & 32) != 0) bool2 = null;
        if ((i & 64) != 0) bool3 = null;
        if ((i & 128) != 0) bool4 = null;
        if ((i & 256) != 0) l = null;
        if ((i & 512) != 0) str5 = null;
        if ((i & 1024) != 0) str6 = null;
        if ((i & 2048) != 0) str7 = null;
        if ((i & 4096) != 0) str8 = null;
        if ((i & 8192) != 0) bool5 = null;
        if ((i & 16384) != 0) list = null;
        if ((i & 32768) != 0) list2 = null;
        if ((i & 65536) != 0) bool6 = null;
        if ((i & 131072) != 0) bool7 = null;
        if ((i & 262144) != 0) bool8 = null;
        if ((i & 524288) != 0) bool9 = null;
        if ((i & 1048576) != 0) bool10 = null;
        if ((i & 2097152) != 0) bool11 = null;
        if ((i & 4194304) != 0) bool12 = null;
        if ((i & 8388608) != 0) bool13 = null;
        if ((i & 16777216) != 0) bool14 = null;
        if ((i & 33554432) != 0) num = null;
        if ((i & 67108864) != 0) num2 = null;
        if ((i & 134217728) != 0) str9 = null;
        if ((i & 268435456) != 0) bool15 = null;
        if ((i & 536870912) != 0) bool16 = null;
        if ((i & 1073741824) != 0) bool17 = null;
        if ((i & Integer.MIN_VALUE) != 0)  bool18 = null;
        if ((i2 & 1) != 0) bool19 = null;
        if ((i2 & 2) != 0) itemList = null;
        if ((i2 & 4) != 0) textRange = null;
        if ((i2 & 8) != 0) bool20 = null;
        if ((i2 & 16) != 0) bool21 = null;
        if ((i2 & 32) != 0) bool22 = null;
        if ((i2 & 64) != 0) num3 = null;

        // Fifteen of the values, plus TRUE, go to the parent's copyState and are not written into
        // AdEditState here; the state on the next line is read after that call.
        b.copyState(str, bool, bool13, str2, str5, str4, str3, list, list2, bool12, bool7, num, bool8, bool6, Boolean.TRUE);
        AdEditState fieldState = b.getState();
        // Each field takes the passed value or, when it is null, the current one, so passing null
        // never clears a field; callers pass "" to empty a text.
        boolean z = bool4 != null ? bool4 : fieldState.isLocalTime;
        long j = l != null ? l : fieldState.dateMillis;
        boolean z2 = bool2 != null ? bool2 : fieldState.isNew;
        boolean z3 = bool3 != null ? bool3 : fieldState.showsContent;
        boolean z4 = bool5 != null ? bool5 : fieldState.canAddPhoto;
        boolean z5 = bool9 != null ? bool9 : fieldState.editable;
        boolean z6 = bool10 != null ? bool10 : fieldState.showsUploadProgress;
        String str10 = str9 != null ? str9 : fieldState.uploadDetail;
        boolean z7 = bool11 != null ? bool11 : fieldState.uploadProgress;
        String str11  = str6 != null ? str6 : fieldState.titleLabel;
        String str12 = str7 != null ? str7 : fieldState.primaryText;
        String str13 = str8 != null ? str8 : fieldState.secondaryText;
        boolean z8 = bool14 != null ? bool14 : fieldState.canPublish;
        int i3 = num2 != null ? num2 : fieldState.categoryIndex;
        boolean z9 = bool15 != null ? bool15 : fieldState.shouldFocusTitle;
        boolean z10 = bool16 != null ? bool16 : fieldState.shouldFocusSave;
        boolean z11 = bool17 != null ? bool17 : fieldState.shouldFocusDescription;
        boolean z12 = bool18 != null ? bool18 : fieldState.shouldFocusPrice;
        boolean z13 = bool19 != null ? bool19 : fieldState.photosConfirmed;
        ImmutableList persistentList = itemList != null ? itemList : fieldState.items;
        // The selection is kept in its packed long form.
        long j2 = textRange != null ? TextRangeJvm.unbox_impl(textRange) : fieldState.priceSelection;
        boolean z14 = bool20 != null ? bool20 : fieldState.isDescriptionError;
        boolean z15 = bool21 != null ? bool21 : fieldState.isTitleError;
        boolean z16 = bool22 != null ? bool22 : fieldState.isPriceError;
        int i4 = num3 != null ? num3 : fieldState.orientation;
        AdEditState fieldState2 = new AdEditState(str12, str11, z2, z3, z5, z6, z7, str10, z4, z, j, z8, i3, str13, z9, z10, z11, z12, z13, persistentList, j2, z15, z16, z14, i4);
        // All changed fields are written in a single assignment.
        b.state.setValue(fieldState2);
    }

    /**
     * Stores the activity and the callbacks on the parent, works out the date label from j and the
     * item's flags, picks the category and its hints, turns adItemArr into a list of names, writes
     * everything in one copy, then lets showSummary refine the date and photo fields.
     */
    public final void setup(FeedbackResponse feedbackResponse, boolean z, AdEditActivity adEditActivity, boolean z2, AdItem adItem, String str, String str2, String str3, long j, AdItem[] adItemArr, int i, ScreenCallbacks imagePreviewActivity) {
        this.baseBinding = adEditActivity;
        this.screenCallbacks = imagePreviewActivity;
        String str4 = null;
        boolean z3 = false;
        // With no timestamp, the label is the prompt for the item's kind of date; without flag 1
        // it stays null.
        if (j == 0) {
            int flags = adItem != null ? adItem.flags : 0;
            // flag 1: the item takes a date, flag 2: a date and time
            if ((flags & 1) != 0) {
                str4 = adEditActivity.getString((flags & 2) == 0 ? StringResources.SetDate : StringResources.SetDateAndTime);
                z3 = false;
            }
        } else {
            Calendar calendar = DateFormatter.calendar;
            calendar.setTimeInMillis(j);
            // A stored second of 1 marks a date-only value, so such a value shows without time
            // unless z is true; an item lacking flag 2 also shows the date only. z3 records which
            // form was used.
            if ((calendar.get(Calendar.SECOND) != 1 || z) && (adItem == null ||(adItem.flags & 2) != 0)) {
                str4 = DateFormatter.formatFullDateTime(adEditActivity, j);
                z3 = true;
            } else {
                str4 = DateFormatter.formatFullDate(adEditActivity, j);
                z3 = false;
            }
        }
        AdItem[] adItemArr2 = this.categories;
        if (adItemArr2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categories");
            throw null;
        }
        // Index 0 counts as not found. An item at categories[3] gives i4 = 2, while a missing or
        // first item falls back to categories[1] with i4 = 0, which needs at least two entries.
        int i3 = adItem == null ? -1 : ArraysKt.indexOf(adItemArr2, adItem);
        boolean z4 = i3 > 0;
        AdItem adItem2 = z4 ? adItemArr2[i3] : adItemArr2[1];
        int i4 = z4 ? i3 - 1 : 0;

        String str5;
        String str6;
        String str7;
        boolean z5;
        boolean z6;
        boolean z7;
        if (adItem2 == null) {
            str5 = null;
            str6 = null;
            str7 = null;
            z5 = true;
            z6 = false;
            z7 = true;
        } else {
            String[] images;
            int i7 = adItem2.pickCount;
            // Photos are allowed when the category lets the user pick some, or when the existing
            // response already has images.
            z5 = (i7 > 0 || feedbackResponse != null && (images = feedbackResponse.images) != null && images.length != 0);
            z7 = adItem2.limit > 0;
            String str8 = adItem2.prefix;
            if (str8 != null && str8.length() != 0) {
                // The builder is shared, so it is emptied before use.
                StringBuilder sb = ViewUtils.sharedBuilder;
                sb.setLength(0);
                sb.append(str8);
                sb.append(':');
                str6 = sb.toString();
            } else {
                str6 = null;
            }
            String str9 = adItem2.example;
            if (str9 != null && str9.length() != 0) {
                str7 = adEditActivity.getString(StringResources.ForExampleFmt, str9);
            } else {
                str7 = null;
            }
            z6 = (adItem2.flags & 1) != 0;
            String placeholderText = adItem2.placeholderText;
            str5   = (placeholderText == null || placeholderText.length() == 0) ? null : placeholderText;
        }
        // Visibility depends only on AppState.ads being above 1.
        boolean z8 = AppState.ads > 1;
        String str10 = feedbackResponse != null ? feedbackResponse.id : null;
        // copy reads null as keeping the old value, so empty strings are passed to clear these
        // texts.
        String str11 = str5 == null ? "" : str5;
        String str12 = str7 == null ? "" : str7;
        String str13 = str6 == null ? "" : str6;
        // every category except the first one
        ArrayList arrayList = new ArrayList();
        // The names come from adItemArr, not from categories, and skip its entry 0. Null entries
        // and null names become empty strings, so picker position k still matches entry k+1.
        int index = 0;
        for (AdItem item : adItemArr) {
            int next = index + 1;
            if (index != 0) {
                arrayList.add(item);
            }
            index = next;
        }
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            NamedItem namedItem = (AdItem) it.next();
            String str14 = namedItem != null ? namedItem.name : null;
            arrayList2.add(str14 != null ? str14 : "");
        }
        // Converts the names to a persistent list. An ArrayList is none of the checked types, so
        // it ends in the last branch, which adds every name, in order, to an empty persistent
        // list.
        ImmutableList persistentList = arrayList2 instanceof ImmutableList ? (ImmutableList) arrayList2 : null;
        if (persistentList == null) {

            if (arrayList2 instanceof PersistentList) {
                persistentList = (PersistentList) arrayList2;
            } else {
                persistentList = null;
            }
            if (persistentList == null) {
                PersistentList.Builder builder = arrayList2 instanceof PersistentList.Builder ? (PersistentList.Builder) arrayList2 : null;
                if (builder != null) {
                    persistentList = builder.build();
                } else {
                    persistentList = null;
                }
                if (persistentList == null) {
                    PersistentList empty = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                    persistentList = empty.addAll(arrayList2);
                }
            }
        }
        // -96477120 clears bits 0-5, 7-12, 22-24 and 26 of i, and 61 clears bits 1 and 6 of i2,
        // matching the arguments passed; the orientation i goes to the last slot.
        copy(this, str10, str, str3, str2, z6, z2, null, z3, j, str4,
                str13, str12, str11, null, null, null, null, null, null, null,
                null, null, z5, z7, z8, null, i4, null, null, null,
                null, null, null, persistentList, null, null, null, null, i,
                -96477120,
                61
        );
        // Runs after copy so that it reads the new dateMillis and secondaryText; it overwrites the
        // date flag, label and hint texts written above.
        if (adItem2 != null) showSummary(adEditActivity, adItem2, feedbackResponse, i4);
    }

    /**
     * Writes only shouldFocusTitle: -268435457 is every bit but bit 28.
     */
    public final void setHidden(boolean missing) {
        copy(this, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, missing, null,
                null, null, null, null, null, null, null, null, null,
                -268435457, 127);
    }

    public final AdEditState getState() {
        return ((AdEditState) state.getValue());
    }

    /**
     * Passes str to copyState and keeps showsContent unless bool is given. It sets editable true
     * and showsUploadProgress false, turning back what showProgress set. -1572930 clears bits 0,
     * 6, 19 and 20.
     */
    public final void setTextWithValue(String str, Boolean bool) {
        copy(this, str, null, null, null, null, null, bool != null ? bool : getState().showsContent, null, null, null,
                null, null, null, null, null, null, null, null, null, true,
                false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -1572930,
                127
        );
    }

    /**
     * Derives the date, hint and photo fields from one category and writes them in one copy;
     * categoryIndex is the picker position.
     */
    public final void showSummary(Context context, AdItem adItem, FeedbackResponse feedbackResponse, int categoryIndex) {
        String[] images;
        // The image count limits photos: with pickCount 2 and three images, canAddPhoto becomes
        // false, while any positive pickCount still sets the flag passed to copyState.
        int categoriesLengthPositive = feedbackResponse == null || (images = feedbackResponse.images) == null ? 0 : images.length;

        int i2 = adItem.pickCount;
        String dateStr = context.getString(StringResources.SetDate);
        String timeStr = context.getString(StringResources.SetDateAndTime);
        boolean z = i2 > 0;
        boolean z2 = i2 > 0 && categoriesLengthPositive < 3;
        long currentMillis = getState().dateMillis;
        String prefix = adItem.prefix;
        String string = "";
        if (prefix != null && prefix.length() != 0) {
            StringBuilder builder = ViewUtils.sharedBuilder;
            builder.setLength(0);
            prefix =  builder.append(prefix).append(':').toString();
        }
        else prefix = context.getString(StringResources.WhatCln);

        int flags = adItem.flags;
        boolean visible;
        boolean withTime;
        String labelValue = dateStr;

        // Flag bit 0 clear means no date. Bit 0 alone means date only, and both bits mean date and
        // time.
        if((flags & 1) == 0) {
            visible = false;
            withTime = false;
            labelValue = null;
        } else if((flags & 2) == 0) {
            // A timestamp at 15:42:07 becomes 00:00:01 of the same day and gets a date label; one
            // already at second 1 keeps its time and its label becomes null.
            if (currentMillis > 0L) {
                Calendar calendar = DateFormatter.calendar;
                calendar.setTimeInMillis(currentMillis);
                if (calendar.get(Calendar.SECOND) != 1) {
                    // date only: start of the day, marked by second 1
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 1);
                    calendar.set(Calendar.MILLISECOND, 0);
                    currentMillis = calendar.getTimeInMillis();
                    labelValue = DateFormatter.formatFullDate(context, currentMillis);
                } else {
                    labelValue = null;
                }
            } else if (Intrinsics.areEqual(getUiState().shareUrl, dateStr)) {
                // Reached only with no timestamp: the date prompt is dropped just when the
                // parent's shareUrl already holds it.
                labelValue = null;
            }
            visible = true;
            withTime = false;
        } else if (currentMillis > 0L) {
            Calendar calendar = DateFormatter.calendar;
            calendar.setTimeInMillis(currentMillis);
            // Only a date-only value, marked by second 1, is moved to 12:00:02 and labelled; any
            // other time is kept and the label is null.
            if (calendar.get(Calendar.SECOND) == 1) {
                // date and time: noon, marked by second 2
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 2);
                calendar.set(Calendar.MILLISECOND, 0);
                currentMillis = calendar.getTimeInMillis();
                labelValue = DateFormatter.formatFullDate(context, currentMillis);
            } else {
                labelValue = null;
            }
            visible = true;
            withTime = true;
        } else {
            // No timestamp yet: withTime stays false and the date-and-time prompt is used unless
            // shareUrl already holds it.
            labelValue = Intrinsics.areEqual(getUiState().shareUrl, timeStr) ? null : timeStr;
            withTime = false;
            visible = true;
        }
        if (adItem.example != null && adItem.example.length() != 0) {
            string =  context.getString(StringResources.ForExampleFmt, adItem.example);
        }
        boolean morethanthree = adItem.limit > 0;
        String placeholder = adItem.placeholderText;
        String textValue = getState().secondaryText;
        // null keeps the current secondaryText. A placeholder equal to it gives null and a
        // different one replaces it; with no placeholder, a non-empty text is cleared with "" and
        // an empty one is left alone.
        String placeholdervalue = placeholder != null && placeholder.length() != 0 ?
                placeholder.contentEquals(textValue) ?
                        null :
                        placeholder :
                textValue.length() > 0 ?
                        "" :
                        null;

        // -79708049 clears bits 4, 7-13, 22, 23 and 26 of i; 126 clears bit 0 of i2, so
        // photosConfirmed is reset to false.
        copy(this, null, null, null, null, visible, null, null, withTime, currentMillis, labelValue,
                prefix, string, placeholdervalue, z2, null, null, null, null, null, null,
                null, null, z, morethanthree, null, null, categoryIndex, null, null, null,
                null, null, Boolean.FALSE, null, null, null, null, null, null,
                -79708049, 126);
    }

    /**
     * Writes isLocalTime from the second argument, along with dateMillis and the label; -897
     * clears bits 7, 8 and 9.
     */
    public final void setDateTime(long millis, boolean isEmpty, String label) {
        copy(this, null, null, null, null, null, null, null, isEmpty, millis, label,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -897, 127);
    }

    /**
     * Only canAddPhoto changes; -8193 clears bit 13.
     */
    public final void setCanAddImages(boolean checked) {
        copy(this, null, null, null, null, null, null, null, null, null, null,
                null, null, null, checked, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -8193, 127);
    }

    /**
     * Only showsContent changes; -65 clears bit 6.
     */
    public final void setSelected(boolean selected) {
        copy(this, null, null, null, null, null, null, selected, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -65, 127);
    }

    /**
     * Sets showsContent to the argument and passes its negation to copyState; -65601 clears bits 6
     * and 16.
     */
    public final void setEditable(boolean editable) {
        copy(this, null, null, null, null, null, null, editable, null, null, null,
                null, null, null, null, null, null, !editable, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                -65601, 127);
    }

    /**
     * Hides the content, makes the form not editable and shows upload progress, with str as the
     * detail and z as the progress flag. -137887809 clears bits 6, 19, 20, 21 and 27.
     */
    public final void showProgress(String str, boolean z) {
        copy(this, null, null, null, null, null, null, Boolean.FALSE, null, null, null,
                null, null, null, null, null, null, null, null, null, Boolean.FALSE,
                Boolean.TRUE, z, null, null, null, null, null, str, null, null,
                null, null, null, null, null, null, null, null, null,
                -137887809, 127);
    }
    // The names under which the requests and dialog listeners of the editor call the steps above.

    /** The picked date (DateWheelClickListener: a date only). */
    public final void setTime(long millis, boolean withTime, String label) {
        setDateTime(millis, withTime, label);
    }

    /** The picked date and time (DateTimeDialogListener). */
    public final void setValue(long millis, boolean withTime, String label) {
        setDateTime(millis, withTime, label);
    }

    /** A request ended: the ad's id is kept and the form can be edited again. */
    public final void setSavedResult(String id, Boolean shown) {
        setTextWithValue(id, shown);
    }

    /**
     * The same step as setSavedResult under another name.
     */
    public final void markChanged(String id, Boolean shown) {
        setTextWithValue(id, shown);
    }

    public final void setFlag(String id, Boolean shown) {
        setTextWithValue(id, shown);
    }

    public final void complete(String id, Boolean shown) {
        setTextWithValue(id, shown);
    }

    /** A request went out: its progress text is shown. */
    public final void showMessage(String text, boolean cancelable) {
        showProgress(text, cancelable);
    }

    /** An image's deletion went out (false) or was answered (true). */
    public final void setEnabled(boolean editable) {
        setEditable(editable);
    }

    /**
     * The same step as setEnabled under another name.
     */
    public final void setBusy(boolean editable) {
        setEditable(editable);
    }
}

/*
 * Binds FeedbackResponse items to list rows for an ArrayAdapter: each call reuses a recycled row
 * through an AdViewHolder kept in the row's tag, or inflates a new one, then fills the title,
 * date, price, status or comment views and the thumbnail. The thumbnail is read from
 * AppState.imageCache. On a miss the row shows the placeholder and a WorkerTask is posted to a
 * main-looper Handler, with each URL recorded in the AdListActivity's seenIds so its load starts
 * only once. Tags on the date, price and image views remember what was last bound, so repeated
 * binds skip text and image work. ViewUtils.sharedBuilder and cachedImageKey are overwritten on
 * every call, so their contents hold only within one getView call.
 */
package app.ui;

import activities.AdListActivity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.flow.AppState;
import app.search.ImageLoadListener;
import app.flow.DeviceConstants;
import app.flow.ImageLruCache;
import app.model.FeedbackResponse;
import app.model.ParcelableItem;
import app.model.TimedFlag;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui2.DateFormatter;
import app.ui2.LoadingDrawable;
import app.ui2.MainHandlerHolder;
import app.ui2.StringPair;
import app.ui2.TypefaceUtils;

import app.credential.aux;


import java.util.HashSet;
import java.util.List;

public final class AdAdapter extends ArrayAdapter {
    /**
     * A single StringPair reused for every row's image choice: key gets the full image path and
     * value its last path segment; it is rewritten on each bind, so it must not be kept past one
     * getView call.
     */
    public StringPair cachedImageKey;
    public final Activity context;
    public final LayoutInflater inflater;
    public final List items;
    /**
     * Combined with the image file name to form the cache key and view tag, and with the full path
     * to form the download address.
     */
    public final String baseUrl;
    /**
     * Shown while a row's image is absent from the cache or still loading.
     */
    public final Drawable placeholder;

    public AdAdapter(Activity context, List items, String baseUrl, Drawable placeholder) {
        // Passes resource id 0 to ArrayAdapter because getView inflates LayoutIds.ad_item itself
        // and never calls the superclass getView.
        super(context, 0, items);
        this.context = context;
        inflater = context.getLayoutInflater();
        this.items = items;
        this.baseUrl = baseUrl;
        this.placeholder = placeholder;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TextView titleView;
        View containerView;
        TextView dateView;
        TextView priceView;
        TextView commentView;
        TextView statusView;
        TextView statusRedView;
        ImageView imageView;
        // A null or non-ViewGroup convertView is treated as unusable, and a fresh row is inflated
        // in the else branch.
        if (convertView instanceof ViewGroup) {
            Object tag = convertView.getTag();
            AdViewHolder holder;
            if (tag instanceof AdViewHolder) {
                holder = (AdViewHolder) tag;
            } else {
                holder = null;
            }
            // A recycled row without a holder in its tag has its child views looked up once and
            // cached; unlike the inflate branch, no typeface is applied here.
            if (holder == null) {
                titleView = (TextView) convertView.findViewById(ViewIds.Name);
                dateView = (TextView) convertView.findViewById(ViewIds.DateTime);
                priceView = (TextView) convertView.findViewById(ViewIds.Price);
                commentView = (TextView) convertView.findViewById(ViewIds.Comment);
                statusView = (TextView) convertView.findViewById(ViewIds.Status);
                statusRedView = (TextView) convertView.findViewById(ViewIds.StatusRed);
                containerView = convertView.findViewById(ViewIds.Container);
                imageView = (ImageView) containerView.findViewById(ViewIds.Image);
                AdViewHolder newHolder;
                convertView.setTag(newHolder = new AdViewHolder(titleView, dateView, priceView, commentView, statusView, statusRedView, containerView, imageView));
            } else {
                titleView = holder.titleView;
                dateView = holder.dateView;
                priceView = holder.priceView;
                commentView = holder.commentView;
                statusView = holder.statusView;
                statusRedView = holder.statusRedView;
                containerView = holder.containerView;
                imageView = holder.imageView;
            }
        } else {
            // attachToRoot is false because the list view adds the returned row to the parent
            // itself.
            row = inflater.inflate(LayoutIds.ad_item, parent, false);
            titleView = (TextView) row.findViewById(ViewIds.Name);
            dateView = (TextView) row.findViewById(ViewIds.DateTime);
            priceView = (TextView) row.findViewById(ViewIds.Price);
            commentView = (TextView) row.findViewById(ViewIds.Comment);
            statusView = (TextView) row.findViewById(ViewIds.Status);
            statusRedView = (TextView) row.findViewById(ViewIds.StatusRed);
            View itemContainer = row.findViewById(ViewIds.Container);
            imageView = (ImageView) itemContainer.findViewById(ViewIds.Image);
            AdViewHolder newHolder;
            row.setTag(newHolder = new AdViewHolder(titleView, dateView, priceView, commentView, statusView, statusRedView, containerView = itemContainer, imageView));
            // The typeface is set only when a row is first inflated; recycled rows keep it.
            TypefaceUtils.setRegularAll(titleView, dateView, priceView, commentView, statusView, statusRedView);
        }
        // A null item renders as an empty ad: no image, the placeholder title, and the date,
        // price, status and image container hidden.
        FeedbackResponse item = (FeedbackResponse) getItem(position);
        if (item == null) {
            imageView.setImageDrawable(null);
            imageView.setTag(null);
            titleView.setText(StringResources.EmptyAd);
            ViewUtils.setVisibilityIfChanged(View.GONE, dateView);
            // Text is cleared only when it is non-empty, so an already blank view is not touched
            // again.
            if (priceView.getText().length() > 0) {
                priceView.setText("");
            }
            // Dropping the cached signed amount forces the next real item to rebuild its price
            // text.
            priceView.setTag(null);
            if (commentView.getText().length() > 0) {
                commentView.setText("");
            }
            if (statusView.getText().length() > 0) {
                statusView.setText("");
            }
            if (statusRedView.getText().length() > 0) {
                statusRedView.setText("");
            }
            ViewUtils.setVisibilityIfChanged(View.GONE, containerView);
            ViewUtils.setVisibilityIfChanged(View.GONE, priceView);
            ViewUtils.setVisibilityIfChanged(View.GONE, statusView);
            ViewUtils.setVisibilityIfChanged(View.GONE, statusRedView);
        } else {
            // Chooses the first entry that is non-null and has at least one character after its
            // last '/'. Example: "a/b/photo.jpg" gives lastIndexOf 3, so key is the whole string
            // and value is "photo.jpg". "a/b/" (slash as the last character) and "photo.jpg" (no
            // slash, index -1) are skipped. If no entry qualifies, pair ends up null.
            String[] images = item.images;
            StringPair pair;
            if (images != null && images.length != 0) {
                int length = images.length;
                int i1 = 0;
                while (true) {
                    if (i1 >= length) {
                        pair = null;
                        break;
                    }
                    String s = images[i1];
                    if (s != null && s.length() != 0) {
                        int f0 = s.lastIndexOf('/');
                        if (f0 >= 0 && f0 < s.length() - 1) {
                            f0++;
                            String s1 = s.substring(f0);
                            // Reuses the adapter-wide StringPair instead of allocating one per
                            // bind; only the first call creates it.
                            pair = cachedImageKey;
                            if (pair == null) {
                                pair = new StringPair(s, s1);
                                cachedImageKey = pair;
                                break;
                            }
                            pair.key = s;
                            pair.value = s1;
                            break;
                        }
                    }
                    i1++;
                }
            } else {
                pair = null;
            }
            // With no usable image path, the image and its URL tag are cleared and the image
            // container is hidden.
            if (pair == null) {
                imageView.setImageDrawable(null);
                imageView.setTag(null);
                ViewUtils.setVisibilityIfChanged(View.GONE, containerView);
            } else {
                String baseUrl = this.baseUrl;
                // The shared builder is emptied first because this method reuses it for the price,
                // and other ViewUtils.sharedBuilder users append into it too.
                StringBuilder builder = ViewUtils.sharedBuilder;
                builder.setLength(0);
                // url, built from the file name and baseUrl, is the key for the image cache, the
                // ImageView tag and the seenIds set.
                String url = GeneralHelpers.appendTwoStrings(builder, pair.value, baseUrl);
                // The whole image step is skipped when aux.o returns true for url and the
                // ImageView's current tag. The tag is set to url only once a finished bitmap is
                // shown, and is reset to null for the placeholder, so placeholder rows are checked
                // again on every bind.
                if (!aux.o(url, imageView.getTag())) {
                    ImageLruCache cache = AppState.imageCache;
                    BitmapDrawable drawable;
                    // A missing cache is handled the same as a cache miss.
                    if (cache != null) {
                        drawable = (BitmapDrawable) cache.get(url);
                    } else {
                        drawable = null;
                    }
                    boolean isLoading = drawable instanceof LoadingDrawable;
                    // There are three outcomes. A plain bitmap is shown and tagged. A
                    // LoadingDrawable whose isLoading() is false shows the placeholder without
                    // starting a load. Null, or a LoadingDrawable that is still loading, shows the
                    // placeholder and may start a load in the else branch.
                    if (drawable != null && (!isLoading || !((LoadingDrawable) drawable).isLoading())) {
                        if (isLoading) {
                            ViewUtils.setVisibilityIfChanged(View.VISIBLE, containerView);
                            imageView.setImageDrawable(placeholder);
                            imageView.setTag(null);
                        } else {
                            ViewUtils.setVisibilityIfChanged(View.VISIBLE, containerView);
                            imageView.setTag(url);
                            imageView.setImageDrawable(drawable);
                        }
                    } else {
                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, containerView);
                        imageView.setImageDrawable(placeholder);
                        imageView.setTag(null);
                        // Loads start only for items with a non-empty id, which is handed to
                        // WorkerTask together with the download address and url.
                        String imageKey = item.id;
                        if (imageKey != null && imageKey.length() != 0) {
                            // Both casts require the adapter's context to be an AdListActivity;
                            // any other Activity throws ClassCastException on this path.
                            ImageLoadListener contextHost = (ImageLoadListener) context;
                            // s1 is the download address built from the full image path and
                            // baseUrl, while url uses only the file name.
                            String s1 = GeneralHelpers.concatTwo(pair.key, baseUrl);
                            AdListActivity activity = (AdListActivity) contextHost;
                            HashSet seenIds = activity.seenIds;
                            // seenIds lets a load start at most once per url for as long as the
                            // url stays in that set; later binds for the same image only show the
                            // placeholder.
                            if (!seenIds.contains(url)) {
                                seenIds.add(url);
                                WorkerTask task = new WorkerTask(activity, imageKey, s1, url);
                                // Reuses MainHandlerHolder.handler if it is bound to the main
                                // looper. Otherwise it checks again under MainHandlerHolder.lock
                                // and installs a new main-looper Handler, so concurrent callers
                                // end up sharing one.
                                Looper mainLooper = Looper.getMainLooper();
                                Handler handler = MainHandlerHolder.handler;
                                handlerReady: {
                                    if (handler != null) {
                                        if (handler.getLooper() != mainLooper) {
                                            handler = null;
                                        }
                                        if (handler != null) {
                                            break handlerReady;
                                        }
                                    }
                                    synchronized (MainHandlerHolder.lock) {
                                        handler = MainHandlerHolder.handler;
                                        looperReady: {
                                            if (handler != null) {
                                                if (handler.getLooper() != mainLooper) {
                                                    handler = null;
                                                }
                                                if (handler != null) {
                                                    break looperReady;
                                                }
                                            }
                                            handler = new Handler(mainLooper);
                                            MainHandlerHolder.handler = handler;
                                        }
                                    }
                                }
                                // Posting defers the WorkerTask to a later turn of the main looper
                                // instead of running it inside getView.
                                handler.post(task);
                            }
                        }
                    }
                }
            }
            // Without content the row gets no title, no date and amount 0, and amount 0 hides the
            // price.
            ParcelableItem parcel = item.content;
            String title;
            String dateText;
            int amount;
            if (parcel == null) {
                dateText = null;
                title = null;
                amount = 0;
            } else {
                title = parcel.title;
                dateText = parcel.dateString;
                amount = parcel.amount;
            }
            // A title that wholly matches the device date pattern is replaced by the empty-ad
            // text, as is a null or empty one; reset() points the shared Matcher at the new input.
            if (title != null && title.length() != 0 && !DeviceConstants.getDateMatcher().reset(title).matches()) {
                titleView.setText(title);
            } else {
                titleView.setText(StringResources.EmptyAd);
            }
            Activity context = this.context;
            TimedFlag parsed;
            if (dateText != null && dateText.length() != 0) {
                // A null parse result hides the date view, the same as a missing date string.
                parsed = ViewUtils.parseDateTime(dateText);
            } else {
                parsed = null;
            }
            int dateVisible;
            if (parsed == null) {
                ViewUtils.setVisibilityIfChanged(View.GONE, dateView);
                // dateVisible feeds the price step: it adds the bullet prefix and flips the sign
                // of the price tag.
                dateVisible = 0;
            } else {
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, dateView);
                Object tag = dateView.getTag();
                long timestamp = parsed.timestamp;
                // The text is rebuilt unless the tag is a Long and aux.o returns true for it and
                // the timestamp. parsed.enabled chooses date and time over the date alone, and the
                // timestamp is then stored as the tag.
                if (!(tag instanceof java.lang.Long) || !aux.o(tag, timestamp)) {
                    dateView.setText(parsed.enabled ? DateFormatter.formatFullDateTime(context, timestamp) : DateFormatter.formatFullDate(context, timestamp));
                    dateView.setTag(java.lang.Long.valueOf(timestamp));
                }
                dateVisible = 1;
            }
            // A zero or negative amount hides the price but leaves its tag, so a later positive
            // amount is still compared against it.
            if (amount <= 0) {
                ViewUtils.setVisibilityIfChanged(View.GONE, priceView);
            } else {
                Object tag = priceView.getTag();
                Integer cachedAmount;
                if (tag instanceof Integer) {
                    cachedAmount = (Integer) tag;
                } else {
                    cachedAmount = null;
                }
                priceReady: {
                    if (cachedAmount != null) {
                        // The tag stores the amount negated when a date is shown, so the same
                        // number with and without the bullet prefix counts as different text.
                        // Example: 1500 with a date is tagged -1500; the same item rebound without
                        // a date compares 1500 to -1500 and rebuilds.
                        int signed = dateVisible != 0 ? -amount : amount;
                        if (cachedAmount.intValue() == signed) {
                            break priceReady;
                        }
                    }
                    StringBuilder builder = ViewUtils.sharedBuilder;
                    builder.setLength(0);
                    builder.append(amount);
                    // Inserts a no-break space every three digits from the right, working leftward
                    // so earlier inserts do not shift later positions: 1234567 becomes 1 234 567,
                    // while 999 starts at index 0 and gets none. amount is positive here, so no
                    // minus sign is in the way.
                    for (int index = builder.length() - 3; index > 0; index -= 3) {
                        builder.insert(index, '\u00a0');
                    }
                    if (dateVisible != 0) {
                        // When the date is shown, the price text starts with a bullet separator.
                        builder.insert(0, " \u2022 ");
                    }
                    // The unit suffix, when set, is joined to the number with a no-break space.
                    String unitSuffix = AppState.unitSuffix;
                    if (unitSuffix != null) {
                        builder.append('\u00a0');
                        builder.append(unitSuffix);
                    }
                    priceView.setText(builder.toString());
                    priceView.setTag(Integer.valueOf(dateVisible != 0 ? -amount : amount));
                }
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, priceView);
            }
            // Only whether status2 is non-empty is used; its text is never displayed.
            String status2 = item.status2;
            int primaryMissing;
            if (status2 != null && status2.length() != 0) {
                primaryMissing = 0;
            } else {
                primaryMissing = 1;
            }
            String statusText = item.status;
            if (statusText != null && statusText.length() != 0) {
                // When status2 is present the two locals swap, so status is written to the red
                // view and the plain status view is the one cleared and hidden.
                if (primaryMissing == 0) {
                    TextView swap = statusRedView;
                    statusRedView = statusView;
                    statusView = swap;
                }
                statusView.setText(statusText);
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, statusView);
                if (statusRedView.getText().length() > 0) {
                    statusRedView.setText("");
                }
                ViewUtils.setVisibilityIfChanged(View.GONE, statusRedView);
                if (commentView.getText().length() > 0) {
                    commentView.setText("");
                }
                ViewUtils.setVisibilityIfChanged(View.GONE, commentView);
            } else if (primaryMissing != 0) {
                if (statusView.getText().length() > 0) {
                    statusView.setText("");
                }
                if (statusRedView.getText().length() > 0) {
                    statusRedView.setText("");
                }
                ViewUtils.setVisibilityIfChanged(View.GONE, statusView);
                ViewUtils.setVisibilityIfChanged(View.GONE, statusRedView);
                String comment;
                if (parcel != null) {
                    comment = parcel.comment;
                } else {
                    comment = null;
                }
                if (comment != null && comment.length() != 0) {
                    commentView.setText(comment);
                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, commentView);
                } else {
                    if (commentView.getText().length() > 0) {
                        commentView.setText("");
                    }
                    ViewUtils.setVisibilityIfChanged(View.GONE, commentView);
                }
            } else {
                // When status is empty but status2 is present, the red view is shown holding
                // status as it stands, and the plain view and the comment are hidden.
                statusRedView.setText(statusText);
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, statusRedView);
                ViewUtils.setVisibilityIfChanged(View.GONE, statusView);
                if (commentView.getText().length() > 0) {
                    commentView.setText("");
                }
                ViewUtils.setVisibilityIfChanged(View.GONE, commentView);
            }
        }
        // Returns the recycled convertView or the newly inflated row, whichever was bound above.
        return row;
    }
}

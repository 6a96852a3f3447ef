package activities;

import app.ui.ActionBarButtonConfig;
import app.ui.AppUtils;
import app.ui.CategoryAdapter;
import app.ui.DelayedMainTask;
import app.search.ImageLoadListener;
import app.ui.AdAdapter;
import app.ui.AdSearchWatcher;
import app.ui.LazyHolder;
import app.ui.ListItemClickListener;
import app.ui.RoomsLinkItem;

import activities.ad_edit.AdEditActivity;

import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.City;
import app.model.FeedbackResponse;
import app.model.SearchQuery;
import app.ui2.IdNameItem;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import app.ui2.CommonUtils;
import app.ui2.PlaceholderDrawable;
import app.ui2.StepResult;
import app.ui2.TimerState;
import app.ui2.TypefaceUtils;

import app.credential.ObjectUtils;

import app.search.Observer2;
import app.search.TokenAwareClient;

import app.market.ArrayUtils;
import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.flow.AppState;

import util.XListView;

import app.resources2.ColorRes;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

/**
 * Shows the current group's categories in categoryList and a chosen category's items in itemList,
 * and refreshes them on a shared timer while in the foreground.
 */
public final class AdListActivity extends BaseActivity implements ImageLoadListener, Observer2 {
    /**
     * These counters are static, so every instance shares them. They are bumped on each create and
     * on each stale reset, and requestVersion is handed to startLoad.
     */
    public static int pageVersion = 1, listVersion = 1, requestVersion = 1;

    public boolean autoRefresh = true, resetRequested, paused2,
            pendingSync, pendingLoad, loadInProgress,
            resultPending;
    public XListView categoryList, itemList;
    public DelayedMainTask refreshTask;
    public CategoryAdapter listAdapter;
    public AdAdapter itemAdapter;
    public View hintView, unreadBadge, refreshButton;
    public TextView unreadCountView;
    public AdItem selectedItem;
    public Drawable loadingDrawable;
    public int pendingRequestCode;

    public final HashSet seenIds = new HashSet();

    /** The text the list searches for; while it is set, the refresh sends the search (DispatchTask). */
    public SearchQuery searchQuery;

    /** The refresh's check of a group id: true while it is the current group (see resetIfStale). */
    public final boolean isCategoryValid(int groupId) {
        return resetIfStale(groupId);
    }

    /** A category was picked in the list: its ads are shown and loaded. */
    public final void loadCategory(int src, String categoryId, String label) {
        showCategoryItems(src, categoryId, label);
    }

    /** The action bar's add button without a signed-in user: the registration starts. */
    public final void openLogin(IdNameItem item, boolean force) {
        showRegisterPrompt(item, force);
    }

    public final boolean openActivity(Class<?> target) {
        return startActivityOf(target);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResumed() {
        super.onResumed();
        View b = refreshButton;
        if(b != null) {
            CategoryGroup s;
            int visibility = View.GONE;
            // The button is shown only when stage is below 2, the group id is non-zero and the
            // group has at least one category.
            if(AppState.ads < 2 && (s = AppState.currentAdCategory) != null && s.groupId != 0) {
                AdItem[] items = s.categories;
                if(items != null && items.length != 0)
                    visibility = View.VISIBLE;
            }
            AppUtils.setVisibilityIfChanged(visibility, b);
        }

        // paused2 is set only by showEmptyState. It clears the pending flags once, and the timer
        // restarts only when the activity is not also paused.
        if(paused2) {
            paused2 = pendingSync = pendingLoad = loadInProgress = false;
            if(!paused) {
                startRefreshTimer();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancelTimer() {
        super.cancelTimer();
        cancelRefreshTimer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPreLeave() {
        seenIds.clear();
    }

    /**
     * Returns true only when a current group exists and its id equals src. Otherwise it drops the
     * group, bumps all three version counters, clears the selection and progress, redraws the
     * category list and returns false.
     */
    public final boolean resetIfStale(int src) {
        boolean stale;
        CategoryGroup s = AppState.currentAdCategory;
        if(s == null || src != s.groupId) {
            AppState.currentAdCategory = null;
            loadInProgress = pendingSync = pendingLoad = false;
            ++requestVersion;
            ++pageVersion;
            ++listVersion;
            selectedItem = null;
            resetRequested = true;

            setProgressVisible(false);
            refreshList(true);
            ActionBar bar = actionBar;
            if(bar != null) {
                bar.setProgressVisibility(false);
                View b = refreshButton;
                if(b != null) {
                    AppUtils.setVisibilityIfChanged(View.GONE, b);
                }
            }
            stale = false;
        } else {
            stale = true;
        }
        return stale;
    }

    public final void startAdEdit() {
        Intent intent = new Intent(this, AdEditActivity.class);
        AdItem item = selectedItem;
        if(item != null) {
            intent.putExtra("from", item);
        }
        // Request code 2 is handled in onActivityResult, which on RESULT_OK selects the "0"
        // category.
        if(!startActivityForResultSafely(2, intent)) {
            CommonUtils.launchIntTask(this, StringResources.ErrorTryAgain, false);
        }
    }

    /**
     * Shows the selected category's items while that item is still in the current group and the
     * group id is non-zero. Otherwise it clears the selection and shows the category list.
     */
    public final void refreshList(boolean refresh) {
        String categoryId = null, selectedLabel = null;
        AdItem item = selectedItem;
        if(item != null) {
            CategoryGroup g = AppState.currentAdCategory;
            AdItem[] items = g != null ? g.categories : null;
            if(items == null || items.length == 0 || !ArraysKt.contains(items, item) || g.groupId == 0) {
                selectedItem = null;
            } else {
                String itemId = item.itemId;
                // A null itemId passes this check but leaves categoryId null. The category list is
                // then shown while selectedItem is kept. Only an empty id clears the selection.
                if(itemId == null || itemId.length() != 0) {
                    categoryId = itemId;
                    selectedLabel = item.name;
                } else {
                    selectedItem = null;
                }
            }
        }

        CategoryGroup g = AppState.currentAdCategory;
        if(categoryId != null) {
            showCategoryItems(g != null ? g.groupId : 0, categoryId, selectedLabel);
        } else {
            XListView list = categoryList;
            ListView itemList = this.itemList;
            final CategoryAdapter adapter;
            AdItem[] items;
            if(g == null || (items = g.categories) == null) {
                if(list != null) {
                    list.setAdapter(null);
                    AppUtils.setVisibilityIfChanged(View.VISIBLE, list);
                }
                if(itemList != null) {
                    itemList.setAdapter(null);
                    AppUtils.setVisibilityIfChanged(View.GONE, itemList);
                }
                adapter = null;
            } else {
                View b;
                if(AppState.ads > 1 && (b = refreshButton) != null) {
                    if(b.getVisibility() != View.VISIBLE) {
                        // show the button once there is any category besides the root one
                        for(int i = 0, l = items.length; i < l; ++i) {
                            AdItem category = items[i];
                            if(category != null && !ObjectUtils.equalsSafe("0", category.itemId)) {
                                b.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
                adapter = new CategoryAdapter(this, items);

                if(list != null) {
                    // The scroll position is read before setAdapter, because replacing the adapter
                    // resets the list to the top.
                    int pos = -1, topPosition = 0;
                    if(items.length != 0) {
                        pos = Math.max(0, list.getFirstVisiblePosition());
                        if(pos < list.getChildCount()) {
                            View view = list.getChildAt(pos);
                            topPosition = view != null ? view.getTop() : 0;
                        }
                    }

                    list.setAdapter(adapter);
                    AppUtils.setVisibilityIfChanged(View.VISIBLE, list);

                    // Position 0 is not restored because the new adapter already starts there. A
                    // position past the new item count is dropped.
                    if(pos > 0 && pos < items.length) {
                        list.setSelectionFromTop(pos, topPosition);
                    }
                }
                if(itemList != null) {
                    itemList.setAdapter(null);
                    AppUtils.setVisibilityIfChanged(View.GONE, itemList);
                }
            }
            // In category mode itemAdapter is cleared, so the next showCategoryItems builds a new
            // one.
            listAdapter = adapter;
            itemAdapter = null;
            if(refresh && !paused) {
                startRefreshTimer();
            }
            updateTitle(selectedLabel);
        }
    }

    public final void updateUnreadBadge() {
        View h = hintView, b = unreadBadge;

        int unread = AppState.getUnreadCount();
        if(unread > 0) {
            if(h != null) {
                AppUtils.setVisibilityIfChanged(View.GONE, h);
            }
            if(b != null) {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, b);
            }
            TextView c = unreadCountView;
            if(c != null) {
                Object text = c.getTag();
                // The tag holds the last count written, so setText runs only when the count
                // changes.
                if(!(text instanceof Integer) || !ObjectUtils.equalsSafe(text, unread)) {
                    c.setText(String.valueOf(unread));
                    c.setTag(unread);
                }
            }
        } else {
            if(h != null) {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, h);
            }
            if(b != null) {
                AppUtils.setVisibilityIfChanged(View.GONE, b);
            }
        }
    }

    /**
     * Each categoryId maps to one list in AppState.itemLists, created empty on first use. That
     * same list instance is given to the adapter.
     */
    public final void showCategoryItems(int src, String categoryId, String selectedLabel) {
        XListView itemList = this.itemList;
        ListView list = categoryList;

        if(list != null)
            AppUtils.setVisibilityIfChanged(View.GONE, list);

        updateTitle(selectedLabel);

        HashMap map = AppState.itemLists;
        if(map == null) {
            AppState.itemLists = map = new HashMap();
        }
        List items = (List) map.get(categoryId);
        if(items == null) {
            items = new ArrayList();
            map.put(categoryId, items);
        }

        // A load starts only after a reset was requested and src is non-zero. Otherwise the cached
        // list is shown as is and the refresh timer stops.
        if(resetRequested && src != 0) {
            setProgressVisible(true);
            loadInProgress = new TokenAwareClient(this).startLoad(requestVersion, src, categoryId);
        } else {
            setProgressVisible(false);
            cancelRefreshTimer();
        }

        AdAdapter adapter = itemAdapter;
        // The adapter is compared by list identity. It is rebuilt only when the category's list
        // instance differs from the one it holds.
        if(adapter == null || items != adapter.items) {
            Drawable loadingDrawable = this.loadingDrawable;
            // The loading image is created once, in the theme's variant, and reused by later
            // adapters.
            if(loadingDrawable == null) {
                Resources r = getResources();
                int id = nightMode ? DrawableIds.loading_image_white : DrawableIds.loading_image;
                this.loadingDrawable = loadingDrawable = getDrawableCompat(r, id);
            }
            itemAdapter = adapter = new AdAdapter(this, items, (String) lazyDismissAction.getValue(), loadingDrawable);
        }
        if(itemList != null) {
            itemList.setAdapter(adapter);
            AppUtils.setVisibilityIfChanged(View.VISIBLE, itemList);
        }
    }

    /**
     * Title fallback order: the given title if non-empty, then the selected city's name, then the
     * AdBoard string.
     */
    public final void updateTitle(String title) {
        ActionBar bar = actionBar;
        if(bar != null) {
            if(title == null || title.length() <= 0) {
                City city = AppState.selectedCity;
                CharSequence name = city != null ? city.name : null;
                if(name == null || name.length() <= 0) {
                    name = getResources().getString(StringResources.AdBoard);
                }
                title = (String) name;
            }
            bar.setTitle(title);
        }
    }

    /**
     * Cancels any earlier task first, so this activity has at most one task on the shared timer. A
     * new task is made each time because a cancelled TimerTask cannot be scheduled again.
     */
    public final void startRefreshTimer() {
        cancelRefreshTimer();
        long interval = AppState.refreshInterval;
        DelayedMainTask task = refreshTask = new DelayedMainTask(this, interval);
        Timer timer = TimerState.timer;
        // The shared daemon Timer is created lazily under TimerState.lock, and is re-checked
        // inside the lock so two callers cannot both create one.
        if(timer == null) {
            synchronized(TimerState.lock) {
                if((timer = TimerState.timer) == null) {
                    timer = new Timer(true);
                    TimerState.timer = timer;
                }
            }
        }
        // The first run comes after 1 ms, then every refreshInterval ms; for example 30000 gives
        // one run every 30 s. A non-positive interval makes Timer.schedule throw.
        timer.schedule(task, 1L, interval);
    }

    @Override
    public final void onForeground() {
        // Read before super.onForeground so the value from before this call is kept.
        boolean wasPaused = paused;
        super.onForeground();
        // At stage 0 or below the activity closes instead of refreshing.
        if(AppState.ads <= 0) {
            finish();
            return;
        }
        if(!isFinishing()) {
            AdItem item = selectedItem;
            // If a selected category has a null or empty id, no refresh is started. With no
            // selection, or after a reset request, one always starts.
            if(item != null && !resetRequested) {
                String itemId = item.itemId;
                if(itemId != null && itemId.length() != 0) {
                    HashMap map = AppState.itemLists;
                    List items = null;
                    if(map != null && !map.isEmpty()) {
                        items = (List) map.get(itemId);
                    }
                    // reload only while the selected category has nothing cached
                    if(items == null || items.isEmpty()) {
                        startRefreshTimer();
                    }
                }
            } else {
                startRefreshTimer();
            }
            if(wasPaused) {
                AdAdapter adapter = itemAdapter;
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateUnreadBadge();
            }
        }
    }

    /**
     * purge removes the cancelled task from the shared timer's queue instead of leaving it until
     * its next due time.
     */
    public final void cancelRefreshTimer() {
        final TimerTask refreshTask = this.refreshTask;
        if(refreshTask != null) {
            refreshTask.cancel();
            Timer timer = TimerState.timer;
            if(timer != null) {
                timer.purge();
            }
            this.refreshTask = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onImageLoaded(String source, String referenceId, BitmapDrawable value) {
        // The reference id is dropped from seenIds whether or not a row is found.
        seenIds.remove(referenceId);
        List items;
        AdAdapter adapter = itemAdapter;
        items = adapter != null ? adapter.items : null;
        XListView list = itemList;
        if(items != null && !items.isEmpty() && list != null) {
            FeedbackResponse cached = (FeedbackResponse) LazyHolder.secondary.getValue();
            cached.id = source;
            View container = null;
            int index = items.indexOf(cached), firstIndex = list.getFirstVisiblePosition();
            if(index >= 0 && firstIndex <= index && list.getLastVisiblePosition() >= index) {
                // Child views are indexed from the first visible row, so the adapter index is
                // shifted by firstIndex.
                View item = list.getChildAt(index - firstIndex);
                if(item != null) {
                    container = item.findViewById(ViewIds.Container);
                }
            }
            // Placeholder results leave the row unchanged.
            if(container != null && !(value instanceof PlaceholderDrawable)) {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, container);
                View image = container.findViewById(ViewIds.Image);
                if(image != null) {
                    ((ImageView) image).setImageDrawable(value);
                }
            }
            // The probe id is reset so the shared instance holds no stale source.
            cached.id = null;
        }
    }

    @Override
    public final void showEmptyState() {
        super.showEmptyState();
        paused2 = true;
    }

    @Override
    public final void applyCity(City city) {
        super.applyCity(city);
        // pendingRequestCode is compared as a group id. It is cleared only when resetIfStale reset
        // the group, and kept while the group still matches.
        if(pendingRequestCode != 0 && !resetIfStale(pendingRequestCode)) {
            pendingRequestCode = 0;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Codes 1 and 2 share one path: after RESULT_OK, reset and open the group's "0" category
        // if it has one.
        switch(requestCode) {
            case 1:
            case 2:
                if(resultCode == RESULT_OK) {
                    resetRequested = true;
                    final CategoryGroup group = AppState.currentAdCategory;
                    if(group != null) {
                        int groupId = group.groupId;
                        if(groupId != 0) {
                            AdItem[] items = group.categories;
                            if(items != null && items.length != 0) {
                                AdItem first = null;
                                for(AdItem item : items) {
                                    if(item != null && ObjectUtils.equalsSafe("0", item.itemId)) {
                                        first = item;
                                        break;
                                    }
                                }
                                if(first != null) {
                                    selectedItem = first;
                                    // resetRequested is already true here, so this call starts a
                                    // load for the non-zero group.
                                    showCategoryItems(groupId, "0", first.name);
                                }
                            }
                        }
                    }
                }
                break;
            case 100: {
                // The order result counts only when an order id is pending.
                if(resultCode == RESULT_OK && AppState.pendingOrderId != 0) {
                    resultPending = true;
                }
            } break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onBackPressed() {
        // Back first returns from items to the category list, and closes only from the category
        // list.
        if(selectedItem == null) {
            finish();
        } else {
            selectedItem = null;
            resetRequested = true;
            setProgressVisible(false);
            refreshList(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ads);
        // Every new instance bumps the shared counters.
        ++pageVersion;
        ++listVersion;
        ++requestVersion;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // View and adapter references are dropped with the activity.
        selectedItem = null;
        categoryList = null;
        itemList = null;
        listAdapter = null;
        itemAdapter = null;
        hintView = unreadBadge = refreshButton = null;
        final HashSet seenIds = this.seenIds;
        seenIds.clear();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // restore the selected item by its id
        if(savedInstanceState != null) {
            CategoryGroup v = AppState.currentAdCategory;
            AdItem[] items = v != null ? v.categories : null;
            String itemId = savedInstanceState.getString("item", null);
            if(items != null && items.length != 0 && itemId != null && itemId.length() != 0) {
                // A shared probe carries the id for ArrayUtils.indexOf; the real array element is
                // what gets stored.
                AdItem item = (AdItem) LazyHolder.primary.getValue();
                item.itemId = itemId;
                int index = ArraysKt.indexOf(items, item);
                if(index >= 0) {
                    selectedItem = items[index];
                }
            }
        }

        XListView list = (XListView) findViewById(ViewIds.Categories);
        XListView items = (XListView) findViewById(ViewIds.List);
        View indicator = findViewById(ViewIds.BottomShadow);

        categoryList = list;
        itemList = items;

        list.setIndicator(indicator);
        items.setIndicator(indicator);
        list.setOnItemClickListener(new StepResult(new ListItemClickListener(this, 0), 1));
        items.setOnItemClickListener(new StepResult(new ListItemClickListener(this, 1), 1));
        // The search field: its text is searched for on the board (DispatchTask's ad_search).
        ((TextView) findViewById(ViewIds.Search)).addTextChangedListener(new AdSearchWatcher(this));

        ActionBar bar = actionBar;
        if(bar != null) {
            // The unread count is read once and sets the initial state of both the hint and the
            // badge.
            int swapCount = AppState.getUnreadCount();
            View button;
            if((button = bar.addAction(new ActionBarButtonConfig(this, 1))) != null) {
                hintView = button;
                if(swapCount > 0) {
                    AppUtils.setVisibilityIfChanged(View.GONE, button);
                }
            }
            final RoomsLinkItem badge = new RoomsLinkItem(this);
            if((button = bar.addAction(LayoutIds.action_unread, badge)) != null) {
                if(button instanceof ViewGroup) {
                    TextView text = (TextView) button.findViewById(ViewIds.Count);
                    badge.countLabel = text;
                    TypefaceUtils.setBold(text);
                    unreadBadge = button;
                    unreadCountView = text;
                    if(swapCount > 0) {
                        ColorStateList color = getColorStateListCompat(getResources(), nightMode ? ColorRes.green300 : ColorRes.green);
                        text.setText(String.valueOf(swapCount));
                        text.setTag(swapCount);
                        text.setTextColor(color);
                        // Index 0 is the left compound drawable. The count view needs one here, or
                        // this tinting fails.
                        Drawable d = text.getCompoundDrawables()[0];
                        d.setTintList(color);
                        d.setTintMode(PorterDuff.Mode.SRC_IN);
                    } else {
                        AppUtils.setVisibilityIfChanged(View.GONE, button);
                    }
                } else {
                    AppUtils.setVisibilityIfChanged(View.GONE, button);
                }
            }
            if((button = bar.addAction(new ActionBarButtonConfig(this, 0))) != null) {
                refreshButton = button;
                CategoryGroup s = AppState.currentAdCategory;
                // The refresh button stays hidden unless stage is at least 2, the group id is
                // non-zero and the group has categories.
                if(AppState.ads < 2 || s == null || s.groupId == 0) {
                    AppUtils.setVisibilityIfChanged(View.GONE, button);
                } else {
                    AdItem[] items2 = s.categories;
                    if(items2 == null || items2.length == 0)
                        AppUtils.setVisibilityIfChanged(View.GONE, button);
                }
            }
        }

        // false: no timer is started here; onForeground starts it.
        refreshList(false);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        final AdItem item = selectedItem;
        if(item != null) {
            // onPostCreate restores the selection from this id.
            bundle.putString("item", item.itemId);
        }
    }
}

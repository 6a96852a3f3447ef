/*
 * Shows a tariff screen for an OrderType and an optional RouteRequest, taken from the launch
 * intent or, after recreation, from the saved state; without an OrderType the activity finishes at
 * once. onCreate builds TariffViewModel through its factory and sets the Compose content. When the
 * route has pricing, onCreate also posts a DispatchTask2 on a shared main-thread Handler to fire
 * when the price expires, and onDestroy removes it. On resume, header and feature bitmaps missing
 * from the UI state are refilled from PaymentUtils' cache, and onPreLeave clears that cache. The
 * result is preset as cancelled and carries the order.
 */
package activities.tariff;

import app.ui.ParcelableReader;
import app.ui.ThemedBaseActivity;
import app.ui.DispatchTask2;

import app.model.PriceInfo;
import app.model.RouteRequest;
import app.model.OrderType;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ad.ui.IntentBundleHelpers;

import app.ui2.MainHandlerHolder;

import app.credential.ObjectUtils;

import app.search.PaymentUtils;

import app.tariff.TariffViewContract;
import app.tariff.TariffViewModel;
import app.tariff.TariffViewModelFactory;
import app.tariff.TariffScreenContent;
import app.tariff.TariffUiState;
import app.tariff.TariffFeature;

import kotlin.Pair;

public final class TariffActivity extends ThemedBaseActivity implements TariffViewContract {
    public static final int $stable;
    public OrderType item;
    public RouteRequest order;
    /**
     * Assigned in onCreate; onResumeFlow and onImageLoaded throw through throwUninitialized while
     * it is still null.
     */
    public TariffViewModel mViewModel;
    /**
     * Kept with expiryHandler so onDestroy can remove the pending expiry post; both stay null when
     * the route has no pricing.
     */
    private DispatchTask2 expiryTask;
    private Handler expiryHandler;

    static {
        $stable = 0;
    }

    /** $stable under the name that DispatchTask2 (kind 4, which closes the screen) reads it by. */
    public static final int defaultCode = $stable;

    @Override
    public final void onPreLeave() {
        PaymentUtils.clearBitmapCache(true);
    }

    @Override
    public final RouteRequest getResult() {
        // May be null when no order was passed in.
        return order;
    }

    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();
        TariffViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            ObjectUtils.throwUninitialized("mViewModel");
            throw null;
        }
        Context applicationContext = viewModel.application.getApplicationContext();
        SnapshotMutableStateImpl uiState = viewModel.uiState;
        TariffUiState state = (TariffUiState) uiState.getValue();
        Pair headerImage = state.largeImage;
        boolean changed = false;
        // The header takes cache slot 0 when it has a non-empty URL, so features start at 1;
        // otherwise they start at 0. The index advances only for features actually looked up.
        // Example: a header URL and three features with URLs but no bitmap give slots 1, 2 and 3.
        int imageIndex = headerImage != null && headerImage.getFirst() != null
                && ((String) headerImage.getFirst()).length() > 0 ? 1 : 0;
        // Reload images that were dropped from memory while the screen was away
        if (headerImage != null && headerImage.getSecond() == null) {
            String url = (String) headerImage.getFirst();
            if (url != null && url.length() > 0) {
                // Only a bitmap still in the cache is used; a miss leaves the header without an
                // image and changed false.
                Bitmap bitmap = PaymentUtils.getCachedImage(applicationContext, 0, 1, url);
                if (bitmap != null) {
                    // The state object is edited in place; the copy set below is what gets
                    // published.
                    state.largeImage = new Pair(url, bitmap);
                    changed = true;
                }
            }
        }
        TariffFeature[] features = state.features;
        if (features != null) {
            for (TariffFeature feature : features) {
                if (feature != null && feature.image == null) {
                    String url = feature.imageUrl;
                    if (url != null && url.length() > 0) {
                        Bitmap bitmap = PaymentUtils.getCachedImage(applicationContext, imageIndex++, 2, url);
                        if (bitmap != null) {
                            feature.image = bitmap;
                            changed = true;
                        }
                    }
                }
            }
        }
        if (changed) {
            // A copy is set, and only when something was filled in, so the state holder receives a
            // new object rather than the one edited above.
            uiState.setValue(TariffUiState.copy(state, null, null, 16383));
        }
    }

    @Override
    public final void onImageLoaded(int i, Bitmap bitmap, String s) {
        TariffViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            ObjectUtils.throwUninitialized("mViewModel");
            throw null;
        }
        viewModel.onImageLoaded(i, bitmap, s);
    }

    @Override
    public final void showEmptyState() {
        finishIfNoCity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OrderType orderType;
        RouteRequest routeRequest;
        // A null bundle means a fresh launch, so the extras come from the intent; otherwise they
        // come from what onSaveInstanceState stored.
        if (bundle == null) {
            routeRequest = null;
            try {
                Intent intent = getIntent();
                int sdk = Build.VERSION.SDK_INT;
                Parcelable parcelable;
                // API 34 and above read through the typed helpers; older versions use the untyped
                // getter, where the instanceof check turns a wrong type into null.
                if (sdk >= 34) {
                    parcelable = (Parcelable) IntentBundleHelpers.getItemExtra(intent);
                } else {
                    Parcelable parcelableExtra = intent.getParcelableExtra("item");
                    parcelable = parcelableExtra instanceof OrderType ? parcelableExtra : null;
                }
                orderType = (OrderType) parcelable;
                Parcelable orderParcelable;
                if (sdk >= 34) {
                    orderParcelable = (Parcelable) ParcelableReader.getOrderExtra(intent);
                } else {
                    Parcelable parcelableExtra = intent.getParcelableExtra("order");
                    orderParcelable = parcelableExtra instanceof RouteRequest ? parcelableExtra : null;
                }
                routeRequest = (RouteRequest) orderParcelable;
            } catch (Throwable e) {
                orderType = null;
            }
        } else {
            int sdk = Build.VERSION.SDK_INT;
            Parcelable parcelable;
            if (sdk >= 34) {
                parcelable = (Parcelable) IntentBundleHelpers.getItem(bundle);
            } else {
                Parcelable saved = bundle.getParcelable("item");
                parcelable = saved instanceof OrderType ? saved : null;
            }
            orderType = (OrderType) parcelable;
            Parcelable orderParcelable;
            if (sdk >= 34) {
                orderParcelable = (Parcelable) ParcelableReader.getOrder(bundle);
            } else {
                Parcelable saved = bundle.getParcelable("order");
                orderParcelable = saved instanceof RouteRequest ? saved : null;
            }
            routeRequest = (RouteRequest) orderParcelable;
        }
        // return stops onCreate, so no view model, timer or content is created.
        if (orderType == null) {
            finish();
            return;
        }
        if (routeRequest != null) {
            PriceInfo priceInfo = routeRequest.pricing;
            if (priceInfo != null) {
                long expires = priceInfo.expires;
                // Expiry is given in seconds; never fire sooner than 10 s, default to one minute
                long delay = expires > 0L ? Math.max(10000L, expires * 1000) : 60000L;
                DispatchTask2 task = new DispatchTask2(this, 4);
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = MainHandlerHolder.handler;
                // The shared handler is reused unless it is missing or bound to another looper;
                // the second check under the lock keeps two threads from both creating one.
                if (handler == null || handler.getLooper() != mainLooper) {
                    synchronized (MainHandlerHolder.lock) {
                        handler = MainHandlerHolder.handler;
                        if (handler == null || handler.getLooper() != mainLooper) {
                            handler = new Handler(mainLooper);
                            MainHandlerHolder.handler = handler;
                        }
                    }
                }
                handler.postDelayed(task, delay);
                this.expiryTask = task;
                this.expiryHandler = handler;
            }
        }
        this.item = orderType;
        this.order = routeRequest;
        // RESULT_CANCELED (0) with the order is set up front, so closing the screen returns the
        // order unless a later setResult replaces it.
        setResult(0, new Intent().putExtra("order", routeRequest));
        Application application = getApplication();
        // The factory is called directly and its result is kept in mViewModel, which onResumeFlow
        // and onImageLoaded depend on.
        TariffViewModel viewModel = mViewModel = (TariffViewModel) new TariffViewModelFactory(application, orderType, routeRequest).create(TariffViewModel.class);
        TariffScreenContent content = new TariffScreenContent(viewModel, this, 1);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(447793373, true, content));
    }

    @Override
    public void onDestroy() {
        // Removes the expiry task if it has not run yet, so it cannot act on a destroyed activity.
        if (expiryHandler != null && expiryTask != null) {
            expiryHandler.removeCallbacks(expiryTask);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the keys that onCreate reads back when the bundle is not null.
        bundle.putParcelable("order", order);
        bundle.putParcelable("item", item);
    }
}

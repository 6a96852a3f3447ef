package app.ui;

import activities.BaseActivity;
import activities.MainActivity;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.XTabLayout;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.Address;
import app.model.City;
import app.model.IndexedItem;
import app.model.OrderType;
import app.model.QuoteDetail;
import app.model.RatingInfo;
import app.model.RequestState;
import app.model.RouteRequest;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.search.ActivityHost;
import app.search.AddressNormalizer;
import app.search.LocalizedRequest;
import app.search.PaymentCallbacks;
import app.search.ServerRequest;
import app.search.Slot;
import app.search.SoftInputHider;
import app.search.TokenAwareClient;
import app.ui5.DeferredCallback;
import app.ui5.DriverAdapter;
import app.ui5.ItemViewHolder;
import app.ui5.PanelUpdater;
import app.ui5.ResultHolder;
import app.ui5.TabLayoutRunnable;
import app.ui5.TimedState;
import app.ui5.UpdateScreen;
import kotlin.Lazy;
import kotlin.LazyKt;
import java.util.List;
import java.util.Locale;

import util.MediumCondensedTextView;
import util.NewOrderScrollView;

/**
 * The main screen's controller of the route being composed: its address points and their search,
 * the map's center as a point, the price calculation (calculate) and the in-app update banner of
 * the new order panel.
 */
public final class AddressSearchController extends BaseListViewHolder implements PaymentCallbacks {
    /** Texts of the update banner, kept in the views' tags: the views compare them by reference. */
    public static final Integer PENDING_TEXT = StringResources.UpdatePendingElps;
    public static final Integer INSTALLING_TEXT = StringResources.InstallingUpdateElps;
    public static final Integer applyUpdateMsg = StringResources.ApplyUpdate;
    public static final Integer INSTALLED_TEXT = applyUpdateMsg;
    public static final Integer installMsg = StringResources.Install;
    public static final Integer doUpdateMsg = StringResources.Update;
    public static final Integer retryMsg = StringResources.Repeat;
    public static final Integer moreInfoMsg = StringResources.UpdateInsufficientSpaceDialog;
    public static final Integer updateNoSpaceMsg = StringResources.UpdateInsufficientSpace;
    public static final Integer defaultRowColor = StringResources.UpdateFailed;
    public static final Integer availableMsg = StringResources.UpdateIsAvailable;
    public static final Integer downloadingMsg = StringResources.UpdateIsBeingDownloaded;

    /** Set once the update is to be installed through the store's flow rather than a download. */
    public static boolean isPriceEditing;
    /** Price calculations asked for while one was in flight. */
    public static int pendingCount;
    /** The step of the address search: each query takes the next one, older answers are stale. */
    public static int currentStep;
    /** The request code of the entrance screen; its answer comes back to MainActivity.onActivityResult. */
    public static final int ENTRANCE_REQUEST = 5;

    public static int getCurrentStep() {
        return currentStep;
    }

    public final AppCompatActivity activity;
    /** The route being edited. */
    public RouteRequest currentOrder;

    public UpdateScreen orderPresenter;
    public ResultHolder permissionListener;
    public ItemViewHolder pointsStore;
    public XTabLayout tabLayout;
    public XTabLayout tabLayout2;
    public NewOrderScrollView scrollView;
    public ViewGroup container;
    public View headerView;
    public TabLayoutRunnable cityInfo;
    public DriverAdapter addressPicker;

    /** The field that the point being edited is typed in: the bar's search or a row of the form. */
    public EditText addressInput;
    /** The bar's search field, where the point being edited is typed while the form doesn't show. */
    public EditText searchInput;
    /** The form's address rows by point (OrderAddress0 to 4), their fields and remove buttons. */
    public final ViewGroup[] pointRows = new ViewGroup[5];
    public final EditText[] pointInputs = new EditText[5];
    public final View[] removeButtons = new View[5];
    /** Set while renderOrder writes the points into their fields, which looks nothing up. */
    public boolean rendering;
    public EditText commentInput;
    public ImageButton clearIcon;
    public ImageButton backButton;
    public ImageButton clearSearchButton;
    public View addressView;
    public View centerPin;
    public View addressGroup;
    public View chipText;
    public View listGroup;
    public View divider;
    public View clearButton;
    public ViewGroup clearButtonContainer;
    public View bonusRow;
    public TextView bonusText;
    public TextView descriptionView;
    public View bottomPanel;
    public View addressContainer3;
    public View addressContainer4;
    public View addressContainer5;

    /** The step of the price calculation in flight (0 for none) and how many wait behind it. */
    public int loadStep;
    public int activeRequests;
    public boolean bonusTimerActive;
    public boolean visibleFlag;
    public boolean isExpanded;
    public boolean isBalanceShown;
    public boolean isDelivering;
    public boolean isLoadingPoints;
    public boolean isMapReady;
    public boolean isNightMode;
    public boolean addressMode;
    public boolean coordinateMode;
    public boolean addressEntered;
    public boolean addressSubmitted;
    public boolean awaitingResult;
    /** Set when the address input took the focus from the map (the order sheet's first row). */
    public boolean addressFocused;

    /** The suggestions of the point being typed: their list (in AutocompleteContainer) and adapter. */
    public ListView orderList;
    public AddressListAdapter addressListAdapter;

    /** The order's time row: the time (or "Now") and the row that holds it. */
    public MediumCondensedTextView timeView;
    public View timeLabel;
    /** The same time row, under the name the address watcher (NumberSpacingWatcher) reads. */
    public ViewGroup timeContainer;
    /** The row of the extra prices, below the time row. */
    public ViewGroup priceContainer;
    /** The colour of a time that was chosen. */
    public final Lazy<Integer> highlightColor;

    /** The tariffs that the strip's tabs show, in their order; set while the strip is filled. */
    public OrderType[] shownTariffs;
    public boolean bindingTariffs;

    /** The address under the map's center and where the center last stood. */
    public Address currentAddress2;
    public double latitude;
    public double longitude;
    /** The text last searched for, the point it was typed in and how often it found nothing. */
    public String currentAddress;
    public int selectedPointIndex;
    public int selectedPriceIndex;

    public final Lazy<DeferredCallback> adapterLazy = LazyKt.lazy(() -> new DeferredCallback(this));
    public final PanelUpdater panelUpdater = new PanelUpdater(this);
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The view when it is a text field; the address rows use Search and Comment for their parts. */
    private static EditText editText(android.view.View view) {
        return view instanceof EditText ? (EditText) view : null;
    }

    public AddressSearchController(AppCompatActivity activity) {
        this.activity = activity;
        this.highlightColor = LazyKt.lazy(() -> AppState.accentColor(activity));
        this.isNightMode = ((BaseActivity) activity).isNightMode();
        tabLayout = activity.findViewById(ViewIds.NewOrderTariffs);
        tabLayout2 = activity.findViewById(ViewIds.AddressesTabs);
        scrollView = activity.findViewById(ViewIds.NewOrderScroll);
        container = activity.findViewById(ViewIds.NewOrderFrame);
        ViewGroup content = activity.findViewById(ViewIds.NewOrderContent);
        if (content != null) {
            pointsStore = new ItemViewHolder(content);
            // The update banner's button, tagged with the pending update's message.
            app.common.Interaction.setOnClick(pointsStore.actionButton, new ViewClickHandler(this, 5));
        }
        addressInput = editText(activity.findViewById(ViewIds.Search));
        searchInput = addressInput;
        commentInput = editText(activity.findViewById(ViewIds.Comment));
        clearIcon = activity.findViewById(ViewIds.Close);
        backButton = activity.findViewById(ViewIds.NewOrderPriceDown);
        clearSearchButton = activity.findViewById(ViewIds.NewOrderPriceUp);
        addressView = activity.findViewById(ViewIds.ResolvedAddressView);
        centerPin = activity.findViewById(ViewIds.CenterPointer);
        addressGroup = activity.findViewById(ViewIds.ResolvedAddress);
        chipText = activity.findViewById(ViewIds.ResolvedAddressPlate);
        addressContainer5 = activity.findViewById(ViewIds.ResolvedAddressTexts);
        listGroup = activity.findViewById(ViewIds.AutocompleteContainer);
        divider = activity.findViewById(ViewIds.Divider);
        clearButton = activity.findViewById(ViewIds.Delete);
        clearButtonContainer = activity.findViewById(ViewIds.NewOrderCommentContainer);
        bonusRow = activity.findViewById(ViewIds.NewOrderBonus);
        bonusText = activity.findViewById(ViewIds.NewOrderBonusText);
        descriptionView = activity.findViewById(ViewIds.NewOrderPriceLabel);
        bottomPanel = activity.findViewById(ViewIds.NewOrderButtons);
        addressContainer3 = activity.findViewById(ViewIds.NewOrderAddressesContainer);
        addressContainer4 = activity.findViewById(ViewIds.NewOrderAddAddress);
        addressPicker = new DriverAdapter(activity, RatingInfo.EMPTY);
        timeView = activity.findViewById(ViewIds.NewOrderTimeText);
        timeLabel = activity.findViewById(ViewIds.NewOrderTimeContainer);
        timeContainer = activity.findViewById(ViewIds.NewOrderTimeContainer);
        priceContainer = activity.findViewById(ViewIds.NewOrderAddPricesContainer);
        android.view.View createButton = activity.findViewById(ViewIds.NewOrderCreateBtn);
        if (createButton != null) {
            // Creating the order loads the route's price at step 2, which ends in its confirmation.
            createButton.setOnClickListener(new OrderClickListener(this, 0));
        }
        // The form's rows open what each handler shows: the next empty point, the comment screen,
        // the time dialog, the extra prices screen and the surge's note.
        if (addressContainer4 != null) {
            app.common.Interaction.setOnClick(addressContainer4, new ViewClickHandler(this, 6));
        }
        if (clearButtonContainer != null) {
            clearButtonContainer.setOnClickListener(new OrderClickListener(this, 1));
        }
        android.view.View timeButton = activity.findViewById(ViewIds.NewOrderTimeButton);
        if (timeButton != null) {
            timeButton.setOnClickListener(new DateTimeDialogClickListener(activity, this, 1));
        }
        android.view.View addPricesButton = activity.findViewById(ViewIds.NewOrderAddPricesButton);
        if (addPricesButton != null) {
            addPricesButton.setOnClickListener(new DateTimeDialogClickListener(activity, this, 2));
        }
        android.view.View surge = activity.findViewById(ViewIds.NewOrderSurge);
        if (surge != null) {
            surge.setOnClickListener(new DateTimeDialogClickListener(activity, this, 0));
        }
        // A tab of the tariff strip chosen makes its tariff the route's; the payment row opens the
        // payment methods screen, whose answer comes back to MainActivity.onActivityResult (2).
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    onTariffSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        android.view.View payment = activity.findViewById(ViewIds.NewOrderPaymentMethodPaneContainer);
        if (payment != null) {
            payment.setOnClickListener(view -> ((MainActivity) activity).startPaymentMethods(0));
        }
    }

    // ---------------------------------------------------------------------------------------
    // The route

    /** The route being edited; a new one is started when there is none. */
    public RouteRequest getPriceList() {
        RouteRequest order = currentOrder;
        if (order == null) {
            order = new RouteRequest();
            currentOrder = order;
        }
        return order;
    }

    public RouteRequest getOrder() {
        return getPriceList();
    }

    /** The route being edited, as the time dialog (DateTimeDialogListener) reads it. */
    public RouteRequest getRequest() {
        return getPriceList();
    }

    @Override
    public final RouteRequest getResult() {
        return currentOrder;
    }

    /** Draws the route: its points in the form's rows, the rows that depend on them and its tabs. */
    public void renderOrder(boolean animate) {
        dirty = false;
        RouteRequest order = getPriceList();
        renderPoints(order);
        boolean any = false;
        for (Address point : order.points) {
            any |= point != null;
        }
        AppUtils.setVisibilityIfChanged(any ? View.VISIBLE : View.GONE, clearButtonContainer);
        AppUtils.setVisibilityIfChanged(order.isComplete() ? View.VISIBLE : View.INVISIBLE, bottomPanel);
        if (tabLayout2 != null) {
            rebuildTabs(order, -1, false);
            int position = Math.max(0, order.mode);
            if (position < tabLayout2.getTabCount() && tabLayout2.getSelectedTabPosition() != position) {
                XTabLayout.Tab tab = tabLayout2.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        }
        renderForm(order);
        if (animate && scrollView != null) {
            scrollView.requestLayout();
        }
    }

    /** The form's address rows as the route has its points. */
    public void renderPoints(RouteRequest order) {
        rendering = true;
        for (int i = 0; i < pointRows.length; i++) {
            Address point = order.points[i];
            if (pointRows[i] == null) {
                continue;
            }
            if (!pointInputs[i].hasFocus()) {
                AppUtils.setTextIfChanged(pointInputs[i], point != null && point.name != null ? point.name : "");
            }
            // From and to always show; a later row as the route has its point or while it is typed.
            AppUtils.setVisibilityIfChanged(i < 2 || point != null || i == order.mode ? View.VISIBLE : View.GONE, pointRows[i]);
            AppUtils.setVisibilityIfChanged(i > 0 && point != null || i >= 2 ? View.VISIBLE : View.INVISIBLE, removeButtons[i]);
        }
        rendering = false;
        if (addressContainer4 != null) {
            AppUtils.setVisibilityIfChanged(order.points[order.points.length - 1] == null ? View.VISIBLE : View.GONE, addressContainer4);
        }
    }

    /**
     * The form's rows that follow the route: the tariff strip, the price, the comment, the payment
     * method, the surge note of the tariff's price and the bonuses to use.
     */
    public void renderForm(RouteRequest route) {
        MainActivity main = (MainActivity) activity;
        NewOrderHolder form = main.newOrderHolder;
        if (form == null) {
            return;
        }
        showTariffs(route);
        if (route.amount > 0L) {
            main.updatePrice(main.pricePanel, true, true, form.getPrice(), form.getPriceDown(), form.getPriceUp(),
                    main.priceStep.getValue(), null, route.amount, 0, null, AppState.currency, AppState.currencyDigits, 0);
        } else {
            AppUtils.setTextIfChanged(form.getPrice(), "");
        }
        AppUtils.setTextIfChanged(form.getCommentText(), route.comment != null ? route.comment : "");
        int kind = AppState.paymentStatus;
        app.search.PaymentMethod method = kind != 0 ? app.search.PaymentMethodUtils.findPaymentMethod(kind, AppState.paymentMerchant) : null;
        form.getPaymentMethod().setText(method != null ? method.titleRes : StringResources.PaymentMethodCash);
        QuoteDetail quote = route.pricing != null ? route.pricing.findPriceById(route.tariff) : null;
        boolean surged = quote != null && quote.comment != null && quote.comment.length() != 0;
        AppUtils.setVisibilityIfChanged(surged ? View.VISIBLE : View.GONE, form.getSurgeContainer());
        if (surged) {
            AppUtils.setTextIfChanged(form.getSurgeText(), quote.title != null && quote.title.length() != 0
                    ? quote.title : activity.getString(StringResources.SurgeDefaultStr));
        }
        long bonus = AppState.bonusAmount;
        AppUtils.setVisibilityIfChanged(bonus > 0L ? View.VISIBLE : View.GONE, bonusRow);
        if (bonusText != null) {
            AppUtils.setTextIfChanged(bonusText, bonus > 0L ? PaymentBaseActivity.formatAmount(bonus, AppState.currency) : "");
        }
    }

    /**
     * Fills the tariff strip with the tariffs of the route's price, else those of the login reply
     * (AppState.tariffs), and selects the route's tariff (SelectTabRunnable, by the tabs' ids); the
     * tabs made or selected here choose nothing.
     */
    public void showTariffs(RouteRequest route) {
        XTabLayout tabs = tabLayout;
        OrderType[] tariffs = route.pricing != null && route.pricing.tariffs != null ? route.pricing.tariffs : AppState.tariffs;
        if (tabs == null || tariffs == null) {
            return;
        }
        bindingTariffs = true;
        if (tariffs != shownTariffs) {
            shownTariffs = tariffs;
            tabs.removeAllTabs();
            for (OrderType tariff : tariffs) {
                // Each tab carries its tariff's id, by which SelectTabRunnable finds it.
                tabs.addTab(tabs.newTab().setText(tariff.name).setTag(tariff.itemId), false);
            }
        }
        new app.ui5.SelectTabRunnable(this, route.tariff).run();
        bindingTariffs = false;
    }

    /** The user chose the tariff at position of the strip: the route takes it and asks its price. */
    public void onTariffSelected(int position) {
        OrderType[] tariffs = shownTariffs;
        if (bindingTariffs || tariffs == null || position < 0 || position >= tariffs.length) {
            return;
        }
        String id = tariffs[position].itemId;
        RouteRequest route = getPriceList();
        // The default tariff's empty id is no tariff, as TariffActivity gives it back.
        route.tariff = id != null && id.length() != 0 ? id : null;
        route.expiry = -1L;
        refreshOrderState(1, 1);
    }

    /** The order went through (OrderRequest2): the form starts again with a new route. */
    public void resetOrder() {
        currentOrder = null;
        resetInputState();
        renderOrder(false);
    }

    /** Redraws the route as the price calculation left it. */
    public void bindState(RouteRequest route, boolean complete, boolean animate) {
        currentOrder = route;
        AppUtils.setEnabledIfChanged(bottomPanel, complete);
        renderOrder(animate);
    }

    /** The route's position for the price: the first point's, else the user's where in the city. */
    public void updateRouteForLocation(RouteRequest route, Address first, int cityId, Location location) {
        if (first != null && (first.lat != 0.0 || first.lon != 0.0)) {
            route.latitude = first.lat;
            route.longitude = first.lon;
        } else if (location != null) {
            route.latitude = location.getLatitude();
            route.longitude = location.getLongitude();
        }
    }

    /**
     * Asks for the route's price; step says what follows (2 confirms the order, 3 updates the
     * sheet). While one calculation runs, the others are counted, and a step asked for meanwhile
     * follows its answer (a dialog's answer takes it back to 1: DialogClickListener).
     */
    public void refreshOrderState(int step, int pending) {
        if (loadStep != 0) {
            activeRequests += Math.max(1, pending);
            pendingCount = activeRequests;
            loadStep = Math.max(loadStep, step);
            return;
        }
        RouteRequest route = getPriceList();
        loadStep = Math.max(1, step);
        City city = AppState.selectedCity;
        Location location = AppState.getLastGpsLocation(false);
        new ServerRequest(new TokenAwareClient(activity), ++MainActivity.createCountA, route, activity,
                city != null ? city.id : 0, location, AppState.bonusAmount).execute();
    }

    public void refreshOrderState(int step, boolean pending) {
        refreshOrderState(step, pending ? 1 : 0);
    }

    /**
     * The order is to be created: the screen asks to confirm its price. The order carries the
     * payment method chosen (OrderRequest2 sends cookieStore's): its row, a card's by the card.
     */
    public void confirmOrder(RouteRequest route, Object state) {
        currentOrder = route;
        RequestState request = new RequestState(route, null);
        for (app.search.PaymentMethod method : AppState.paymentItems != null ? AppState.paymentItems : new java.util.ArrayList<app.search.PaymentMethod>()) {
            String card = method.details != null ? method.details.itemId : null;
            if (method.id == AppState.paymentStatus && (method.id != 4 || card != null && card.equals(AppState.paymentMerchant))) {
                request.cookieStore = method;
            }
        }
        ((MainActivity) activity).showPriceConfirmation(request);
    }

    /** Writes the price label of the order type, with the route's length after it. */
    public void setPriceText(TextView view, String label, double length) {
        if (view == null) {
            return;
        }
        String text = label != null ? label : "";
        if (length > 0L) {
            text = text.length() != 0 ? text + " · " + (length / 1000.0) + " km" : (length / 1000.0) + " km";
        }
        AppUtils.setTextIfChanged(view, text);
        AppUtils.setVisibilityIfChanged(text.length() != 0 ? View.VISIBLE : View.GONE, view);
    }

    /** Shows or clears the status line under the tariffs. */
    public void postStatusText(String text) {
        if (descriptionView != null) {
            AppUtils.setTextIfChanged(descriptionView, text != null ? text : "");
        }
    }

    /** The payment method changed: the next calculation sends it. */
    public void refreshPaymentMethods() {
        RouteRequest route = getPriceList();
        route.expiry = -1L;
        dirty = true;
    }

    /** A price older than the route's expiry is asked for again. */
    public void resetIfExpired() {
        RouteRequest route = getPriceList();
        if (route.pricing == null || route.expiry < 0L) {
            refreshOrderState(1, 1);
        } else {
            renderOrder(true);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Address points

    /** Takes the text typed in the input as the point being edited. */
    public void commitAddressInput() {
        RouteRequest route = getPriceList();
        int index = Math.max(0, route.mode);
        String text = addressInput != null ? addressInput.getText().toString().trim() : "";
        if (text.length() == 0) {
            return;
        }
        Address point = route.points[index];
        if (point == null) {
            point = new Address();
            route.points[index] = point;
        }
        point.name = text;
        ((BaseActivity) activity).hideSoftInput(addressInput);
        refreshOrderState(1, 1);
        renderOrder(true);
    }

    /** Opens point index for editing, with the address or text given when there is one. */
    public void openPoint(int index, Address address, String text) {
        RouteRequest route = getPriceList();
        route.mode = index;
        if (address != null) {
            route.points[index] = address;
        }
        renderOrder(true);
        // The point is typed in its row of the form, or in the bar's search while the form is hidden.
        EditText row = pointInputs[index];
        EditText input = row != null && row.isShown() ? row : searchInput;
        if (input != null) {
            addressInput = input;
            input.setText(text != null ? text : route.points[index] != null ? route.points[index].name : "");
            input.requestFocus();
            input.setSelection(input.length());
            ((BaseActivity) activity).showSoftInput(input);
        }
    }

    /**
     * Joins the form's row of point index: a tap on it opens the point (ActionClickListener 0), its
     * remove button removes the point (ActionClickListener 3), and its field is typed in as the point.
     */
    public void addPointRow(int index, ViewGroup row, EditText input, View remove) {
        pointRows[index] = row;
        pointInputs[index] = input;
        removeButtons[index] = remove;
        row.setOnClickListener(new ActionClickListener(this, index, 0));
        remove.setOnClickListener(new ActionClickListener(this, index, 3));
        joinInput(index, input, row);
    }

    /**
     * What is typed in input is looked up (NumberSpacingWatcher) while container shows: as point
     * index, or for the bar's search (-1) as the point being edited, else the map's tab.
     */
    public void joinInput(int index, EditText input, ViewGroup container) {
        input.addTextChangedListener(new app.ui5.NumberSpacingWatcher(this, input, container));
        input.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                RouteRequest route = getPriceList();
                addressInput = input;
                int tab = tabLayout2 != null ? tabLayout2.getSelectedTabPosition() : 0;
                route.mode = index >= 0 ? index : route.mode >= 0 ? route.mode : Math.max(0, tab);
            }
        });
    }

    /** Starts typing in point index. */
    public void applyTextInput(int index, Address address, String text) {
        openPoint(index, address, text);
        addressMode = true;
        AppUtils.setVisibilityIfChanged(View.VISIBLE, listGroup);
    }

    /** Removes point index; the later points move up one place. */
    public void removeItemAt(int index) {
        RouteRequest route = getPriceList();
        Address[] points = route.points;
        Address[][] alternatives = route.pointAlternatives;
        if (index < 0 || index >= points.length) {
            return;
        }
        for (int i = index; i < points.length - 1; i++) {
            points[i] = points[i + 1];
            alternatives[i] = alternatives[i + 1];
        }
        points[points.length - 1] = null;
        alternatives[alternatives.length - 1] = null;
        if (route.mode >= index) {
            route.mode = Math.max(0, route.mode - 1);
        }
        refreshOrderState(1, 1);
        renderOrder(true);
    }

    /**
     * The search of step for point index tried again (DeferredActionRunnable, a second after an
     * answer that found nothing or came for another step), while that step's answer is awaited.
     */
    public void focusPointInput(int step, int index, EditText input) {
        if (awaitingResult && step == currentStep) {
            submitAddressSearch(step, index, input);
        }
    }

    /** A suggestion picked from the list becomes the point being edited. */
    public void refreshSuggestion(RatingInfo item) {
        Address address = new Address();
        address.itemId = item.itemId;
        address.name = item.name;
        address.lat = item.lat;
        address.lon = item.lon;
        RouteRequest route = getPriceList();
        route.points[Math.max(0, route.mode)] = address;
        clearSelection();
        refreshOrderState(1, 1);
        renderOrder(true);
    }

    public void onItemClick(int position) {
        RatingInfo item = addressPicker != null ? addressPicker.getItem(position) : null;
        if (item != null) {
            refreshSuggestion(item);
        }
    }

    /** The address under the map's center is taken as the point being edited. */
    public void bindOrder(Address address, String id) {
        address.itemId = id;
        RouteRequest route = getPriceList();
        route.points[Math.max(0, route.mode)] = address;
        currentAddress2 = address;
        showPicked(pointInputs[Math.max(0, route.mode)], address);
        renderOrder(true);
    }

    /** Ends the search: no suggestion list, no result awaited. */
    public void clearSelection() {
        isLoadingPoints = false;
        awaitingResult = false;
        addressSubmitted = false;
        addressMode = false;
        AppUtils.setVisibilityIfChanged(View.INVISIBLE, listGroup);
    }

    /** The input is left: nothing awaited any more and no update of the center pending. */
    public void resetInputState() {
        handler.removeCallbacks(panelUpdater);
        clearSelection();
        if (commentInput != null) {
            AppUtils.setVisibilityIfChanged(View.GONE, commentInput);
        }
    }

    /** The address under the center is being found: the pin and its text dim until it is. */
    public void toggleOverlayTimer() {
        if (addressView != null) {
            addressView.setAlpha(0.5f);
        }
        if (centerPin != null) {
            centerPin.setAlpha(0.5f);
        }
    }

    /** Looks at the map's center again after delay; dim fades the pin and clear icon meanwhile. */
    public void scheduleRefresh(long delay, boolean dim) {
        handler.removeCallbacks(panelUpdater);
        if (dim) {
            if (clearIcon != null) {
                clearIcon.setAlpha(0.5f);
            }
            if (centerPin != null) {
                centerPin.setAlpha(0.5f);
            }
        }
        handler.postDelayed(panelUpdater, delay);
    }

    /** Goes to the tab's point on the map when it is set and near the route. */
    public void navigateIfNearby(int tab, Address address, RouteRequest order) {
        if (address == null || address.lat == 0.0 && address.lon == 0.0) {
            return;
        }
        MainActivity main = (MainActivity) activity;
        if (main.drawerListener != null) {
            ((app.ui5.RouteOverlayController) main.drawerListener).centerOnPoint(address.lat, address.lon);
        }
    }

    /** One address tab a point of the route, the selected one first chosen when selected >= 0. */
    public void rebuildTabs(RouteRequest order, int selected, boolean scroll) {
        XTabLayout tabs = tabLayout2;
        if (tabs == null) {
            return;
        }
        int count = 1;
        for (int i = 1; i < order.points.length; i++) {
            if (order.points[i] != null) {
                count = i + 1;
            }
        }
        count = Math.min(order.points.length, count + 1);
        while (tabs.getTabCount() > count) {
            tabs.removeTabAt(tabs.getTabCount() - 1);
        }
        while (tabs.getTabCount() < count) {
            tabs.addTab(tabs.newTab().setText(String.valueOf(tabs.getTabCount() + 1)));
        }
        if (selected >= 0 && selected < count) {
            XTabLayout.Tab tab = tabs.getTabAt(selected);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * The results of an address search (step) fill the suggestion list of point index: the text
     * typed first when nothing was found for it, then the addresses, after the shown ones when
     * append. The list and its adapter are made on the first results.
     */
    public void updateList(Object list, String street, String text, String normalized, String prefix, Address[] items,
            boolean append, boolean found, int step, int mode, int index) {
        ListView view = list instanceof ListView ? (ListView) list : orderList;
        if (view == null && listGroup instanceof ViewGroup) {
            view = new ListView(activity);
            ((ViewGroup) listGroup).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        orderList = view;
        AddressListAdapter adapter = addressListAdapter;
        if (adapter == null) {
            adapter = new AddressListAdapter(activity);
            addressListAdapter = adapter;
            if (view != null) {
                view.setAdapter(adapter);
                AddressListAdapter rows = adapter;
                view.setOnItemClickListener((parent, row, position, id) -> pickAddress(rows.getItem(position)));
            }
        }
        Address typed = null;
        if (!found && text != null && text.length() != 0) {
            typed = new Address();
            typed.name = street != null && street.length() != 0 && !text.startsWith(street) ? street + ", " + text : text;
        }
        adapter.sourceId = step;
        adapter.prefix = prefix;
        adapter.setItems(typed, items != null ? items : Address.EMPTY_ARRAY, append);
        selectedPointIndex = index;
        AppUtils.setVisibilityIfChanged(adapter.getCount() != 0 ? View.VISIBLE : View.INVISIBLE, listGroup);
    }

    /** An address picked from the suggestions becomes the point being edited. */
    public void pickAddress(Address item) {
        if (item == null) {
            return;
        }
        RouteRequest route = getPriceList();
        Address point = new Address(item);
        route.points[Math.max(0, route.mode)] = point;
        clearSelection();
        showPicked(addressInput, point);
        refreshOrderState(1, 1);
        renderOrder(true);
    }

    /** The field of a point picked shows its address, which looks nothing up; the keyboard goes. */
    public void showPicked(EditText input, Address point) {
        if (input != null) {
            rendering = true;
            input.setText(point.name);
            rendering = false;
            ((BaseActivity) activity).hideSoftInput(input);
        }
    }

    /** Puts the address found under the map's center into the input; replace: over what is typed. */
    public void updateAddressInput(boolean replace) {
        Address address = currentAddress2;
        if (addressInput == null || address == null || address.name == null) {
            return;
        }
        if (replace || addressInput.length() == 0) {
            addressInput.setText(address.name);
            addressInput.setSelection(addressInput.length());
        }
    }

    /** The route's extra services as the add-prices screen left them; a new price is asked for. */
    public void updateItems(List<IndexedItem> items, boolean animate) {
        RouteRequest route = getPriceList();
        if (items != route.options) {
            route.options.clear();
            route.options.addAll(items);
        }
        route.expiry = -1L;
        refreshOrderState(1, 1);
        renderOrder(animate);
    }

    /**
     * The first point changed: a route comment that is only an entrance number (sent as "N
     * entrance" of the pickup, see RouteRequest.appendQuery) no longer holds.
     */
    public void stripDeliveryPrefix(RouteRequest route) {
        String comment = route.comment;
        if (comment != null && app.search.AddressNormalizer.isInvalidShortNumber(comment.length(), comment)) {
            route.comment = null;
        }
    }

    /**
     * Opens point index of the route on the entrance screen (EntranceActivity), where its entrance
     * and comment are chosen; showAddresses > 0 lets it look up the house's other addresses. label
     * (the point's title, null when empty) goes with it as "title".
     */
    public static boolean tryOpenItem(int index, Address item, RouteRequest route, SoftInputHider host, String label,
            int showAddresses) {
        if (!(host instanceof BaseActivity) || item == null) {
            return false;
        }
        BaseActivity activity = (BaseActivity) host;
        Intent intent = new Intent(activity, activities.EntranceActivity.class);
        intent.putExtra("address", new Address(item));
        intent.putExtra("index_point", index);
        intent.putExtra("order", route.clone());
        intent.putExtra("show_addresses", showAddresses);
        if (label != null) {
            intent.putExtra("title", label);
        }
        return activity.startActivityForResultSafely(ENTRANCE_REQUEST, intent);
    }

    // ---------------------------------------------------------------------------------------
    // The order's time

    /** Writes time into view in colour, unless the view's state (its tag) shows it already. */
    public void showTime(TextView view, long time, int color, boolean labelVisible, TimedState state) {
        if (view == null) {
            return;
        }
        if (state == null) {
            state = new TimedState();
            view.setTag(state);
        } else if (state.timestamp == time && state.flagOne == labelVisible) {
            return;
        }
        state.timestamp = time;
        state.flagOne = labelVisible;
        state.flagTwo = true;
        view.setText(app.ui2.DateFormatter.formatFullDateTime(activity, time));
        view.setTextColor(color);
    }

    /** The route's time was cleared: the row shows "Now" again. */
    public void clearTime() {
        TextView view = timeView;
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof TimedState) {
            ((TimedState) tag).timestamp = 0L;
            ((TimedState) tag).flagTwo = false;
        }
        view.setText(StringResources.Now);
        if (addressInput != null) {
            view.setTextColor(addressInput.getCurrentTextColor());
        }
    }

    public void resetTimeButton() {
        clearTime();
    }

    /** The time changed: the price is asked for again (see refreshOrderState). */
    public void updateButtons(int step, int pending) {
        refreshOrderState(step, pending);
    }

    /** The suggestions of point index are looked up for the text typed, as the next step. */
    public void selectSuggestion(int index) {
        if (addressInput != null && !rendering) {
            submitAddressSearch(currentStep + 1, index, addressInput);
        }
    }

    /**
     * Sends the search of the input's text as step for point index: first to the selected city's
     * address database (AutocompleteHandler, message 102, answered through showLocalResults), else
     * to the server.
     */
    public void submitAddressSearch(int step, int index, EditText input) {
        String text = input.getText().toString().trim();
        currentStep = step;
        addressSubmitted = text.length() != 0;
        if (!addressSubmitted) {
            return;
        }
        awaitingResult = true;
        City city = AppState.selectedCity;
        Slot database = city != null ? AddressNormalizer.getActiveVoid(city.id) : null;
        if (database != null) {
            Message message = new Message();
            message.what = 102;
            Locale locale = AppState.currentLocale;
            message.obj = new LocalizedRequest((ActivityHost) activity, step, index, database,
                    locale != null ? locale : DeviceConstants.russianLocale, text, text);
            AddressNormalizer.dispatchMessage(activity, message);
        } else {
            searchServer(step, index, text, 0);
        }
    }

    /**
     * The city's database answered the search of step (found: its suggestions, null for none):
     * they show, and the server is asked for text with their count.
     */
    public void showLocalResults(int step, int index, String text, Address[] found) {
        if (step != currentStep || !addressSubmitted) {
            return;
        }
        int count = found != null ? found.length : 0;
        if (count > 0) {
            updateList(orderList, null, text, null, null, found, false, true, step, 0, index);
        }
        searchServer(step, index, text, count);
    }

    /** The server's suggestions for text (AutocompleteRequest); localCount: those of the database shown. */
    private void searchServer(int step, int index, String text, int localCount) {
        City city = AppState.selectedCity;
        new app.search.AutocompleteRequest(new TokenAwareClient(activity), step, index, city != null && city.name != null ? city.name : "",
                text, localCount, city != null ? city.id : 0, AppState.getLastGpsLocation(false)).execute();
    }

    /** The comment row shows when asked or when the route has a comment. */
    public void updateCommentVisibility(boolean show) {
        RouteRequest route = getPriceList();
        boolean visible = show || route.comment != null && route.comment.length() != 0;
        AppUtils.setVisibilityIfChanged(visible ? View.VISIBLE : View.GONE, clearButtonContainer);
    }

    /** The order sheet opens (expanded) or closes. */
    public void updateSheetState(boolean expanded) {
        isExpanded = expanded;
        MainActivity main = (MainActivity) activity;
        if (expanded) {
            main.expandList(this);
        } else {
            main.showAddressPanel(this);
        }
    }

    /** The main button of the panel: the route goes to the price calculation that creates it. */
    public void onMainClick(boolean confirm) {
        refreshOrderState(confirm ? 2 : 1, 1);
    }

    public void onExtraClick(boolean confirm) {
        updateSheetState(!isExpanded);
    }

    /** Keeps the panel scrolled to its end while the price lesson shows. */
    public void updatePlaybackPosition(boolean animate) {
        NewOrderScrollView scroll = scrollView;
        if (scroll == null || scroll.getChildCount() == 0) {
            return;
        }
        int delta = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        if (delta > 0) {
            if (animate) {
                scroll.smoothScrollTo(0, delta);
            } else {
                scroll.scrollTo(0, delta);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // The update banner

    /** The banner changed size: the panel is laid out again. */
    public void invalidateUpdateViews() {
        if (pointsStore != null) {
            pointsStore.container.requestLayout();
        }
        if (scrollView != null) {
            scrollView.requestLayout();
        }
    }

    public void refreshLogo() {
        invalidateUpdateViews();
    }

    /** Hides the banner. */
    public void resetUpdateViews() {
        ItemViewHolder views = pointsStore;
        if (views != null) {
            AppUtils.setVisibilityIfChanged(View.GONE, views.container);
            AppUtils.setVisibilityIfChanged(View.GONE, views.actionButton);
            AppUtils.setVisibilityIfChanged(View.GONE, views.progressBar);
        }
        invalidateUpdateViews();
    }

    /** The update is downloaded: the banner offers to apply it. */
    public void onUpdateDownloaded() {
        showBanner(StringResources.UpdateIsReady, applyUpdateMsg, false);
    }

    /** An update is available: the banner offers to get it. */
    public void showLoadingState() {
        showBanner(availableMsg, doUpdateMsg, false);
    }

    /** The update is downloaded and checked (UpdateService's 209): the banner offers to apply it. */
    public void showEmptyState() {
        onUpdateDownloaded();
    }

    public void showDownloadProgress(long done, long total) {
        updateProgress(done, total);
    }

    /** The download runs: the banner shows its progress. */
    public void updateProgress(long done, long total) {
        showBanner(downloadingMsg, null, true);
        android.widget.ProgressBar bar = pointsStore != null ? pointsStore.progressBar : null;
        if (bar != null) {
            bar.setIndeterminate(total <= 0L);
            if (total > 0L) {
                bar.setMax(1000);
                bar.setProgress((int) Math.min(1000L, done * 1000L / total));
            }
        }
    }

    public void showBanner(Integer text, Integer button, boolean progress) {
        ItemViewHolder views = pointsStore;
        if (views == null) {
            return;
        }
        AppUtils.setVisibilityIfChanged(View.VISIBLE, views.container);
        if (views.textView.getTag() != text) {
            views.textView.setText(text.intValue());
            views.textView.setTag(text);
        }
        if (button != null) {
            if (views.actionButton.getTag() != button) {
                views.actionButton.setText(button.intValue());
                views.actionButton.setTag(button);
            }
            AppUtils.setVisibilityIfChanged(View.VISIBLE, views.actionButton);
        } else {
            AppUtils.setVisibilityIfChanged(View.GONE, views.actionButton);
        }
        AppUtils.setVisibilityIfChanged(progress ? View.VISIBLE : View.GONE, views.progressBar);
        invalidateUpdateViews();
    }
}

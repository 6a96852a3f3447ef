/*
 * Shows one web page, whose URL comes from the launching intent's "item" extra, in an embedded
 * WebView. onCreate inflates the layout, and if the WebView cannot load it opens the URL in a
 * browser instead. onPostCreate configures the WebView, builds the finish-domain matcher and posts
 * a DeferredTask that carries the URL. handleStoreUrl decides whether a link closes the screen,
 * goes to a store app or stays in the WebView. Pending JavaScript dialogs and renderer crashes are
 * kept in fields, so onResumeFlow can show them again and onDestroy can cancel them.
 */
package activities;

import app.ui.ActionItemHandler;
import app.ui.AppUtils;
import app.ui.DeferredTask;
import app.ui.DialogActionListener2;
import app.ui.SharedAccountDialogCancelListener;
import app.ui.ProgressWebViewClient;
import app.ui.StoreLinks;
import app.ui.WebViewChromeClient;
import app.ui.WebViewDialogClickListener;
import app.ui.WebViewDialogClickListener2;
import app.ui.WebViewRenderClient;

import app.flow.AppState;
import app.flow.AlertParams;
import app.flow.DeviceConstants;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.markupartist.android.widget.ActionBar;

import common.CharMapper;
import app.ui2.TypefaceUtils;
import app.ui2.MainHandlerHolder;

import kotlin.jvm.internal.Intrinsics;

import app.search.ScreenCallbacks;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.DialogHelper;

import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.ServerConfig;
import app.resources2.StringResources;
import app.resources2.ViewIds;

public final class WebViewActivity extends BaseActivity
{
	public static final int DEFAULT_STATE = 0;
	/** Read by the prompt's cancel listener; nothing counts with it. */
	public static int requestCounter;
	/**
	 * Text shared by whichever JavaScript prompt, confirm or alert is pending; onResumeFlow shows
	 * it again in the matching dialog.
	 */
	public String message;
	public String promptDefault;
	/**
	 * The pending JS results stay open until the user answers, and onDestroy cancels any that
	 * remain so the page's blocked script call returns.
	 */
	public JsPromptResult pendingPrompt;
	public JsResult pendingAlert;
	public JsResult pendingConfirm;
	public String pageTitle;
	public WebView webView;
	public TextView loadingOverlay;
	/**
	 * Together with rendererGone, this makes onResumeFlow show the renderer crash dialog before
	 * any pending JS dialog.
	 */
	public RenderProcessGoneDetail renderGoneDetail;
	public boolean rendererGone;
	/**
	 * Matches URLs by prefix only, through reset(url).find(), so any URL that starts with the
	 * scheme and the listed host text counts as a finish link.
	 */
	public Matcher domainMatcher;
	public String itemUrl;
	/**
	 * Per instance, so the other screens are recreated once on the first resume, not on every
	 * resume.
	 */
	public boolean activitiesRecreated;
	public final boolean backgroundAllowed;

	public WebViewActivity()
	{
		backgroundAllowed = true;
	}

	/**
	 * The message depends on the detail: a null detail or didCrash() false shows the out-of-memory
	 * text, and only a reported crash shows the generic error. Repeat and Close share one listener
	 * class with modes 0 and 1.
	 */
	public final void showRendererCrashDialog(final RenderProcessGoneDetail detail)
	{
		final AlertParams params = new AlertParams();
		final Resources res = getResources();
		params.message = res.getString((detail != null && detail.didCrash())
				? StringResources.AndroidError : StringResources.AndroidErrorOutOfMemory);
		params.positiveText = res.getString(StringResources.Repeat);
		params.neutralText = res.getString(StringResources.Close);
		params.positiveListener = new WebViewDialogClickListener2(this, 0);
		params.neutralListener = new WebViewDialogClickListener2(this, 1);
		showDialog(params);
	}

	/** The page's renderer went away while the screen is shown (ProgressWebViewClient). */
	public final void handleRenderProcessGone(final RenderProcessGoneDetail detail)
	{
		showRendererCrashDialog(detail);
	}

	/**
	 * Returns true when the URL was handled here and the WebView should not load it. Null or empty
	 * URLs are always false.
	 */
	public final boolean handleStoreUrl(final String url)
	{
		if (url != null && url.length() != 0)
		{
			Matcher firstMatcher;
			// close when the link leads back to the app or to the finish domain
			if (Intrinsics.areEqual("exampleapp://app", url)
					|| ((firstMatcher = domainMatcher) != null && firstMatcher.reset(url).find()))
			{
				finish();
				return true;
			}
			// The finish check runs first, so a finish-domain link never reaches the store checks.
			boolean googleStore;
			synchronized (StoreLinks.class)
			{
				// This pattern is compiled on each call. Only the Huawei matchers below are cached
				// in StoreLinks, and all of them are guarded by the StoreLinks class lock because
				// a Matcher holds state.
				googleStore = Pattern.compile("^(?:https?+://play\\.google\\.com/store/|market://)",
						Pattern.CASE_INSENSITIVE).matcher(url).find();
			}
			if (googleStore)
			{
				try
				{
					final Intent selfI = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					selfI.setPackage("com.android.vending");
					// CLEAR_TASK together with NEW_TASK starts the store on a fresh task and does
					// not stack it on this one.
					selfI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
							Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(selfI);
					return true;
				}
				catch (ActivityNotFoundException e)
				{
					// no store app, let the WebView load it
					return false;
				}
				catch (Throwable e)
				{
					// unlikely
					AppState.logError(e);
					return false;
				}
			}
			boolean huaweiStore;
			synchronized (StoreLinks.class)
			{
				Matcher matcher = StoreLinks.huaweiMatcher;
				// The cached matcher is reused after reset(url), so the pattern is compiled only
				// when nothing is cached yet.
				if (matcher == null || (matcher = matcher.reset(url)) == null)
				{
					matcher = Pattern.compile("^(?:https?+://appgallery\\.cloud\\.huawei\\.com/ag/n/app/|appmarket?+://details\\?id=|hiapplink?+://com\\.huawei\\.appmarket\\?appId=)",
							Pattern.CASE_INSENSITIVE).matcher(url);
					StoreLinks.huaweiMatcher = matcher;
				}
				huaweiStore = matcher.find();
			}
			if (huaweiStore)
			{
				try
				{
					final Intent selfI = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					selfI.addCategory(Intent.CATEGORY_DEFAULT).setPackage("com.huawei.appmarket");
					selfI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
							Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(selfI);
					return true;
				}
				catch (ActivityNotFoundException e)
				{
					// no store app
				}
				catch (Throwable e)
				{
					// unlikely
					AppState.logError(e);
				}
				// app-only store links cannot be loaded by the WebView
				boolean deepLink;
				// This second pattern leaves out the https form. Only the app-scheme links return
				// true here, so they are dropped rather than passed to a WebView that cannot open
				// them.
				synchronized (StoreLinks.class)
				{
					Matcher matcher = StoreLinks.huaweiDeepLinkMatcher;
					if (matcher == null || (matcher = matcher.reset(url)) == null)
					{
						matcher = Pattern.compile("^(?:appmarket?+://details\\?id=|hiapplink?+://com\\.huawei\\.appmarket\\?appId=)",
								Pattern.CASE_INSENSITIVE).matcher(url);
						StoreLinks.huaweiDeepLinkMatcher = matcher;
					}
					deepLink = matcher.find();
				}
				return deepLink;
			}
			return false;
		}
		return false;
	}

	/**
	 * One DialogActionListener2 serves both OK and Cancel, and the separate cancel listener also
	 * gets the EditText and result, so every way of closing the dialog can answer the prompt.
	 */
	public final void showPromptDialog(final String message, final String defaultValue, final JsPromptResult result)
	{
		// At most one dialog is kept in currentDialog, so the old one is closed before the new one
		// replaces it.
		dismissCurrentDialog();
		try
		{
			final XAlertDialog.Builder b = createBuilder();
			final XAlertController.AlertParams params = b.b;
			final View dialogView = LayoutInflater.from(params.a).inflate(
					LayoutIds.dialog_title_edittext, null, false);
			final TextView titleView = (TextView) dialogView.findViewById(ViewIds.Title);
			final EditText valueView = (EditText) dialogView.findViewById(ViewIds.Value);
			titleView.setText(message);
			valueView.setText(defaultValue);
			// Puts the cursor after the default text, so typing adds to it.
			valueView.setSelection(valueView.length());
			params.q = dialogView;
			final DialogActionListener2 listener = new DialogActionListener2(this, valueView, result, 4);
			b.l(StringResources.OK, listener);
			b.g(StringResources.Cancel, listener);
			params.m = new SharedAccountDialogCancelListener(this, valueView, result, 1);
			params.l = true;
			final XAlertDialog d = b.p();
			currentDialog = d;
			d.setCanceledOnTouchOutside(true);
			DialogHelper.show(d);
		}
		catch (Throwable e)
		{
			// On failure the prompt state is cleared and the JS result cancelled, so onResumeFlow
			// will not show the failed prompt again and the page script is not left waiting.
			this.message = null;
			promptDefault = null;
			pendingPrompt = null;
			if (result != null)
				result.cancel();
			CharMapper.showToast(this, StringResources.ErrorTryAgain, false);
			AppState.logError(e);
			scheduleRefresh();
		}
	}

	@Override
	public final void onResumeFlow()
	{
		super.onResumeFlow();
		if (!isFinishing())
		{
			// Every registered screen except this one is recreated the first time this screen
			// resumes.
			if (!activitiesRecreated)
			{
				activitiesRecreated = true;
				final List<?> screens = AppState.getActivities();
				for (int i = 0, l = screens.size(); i < l; i++)
				{
					final ScreenCallbacks screen = (ScreenCallbacks) screens.get(i);
					if (screen != this)
						screen.recreate();
				}
			}
			// Priority is renderer crash, then prompt, then confirm, then alert. When a higher one
			// is shown, the references to the lower pending results are cleared.
			if (rendererGone)
				showRendererCrashDialog(renderGoneDetail);
			else if (pendingPrompt != null)
			{
				showPromptDialog(message, promptDefault, pendingPrompt);
				pendingAlert = null;
				pendingConfirm = null;
			}
			else if (pendingConfirm != null)
			{
				final String msg = message;
				final AlertParams params = new AlertParams();
				params.message = msg;
				params.positiveText = getString(StringResources.OK);
				// The positive and neutral buttons share one listener in mode 0 for the confirm
				// result.
				params.neutralListener = params.positiveListener = new WebViewDialogClickListener(this, pendingConfirm, 0);
				showDialog(params);
				pendingAlert = null;
			}
			else
			{
				final JsResult pendingAlert = this.pendingAlert;
				final String msg = message;
				// An alert dialog is also shown with a null result when only message is set, for
				// example "Done" with no pendingAlert.
				if (pendingAlert != null || (msg != null && msg.length() != 0))
				{
					final AlertParams params = new AlertParams();
					params.message = msg;
					params.positiveText = getString(StringResources.OK);
					params.positiveListener = new WebViewDialogClickListener(this, pendingAlert, 1);
					showDialog(params);
				}
			}
		}
	}

	@Override
	public final boolean isMenuEnabled()
	{
		return false;
	}

	/**
	 * Returns the base context's resources, not the activity's own, and showRendererCrashDialog
	 * reads its strings through this.
	 */
	@Override
	public final Resources getResources()
	{
		return getBaseContext().getResources();
	}

	@Override
	public final boolean isBackgroundAllowed()
	{
		return backgroundAllowed;
	}

	/**
	 * A failed inflate with UnsatisfiedLinkError or InflateException is treated as a missing
	 * WebView. Any other failure is logged, and the empty action bar layout is used instead.
	 */
	@Override
	public final void onCreate(Bundle state)
	{
		super.onCreate(state);
		applyWindowFlags();
		initPlayServices();
		try
		{
			setContentView(LayoutIds.web);
		}
		catch (Throwable e)
		{
			if (e instanceof UnsatisfiedLinkError || e instanceof InflateException)
			{
				final Intent intent = getIntent();
				if (intent != null)
				{
					String url = intent.getStringExtra("item");
					if (url != null)
					{
						// An empty extra is turned into null, so no browser intent is tried for
						// it.
						if (url.length() <= 0)
							url = null;
						if (url != null)
						{
							// WebView unavailable, open in browser
							try
							{
								final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								i.addCategory(Intent.CATEGORY_BROWSABLE).addCategory(Intent.CATEGORY_DEFAULT);
								startActivity(i);
								// The screen finishes only if the browser intent started. If it
								// throws, the activity stays open without its layout.
								finish();
							}
							catch (Throwable parseE)
							{
								// unlikely
								AppState.logError(parseE);
							}
						}
					}
				}
			}
			else
			{
				// unknown fatal
				AppState.logError(e);
				try
				{
					setContentView(LayoutIds.actionbar_empty);
				}
				catch (Throwable e2)
				{
					// unlikely
				}
			}
		}
	}

	/**
	 * The WebView is removed from its parent before destroy(), and destroy() runs only when the
	 * parent is a ViewGroup. The field is cleared either way.
	 */
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		itemUrl = null;
		final WebView web = webView;
		if (web != null)
		{
			web.stopLoading();
			final ViewParent parent = web.getParent();
			if (parent instanceof ViewGroup)
			{
				((ViewGroup) parent).removeView(web);
				try
				{
					web.destroy();
				}
				catch (Throwable e)
				{
					AppState.logError(e);
				}
			}
			webView = null;
		}
		message = null;
		promptDefault = null;
		if (pendingAlert != null)
		{
			pendingAlert.cancel();
			pendingAlert = null;
		}
		if (pendingConfirm != null)
		{
			pendingConfirm.cancel();
			pendingConfirm = null;
		}
		if (pendingPrompt != null)
		{
			pendingPrompt.cancel();
			pendingPrompt = null;
		}
	}

	/**
	 * Without a non-empty "item" URL the screen closes at once. Without the container view,
	 * handleUrl(1, url) is tried, and the error dialog is shown only when it returns 0.
	 */
	@Override
	public final void onPostCreate(Bundle state)
	{
		super.onPostCreate(state);
		final Intent intent = getIntent();
		String url;
		if (intent != null)
			url = intent.getStringExtra("item");
		else
			url = null;
		if (url == null || url.length() == 0)
		{
			finish();
			return;
		}
		itemUrl = url;
		final View container = findViewById(ViewIds.Container);
		if (container != null)
		{
			final WebView webView = (WebView) container.findViewById(ViewIds.WebView);
			final TextView loadingOverlay = (TextView) container.findViewById(ViewIds.Overlay);
			View copyLink = null;
			TypefaceUtils.setRegular(loadingOverlay);
			final ActionBar actionBar = this.actionBar;
			if (actionBar != null)
			{
				if ((copyLink = actionBar.addAction(new ActionItemHandler(webView, 2))) != null)
					AppUtils.setVisibilityIfChanged(View.GONE, copyLink);
				final TextView titleView = actionBar.getTitleView();
				titleView.setSingleLine(false);
				titleView.setMaxLines(2);
			}
			this.webView = webView;
			this.loadingOverlay = loadingOverlay;
			// The cache is cleared, and LOAD_NO_CACHE means the page is always fetched fresh. File
			// and content access stay off while JavaScript is on.
			webView.clearCache(true);
			final WebSettings settings = webView.getSettings();
			settings.setSupportZoom(false);
			settings.setJavaScriptEnabled(true);
			settings.setGeolocationEnabled(false);
			settings.setSaveFormData(false);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setAllowContentAccess(false);
			settings.setDisplayZoomControls(false);
			settings.setAllowFileAccess(false);
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
			final boolean dark = nightMode;
			if (DeviceConstants.isAtLeastO)
			{
				// Passing false means the renderer keeps its important priority even when the
				// WebView is not visible.
				webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false);
				if (DeviceConstants.isAndroid10OrLater)
					webView.setWebViewRenderProcessClient(new WebViewRenderClient(this));
			}
			try
			{
				// From Android 13, algorithmic darkening follows nightMode in both directions. On
				// older versions, force dark is only ever turned on when dark, and the page's own
				// dark theme is preferred where supported.
				if (DeviceConstants.isAndroid13OrLater)
				{
					if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING"))
						WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, dark);
				}
				else if (dark && WebViewFeature.isFeatureSupported("FORCE_DARK"))
				{
					WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
					if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY"))
						WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
				}
			}
			catch (Throwable e)
			{
				// unlikely
				AppState.logError(e);
			}
			// placeholder until the page loads
			webView.loadDataWithBaseURL(null, "<html><body style=\"text-align: center; color: #de000000; " +
					"background-color: #fafafa;\">Загрузка страницы…</body></html>", null, "UTF-8", null);
			// The placeholder is loaded before the clients are set, so the clients only see later
			// loads.
			webView.setWebViewClient(new ProgressWebViewClient(this, actionBar, copyLink));
			webView.setWebChromeClient(new WebViewChromeClient(this, (ProgressBar) container.findViewById(ViewIds.Progress)));
			webView.setBackgroundColor(getThemeColor(dark ? ColorRes.background_black2 : ColorRes.background));
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			String title;
			if (state == null)
			{
				title = intent.getStringExtra("title");
				final StringBuilder b = AppUtils.sharedBuilder;
				final String urlLimit = intent.getStringExtra("finish_on_domain");
				b.setLength(0);
				// Pattern.quote makes the host literal; for a host h this builds
				// "^https?://\Qh\E". With no finish domain the two main hosts are joined as
				// alternatives.
				if (urlLimit == null || urlLimit.length() == 0)
					domainMatcher = Pattern.compile(b.append("^https?://(?:").append(Pattern.quote(ServerConfig.mainHosts[0]))
							.append("|").append(Pattern.quote(ServerConfig.mainHosts[1])).append(")").toString()).matcher("");
				else
					domainMatcher = Pattern.compile(b.append("^https?://").append(Pattern.quote(urlLimit)).toString()).matcher("");
			}
			else
			{
				// on recreation
				title = state.getString("title");
				// The saved value is the complete regex from onSaveInstanceState, so it is
				// compiled as it is and not quoted again.
				final String urlLimit = state.getString("finish_on_domain");
				if (urlLimit != null && urlLimit.length() != 0)
					domainMatcher = Pattern.compile(urlLimit).matcher("");
			}
			if (title == null || title.length() == 0)
			{
				if (actionBar != null)
					actionBar.setTitle(StringResources.LoadingPageElps);
				pageTitle = null;
			}
			else
			{
				if (actionBar != null)
					actionBar.setTitle(title);
				pageTitle = title;
			}
			loadingOverlay.setText(StringResources.LoadingPageElps);
			// Posting the task makes it run on the main thread after onPostCreate returns, once
			// the WebView and its clients are set up.
			final DeferredTask task = new DeferredTask(WebViewActivity.this, webView, url, 0);
			final Looper mainLooper = Looper.getMainLooper();
			// shared main-thread handler, created once
			Handler mainHandler = MainHandlerHolder.handler;
			// Double-checked creation: the lock is taken only when the shared handler is missing
			// or tied to another looper.
			if (mainHandler == null || mainHandler.getLooper() != mainLooper)
			{
				synchronized (MainHandlerHolder.lock)
				{
					mainHandler = MainHandlerHolder.handler;
					if (mainHandler == null || mainHandler.getLooper() != mainLooper)
					{
						mainHandler = new Handler(mainLooper);
						MainHandlerHolder.handler = mainHandler;
					}
				}
			}
			mainHandler.post(task);
		}
		else if (handleUrl(1, url) == 0)
		{
			final AlertParams params = new AlertParams();
			params.message = getString(StringResources.ErrorTryAgainReboot);
			params.positiveListener = new WebViewDialogClickListener2(this, 2);
			showDialog(params);
		}
	}

	/**
	 * Empty titles are not saved, so a restore shows the loading title.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		String title = pageTitle;
		if (title != null && title.length() <= 0)
			title = null;
		if (title != null)
			outState.putString("title", title);
		final Matcher limit = domainMatcher;
		final String pattern;
		// Saves the full compiled regex, prefix included, which onPostCreate then compiles
		// directly on recreation.
		if (limit != null && (pattern = limit.pattern().pattern()).length() > 0)
			outState.putString("finish_on_domain", pattern);
	}

}

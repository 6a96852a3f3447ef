/*
 * Dialog click handler that opens a URL after an alert. Both modes clear two pending flags on the
 * activity, zero a positive AppState.nextRefreshTime, restart updates and let a non-empty
 * Tracker.cachedKey replace the url. Mode 0 then appends a timestamp query parameter, and any
 * other mode turns an address without a scheme into a full one. If handleUrl returns 0, the alert
 * is shown again.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.flow.AlertParams;
import app.flow.AppState;
import app.search.Tracker;

import text2.StringUtils;

public final class UrlClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final AlertParams entry;
    public final String url;

    public UrlClickListener(BaseActivity activity, AlertParams entry, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.entry = entry;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {

            case 0: {
                BaseActivity baseActivity = this.activity;
                AlertParams alertParams = this.entry;
                String targetUrl = this.url;

                baseActivity.pendingBadResponseFlag = false;
                baseActivity.pendingRedirectFlag = false;
                if (AppState.nextRefreshTime > 0L) {
                    AppState.nextRefreshTime = 0L;
                }
                AppState.restartUpdates(baseActivity);

                String token = Tracker.cachedKey;
                // A non-empty Tracker.cachedKey overrides the url passed in.
                if (token != null && token.length() != 0) {
                    targetUrl = token;
                }

                StringBuilder builder = ViewUtils.sharedBuilder;
                builder.setLength(0);
                // Joins with '&' when the search finds a '?', otherwise with '?', then adds the
                // current time in ms. For example, "/pay?id=5" becomes "/pay?id=5&" followed by
                // the millis, so each request URL differs.
                targetUrl = builder.append(targetUrl)
                        .append(StringUtils.indexOf(targetUrl, '?', 0, false, 6) >= 0 ? '&' : '?')
                        .append(System.currentTimeMillis()).toString();

                if (baseActivity.handleUrl(0, targetUrl) == 0) {
                    baseActivity.showAlert(alertParams);
                }
                return;
            }

            default: {
                BaseActivity baseActivity = this.activity;
                AlertParams alertParams = this.entry;
                String targetUrl = this.url;

                baseActivity.pendingNetworkRedirect = false;
                baseActivity.pendingRetryFlag = false;
                if (AppState.nextRefreshTime > 0L) {
                    AppState.nextRefreshTime = 0L;
                }
                AppState.restartUpdates(baseActivity);

                String cachedKey = Tracker.cachedKey;
                if (cachedKey != null && cachedKey.length() != 0) {
                    targetUrl = cachedKey;
                }
                // Relative addresses are resolved against the check URL's host
                if (!StringUtils.contains(targetUrl, "://")) {
                    StringBuilder urlBuilder = ViewUtils.sharedBuilder;
                    urlBuilder.setLength(0);
                    // An address starting with "//" only gets "http:" put in front.
                    if (StringUtils.startsWith(targetUrl, "//", false)) {
                        urlBuilder.append("http:");
                    } else {
                        String checkUrl = Tracker.checkUrl;
                        int schemeEnd = StringUtils.indexOf(checkUrl, "://", 0, false, 6);
                        int prefixLen = schemeEnd >= 0 ? schemeEnd + 3 : 0;

                        int slashIndex = StringUtils.indexOf(checkUrl, '/', prefixLen, false, 4);
                        // targetUrl must be non-empty here, since charAt(0) throws on an empty
                        // string.
                        boolean urlIsRelative = targetUrl.charAt(0) != '/';
                        if (slashIndex >= 0) {
                            checkUrl = checkUrl.substring(0, urlIsRelative ? slashIndex + 1 : slashIndex);
                        }
                        urlBuilder.append(checkUrl);
                        if (slashIndex < 0 && urlIsRelative) {
                            urlBuilder.append('/');
                        }
                    }
                    targetUrl = urlBuilder.append(targetUrl).toString();
                }

                if (baseActivity.handleUrl(0, targetUrl) == 0) {
                    baseActivity.showAlert(alertParams);
                }
                return;
            }
        }
    }

}

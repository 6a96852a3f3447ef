/*
 * Gson model of an external app entry (package name, URL, site, recipient and flags) that also
 * carries a transient launch Intent and icon, which Gson skips. The no-argument constructor starts
 * every field as null or zero. The mask constructor is the default-argument form of the
 * seven-argument one.
 */
package app.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExternalApp extends NamedItem {
	@SerializedName("package_name")
	public final String packageName;
	@SerializedName("url")
	public final String url;
	@SerializedName("site")
	public final String site;
	@SerializedName("to")
	public final String recipient;
	@SerializedName("flags")
	public final int flags;

	public transient Intent intent;
	public transient Drawable icon;

	public ExternalApp() {
		this(null, null, null, null, null, null, 0);
	}

	/**
	 * Each mask bit, from 1 up to 0x40, replaces the parameter in that position with null or 0;
	 * for example, mask 0x41 drops the intent and the flags and keeps the rest.
	 */
	public ExternalApp(Intent intent, Drawable icon, String packageName, String url, String site,
			String recipient, int flags, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : intent, (mask & 2) != 0 ? null : icon,
				(mask & 4) != 0 ? null : packageName, (mask & 8) != 0 ? null : url,
				(mask & 0x10) != 0 ? null : site, (mask & 0x20) != 0 ? null : recipient,
				(mask & 0x40) != 0 ? 0 : flags);
	}

	public ExternalApp(Intent intent, Drawable icon, String packageName, String url, String site,
			String recipient, int flags) {
		this.intent      = intent;
		this.icon        = icon;
		this.packageName = packageName;
		this.url         = url;
		this.site        = site;
		this.recipient   = recipient;
		this.flags       = flags;
	}
}

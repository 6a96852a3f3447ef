/*
 * Layout parameters for map children; each constructor only forwards to the matching
 * ViewGroup.LayoutParams constructor: explicit size, XML attributes, or a copy.
 */
package app.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MapLayoutParams extends ViewGroup.LayoutParams {
	
	public MapLayoutParams(final int w, final int h) {
		super(w, h);
	}
	
	public MapLayoutParams(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MapLayoutParams(final ViewGroup.LayoutParams source) {
		super(source);
	}
	
}

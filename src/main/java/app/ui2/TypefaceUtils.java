/*
 * Process-wide typeface cache and the helpers that apply it to text views and paints.
 * loadTypefaces fills the static faces once; every setter and apply method reads those fields at
 * call time and does nothing when the face it needs is null, so calls made before loading, or for
 * a face that failed to load, leave views unchanged. The two tree walkers mark each visited view
 * with a tag and skip tagged views, so a view tree is styled only on its first pass.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.flow.AppState;
import app.resources2.AttrIds;
import app.resources2.FontIds;
import app.resources2.ViewIds;

public abstract class TypefaceUtils {

	//	Each font is tried twice before the failure is logged.
	public static void loadTypefaces(final Context context) {
		// fontsLoaded becomes true even when some faces failed, so failed faces stay null for the
		// life of the process and are never retried.
		if (!fontsLoaded) {
			try {
				try {
					regular = ResourcesCompat.getFont(context, FontIds.roboto_regular);
				}
				catch (final Throwable error) {
					try {
						regular = ResourcesCompat.getFont(context, FontIds.roboto_regular);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					condensed = ResourcesCompat.getFont(context, FontIds.roboto_condensed);
				}
				catch (final Throwable error) {
					try {
						condensed = ResourcesCompat.getFont(context, FontIds.roboto_condensed);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					mediumCondensed = ResourcesCompat.getFont(context, FontIds.roboto_medium_condensed);
				}
				catch (final Throwable error) {
					try {
						mediumCondensed = ResourcesCompat.getFont(context, FontIds.roboto_medium_condensed);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					bold = ResourcesCompat.getFont(context, FontIds.roboto_bold);
				}
				catch (final Throwable error) {
					try {
						bold = ResourcesCompat.getFont(context, FontIds.roboto_bold);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					boldCondensed = ResourcesCompat.getFont(context, FontIds.roboto_bold_condensed);
				}
				catch (final Throwable error) {
					try {
						boldCondensed = ResourcesCompat.getFont(context, FontIds.roboto_bold_condensed);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					light = ResourcesCompat.getFont(context, FontIds.roboto_light);
				}
				catch (final Throwable error) {
					try {
						light = ResourcesCompat.getFont(context, FontIds.roboto_light);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					medium = ResourcesCompat.getFont(context, FontIds.roboto_medium);
				}
				catch (final Throwable error) {
					try {
						medium = ResourcesCompat.getFont(context, FontIds.roboto_medium);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
				try {
					roadNumbers = ResourcesCompat.getFont(context, FontIds.road_numbers_2_0);
				}
				catch (final Throwable error) {
					try {
						roadNumbers = ResourcesCompat.getFont(context, FontIds.road_numbers_2_0);
					}
					catch (final Throwable error2) {
						AppState.logError(error2);
					}
				}
			}
			catch (final Throwable error) {
				// Catches anything that escapes the per-face handlers; loading is still marked
				// done below.
				AppState.logError(error);
			}
			fontsLoaded = true;
		}
	}

	/**
	 * 0 means not looked up yet or not found, so it is looked up again; -1 means the lookup threw;
	 * any other value is the platform's dialog title view id.
	 */
	public static int alertTitleId;
	public static boolean fontsLoaded;
	/**
	 * Each face stays null until loadTypefaces loads it.
	 */
	public static Typeface bold;
	public static Typeface boldCondensed;
	public static Typeface condensed;
	public static Typeface light;
	public static Typeface medium;
	public static Typeface mediumCondensed;
	public static Typeface regular;
	public static Typeface roadNumbers;

	public static final FontSpan constants;
	static {
		new FontSpan(0);
		constants = new FontSpan(1);
	}

	/**
	 * Style bits the old face has and the medium face lacks are simulated: e.g. a bold italic old
	 * face over a normal medium face gives bits 3, so fake bold and a -0.25 skew are set; a null
	 * old face adds nothing. The paint is untouched when it already uses the medium face, and
	 * neither simulated setting is ever cleared here.
	 */
	public static void applyMedium(final TextPaint paint) {
		final Typeface medium = TypefaceUtils.medium;
		if (medium != null) {
			final Typeface old = paint.getTypeface();
			if (old != medium) {
				final int styles = ((old != null) ? old.getStyle() : 0) & ~(medium.getStyle());
				if ((styles & Typeface.BOLD) != 0) {
					paint.setFakeBoldText(true);
				}
				if ((styles & Typeface.ITALIC) != 0) {
					paint.setTextSkewX(-0.25f);
				}
				paint.setTypeface(medium);
			}
		}
	}

	/**
	 * Same style simulation as applyMedium, against the regular face.
	 */
	public static void applyRegular(final TextPaint paint) {
		final Typeface regular = TypefaceUtils.regular;
		if (regular != null) {
			final Typeface old = paint.getTypeface();
			if (old != regular) {
				final int styles = ((old != null) ? old.getStyle() : 0) & ~(regular.getStyle());
				if ((styles & Typeface.BOLD) != 0) {
					paint.setFakeBoldText(true);
				}
				if ((styles & Typeface.ITALIC) != 0) {
					paint.setTextSkewX(-0.25f);
				}
				paint.setTypeface(regular);
			}
		}
	}

	/**
	 * Tags the view before descending, so a repeated call on the same root returns at once, even
	 * for children added later.
	 */
	public static void applyFontToTree(final View view) {
		if (
			view != null &&
			view.getTag(AttrIds.typeface_tag) == null
		) {
			view.setTag(AttrIds.typeface_tag, new Object());
			if (view instanceof ViewGroup) {
				final ViewGroup group = (ViewGroup)view;
				for (int i = 0, count = group.getChildCount(); i < count; ++i) {
					applyFontToTree(group.getChildAt(i));
				}
			}
			else if (view instanceof TextView) {
				//	The platform's own dialog title id is resolved once, -1 if it fails:
				int alertTitleId = TypefaceUtils.alertTitleId;
				// getIdentifier returns 0 when no such id exists, so a zero result is looked up
				// again on the next text view.
				if (alertTitleId == 0) {
					final Context context = ((TextView)view).getContext();
					try {
						alertTitleId = context.getResources().getIdentifier(
							"alertTitle", "id", "android"
						);
						TypefaceUtils.alertTitleId = alertTitleId;
					}
					catch (final Throwable error) {
						AppState.logError(error);
						alertTitleId = -1;
						TypefaceUtils.alertTitleId = -1;
					}
				}
				final TextView textView = (TextView)view;
				final int id = textView.getId();
				// Dialog titles, whether the app's or the platform's, always get medium; other
				// text views get bold when their face is bold, else medium for buttons, which are
				// TextView subclasses and so are checked here, else regular.
				if (id != ViewIds.alertTitle && id != alertTitleId) {
					final Typeface old = textView.getTypeface();
					if (old != null && old.isBold()) {
						setBold(textView);
					}
					else if (view instanceof Button) {
						setMedium(textView);
					}
					else {
						setRegular(textView);
					}
				}
				else {
					setMedium(textView);
				}
			}
		}
	}

	/**
	 * Like applyFontToTree without title handling: bold faces stay bold and every other text view
	 * gets medium.
	 */
	public static void applyBasicFont(final View view) {
		if (
			view != null &&
			view.getTag(AttrIds.typeface_tag) == null
		) {
			view.setTag(AttrIds.typeface_tag, new Object());
			if (view instanceof ViewGroup) {
				final ViewGroup group = (ViewGroup)view;
				for (int i = 0, count = group.getChildCount(); i < count; ++i) {
					applyBasicFont(group.getChildAt(i));
				}
			}
			else if (view instanceof TextView) {
				final Typeface old = ((TextView)view).getTypeface();
				if (old != null && old.isBold()) {
					setBold((TextView)view);
				}
				else {
					setMedium((TextView)view);
				}
			}
		}
	}

	public static void setBold(final TextView view) {
		final Typeface bold = TypefaceUtils.bold;
		if (bold != null && view != null) {
			view.setTypeface(bold);
		}
	}

	public static void setBoldAll(final TextView... views) {
		// Goes through setTypefaceAll without tagging, so a later tree walk may still restyle
		// these views.
		setTypefaceAll(false, TypefaceUtils.bold, views);
	}

	/** Titles and the chat's action-bar labels are bold. */
	public static void applyBold(final TextView view) {
		setBold(view);
	}

	public static void applyTitleFont(final TextView view) {
		setBold(view);
	}

	/** Input fields take the regular face. */
	public static void applyInputFont(final TextView view) {
		setRegular(view);
	}

	/** List rows' texts (the help topics' names and comments) take the regular face. */
	public static void applyFont(final TextView... views) {
		setRegularAll(views);
	}

	/** Body texts (a chat's notice, the price lesson's text) take the regular face. */
	public static void applyTextFont(final TextView view) {
		setRegular(view);
	}

	public static void styleText(final TextView view) {
		applyTextFont(view);
	}

	/** Buttons (a chat's send and close, the price lesson's OK) take the medium face. */
	public static void applyButtonFont(final TextView view) {
		setMedium(view);
	}

	public static void styleButton(final TextView view) {
		applyButtonFont(view);
	}

	/**
	 * The face is read at each call, so a call made before loadTypefaces does nothing and is not
	 * replayed after loading.
	 */
	public static void setMedium(final TextView view) {
		final Typeface medium = TypefaceUtils.medium;
		if (medium != null && view != null) {
			view.setTypeface(medium);
		}
	}

	public static void setMediumAll(final TextView... views) {
		setTypefaceAll(false, TypefaceUtils.medium, views);
	}

	public static void setRegular(final TextView view) {
		final Typeface regular = TypefaceUtils.regular;
		if (regular != null && view != null) {
			view.setTypeface(regular);
		}
	}

	public static void setRegularAll(final TextView... views) {
		setTypefaceAll(false, TypefaceUtils.regular, views);
	}

	/**
	 * When tag is true, all styled views share one new tag object, which makes the tree walkers
	 * skip them later; null views are skipped and a null typeface does nothing.
	 */
	public static void setTypefaceAll(
		final boolean tag, final Typeface typeface, final TextView... views
	) {
		if (typeface != null) {
			final Object tagValue = tag ? new Object() : null;
			for (final TextView view: views) {
				if (view != null) {
					view.setTypeface(typeface);
					if (tagValue != null) {
						view.setTag(
							AttrIds.typeface_tag, tagValue
						);
					}
				}
			}
		}
	}

	/** The price of an offer row, in the medium face. */
	public static void setPriceTypeface(final TextView view) {
		setMedium(view);
	}

	/** The car and distance labels of an offer row, in the light face (as the driver rows). */
	public static void setLabelTypeface(final TextView... views) {
		setTypefaceAll(false, TypefaceUtils.light, views);
	}
}

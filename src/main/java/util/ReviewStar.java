package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.collections.ArraysKt;

public final class ReviewStar extends ImageView {

	public ReviewStar[] siblings;

	public ReviewStar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Passes the pressed state on to the previous star in the row
	@Override public final void dispatchSetPressed(boolean pressed) {
		// setPressed on the previous star runs this there too, so every star down to index 0
		// follows. The first star, or one not in the array, passes nothing on.
		ReviewStar[] siblings;
		if ((siblings = this.siblings) != null) {
			int index = ArraysKt.indexOf(siblings, this);
			if (index > 0) siblings[index - 1].setPressed(pressed);
		}
	}

}

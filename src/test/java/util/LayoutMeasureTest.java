/*
 * Measures custom layouts under Robolectric with hand-built measure specs and checks the sizes
 * they settle on. The layouts are a height cap, a width cap, a layout that shrinks to its
 * children, a square frame, and a row of ReviewStar views that press together. The exactly and
 * atMost helpers wrap MeasureSpec.makeMeasureSpec. The child helper builds a plain View whose
 * minimum size becomes its wrap_content size.
 */
package util;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutMeasureTest {
    /**
     * Size 0 with UNSPECIFIED leaves the dimension unbounded, so the content alone decides it.
     */
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    private final Application context = RuntimeEnvironment.getApplication();

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    private View child(int minWidth, int minHeight) {
        View view = new View(context);
        view.setMinimumWidth(minWidth);
        view.setMinimumHeight(minHeight);
        return view;
    }

    @Test
    public void maxHeightCapsBoundedAndUnboundedHeights() {
        MaxHeightFrameLayout layout = new MaxHeightFrameLayout(context, null);
        // The child wraps its 800 minimum height, so with no cap set the frame grows to 800.
        layout.addView(child(10, 800), new FrameLayout.LayoutParams(10, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.measure(exactly(300), UNSPECIFIED);
        assertEquals(800, layout.getMeasuredHeight());
        layout.setMaxHeight(500);
        layout.measure(exactly(300), UNSPECIFIED);
        assertEquals(500, layout.getMeasuredHeight());
        // A bound of 900 above the cap still ends at 500, while an exact 400 below the cap is
        // kept, so the cap only ever lowers the height.
        layout.measure(exactly(300), atMost(900));
        assertEquals(500, layout.getMeasuredHeight());
        layout.measure(exactly(300), exactly(400));
        assertEquals(400, layout.getMeasuredHeight());
    }

    @Test
    public void maxWidthCapsBoundedAndUnboundedWidths() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(context, null);
        layout.addView(child(900, 10), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 10));
        layout.setMaxWidth(600);
        // The child's 900 minimum width is over the cap, so both the exact 1080 and the unbounded
        // spec end at 600; an AT_MOST bound of 400 below the cap wins instead.
        layout.measure(exactly(1080), UNSPECIFIED);
        assertEquals(600, layout.getMeasuredWidth());
        layout.measure(UNSPECIFIED, UNSPECIFIED);
        assertEquals(600, layout.getMeasuredWidth());
        layout.measure(atMost(400), UNSPECIFIED);
        assertEquals(400, layout.getMeasuredWidth());
    }

    @Test
    public void shrinkLayoutFitsItsChildren() {
        ShrinkLinearLayout layout = new ShrinkLinearLayout(context, Robolectric.buildAttributeSet().build());
        layout.setPadding(8, 0, 8, 0);
        layout.addView(child(0, 0), new LinearLayout.LayoutParams(40, 10));
        layout.addView(child(0, 0), new LinearLayout.LayoutParams(60, 10));
        layout.setOrientation(LinearLayout.VERTICAL);
        // Before shrinkAlways is set, the exact width of 500 is kept as given.
        layout.measure(exactly(500), UNSPECIFIED);
        assertEquals(500, layout.getMeasuredWidth());
        // With shrinkAlways, a vertical layout takes its widest child plus its side padding: 60 +
        // 8 + 8 = 76, despite the exact 500 spec.
        layout.setShrinkAlways(true);
        layout.measure(exactly(500), UNSPECIFIED);
        assertEquals(76, layout.getMeasuredWidth());
        // In a horizontal row the child widths add instead: 40 + 60 + 8 + 8 = 116.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.measure(exactly(500), UNSPECIFIED);
        assertEquals(116, layout.getMeasuredWidth());
    }

    @Test
    public void squareLayoutTakesItsLargerSide() {
        SquareFrameLayout layout = new SquareFrameLayout(context, null);
        // With an exact width of 300 and a height bounded at 1000, the layout settles on 300 by
        // 300.
        layout.measure(exactly(300), atMost(1000));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());
    }

    @Test
    public void pressingAStarPressesTheStarsBeforeIt() {
        ReviewStar[] stars = new ReviewStar[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ReviewStar(context, null);
            // Every star holds the same array, so a star can reach the others by index.
            stars[i].siblings = stars;
        }
        // Pressing index 3 must press indices 0 to 3 and leave index 4 unpressed.
        stars[3].setPressed(true);
        for (int i = 0; i < stars.length; i++) {
            assertEquals("star " + i, i <= 3, stars[i].isPressed());
        }
        // Releasing that star also releases the stars before it, down to index 0.
        stars[3].setPressed(false);
        assertFalse(stars[0].isPressed());
    }
}

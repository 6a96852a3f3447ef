/*
 * Checks CurveEasing shapes: types 0, 1, 2 and 4 run from 0 at 0 to 1 at 1, while at factor 1 type
 * 0 passes 0.75 at the midpoint, type 2 only 0.25, type 4 dips below zero and type 1 overshoots
 * past 1.
 */
package animation2;

import static org.junit.Assert.*;

import org.junit.Test;

public class CurveEasingTest {

    @Test
    public void curvesRunFromZeroToOneWithTheirShapes() {
        for (int type : new int[] {0, 1, 2, 4}) {
            CurveEasing easing = new CurveEasing(1.5f, type);
            assertEquals("type " + type, 0f, easing.transform(0f), 1e-6f);
            assertEquals("type " + type, 1f, easing.transform(1f), 1e-6f);
        }
        assertEquals(0.75f, new CurveEasing(1f, 0).transform(0.5f), 1e-6f);
        assertEquals(0.25f, new CurveEasing(1f, 2).transform(0.5f), 1e-6f);
        assertEquals(-0.03125f, new CurveEasing(1f, 4).transform(0.25f), 1e-6f);
        assertTrue(new CurveEasing(1f, 1).transform(0.8f) > 1f);
        assertEquals(1f, new CurveEasing(0.25f, 3).transform(1f), 1e-6f);
    }
}

/*
 * Checks XTabLayout, which keeps its own tab type and a pool of released tabs. Tabs are selected
 * by position, and removed tabs go back to the pool, reset, for the next newTab. When a tab far
 * along a scrollable strip is selected, the indicator animator uses the duration and interpolator
 * that were set on the layout. The last test checks the colour pairs built for the selected state.
 */
package com.google.android.material.tabs;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.view.View;
import app.resources2.StyleIds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XTabLayoutTest {

    /**
     * The theme is set before super.onCreate so that the activity starts with the app's theme,
     * which the tab layout inflates against.
     */
    public static class Host extends androidx.appcompat.app.AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(StyleIds.XTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private XTabLayout tabs;

    @Before
    public void setUp() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.XTheme);
        // The tab layout is built on a context wrapped in the same theme, so it does not need an
        // activity.
        tabs = new XTabLayout(context, null, 0, 4, null);
        for (int i = 0; i < 4; i++) {
            tabs.addTab(tabs.newTab().setText("tab " + i));
        }
    }

    @Test
    public void tabsAreTheAppsOwnAndSelectByPosition() {
        assertEquals(4, tabs.getTabCount());
        XTabLayout.Tab third = tabs.getTabAt(2);
        assertNotNull(third);
        third.select(false);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(third.isSelected());
        // A position past the last tab gives null.
        assertNull(tabs.getTabAt(9));
    }

    @Test
    public void removedTabsGoBackToTheAppsPool() {
        XTabLayout.Tab second = tabs.getTabAt(1);
        // Removes positions 1 to 3, which leaves only "tab 0".
        tabs.removeTabsAt(1, 4);
        assertEquals(1, tabs.getTabCount());
        assertEquals("tab 0", tabs.getTabAt(0).getText().toString());
        // The tabs are released from the last one down, so the second comes back first, reset.
        XTabLayout.Tab reused = tabs.newTab();
        assertSame(second, reused);
        assertNull(reused.getText());
        // The pooled tab is handed back with its text cleared and its parent set to this layout.
        assertSame(tabs, reused.parent);
    }

    @Test
    public void movesToTheSelectedTabWithTheAppsTiming() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        XTabLayout shown = new XTabLayout(host);
        // Twelve long tabs in scrollable mode, laid out at 300 px wide, put tab 10 off screen, so
        // selecting it makes the indicator move.
        for (int i = 0; i < 12; i++) {
            shown.addTab(shown.newTab().setText("a longer tab " + i));
        }
        shown.setTabMode(TabLayout.MODE_SCROLLABLE);
        TimeInterpolator linear = input -> input;
        shown.setAnimationDuration(1000L);
        shown.setInterpolator(linear);
        host.setContentView(shown);
        shown.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 300, 100);

        shown.getTabAt(10).select();
        ValueAnimator indicator = shown.slidingTabIndicator.indicatorAnimator;
        assertNotNull(indicator);
        assertTrue(indicator.isRunning());
        assertSame(linear, indicator.getInterpolator());
        assertEquals(1000L, indicator.getDuration());

        // endAnimators finishes the running animation at once, and the selection stays at 10.
        shown.endAnimators();
        assertFalse(indicator.isRunning());
        assertEquals(10, shown.getSelectedTabPosition());
        // Moving back to the selected tab animates again, with the same timing.
        shown.scrollTo(0, 0);
        shown.animateToTab(shown.getSelectedTabPosition());
        assertSame(linear, shown.slidingTabIndicator.indicatorAnimator.getInterpolator());
        shown.cancelAnimators();
        assertFalse(shown.slidingTabIndicator.indicatorAnimator.isRunning());
    }

    @Test
    public void colourPairsPutTheSelectedColourFirst() {
        // The first argument is the normal colour and the second is the selected colour.
        ColorStateList colors = XTabLayoutKt.createColorStateList(0xff000000, 0xffff0000);
        assertEquals(0xffff0000, colors.getColorForState(new int[] {android.R.attr.state_selected}, 0));
        assertEquals(0xff000000, colors.getColorForState(new int[0], 0));
    }
}

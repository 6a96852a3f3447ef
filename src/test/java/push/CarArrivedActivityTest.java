package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import activities.MainActivity;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CarArrivedActivityTest {

    private static Intent arrival(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), CarArrivedActivity.class)
                .putExtra("title", "Your car is here").putExtra("item", "White Kia;white;A123BC;FFFFFF")
                .putExtra("amount", "350").putExtra("id", id);
    }

    /** Started with the extras its onCreate reads (nothing in the app builds that intent yet). */
    @Test
    public void showsTheCarAndOkCloses() {
        CarArrivedActivity activity = Robolectric.buildActivity(CarArrivedActivity.class, arrival(9L)).setup().get();
        assertEquals("Your car is here", ((TextView) activity.findViewById(ViewIds.Title)).getText().toString());
        assertEquals("White Kia", ((TextView) activity.findViewById(ViewIds.Car)).getText().toString());
        assertEquals("A123BC", ((TextView) activity.findViewById(ViewIds.NumberDigits)).getText().toString());
        try {
            // "I'm going out" answers the arrival, opens the main screen and closes; this arrival
            // won't show again.
            activity.findViewById(ViewIds.OK).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertEquals(9L, CarArrivedActivity.lastItemId);
        } finally {
            CarArrivedActivity.lastItemId = 0L;
        }
    }

    /** An arrival already answered (its id is lastItemId) closes at once. */
    @Test
    public void anAnsweredArrivalClosesAtOnce() {
        CarArrivedActivity.lastItemId = 11L;
        try {
            assertTrue(Robolectric.buildActivity(CarArrivedActivity.class, arrival(11L)).setup().get().isFinishing());
        } finally {
            CarArrivedActivity.lastItemId = 0L;
        }
    }

    /** Turned while shown: the price keeps its one label, and an arrival with only a message keeps the message. */
    @Test
    public void aTurnedScreenKeepsThePriceAndTheMessage() {
        ActivityController<CarArrivedActivity> priced = Robolectric.buildActivity(CarArrivedActivity.class, arrival(12L)).setup();
        priced.recreate();
        assertEquals("Price: 350", ((TextView) priced.get().findViewById(ViewIds.Price)).getText().toString());
        Intent message = new Intent(RuntimeEnvironment.getApplication(), CarArrivedActivity.class)
                .putExtra("title", "Your car is here").putExtra("comment", "Grey van at the gate").putExtra("id", 13L);
        ActivityController<CarArrivedActivity> plain = Robolectric.buildActivity(CarArrivedActivity.class, message).setup();
        plain.recreate();
        assertEquals("Grey van at the gate", ((TextView) plain.get().findViewById(ViewIds.Comment)).getText().toString());
    }
}

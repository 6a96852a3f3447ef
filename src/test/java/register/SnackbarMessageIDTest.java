/*
 * Checks that SnackbarMessageID compares by id and by array contents rather than array identity,
 * and that equal messages hash alike. It checks that withId changes only the id and reuses the
 * format-args array. It also checks that a Parcel round trip gives back an equal message.
 */
package register;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarMessageIDTest {

    @Test
    public void messagesCompareByContentAndSurviveAParcel() {
        SnackbarMessageID message = new SnackbarMessageID(7, new int[] {1, 2}, new String[] {"a"});
        SnackbarMessageID same = new SnackbarMessageID(7, new int[] {1, 2}, new String[] {"a"});
        assertEquals(message, same);
        assertEquals(message.hashCode(), same.hashCode());
        // Arrays equal in content but distinct as objects still compare equal, while one differing
        // string breaks equality.
        assertNotEquals(message, new SnackbarMessageID(7, new int[] {1, 2}, new String[] {"b"}));
        assertNotEquals(message, SnackbarMessageID.withId(message, 8));
        // assertSame shows that withId shares the array rather than copying it.
        assertSame(message.getFormatArgsId(), SnackbarMessageID.withId(message, 8).getFormatArgsId());

        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound before reading.
        parcel.setDataPosition(0);
        assertEquals(message, SnackbarMessageID.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}

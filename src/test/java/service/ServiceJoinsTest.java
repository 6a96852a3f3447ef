package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import push.PushService;

/** The parts that the push service starts itself. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJoinsTest {

    /**
     * The push service asks HmsInstanceId for the token as it starts (TokenFetchCoroutine); on a
     * device without HMS Core that answer ends the request with no retry, so the next request
     * (as after the app's login) goes out.
     */
    @Test
    public void theHuaweiTokenAnswerEndsTheTokenRequest() throws Exception {
        PushService push = Robolectric.buildService(PushService.class).create().get();
        for (int i = 0; i < 500 && push.busy; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
        assertFalse("the token request still runs", push.busy);
        int request = PushService.requestCode;
        push.requestToken();
        assertEquals(request + 1, PushService.requestCode);
    }
}

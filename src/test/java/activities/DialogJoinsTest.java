/*
 * Tests the share dialog that the main screen's base class opens. A fake SMS app is put into
 * Robolectric's package manager, and the dialog is opened from the bottom panel's share button.
 * The test waits for it to show, taps the app's row, and checks the intent the screen starts. The
 * static helpers openShareDialog and tapRow are package-visible so that other tests can use them.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.flow.DrawableEntry;
import app.ui.AppUtils;

/** The dialogs of the screens' base classes, opened as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialogJoinsTest {

    /** Waits for the share dialog that the menu's share button opens once the apps are found. */
    static ListView openShareDialog(MainActivity main) throws InterruptedException {
        // The dialog only appears after the apps are found. Each pass sleeps 10 ms so other
        // threads can move on, then idles the main looper to run posted work, for at most 500
        // passes, about 5 s. If no dialog was ever set, assertNotNull fails; a dialog that exists
        // but is not showing still gets through.
        main.bottomPanel.getShareButton().performClick();
        for (int i = 0; i < 500 && (main.currentDialog == null || !main.currentDialog.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(main.currentDialog);
        return main.currentDialog.getListView();
    }

    static void tapRow(ListView list, int position) {
        // The row view is built through the adapter, as a list would build it, and the position is
        // also passed as the row id. Idling runs any click work that was posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS app found on the phone is offered; tapped, it gets the app's text as its message body. */
    @Test
    public void shareDialogSendsTheTextThroughTheAppTapped() throws InterruptedException {
        // A fake SMS app: the installed package and a resolve entry share one package name and
        // application info, and the resolve entry has a label.
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = "com.example.sms";
        PackageInfo installed = new PackageInfo();
        installed.packageName = application.packageName;
        installed.applicationInfo = application;
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = application.packageName;
        sms.activityInfo.name = "com.example.sms.Compose";
        sms.activityInfo.exported = true;
        sms.activityInfo.applicationInfo = application;
        sms.nonLocalizedLabel = "Messages";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The entry answers an ACTION_SENDTO intent with the default category and "sms:" data, so
        // a query for that intent finds this app.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO).addCategory(Intent.CATEGORY_DEFAULT).setData(Uri.parse("sms:")), sms);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's posted startup work run before the share button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = openShareDialog(main);
        // The header, the SMS app, then "More".
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is the header and row 2 is "More", so the fake app is row 1, shown with its label.
        assertEquals("Messages", ((DrawableEntry) list.getAdapter().getItem(1)).text);
        tapRow(list, 1);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("com.example.sms", sent.getPackage());
        // The expected body comes from the same helper with -1L, so the test follows the helper's
        // wording.
        assertEquals(AppUtils.getSmsShareText(main.getResources(), -1L), sent.getStringExtra("sms_body"));
    }
}

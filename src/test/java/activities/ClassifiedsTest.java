package activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import activities.ad.AdActivity;
import activities.ad_edit.AdEditActivity;
import activities.register.SignInTest;
import app.camera2.IdRes;
import app.flow.AppState;
import app.resources2.StringResources;
import app.resources2.ViewIds;

/** The classifieds board from the start, against the ride server's stand-in and the device's one camera. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest {
    private FromStart start;

    @Before
    public void startServer() throws Exception {
        start = FromStart.start();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** The device's camera, facing back, taking 2000x1500 JPEGs (0x21: the platform's JPEG stream format). */
    private static void deviceCamera() {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = Shadow.extract(back);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(2000, 1500)).build());
        ShadowCameraManager cameras = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        cameras.addCamera("0", back);
    }

    /** The editor asks for the camera: the system's dialog comes up, not the camera, and the user lets it, as the dialog answers. */
    private static void grantCamera(AdEditActivity edit) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(edit).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The camera screen that the editor opened: a photo taken and kept; the editor then shows it. */
    private void takePhoto(AdEditActivity edit) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(edit).getNextStartedActivity();
        CameraActivity camera = start.open(CameraActivity.class, opened).windowFocusChanged(true).get();
        camera.findViewById(IdRes.photo).performClick();
        FromStart.waitUntil(() -> camera.showingPhoto);
        camera.findViewById(IdRes.camera_save).performClick();
        int shown = images(edit);
        shadowOf(edit).receiveResult(opened, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        FromStart.waitUntil(() -> images(edit) > shown);
    }

    private static int images(AdEditActivity edit) {
        return edit.ownerInfo == null || edit.ownerInfo.images == null ? 0 : edit.ownerInfo.images.length;
    }

    /** The dialog that says message, once it shows; its positive button tapped. */
    private static void confirm(String message) throws InterruptedException {
        FromStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list's row tapped; the list takes the tap after its short delay. */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The screen that activity started, built with the intent it started. */
    private <T extends Activity> T next(Activity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return start.open(type, shadowOf(activity).getNextStartedActivity()).get();
    }

    /** A tap on the ad screen's top bar button (delete), whose element takes touches only. */
    private static void tapTopBarAction(AdActivity ad) {
        View compose = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        float x = compose.getWidth() - 28 * compose.getResources().getDisplayMetrics().density, y = 28 * compose.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the start: the board's categories, a category's ads, a new ad (a mistake first: no photo)
     * with two photos (the camera asked for by the editor and let) published, found by a search,
     * withdrawn and deleted.
     */
    @Test
    public void anAdWithTwoPhotosIsPublishedFoundAndDeleted() throws Exception {
        MainActivity main = start.mainScreen();
        SignInTest.chooseKazan(start, main);
        // The device has been up for a while: the list's refresh takes its first tick at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        DrawerTest.tapRow(main, StringResources.AdBoard);
        AdListActivity list = next(main, AdListActivity.class);
        FromStart.waitUntil(() -> list.listAdapter != null && AppState.currentAdCategory.groupId == 3);
        ListView categories = list.findViewById(ViewIds.Categories);
        assertEquals(4, categories.getAdapter().getCount());
        // The refresh asks again only a period later (30 s), not at once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.server.received.contains("ad_count"));
        tapRow(categories, 1);
        FromStart.waitUntil(() -> start.server.received.contains("ad_list"));
        assertEquals(0, list.itemAdapter.getCount());

        // The add button asks to register first: signed in with the code the stand-in texts.
        list.refreshButton.performClick();
        SignInTest.signIn(SignInTest.registration(start, list), "79001234567");
        list.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editing = shadowOf(list).getNextStartedActivity();
        AdEditActivity edit = start.open(AdEditActivity.class, editing).get();
        ComposeNodes.typeInto(edit, 0, "Blue sedan");
        ComposeNodes.typeInto(edit, 1, "150000");
        ComposeNodes.typeInto(edit, 2, "Low mileage, one owner");
        deviceCamera();
        ComposeNodes.click(edit, "Publish");
        confirm("Add at least one photo.");
        grantCamera(edit);
        takePhoto(edit);
        ComposeNodes.click(edit, "Add a photo");
        takePhoto(edit);
        ComposeNodes.click(edit, "Publish");
        confirm("The ad is saved and published.");
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        rideserver.Ads.Ad written = start.server.ads.ads.get("1");
        assertTrue(written.published);
        assertEquals(2, written.images.size());
        assertEquals(2, start.server.ads.images.size());

        // Back on the list: the user's own ads.
        shadowOf(list).receiveResult(editing, shadowOf(edit).getResultCode(), null);
        FromStart.waitUntil(() -> list.itemAdapter != null && list.itemAdapter.getCount() == 1);

        list.onBackPressed();
        ((TextView) list.findViewById(ViewIds.Search)).setText("SEDAN");
        FromStart.waitUntil(() -> start.server.received.contains("ad_search") && list.itemAdapter != null);
        ListView found = list.findViewById(ViewIds.List);
        assertEquals(1, found.getAdapter().getCount());
        tapRow(found, 0);
        AdActivity ad = next(list, AdActivity.class);
        assertTrue(ComposeNodes.texts(ad).contains("Blue sedan"));
        ad.finish();

        // The own ads again (the search field emptied): the ad withdrawn, then deleted.
        ((TextView) list.findViewById(ViewIds.Search)).setText("");
        FromStart.waitUntil(() -> list.listAdapter != null);
        tapRow(categories, 0);
        FromStart.waitUntil(() -> list.itemAdapter != null && list.itemAdapter.getCount() == 1);
        ListView mine = list.findViewById(ViewIds.List);
        tapRow(mine, 0);
        Intent opening = shadowOf(list).getNextStartedActivity();
        AdActivity own = start.open(AdActivity.class, opening).get();
        ComposeNodes.click(own, "Withdraw");
        confirm("Withdraw this ad from publication?");
        confirm("The ad is withdrawn.");
        assertTrue(own.isFinishing());

        int lists = start.server.received.size();
        shadowOf(list).receiveResult(opening, shadowOf(own).getResultCode(), null);
        FromStart.waitUntil(() -> start.server.received.subList(lists, start.server.received.size()).contains("ad_list") && !list.loadInProgress);
        tapRow(mine, 0);
        AdActivity withdrawn = next(list, AdActivity.class);
        assertTrue(ComposeNodes.texts(withdrawn).contains("Publish"));
        tapTopBarAction(withdrawn);
        confirm("Delete this ad?");
        FromStart.waitUntil(() -> withdrawn.isFinishing());
        assertTrue(start.server.ads.ads.isEmpty());
    }
}

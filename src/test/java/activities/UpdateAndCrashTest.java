package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import app.flow.AlertParams;
import app.resources2.StringResources;
import app.ui.AddressSearchController;
import crash.CrashHandler;
import crashcollector.CrashCollector;
import update.BaseUpdateService;
import updateserver.UpdateServer;

/**
 * The update check and download from the start, against the update server's stand-in offering a
 * newer package (one signed with another key refused); and the crash handler that the start
 * installs, its report uploaded to the crash collection stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndCrashTest {
    private FromStart start;
    private UpdateServer updates;
    private CrashCollector crashes;

    @After
    public void stop() {
        System.clearProperty("update.server");
        System.clearProperty("crash.server");
        // A new process finds its update folder anew.
        BaseUpdateService.updateDir = null;
        if (updates != null) {
            updates.stop();
        }
        if (crashes != null) {
            crashes.stop();
        }
        if (start != null) {
            start.stop();
        }
    }

    /** Runs a JDK or Debian tool, failing on a non-zero exit. */
    private static void run(File dir, String... command) throws Exception {
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
    }

    /** A package of this app at versionCode 2, signed with a new key; its certificate. */
    private static byte[] newerPackage(File dir) throws Exception {
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"app.client\" android:versionCode=\"2\" android:versionName=\"2.0\"><uses-sdk android:minSdkVersion=\"21\"/></manifest>");
        run(dir, "aapt", "package", "-M", "AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "client-2.apk");
        String bin = System.getProperty("java.home") + "/bin/";
        run(dir, bin + "keytool", "-genkeypair", "-keystore", "keys", "-storepass", "secret1", "-alias", "app",
                "-keyalg", "RSA", "-dname", "CN=app", "-validity", "30");
        run(dir, bin + "jarsigner", "-keystore", "keys", "-storepass", "secret1", "client-2.apk", "app");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(dir, "keys"))) {
            keys.load(in, "secret1".toCharArray());
        }
        return keys.getCertificate("app").getEncoded();
    }

    /**
     * The host with this app installed, signed with installedCertificate, and allowed to install
     * packages; the stand-in offering the newer package (naming the signature of registered, when
     * given); the offer taken and the package downloaded: the banner's button, offering to apply it.
     */
    private View downloaded(File dir, byte[] installedCertificate, byte[] packageCertificate, File registered) throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("app.client");
        installed.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(installed.signingInfo).setSignatures(new Signature[]{new Signature(installedCertificate)});
        // The device's package parser, which Robolectric can't run on a package file, reads the
        // downloaded package as signed with its key.
        PackageInfo archive = new PackageInfo();
        archive.packageName = "app.client";
        archive.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(archive.signingInfo).setSignatures(new Signature[]{new Signature(packageCertificate)});
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "update/app.client-2").getPath(), archive);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

        updates = new UpdateServer(0, new File(dir, "client-2.apk"), registered);
        updates.start();
        System.setProperty("update.server", updates.baseUrl());
        start = FromStart.start();
        MainActivity main = start.mainScreen();

        View button = main.mapController.pointsStore.actionButton;
        FromStart.waitUntil(() -> button.getVisibility() == View.VISIBLE && button.getTag() == AddressSearchController.doUpdateMsg);
        assertEquals(AddressSearchController.doUpdateMsg, button.getTag());
        button.performClick();
        FromStart.waitUntil(() -> button.getTag() == AddressSearchController.applyUpdateMsg);
        assertTrue(updates.received.contains("client-2.apk"));
        return button;
    }

    @Test
    public void newerPackageIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        byte[] certificate = newerPackage(dir);
        View button = downloaded(dir, certificate, certificate, null);
        button.performClick();
        FromStart.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void packageSignedWithAnotherKeyIsRefusedAndOfferedAgain() throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        byte[] other = newerPackage(dir);
        // The app's own key, which the stand-in names as the package's.
        String bin = System.getProperty("java.home") + "/bin/";
        run(dir, bin + "keytool", "-genkeypair", "-keystore", "keys", "-storepass", "secret1", "-alias", "own",
                "-keyalg", "RSA", "-dname", "CN=own", "-validity", "30");
        run(dir, bin + "keytool", "-exportcert", "-keystore", "keys", "-storepass", "secret1", "-alias", "own", "-file", "own.cer");
        File own = new File(dir, "own.cer");
        View button = downloaded(dir, Files.readAllBytes(own.toPath()), other, own);
        button.performClick();
        // Refused at the install: the banner offers the update again.
        FromStart.waitUntil(() -> button.getTag() == AddressSearchController.doUpdateMsg);
        assertEquals(AddressSearchController.doUpdateMsg, button.getTag());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void crashOnAWorkerThreadIsRecordedByTheCrashHandler() throws Exception {
        // A new process: no crash handled yet.
        CrashHandler.handlingException.set(false);
        crashes = new CrashCollector(0);
        crashes.start();
        System.setProperty("crash.server", crashes.baseUrl());
        start = FromStart.start();
        start.mainScreen();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        worker.join();
        // The report, stored for its upload, reaches the collection stand-in, which accepts it: the
        // stored file is deleted.
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".AGConnectCrash");
        FromStart.waitUntil(() -> crashes.received.size() == 1 && stored.list().length == 0);
        assertEquals(1, crashes.received.size());
        assertTrue(crashes.received.get(0).contains("worker failed"));
        assertEquals(0, stored.list().length);
    }

    /**
     * With Google Play on the phone, the update is offered through it too; picked, the store opens
     * on the app's page and no error follows the store's opening.
     */
    @Test
    public void updateThroughTheStoreOpensItsPageWithNoError() throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        newerPackage(dir);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
        updates = new UpdateServer(0, new File(dir, "client-2.apk"), null);
        updates.start();
        System.setProperty("update.server", updates.baseUrl());
        start = FromStart.start();
        MainActivity main = start.mainScreen();

        View button = main.mapController.pointsStore.actionButton;
        FromStart.waitUntil(() -> button.getVisibility() == View.VISIBLE && button.getTag() == AddressSearchController.doUpdateMsg);
        button.performClick();
        FromStart.waitUntil(() -> main.currentDialog != null && main.currentDialog.isShowing());
        ListView choices = main.currentDialog.getListView();
        assertEquals(main.getString(StringResources.ViaGooglePlayStore), choices.getAdapter().getItem(0).toString());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("market://details?id=" + main.getPackageName(), opened.getDataString());
        assertEquals("com.android.vending", opened.getPackage());
        for (AlertParams shown : main.messages) {
            assertNotEquals(main.getString(StringResources.ErrorTryAgain), shown.message);
        }
    }
}

/*
 * Checks the launch path and the main screen's navigation. The launch tests set which of the three
 * permissions are held and what the notification switch says, then build SplashScreen and idle
 * four seconds. They check which screen opens, that the splash finishes itself, and whether
 * notification 1122 is posted. The permission screen test feeds results straight into
 * onRequestPermissionsResult and expects Main_Screen only when all three permissions are granted.
 * The last test clicks each main-screen button once for each value of AdManager.isloadFbAd, with
 * no interstitial held, so every click must still open its screen.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AdManager.AdManager;
import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.AutoScanActivity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices.Paired_Device_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected.Previous_Connected_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {
    /**
     * The order matters, because assertArrayEquals compares element by element and the result
     * arrays below are indexed in this same order.
     */
    private static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    /**
     * Advances the main looper four seconds so that delayed work posted by the splash screen has
     * run before a test reads what it started.
     */
    private SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    @Test
    public void launchWithPermissionsOpensMainScreenAndPostsToolbarNotification() {
        // All three permissions are granted and the notification switch is left at its default,
        // which is on.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashScreen splash = launch();
        // nextStarted() yields the class name of the next started activity, or null when nothing
        // was started.
        assertEquals(Main_Screen.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        assertNotNull(notifications().getNotification(1122));
    }

    @Test
    public void launchWithAPermissionDeniedOpensPermissionScreen_andNoToolbarNotificationWhenSwitchedOff() {
        // ACCESS_COARSE_LOCATION is left out, so one missing permission is enough to send the
        // launch to PermissionActivity. commit writes synchronously, so the switch is already off
        // when the splash screen runs.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        app.getSharedPreferences("switches", 0).edit().putBoolean("noti_check", false).commit();
        SplashScreen splash = launch();
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        assertNull(notifications().getNotification(1122));
    }

    @Test
    public void permissionScreenStaysWhileDeniedAndOpensMainScreenOnceGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Creating the screen requests the permissions at once, without any click.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A single denial, here in the middle position, is enough to keep the user on this screen.
        int[] oneDenied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1, PERMISSIONS, oneDenied);
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        // An empty result array, which Android delivers when a request is interrupted, must also
        // start nothing.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[0]);
        assertNull(nextStarted());

        // The button issues the same three-permission request again.
        activity.findViewById(R.id.permission).performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1, PERMISSIONS, granted);
        assertEquals(Main_Screen.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenOpensEachScreenThroughBothAdGates() {
        Main_Screen main = Robolectric.buildActivity(Main_Screen.class).setup().get();
        idle();  // the stand-in's ad load has failed: no ad is held
        assertNull(MyApp.mInterstitialAd);
        // false and true select the two ad paths in AdManager, and with no ad held, both must
        // still open every screen.
        for (boolean max : new boolean[]{false, true}) {
            AdManager.isloadFbAd = max;
            main.findViewById(R.id.classic_scan).performClick();
            Intent scan = shadowOf(app).getNextStartedActivity();
            assertEquals(AutoScanActivity.class.getName(), scan.getComponent().getClassName());
            // The scan and paired screens get a fromwhere value that is present but is not
            // fromNoti, unlike the notification buttons.
            assertNotNull(scan.getStringExtra("fromwhere"));
            assertNotEquals("fromNoti", scan.getStringExtra("fromwhere"));

            main.findViewById(R.id.paired_devices).performClick();
            Intent paired = shadowOf(app).getNextStartedActivity();
            assertEquals(Paired_Device_Activity.class.getName(), paired.getComponent().getClassName());
            assertNotNull(paired.getStringExtra("fromwhere"));
            assertNotEquals("fromNoti", paired.getStringExtra("fromwhere"));

            // The history and settings screens are checked by class only.
            main.findViewById(R.id.history_activity).performClick();
            assertEquals(Previous_Connected_Activity.class.getName(), nextStarted());
            main.findViewById(R.id.setting_click).performClick();
            assertEquals(SettingActivity.class.getName(), nextStarted());
        }
    }
}

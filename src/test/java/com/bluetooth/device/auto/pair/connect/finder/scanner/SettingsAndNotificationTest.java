/*
 * Drives the settings screen and the toolbar notification under Robolectric and checks what each
 * action leaves behind. Each test builds a real activity and acts on its views. It then reads back
 * the values in the "switches" preferences and SharedPrefUtils, notification 1122 through the
 * inherited notifications() helper, and the intents captured by the shadow application. The last
 * test inflates the notification's RemoteViews into a view tree so that its buttons can be clicked
 * like ordinary views.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.AutoScanActivity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices.Paired_Device_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected.Previous_Connected_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SettingsAndNotificationTest extends AppTestBase {

    @Test
    public void switchesStoreTheirSettingsAndPostOrCancelTheToolbarNotification() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch noti = activity.findViewById(R.id.switch_noti);
        Switch quick = activity.findViewById(R.id.switch_garb);
        // Both switches start checked, and setChecked only fires a change listener when the state
        // really differs, so turning each one off and back on exercises both branches.
        assertTrue(noti.isChecked());
        assertTrue(quick.isChecked());

        noti.setChecked(false);
        // The default passed to getBoolean is the opposite of the expected value, so the assertion
        // fails if the key was never written instead of passing on the default.
        assertFalse(app.getSharedPreferences("switches", 0).getBoolean("noti_check", true));
        // Turning the switch off must cancel notification 1122, and turning it back on must post
        // it again.
        assertNull(notifications().getNotification(1122));
        noti.setChecked(true);
        assertTrue(app.getSharedPreferences("switches", 0).getBoolean("noti_check", false));
        assertNotNull(notifications().getNotification(1122));

        quick.setChecked(false);
        // The quick switch is stored through SharedPrefUtils as the string "no" rather than as a
        // boolean.
        assertEquals("no", SharedPrefUtils.getquciknoti(app, "quicknoti"));
    }

    @Test
    public void shareSendsTheAppLabelAndRateOpensTheStorePage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.shareus).performClick();
        // Share wraps the actual send intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked: it must finish with id= followed by this package
        // name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));

        activity.findViewById(R.id.rateus).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void toolbarNotificationButtonsOpenTheirScreens() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // One second of main-looper time lets delayed work from the splash screen run, after which
        // notification 1122 is expected to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification notification = notifications().getNotification(1122);
        // apply inflates the notification's RemoteViews into real views, with the FrameLayout
        // serving as the parent for inflation.
        View buttons = notification.contentView.apply(app, new FrameLayout(app));

        // ids and screens are parallel arrays, so the button at index i must open the activity at
        // the same index; for example, R.id.torch at index 2 opens Previous_Connected_Activity.
        int[] ids = {R.id.rock, R.id.cooler, R.id.torch, R.id.clean};
        Class<?>[] screens = {AutoScanActivity.class, Paired_Device_Activity.class, Previous_Connected_Activity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Button button = buttons.findViewById(ids[i]);
            assertFalse(button.getText().toString().isEmpty());
            button.performClick();
            // The looper is idled after each click so that any work the click posts finishes
            // before the started activity is read.
            idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // A notification launches from outside any activity, so each intent must carry
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // Only the first two screens, auto scan and paired devices, are checked for the
            // fromwhere extra set to fromNoti.
            if (i < 2) {
                assertEquals("fromNoti", opened.getStringExtra("fromwhere"));
            }
        }
    }
}

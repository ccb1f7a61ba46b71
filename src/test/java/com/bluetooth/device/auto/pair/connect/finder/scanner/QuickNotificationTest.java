/*
 * Checks the periodic notification worker through the splash screen. Launching SplashScreen
 * enqueues BT_Noti_Worker under its class-name tag, and the test polls until the worker has
 * written "running" to the "notification" preference. One test applies the posted notification's
 * view, taps its button, and expects the splash to start and notification 1 to be gone. The other
 * test turns quick notifications off first and expects nothing to be posted.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;
import com.bluetooth.device.auto.pair.connect.finder.scanner.WorkManager.BT_Noti_Worker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuickNotificationTest extends AppTestBase {

    private List<WorkInfo> work() throws Exception {
        // WorkManager's query returns a future. The 10-second cap turns a stuck query into a test
        // failure instead of a hang.
        return WorkManager.getInstance(app).getWorkInfosByTag(BT_Noti_Worker.class.getName()).get(10, TimeUnit.SECONDS);
    }

    /** Launches the splash and waits until WorkManager has run the periodic worker once. */
    private void launchAndRunWorker() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The worker runs off the main looper, so the loop alternates between idling the main
        // looper and sleeping 20 ms, for up to 10 seconds. A timeout shows up as the mismatch in
        // the assertion after the loop.
        long until = System.currentTimeMillis() + 10_000;
        while (!SharedPrefUtils.getStringData(app, "notification").equals("running") && System.currentTimeMillis() < until) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("running", SharedPrefUtils.getStringData(app, "notification"));
        assertEquals(1, work().size());
    }

    @Test
    public void workerPostsTheQuickNotificationWhoseClickOpensTheSplash() throws Exception {
        launchAndRunWorker();
        Notification notification = notifications().getNotification(1);
        assertNotNull(notification);

        // A second splash launch must not enqueue a second worker, so the tag still has exactly
        // one item.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(1, work().size());

        shadowOf(app).clearNextStartedActivities();
        // contentView is the notification's RemoteViews. Applying it inflates a real view whose
        // click fires the button's pending intent.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        view.findViewById(R.id.boost_click).performClick();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), opened.getComponent().getClassName());
        // The tap also cancels notification 1.
        assertNull(notifications().getNotification(1));
    }

    @Test
    public void workerPostsNothingWhileQuickNotificationsAreOff() throws Exception {
        // This is set before launch, so the worker's first run already sees quick notifications
        // off. It still writes "running", which lets the launch helper's wait finish.
        SharedPrefUtils.quicknoti(app, "no");
        launchAndRunWorker();
        assertNull(notifications().getNotification(1));
    }
}

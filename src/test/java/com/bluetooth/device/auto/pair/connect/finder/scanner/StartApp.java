/*
 * Walks the start-up path and prints each step instead of asserting. It initialises androidx
 * startup, launches SplashScreen and lets four seconds of main-looper time pass. It then drains
 * the activities the shadow application recorded as started, building each one with a component as
 * the next screen and answering each one without a component as a permission request. Once nothing
 * more was started, it lists the posted notifications and the screen left showing.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

/**
 * Starts the app on its host, Robolectric (README: mvn -q test -Dtest=StartApp): the launcher
 * activity, then each screen that it routes to. Where the system asks for permissions, the user
 * grants them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Initializers registered through androidx startup run only when this provider is created,
        // and its authority is the package name plus .androidx-startup.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("launched SplashScreen");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The loop treats an intent with no component as the permission request dialog rather
            // than as a screen.
            if (next.getComponent() == null) {
                // screen is always the most recently built activity, so its request is the one
                // answered and its callback gets the result.
                PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                // Granting in the shadow first means any permission check the callback makes sees
                // the permissions as held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // all PERMISSION_GRANTED (0)
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                System.out.println("the user grants " + String.join(", ", asked.requestedPermissions));
                continue;
            }
            System.out.println("routes to " + next.getComponent().getShortClassName());
            // The class is resolved by name so that any routed screen can be built without listing
            // it here; asSubclass throws if the class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building from next keeps the extras that the previous screen put on the intent.
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Idling lets the new screen's posted work run, and any activity it starts is picked
            // up on the next pass of the loop.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            System.out.println("notification " + posted.getId() + " is posted");
        }
        System.out.println("showing " + screen.getLocalClassName());
    }
}

/*
 * Base for the Robolectric tests. Before each test it takes the test Application and registers the
 * androidx startup InitializationProvider under the app's authority. After each test it closes the
 * Room database and clears the static singletons of DatabaseClient, WorkManager, AppInitializer
 * and the ad gate, so no test inherits another's database, work or ad state. The helpers drive
 * Bluetooth through Robolectric shadows: they switch the adapter on or off, build bondable
 * devices, and send found and bond-change broadcasts. Each broadcast helper then drains the main
 * looper, so receivers have run before a test asserts.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AdManager.AdManager;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DatabaseClient;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.MyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

/** Plays the host's part: the manifest's provider, fresh statics for each test, Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        // The authority is the application id plus ".androidx-startup", the form the startup
        // library's manifest entry uses.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.bluetooth.device.auto.pair.connect.finder.scanner.androidx-startup");
    }

    @After
    public void resetStatics() {
        // Static fields outlive a single test while each test gets a new Application. For that
        // reason the database is closed and its holder cleared, so the next test does not reach
        // the previous test's instance.
        MyDatabase db = ReflectionHelpers.getStaticField(DatabaseClient.class, "myDatabase");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(DatabaseClient.class, "myDatabase", null);
        // WorkManager and androidx startup keep singletons built for the Application they first
        // saw. Clearing them lets the next test's provider set them up again for its own
        // Application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        // The ad statics go back to their defaults: no loaded interstitial, and a false flag,
        // which routes Main_Screen to showInterAd.
        MyApp.mInterstitialAd = null;
        AdManager.isloadFbAd = false;
    }

    protected static void idle() {
        // Runs every task posted to the main looper so far, including broadcast deliveries and
        // posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the next screen started, past permission requests (which name no class). */
    protected String nextStarted() {
        Intent next;
        // Each call takes entries off Robolectric's queue of started intents. A second call
        // therefore returns the screen started after the first one, and null once the queue is
        // empty.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    protected ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    protected static BluetoothAdapter bluetooth(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The enabled state is set on the shared default adapter, which the screens under test
        // read.
        shadowOf(adapter).setEnabled(enabled);
        return adapter;
    }

    /** A shadow device whose createBond succeeds, of the given BluetoothClass.Device class. */
    protected static BluetoothDevice device(String address, String name, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // setCreatedBond(true) sets the value the shadow's createBond returns.
        shadowOf(device).setCreatedBond(true);
        // BluetoothClass is built by reflection from the device-class constant, e.g.
        // AUDIO_VIDEO_HEADPHONES. ScanTest shows the scan screen stores that class as the type
        // "headphone".
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    protected void found(BluetoothDevice device) {
        // This is the broadcast discovery sends for each device it finds. Idling afterwards lets
        // the screen's receiver handle it before the caller asserts.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    protected void bondChanged(BluetoothDevice device, int previous, int state) {
        // Carries both the previous and the new bond state. For example, NONE to BONDING starts a
        // pairing, and BONDING back to NONE is a failed one.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
        idle();
    }

    protected static boolean progressShowing() {
        // getShownDialogs also holds dialogs shown earlier, so isShowing is checked to skip those
        // already dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the list out, so that its rows are bound views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates row views only during layout. A fixed 480 by 1600 pixel size is
        // tall enough for the two or three rows these tests use, so getChildAt reaches each of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }
}

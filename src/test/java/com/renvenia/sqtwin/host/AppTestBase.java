package com.renvenia.sqtwin.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.renvenia.sqtwin.ui1.main.activity.MainActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stub backend runs in-process on a free loopback port, the app reaches it
 * through its base URL setting, and a {@link Device} does the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;
    protected Device device;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("sqtwin.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newDevice() {
        device = new Device();
    }

    /** The screens of one test are gone before the next: none stays registered for the app's events. */
    @After
    public void switchOff() {
        device.off();
    }

    /** The location permission granted and a last known fix on the device, as a located TV has. */
    protected static void giveLocationFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
    }

    /** Starts the app from its launcher and logs in through the login screen, as a person would. */
    protected MainUI2Activity login(String account, String password) {
        device.launch(MainActivity.class);
        device.type("etAccount", account);
        device.type("etPassword", password);
        device.click("tvLogin");
        assertTrue(device.texts(), device.top() instanceof MainUI2Activity);
        return (MainUI2Activity) device.top();
    }
}

package com.renvenia.sqtwin.host;

import com.renvenia.sqtwin.ui1.main.activity.MainActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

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

package com.renvenia.sqtwin;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainActivity;
import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;

import org.junit.Test;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void withoutSavedLoginTheLauncherOpensTheLoginScreen() {
        device.launch(MainActivity.class);
        assertTrue(device.top() instanceof LoginUI2Activity);
    }

    @Test
    public void theRightPasswordLandsOnTheMainScreen() {
        login("student01", "123456");
        assertTrue(device.texts(), device.texts().contains("student01"));
    }
}

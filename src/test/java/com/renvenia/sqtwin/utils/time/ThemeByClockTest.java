/*
 * Checks the clock-driven theme. With the according-to-time preference saved, a minute tick at
 * local 23:00 loads the "dark" skin, and one at 10:00 returns to the default skin with an empty
 * name. With the day-time preference, 23:00 keeps the default skin. The local hour is set by
 * changing the default time zone, which the @After method puts back.
 */
package com.renvenia.sqtwin.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.dao.manager.PreferenceSettingManager;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui1.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import skin.support.SkinCompatManager;

public class ThemeByClockTest extends AppTestBase {

    /**
     * Captured when the test instance is built, before tickAt changes anything.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void inThemeMode2TheClockTickSwitchesTheSkin() {
        theme(GlobalContent.PreferenceCode.ACCORDING_TO_TIME);
        device.launch(MainActivity.class); // starts TimeService
        tickAt(23);
        assertEquals("dark", SkinCompatManager.getInstance().getCurSkinName());
        tickAt(10);
        assertTrue(TextUtils.isEmpty(SkinCompatManager.getInstance().getCurSkinName()));
        // The mode is switched with no relaunch; the next tick alone must keep the default skin.
        theme(GlobalContent.PreferenceCode.THE_DAY_TIME);
        tickAt(23);
        assertTrue(TextUtils.isEmpty(SkinCompatManager.getInstance().getCurSkinName()));
    }

    private static void theme(String code) {
        SystemDictVOSBean b = new SystemDictVOSBean();
        b.setDictTypeCode(GlobalContent.PreferenceCode.DEFAULT_THEME);
        b.setCode(code);
        PreferenceSettingManager.getInstance().saveMode(b);
    }

    /** The device clock shows this local hour (time zone chosen for it) when the minute tick comes. */
    private static void tickAt(int hour) {
        // The offset is the wanted hour minus the UTC hour, folded into GMT-12..GMT+14. For
        // example, at 15 UTC, hour 23 gives +8. At 2 UTC, 23 gives 21, which becomes -3. At 23
        // UTC, 10 gives -13, which becomes +11.
        int off = hour - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        off = off > 14 ? off - 24 : off < -12 ? off + 24 : off;
        // "GMT%+d" always writes a sign, giving IDs such as GMT+8 or GMT-3.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", off)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Lets the broadcast's work run before the caller reads the skin name.
        Device.settle();
    }
}

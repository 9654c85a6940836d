package com.renvenia.sqtwin.ui2.points.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class KnowledgePointsActivityTest extends AppTestBase {

    @Test
    public void aKnowledgePointOpensWithItsCoursesAndCanBeFavourited() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        Screen.click(device, "函数的单调性");
        Screen.wait(device, 2);
        Screen.click(device, "稍后再说");
        Screen.click(device, "函数单调性");
        assertTrue(device.texts(), device.top() instanceof KnowledgePointsActivity);
        String t = device.texts();
        assertTrue(t, t.contains("函数的单调性") && t.contains("函数的奇偶性"));
        assertEquals("未收藏", ((TextView) device.find("tvFavoriteState")).getText().toString());
        device.click("llFavoritesState");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        assertEquals("已收藏", ((TextView) device.find("tvFavoriteState")).getText().toString());
        device.back();
        Screen.click(device, "函数单调性");
        assertEquals("已收藏", ((TextView) device.find("tvFavoriteState")).getText().toString());
    }
}

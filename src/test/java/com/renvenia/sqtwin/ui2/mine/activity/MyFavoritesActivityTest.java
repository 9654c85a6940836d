package com.renvenia.sqtwin.ui2.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivity;

import org.junit.Test;

public class MyFavoritesActivityTest extends AppTestBase {

    private void openFavorites() {
        device.click("tvNavMe");
        Screen.scrollToEnd(device, "错题本");
        Screen.click(device, "我的收藏");
        assertTrue(device.texts(), device.top() instanceof MyFavoritesActivity);
    }

    @Test
    public void aCourseFavouritedInTheDetailShowsInItsFolderUntilUnfavourited() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        Screen.click(device, "等差数列");
        assertTrue(device.texts(), device.top() instanceof ClassTypeDetailActivity);
        Screen.wait(device, 2);
        device.click("ivCourseFavorite");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        device.back();
        device.back();
        openFavorites();
        assertTrue(device.texts(), device.texts().contains("等差数列"));
        device.click(Screen.row(device, "等差数列").findViewById(R.id.ivState));
        assertFalse(device.texts(), device.texts().contains("等差数列"));
    }

    @Test
    public void aNewFolderCanBeRenamedAndDeleted() {
        login("student01", "123456");
        openFavorites();
        device.click("llFavoritesAdd");
        device.type("etFavoriteName", "考前冲刺");
        device.click("tvConfirm");
        device.click(Screen.row(device, "考前冲刺").findViewById(R.id.ivEdit));
        device.type("etFavoriteName", "重点回看");
        device.click("tvConfirm");
        String t = device.texts();
        assertTrue(t, t.contains("重点回看") && !t.contains("考前冲刺"));
        device.back();
        openFavorites();
        device.click(Screen.row(device, "重点回看").findViewById(R.id.ivEdit));
        device.click("tvDelete");
        device.click("tvDelete");
        assertFalse(device.texts(), device.texts().contains("重点回看"));
        device.back();
        openFavorites();
        t = device.texts();
        assertTrue(t, t.contains("默认收藏夹") && !t.contains("重点回看"));
    }

    @Test
    public void aFavouritedKnowledgePointShowsInItsTabAndOpens() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        Screen.click(device, "函数的单调性");
        Screen.wait(device, 2);
        Screen.click(device, "稍后再说");
        Screen.click(device, "函数单调性");
        device.click("llFavoritesState");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        device.back();
        device.back();
        device.back();
        openFavorites();
        assertFalse(device.texts(), device.texts().contains("函数单调性"));
        Screen.click(device, "知识点");
        Screen.click(device, "函数单调性");
        assertTrue(device.texts(), device.top() instanceof KnowledgePointsActivity && device.texts().contains("已收藏"));
    }
}

package com.renvenia.sqtwin.zzdiag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class H11DiagTest extends AppTestBase {
    static void dump(View v, String ind, StringBuilder sb, int depth) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        sb.append(ind).append(v.getClass().getSimpleName()).append(' ').append(id).append(" vis=").append(v.getVisibility())
                .append(" ").append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof ViewGroup && depth < 7) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ", sb, depth + 1);
    }

    @Test
    public void diag() {
        login("student01", "123456");
        device.click("tvNavMe");
        RecyclerView rv = device.find("rvMenu");
        System.out.println("MENU count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " w=" + rv.getWidth());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        device.follow();
        System.out.println("MENU after last=" + ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() + " children=" + rv.getChildCount() + "\n" + device.texts());
        Screen.click(device, "学习记录");
        Screen.click(device, "函数的单调性");
        StringBuilder sb = new StringBuilder();
        dump(device.top().getWindow().getDecorView(), "", sb, 0);
        System.out.println("DETAIL " + device.top() + "\n" + sb);
    }
}

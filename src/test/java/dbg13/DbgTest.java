package dbg13;

import android.support.v7.widget.RecyclerView;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.plan.activity.StudyPlanUI2Activity;
import org.junit.Test;
import java.lang.reflect.Field;

public class DbgTest extends AppTestBase {
    void dump(String at) throws Exception {
        Object a = device.top();
        StringBuilder sb = new StringBuilder(at + ": " + a.getClass().getSimpleName());
        for (String n : new String[]{"TYPE_VIEW", "selectYear", "selectMonth", "selectDay", "mDatass", "recommendList", "mPlanList", "body", "addList"}) {
            try { Field f = a.getClass().getDeclaredField(n); f.setAccessible(true); Object v = f.get(a);
              if (v instanceof java.util.List) { StringBuilder s = new StringBuilder(); for (Object o : (java.util.List<?>) v) { try { s.append(o.getClass().getMethod("getTitle").invoke(o)).append(','); } catch (Exception e) { s.append(o).append(','); } } v = s; }
              sb.append(" ").append(n).append("=").append(v); } catch (NoSuchFieldException e) { }
        }
        System.out.println(sb);
        System.out.println("   texts: " + device.texts().split("\n")[0]);
    }
    private android.view.View row(String text) {
        android.view.View v = textView(device.top().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (android.view.View) v.getParent();
        return v;
    }
    private static android.view.View textView(android.view.View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View r = textView(((android.view.ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }
    String q(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestProperty("Authorization", com.norsatec.common_lib.utils.sp.UserPreference.getTokenType() + com.norsatec.common_lib.utils.sp.UserPreference.getAccessToken());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
    @Test public void plan() throws Exception {
        login("student01", "123456");
        device.click("tvNavMe");
        device.click(row("学习计划"));
        dump("open");
        device.click("ivGo"); device.click("ivGo"); dump("go2");
        System.out.println(q("plan/day?date=2027-02-01&type=0&pageNum=1&pageSize=20"));
        device.click("ivEdite");
        device.click("tvYes"); dump("yes");
        device.click(row("函数的单调性").findViewById(com.renvenia.sqtwin.R.id.tvAdd)); dump("add");
        device.click("tvSave"); dump("save");
        System.out.println(q("plan/day?date=2027-02-01&type=0&pageNum=1&pageSize=20"));
        device.click("ivDetel"); dump("detel");
        device.click(row("函数的单调性").findViewById(com.renvenia.sqtwin.R.id.ivDetel)); dump("rowdel");
        device.click("tvSave"); dump("save2");
        System.out.println(q("plan/day?date=2027-02-01&type=0&pageNum=1&pageSize=20"));
    }
}

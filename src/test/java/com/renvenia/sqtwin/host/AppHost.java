package com.renvenia.sqtwin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.ui1.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

/**
 * The host of the app: Robolectric stands in for the TV device. It starts the stub backend, launches the
 * launcher activity with the manifest's Application, follows the activities and services that the app
 * starts, relays the user's input (system property {@code input}, steps separated by ';') and prints the
 * screen it lands on. Steps: {@code type <id> <text>}, {@code click <id>}, {@code back}, {@code restart}
 * (starts the launcher again, keeping the saved state), {@code captcha <id>} (writes the image the view
 * shows to target/captcha.png, for a person to read). See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("sqtwin.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() {
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String input = System.getProperty("input", "").trim();
        for (String step : input.isEmpty() ? new String[0] : input.split(";")) {
            step(step.trim());
        }
        print();
    }

    private void step(String step) {
        String[] w = step.split("\\s+", 3);
        Activity top = top();
        switch (w[0]) {
            case "type":
                ((EditText) find(top, w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "click":
                View v = find(top, w[1]);
                if (!v.performClick()) {
                    v.callOnClick();
                }
                break;
            case "back":
                top.onBackPressed();
                break;
            case "restart":
                launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
                break;
            case "captcha":
                saveImage((ImageView) find(top, w[1]), new File("target/captcha.png"));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        follow();
        System.out.println("> " + step + "  =>  " + top().getClass().getName());
    }

    /** Finds a view by its id name, in the activity or in a shown dialog or popup. */
    private View find(Activity top, String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new IllegalArgumentException("no shown view with id " + idName);
    }

    private static void saveImage(ImageView view, File file) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void launch(Intent intent) {
        start(intent);
        follow();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            // An implicit intent (another app, a system screen): this device has none of them.
            System.out.println("(no app on this device handles " + intent + ")");
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does the host's part until the app is quiet: runs the main looper, starts what the app asked for. */
    @SuppressWarnings("unchecked")
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 200; round++) {
            settle();
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                try {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            boolean popped = false;
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                popped = true;
            }
            if (popped && !stack.isEmpty()) {
                stack.peek().restart().start().resume();
                continue;
            }
            return;
        }
    }

    /** Lets io threads answer and runs what they hand to the main thread; delayed loops run a bounded time. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Activity top() {
        return stack.peek().get();
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            roots.add(0, wm.getRootView(name));
        }
        return roots;
    }

    private void print() {
        System.out.println("== screen: " + top().getClass().getName());
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("-- window " + root.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.add(s.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

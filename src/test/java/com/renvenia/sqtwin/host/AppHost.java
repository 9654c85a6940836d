package com.renvenia.sqtwin.host;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvenia.sqtwin.ui1.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app: Robolectric is its host (the TV device). It starts the stub backend, launches the
 * launcher activity with the manifest's Application, follows the activities and services that the app
 * starts, relays the user's input (system property {@code input}, steps separated by ';') and prints the
 * screen it lands on. Steps: {@code type <id> <text>}, {@code click <id>}, {@code back}, {@code restart}
 * (starts the launcher again, keeping the saved state), {@code captcha <id>} (writes the image the view
 * shows to target/captcha.png, for a person to read). With {@code -Dinput=live} it takes the steps as a
 * person writes them, one a line, into target/host-input.txt. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static StubServer server;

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
    public void run() throws Exception {
        Device device = new Device();
        device.launch(MainActivity.class);
        String input = System.getProperty("input", "").trim();
        if (input.equals("live")) {
            live(device);
            return;
        }
        for (String step : input.isEmpty() ? new String[0] : input.split(";")) {
            step(device, step.trim());
            System.out.println("> " + step.trim() + "  =>  " + device.top().getClass().getName());
        }
        print(device);
    }

    /** Takes steps as a person adds them, one a line, to target/host-input.txt, until a line "quit". */
    private static void live(Device device) throws IOException, InterruptedException {
        File file = new File("target/host-input.txt");
        Files.write(file.toPath(), new byte[0]);
        print(device);
        int done = 0;
        while (true) {
            List<String> lines = Files.readAllLines(file.toPath());
            if (lines.size() == done) {
                Thread.sleep(300);
                continue;
            }
            String step = lines.get(done++).trim();
            if (step.equals("quit")) {
                return;
            }
            try {
                step(device, step);
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println("> " + step);
            print(device);
        }
    }

    private static void print(Device device) {
        System.out.println("== screen: " + device.top().getClass().getName());
        System.out.print(device.texts());
        System.out.flush();
    }

    private static void step(Device device, String step) {
        String[] w = step.split("\\s+", 3);
        switch (w[0]) {
            case "type":
                device.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "click":
                device.click(w[1]);
                break;
            case "back":
                device.back();
                break;
            case "restart":
                device.launch(MainActivity.class);
                break;
            case "captcha":
                saveImage(device.find(w[1]), new File("target/captcha.png"));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static void saveImage(ImageView view, File file) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

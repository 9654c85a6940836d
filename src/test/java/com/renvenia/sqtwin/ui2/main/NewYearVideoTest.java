/*
 * Restarts the shared stub server once for this class, with a seed copy whose New Year window is
 * rewritten. The test then checks that logging in shows a playing AliVodPlayerView and that ivGo
 * removes it.
 */
package com.renvenia.sqtwin.ui2.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ali.player.weights.AliVodPlayerView;
import com.renvenia.sqtwin.host.AppTestBase;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

/** The server offers the New Year video only inside its window: here the seed's window holds today. */
public class NewYearVideoTest extends AppTestBase {

    @BeforeClass
    public static void newYearWindowHoldsToday() throws Exception {
        // Stops the running server, writes an edited copy of the seed to a temp file, and starts a
        // new server with that copy. The new URL goes into the sqtwin.baseUrl system property.
        server.stop();
        Path seed = Paths.get("stubs/server/seed.json");
        // The replace calls only take effect when the seed holds these exact strings, spacing
        // included; otherwise the copy keeps the fixed window.
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)
                .replace("\"startDate\": \"2027-01-28\"", "\"startDate\": \"{DAY-1}\"")
                .replace("\"endDate\": \"2027-02-12\"", "\"endDate\": \"{DAY--1}\"");
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, text.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, copy);
        System.setProperty("sqtwin.baseUrl", server.url());
    }

    @Test
    public void theMainScreenPlaysTheNewYearVideoUntilItIsClosed() {
        login("student01", "123456");
        AliVodPlayerView player = device.findOrNull("aliPlayerView");
        assertNotNull(device.texts(), player);
        assertTrue(player.isPlaying());
        device.click("ivGo");
        assertNull(device.findOrNull("aliPlayerView"));
    }
}

/*
 * Drives CountTimeUtil on Robolectric's main looper to check that the countdown counts exactly its
 * balance in ticks and then reports that the time is over. Starting it again after it is used up,
 * or starting it with a zero balance, reports over again without counting any seconds.
 */
package com.norsatec.common_lib.utils.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountTimeUtilTest {
    /**
     * Shared by every counter built in the test. ticks is reset by hand, while over keeps
     * accumulating across all three runs.
     */
    private int ticks;
    private int over;

    @Test
    public void theCountdownStopsWhenTheBalanceIsUsedUp() {
        CountTimeUtil count = counter(3);
        count.continueStart();
        // Ten seconds of virtual time are more than a balance of 3 needs, which leaves 3 ticks and
        // 1 over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, ticks);
        assertEquals(1, over);
        count.continueStart(); // no restart once used up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, ticks);
        // The restart adds no tick but reports over once more, which brings over to 2.
        assertEquals(2, over);

        ticks = 0;
        counter(0).continueStart(); // zero balance: not a second counted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ticks);
        // The zero balance adds a third over report and no tick.
        assertEquals(3, over);
    }

    private CountTimeUtil counter(int balance) {
        CountTimeUtil count = new CountTimeUtil(balance);
        count.setOnCountTimeListener(new CountTimeUtil.onCountTimeListener() {
            public void updateCount(float now) {
                ticks++;
            }

            public void countFinish(float now) {
            }

            public void insertCountToDao(float now) {
            }

            public void haveTimeIsOver() {
                over++;
            }
        });
        return count;
    }
}

/*
 * Checks that BaseSubscriber and RxSubscriber turn the same errors into the same user messages. A
 * timeout becomes the no-network text, and a connect or server error becomes the server text. Any
 * other exception keeps its own message. With no active network, connect and server errors become
 * the no-network text as well.
 */
package com.norsatec.common_lib.respose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norsatec.common_lib.base.baserx.ServerException;
import com.renvenia.sqtwin.baserx.RxSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class SubscriberErrorsTest {
    private static final String NO_NET = "网络连接异常，请检查网络";
    private static final String SERVER = "服务器连接异常，请稍后重试";

    @Test
    public void timeoutServerAndOfflineErrorsBecomeTheirMessages() {
        // false runs BaseSubscriber and true runs RxSubscriber, so both are checked against the
        // same expectations.
        for (boolean rx : new boolean[]{false, true}) {
            assertEquals(NO_NET, message(rx, new SocketTimeoutException()));
            assertEquals(SERVER, message(rx, new ConnectException()));
            assertEquals(SERVER, message(rx, new ServerException("x")));
            assertEquals("其他", message(rx, new IllegalStateException("其他")));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes both subscribers report NO_NET, even for errors that
        // map to SERVER while online.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NO_NET, message(false, new ConnectException()));
        assertEquals(NO_NET, message(true, new ServerException("x")));
    }

    private static String message(boolean rx, Throwable e) {
        // A one-element array lets the anonymous subscriber hand back the message, since it can
        // only capture effectively final locals.
        String[] out = new String[1];
        // Observable.error signals on subscribe, so out[0] is already set when subscribe returns.
        Observable<Object> error = Observable.error(e);
        if (rx) {
            error.subscribe(new RxSubscriber<Object>(RuntimeEnvironment.getApplication()) {
                @Override
                protected void _onNext(Object o) {
                }

                @Override
                protected void _onError(String message) {
                    out[0] = message;
                }
            });
        } else {
            error.subscribe(new BaseSubscriber<Object>() {
                @Override
                protected void _onNext(Object o) {
                }

                @Override
                protected void _onError(String message) {
                    out[0] = message;
                }
            });
        }
        return out[0];
    }
}

/*
 * Checks that two requests in flight together, one through RxSubscriber and one through
 * BaseSubscriber with the loading flag set, share a single LoadingDialog. After one completes and
 * the other fails, that dialog is closed and its static reference is cleared.
 */
package com.open.androidtvwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.norsatec.common_lib.respose.BaseSubscriber;
import com.renvenia.sqtwin.baserx.RxSubscriber;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.subjects.PublishSubject;

public class LoadingDialogTest extends AppTestBase {

    @Test
    public void overlappingRequestsShowOneLoadingDialogThatIsCancelled() {
        device.launch(MainActivity.class);
        PublishSubject<Object> first = PublishSubject.create();
        PublishSubject<Object> second = PublishSubject.create();
        // The true argument is the loading flag; both subscribers are created before either stream
        // ends.
        first.subscribe(new RxSubscriber<Object>(device.top(), true) {
            protected void _onNext(Object o) {
            }

            protected void _onError(String message) {
            }
        });
        second.subscribe(new BaseSubscriber<Object>(true) {
            protected void _onNext(Object o) {
            }

            protected void _onError(String message) {
            }
        });
        // Kept so it can be checked after LoadingDialog clears its own reference.
        Dialog shown = LoadingDialog.getmLoadingDialog();
        // Only one dialog was shown for the two overlapping requests.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        first.onCompleted();
        second.onError(new RuntimeException());
        // Completion of the first request and an error on the second together leave the dialog
        // hidden.
        assertFalse(shown.isShowing());
        assertNull(LoadingDialog.getmLoadingDialog());
    }
}

// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt, not served): hands on to android.webkit;
// only the members this app calls.
package com.tencent.smtt.export.external.interfaces;

/** Answer to a JavaScript alert/confirm dialog. */
public interface JsResult {
    void confirm();

    void cancel();
}

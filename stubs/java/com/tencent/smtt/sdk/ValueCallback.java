// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt, not served): hands on to android.webkit;
// only the members this app calls.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

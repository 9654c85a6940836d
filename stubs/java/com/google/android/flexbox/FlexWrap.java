// Stand-in for Flexbox (com.google.android:flexbox; the served 3.x extends the androidx RecyclerView):
// only the members this app calls.
package com.google.android.flexbox;

/** Whether items that do not fit start a new line. */
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}

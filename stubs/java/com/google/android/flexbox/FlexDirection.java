// Stand-in for Flexbox (com.google.android:flexbox; the served 3.x extends the androidx RecyclerView):
// only the members this app calls.
package com.google.android.flexbox;

/** Main axis of the layout. */
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}

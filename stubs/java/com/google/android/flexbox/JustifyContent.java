// Stand-in for Flexbox (com.google.android:flexbox; the served 3.x extends the androidx RecyclerView):
// only the members this app calls.
package com.google.android.flexbox;

/** Where the items of a line sit along the main axis. */
public @interface JustifyContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
}

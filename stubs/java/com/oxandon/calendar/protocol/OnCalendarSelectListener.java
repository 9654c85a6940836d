// Stand-in for the oxandon calendar library (com.oxandon.calendar, not served): only the members this
// app calls.
package com.oxandon.calendar.protocol;

import java.util.Date;

public interface OnCalendarSelectListener {
    /** A day was picked alone: in single mode every pick, in range mode the start. */
    void onSingleSelect(Date date);

    /** Range mode: the end was picked; before is not after after. */
    void onDoubleSelect(Date before, Date after);
}

// Stands in for the ldf calendar library's date selection listener. A tap on a day gives
// onSelectDate; a tap on a day of the previous or next month then gives onSelectOtherMonth(-1 or 1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}

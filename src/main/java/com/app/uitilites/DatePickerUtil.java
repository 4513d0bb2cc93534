/*
 * Opens a themed date picker and passes the picked day to a listener. The picker starts at a
 * Calendar stored as the view's tag, or at today when there is none. It is limited to dates from
 * now onward or up to now, depending on the futureDateSelection flag.
 */
package com.app.uitilites;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.R;

import java.util.Calendar;

public class DatePickerUtil {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar selectedDate);
    }

    public static void showDatePicker(Context context, View view, boolean
            futureDateSelection, final OnDateSelectedListener onDateSelectedListener) {
        Calendar c = Calendar.getInstance();
        Calendar selectedDateCalender = null;
        if (view.getTag() != null) {
            // The tag must be a Calendar; any other tag type fails this cast with a
            // ClassCastException.
            selectedDateCalender = (Calendar) view.getTag();
        }

        DatePickerDialog datePicker = new DatePickerDialog(context, R.style.DatePickerTheme,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        final Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // The picked day is returned at its last millisecond, 23:59:59.999, in the
                        // device's default time zone.
                        c.set(Calendar.HOUR_OF_DAY, 23);
                        c.set(Calendar.MINUTE, 59);
                        c.set(Calendar.SECOND, 59);
                        c.set(Calendar.MILLISECOND, 999);

                        if (onDateSelectedListener != null) {
                            onDateSelectedListener.onDateSelected(c);
                        }
                    }
                }, selectedDateCalender == null ? c.get(Calendar.YEAR) :
                selectedDateCalender.get(Calendar.YEAR), selectedDateCalender == null ?
                c.get(Calendar.MONTH) : selectedDateCalender.get(Calendar.MONTH),
                selectedDateCalender == null ? c.get(Calendar.DAY_OF_MONTH) :
                        selectedDateCalender.get(Calendar.DAY_OF_MONTH));
        // Both limits use the time captured when the picker opened. Future mode blocks earlier
        // days; otherwise later days are blocked.
        if (futureDateSelection) {
            datePicker.getDatePicker().setMinDate(c.getTimeInMillis());
        } else {
            datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        datePicker.show();
    }
}

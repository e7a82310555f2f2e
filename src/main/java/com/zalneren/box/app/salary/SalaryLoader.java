/*
 * Builds a SalaryModel from the private preferences file "AttendanceRecordSalary". Each field
 * takes its stored value when the key is present, and otherwise keeps the value the new model
 * already holds.
 */
package com.zalneren.box.app.salary;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalneren.box.jtwo.entity.SalaryModel;

public class SalaryLoader {
    public static SalaryModel load(Context context) {
        SalaryModel model = new SalaryModel();

        SharedPreferences pref = context.getSharedPreferences("AttendanceRecordSalary", Context.MODE_PRIVATE);
        // Each get call passes the model's current getter as its fallback, so a missing key leaves
        // the SalaryModel default in place. A key stored under another type would make getInt or
        // getFloat throw ClassCastException.
        model.setPattern(pref.getInt("pattern", model.getPattern()));
        model.setBase(pref.getFloat("base", model.getBase()));
        model.setNormalHourlyRate(pref.getFloat("normalHourlyRate", model.getNormalHourlyRate()));
        // Keys with and without the trailing underscore are separate entries, and each is read
        // into its own setter.
        model.setOvertimeHourlyPay_(pref.getFloat("overtimeHourlyPay_", model.getOvertimeHourlyPay_()));
        model.setOvertimeHourlyPay(pref.getFloat("overtimeHourlyPay", model.getOvertimeHourlyPay()));
        model.setWeekendHourlyPay_(pref.getFloat("weekendHourlyPay_", model.getWeekendHourlyPay_()));
        model.setWeekendHourlyPay(pref.getFloat("weekendHourlyPay", model.getWeekendHourlyPay()));
        model.setHolidayHourlyPay_(pref.getFloat("holidayHourlyPay_", model.getHolidayHourlyPay_()));
        model.setHolidayHourlyPay(pref.getFloat("holidayHourlyPay", model.getHolidayHourlyPay()));

        return model;
    }
}

/*
 * Plain mutable holder for pay figures: a base amount, a normal hourly rate, holiday, overtime and
 * weekend hourly values (each with a second underscore-suffixed field), and an int pattern. Every
 * getter returns its field as stored, and every setter overwrites it with no checks, so negative
 * amounts and any pattern number are accepted.
 */
package com.zalneren.box.jtwo.entity;

public class SalaryModel {
    /**
     * All fields start at 0 until a setter runs. Nothing here derives one value from another, so
     * callers must set each field themselves.
     */
    private float base;
    private float holidayHourlyPay;
    private float holidayHourlyPay_;
    private float normalHourlyRate;
    private float overtimeHourlyPay;
    private float overtimeHourlyPay_;
    /**
     * Stored as a bare int with no range check. Callers decide which values have meaning.
     */
    private int pattern;
    private float weekendHourlyPay;
    private float weekendHourlyPay_;

    public float getBase() {
        return base;
    }

    public float getHolidayHourlyPay() {
        return this.holidayHourlyPay;
    }

    public float getHolidayHourlyPay_() {
        return this.holidayHourlyPay_;
    }

    public float getNormalHourlyRate() {
        return this.normalHourlyRate;
    }

    public float getOvertimeHourlyPay() {
        return this.overtimeHourlyPay;
    }

    public float getOvertimeHourlyPay_() {
        return this.overtimeHourlyPay_;
    }

    public int getPattern() {
        return this.pattern;
    }

    public float getWeekendHourlyPay() {
        return this.weekendHourlyPay;
    }

    public float getWeekendHourlyPay_() {
        return this.weekendHourlyPay_;
    }

    public void setBase(float base) {
        this.base = base;
    }

    public void setHolidayHourlyPay(float holidayHourlyPay) {
        this.holidayHourlyPay = holidayHourlyPay;
    }

    public void setHolidayHourlyPay_(float holidayHourlyPay_) {
        this.holidayHourlyPay_ = holidayHourlyPay_;
    }

    public void setNormalHourlyRate(float normalHourlyRate) {
        this.normalHourlyRate = normalHourlyRate;
    }

    public void setOvertimeHourlyPay(float overtimeHourlyPay) {
        this.overtimeHourlyPay = overtimeHourlyPay;
    }

    public void setOvertimeHourlyPay_(float overtimeHourlyPay_) {
        this.overtimeHourlyPay_ = overtimeHourlyPay_;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setWeekendHourlyPay(float weekendHourlyPay) {
        this.weekendHourlyPay = weekendHourlyPay;
    }

    public void setWeekendHourlyPay_(float weekendHourlyPay_) {
        this.weekendHourlyPay_ = weekendHourlyPay_;
    }
}

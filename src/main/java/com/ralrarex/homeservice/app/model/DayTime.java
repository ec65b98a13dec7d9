/*
 * Holds one bookable day: date text, weekday text and an array of Period slots, plus a client-side
 * selectPos that the UI writes with setSelectPos.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 可预约的一天及其时间段（get_avail_daytime.php），selectPos 为选中的时间段
 */
public class DayTime implements Serializable {
    private String date;
    private String weekday;
    private Period[] period;
    /**
     * An index into period that defaults to 0, the first slot. Nothing here checks it against the
     * array's length.
     */
    private int selectPos;

    public String getDate() {
        return date;
    }

    public String getWeekday() {
        return weekday;
    }

    public Period[] getPeriod() {
        return period;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * count has no getter and is only carried along with the other fields.
     */
    public static class Period implements Serializable {
        private String period;
        private String period_desc;
        private String section_desc;
        private int count;

        public String getPeriod() {
            return period;
        }

        public String getPeriod_desc() {
            return period_desc;
        }

        public String getSection_desc() {
            return section_desc;
        }
    }
}

/*
 * Holds a status and msg pair and a list of days, each with a date String, a count and a list of
 * periods. DateFlipper hands a DataEntity of this shape back in its time-selected callback, and
 * FlipperSelectListener matches its date string against the app-model days.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;
import java.util.List;

public class DayTime {

    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private String date;
        private int count;
        private List<PeriodEntity> period;
        /**
         * selectPos is the only mutable field. FlipperSelectListener copies it onto the matching
         * app-model day, which uses it to index that day's periods, so it must be a valid index
         * there.
         */
        private int selectPos;

        public String getDate() {
            return date;
        }

        public int getCount() {
            return count;
        }

        public List<PeriodEntity> getPeriod() {
            return period;
        }

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }

        public static class PeriodEntity implements Serializable {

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

            public int getCount() {
                return count;
            }
        }
    }
}

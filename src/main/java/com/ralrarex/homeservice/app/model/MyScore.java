/*
 * Carries the user's total score and the Score entries behind it, each with a description, points
 * and add time. sum_score is kept as given and is never recomputed from list.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

/**
 * 我的积分（user/get_user_score.php）：总积分和积分明细
 */
public class MyScore implements Serializable {
    private int sum_score;
    private Score[] list;

    public int getSum_score() {
        return sum_score;
    }

    public Score[] getList() {
        return list;
    }

    public static class Score implements Serializable {
        private String desc;
        private int score;
        private String add_time;

        public String getDesc() {
            return desc;
        }

        public int getScore() {
            return score;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

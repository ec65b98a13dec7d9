/*
 * Holds a bitmap with a num and a good_id string; the two-argument constructor fills only the
 * strings, so the bitmap stays null until setBitmap is called.
 */
package com.ralrarex.homeservice.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CaremaInfoBean implements Serializable {
    private Bitmap mBitmap;
    private String num;
    private String good_id;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public CaremaInfoBean(){}
    public CaremaInfoBean(String num,String good_id){
        this.num=num;
        this.good_id=good_id;
    }
}

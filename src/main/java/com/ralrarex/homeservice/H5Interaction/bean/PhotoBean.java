/*
 * Plain data holder for one image address, read and written through a single getter and setter
 * pair.
 */
package com.ralrarex.homeservice.H5Interaction.bean;

public class PhotoBean {
    /**
     * 需要显示的图片地址
     */

    private  String  setURL;



    public  String getSetURL() {
        return setURL;
    }

    public void setSetURL(String  setURL) {
        this.setURL = setURL;


    }




}

/*
 * Holds a title string, readable only through getTitle.
 */
package com.ralrarex.homeservice.H5Interaction.bean;

public class HeadingBean {

    private String title;

    public String getTitle() {
        return title;
    }
}

/*
 * Serializable holder that pairs a title string with a checked flag, with no logic beyond its
 * getters and setters.
 */
package com.hz.wzsdk.ui.entity.assets;

import java.io.Serializable;

public class AssetsDateBean implements Serializable {

    /*****************************************************************
     * Data
     ****************************************************************/
    private String title;
    /**
     * The getter is isCheck() and the setter is setCheck, so bean-style tools see a property named
     * check, not isCheck.
     */
    private boolean isCheck;


    /*****************************************************************
     * Getters & Setters
     ****************************************************************/
    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

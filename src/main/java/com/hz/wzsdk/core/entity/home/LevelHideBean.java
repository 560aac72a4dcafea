package com.hz.wzsdk.core.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * Which modules the user's level hides: codes of the other modules to hide ("1" = dialog ads, "2" = reader ads).
 */
public class LevelHideBean implements Serializable {
    private List<String> hideOtherList;

    public List<String> getHideOtherList() {
        return hideOtherList;
    }

    public void setHideOtherList(List<String> hideOtherList) {
        this.hideOtherList = hideOtherList;
    }
}

package com.hz.wzsdk.ui.entity.shortvideo;

import java.io.Serializable;
import java.util.List;

/**
 * The short-play categories shown as tags above the list.
 */
public class ShortVideoCategoryBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One category. selected is set on the client only, for the tag whose plays are listed.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

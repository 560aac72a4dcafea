package com.hz.wzsdk.ui.entity.jwschool;

import java.io.Serializable;
import java.util.List;

/**
 * The school's class tabs: a wrapper whose only content is the data list, read by the school page
 * and by the task and mine pages to decide whether the school's floating entry is shown.
 */
public class JwSchoolTabBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One class tab. selected is set on the client only, to mark the tab whose lessons are shown.
     */
    public static class DataBean implements Serializable {
        private int classId;
        private String className;
        private String classIcon;
        private boolean selected;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassIcon() {
            return classIcon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

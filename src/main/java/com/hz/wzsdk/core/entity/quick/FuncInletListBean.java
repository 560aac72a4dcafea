package com.hz.wzsdk.core.entity.quick;

import java.io.Serializable;
import java.util.List;

/**
 * Function entrances offered on the H5-style exit page.
 */
public class FuncInletListBean implements Serializable {
    private List<FuncInletBean> list;

    public List<FuncInletBean> getList() {
        return list;
    }

    public void setList(List<FuncInletBean> list) {
        this.list = list;
    }

    public static class FuncInletBean implements Serializable {
        private String title;
        private String iconPath;
        private String funcOpt;
        private String funcParam;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }
    }
}

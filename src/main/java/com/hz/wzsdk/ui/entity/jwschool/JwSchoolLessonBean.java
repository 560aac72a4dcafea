/*
 * Holds a list of lesson entries under data. Each entry is a DataBean with ids, ordering and flags
 * as ints, and titles, links, images and timestamps as strings. Both classes are plain getters and
 * setters with no parsing or checks, so unset strings stay null and ints stay 0. The outer data
 * list is stored and returned as given and is null until set.
 */
package com.hz.wzsdk.ui.entity.jwschool;

import java.io.Serializable;
import java.util.List;

public class JwSchoolLessonBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry needs no enclosing JwSchoolLessonBean instance, and
     * serializing one writes only its own fields.
     */
    public static class DataBean implements Serializable {

        /**
         * active is an int flag whose values are not checked here, so any int is stored and
         * returned unchanged.
         */
        private int active;
        private int beginNum;
        private String className;
        private String contentClass;
        /**
         * contentClassId and contentClass are set separately, so nothing keeps the numeric id
         * matching the text.
         */
        private int contentClassId;

        private String contentImage;
        private int contentType;

        /**
         * Every date and time field is a plain string with no parsing, so its format is whatever
         * was set. Each Str field is not derived from its partner field.
         */
        private String createDate;
        private String createDateStr;
        private String createTime;
        private String createTimeEnd;
        private String createTimeEndStr;
        private String createTimeStart;
        private String createTimeStartStr;
        private int id;
        private String jumpLink;
        /**
         * orderNum is only stored, and nothing in this class sorts data by it.
         */
        private int orderNum;
        private String remake;
        private String tutorialTitle;
        private String updateTime;

        public int getActive() {
            return active;
        }

        public int getBeginNum() {
            return beginNum;
        }

        public String getClassName() {
            return className;
        }

        public String getContentClass() {
            return contentClass;
        }

        public int getContentClassId() {
            return contentClassId;
        }

        public String getContentImage() {
            return contentImage;
        }

        public int getContentType() {
            return contentType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeEnd() {
            return createTimeEnd;
        }

        public String getCreateTimeEndStr() {
            return createTimeEndStr;
        }

        public String getCreateTimeStart() {
            return createTimeStart;
        }

        public String getCreateTimeStartStr() {
            return createTimeStartStr;
        }

        /**
         * id is an int, so it defaults to 0 when unset, and an unset entry cannot be told apart
         * from one whose id is 0.
         */
        public int getId() {
            return id;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getRemake() {
            return remake;
        }

        public String getTutorialTitle() {
            return tutorialTitle;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public void setBeginNum(int beginNum) {
            this.beginNum = beginNum;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setContentClass(String contentClass) {
            this.contentClass = contentClass;
        }

        public void setContentClassId(int contentClassId) {
            this.contentClassId = contentClassId;
        }

        public void setContentImage(String contentImage) {
            this.contentImage = contentImage;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeEnd(String createTimeEnd) {
            this.createTimeEnd = createTimeEnd;
        }

        public void setCreateTimeEndStr(String createTimeEndStr) {
            this.createTimeEndStr = createTimeEndStr;
        }

        /**
         * createTimeStart and createTimeEnd are set separately, and no check makes the start come
         * before the end.
         */
        public void setCreateTimeStart(String createTimeStart) {
            this.createTimeStart = createTimeStart;
        }

        public void setCreateTimeStartStr(String createTimeStartStr) {
            this.createTimeStartStr = createTimeStartStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Stored without validation, so the link may be null, empty or any text.
         */
        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        public void setTutorialTitle(String tutorialTitle) {
            this.tutorialTitle = tutorialTitle;
        }

        /**
         * Stores the string as given. Nothing updates it when the other setters change the entry.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}

/*
 * Holds a page of daily fission earnings statistics: a total plus a list of ListBean rows, each
 * with a createDate. Each row pairs float amounts with int counts for direct, indirect, member,
 * range, invite-new, invite-new-task and back shares, alongside overall totals. Nothing here sums,
 * sorts or validates rows, and every total is stored as given rather than computed.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;
import java.util.List;

public class MultiFissionDayStatBean implements Serializable {

    /**
     * This is stored apart from list, and nothing here ties it to list.size(), so the two can
     * differ.
     */
    private int total;
    /**
     * Null until set. getList returns the field itself, not an empty list, so check for null
     * before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This is a static nested row type, so it can be built without an outer instance. Amounts are
     * floats, which hold about seven significant digits: a value like 12345.67 is already at that
     * limit, and adding many rows drifts. Counts are plain ints.
     */
    public static class ListBean implements Serializable {

        /**
         * Amounts and counts follow one pattern, an xxxDivideAmt field paired with an
         * xxxDivideCount field. It covers direct, range, indirect, member, invite-new and
         * invite-new-task shares, and backAmt pairs with backCount the same way.
         */
        private float directDivideAmt; //直属分成
        private float rangeDivideAmt; //分享团队分成
        private int backCount; //返佣pid数量
        private int inDirectDivideCount; //非直推贡献量
        private int memberDivideCount;  //下级分成ID量
        private float inDirectDivideAmt;  //非直推分成金额
        private float memberDivideAmt;  //下级分成金额
        /**
         * The date is kept as an unparsed string in whatever format the response supplies. Sorting
         * by it is textual, not chronological.
         */
        private String createDate;
        /**
         * This row-level count is stored as given, not added up from the other counts.
         */
        private int totalCount;
        private int directDivideCount; // 已返分成pid数量
        /**
         * totalIncome and totalIncomeSummary are two separate totals. Neither is worked out from
         * the other or from the per-kind amounts here.
         */
        private float totalIncome; //已返分成总金额
        private int rangeDivideCount;
        private float backAmt; //反馈金额
        private float totalIncomeSummary; //返佣总金额
        /**
         * Invite-new shares come in a plain variant and a Task variant, and the class never adds
         * one to the other.
         */
        private float inviteNewDivideAmt;
        private int inviteNewDivideCount;
        private float inviteNewTaskDivideAmt;
        private int inviteNewTaskDivideCount;

        public float getBackAmt() {
            return backAmt;
        }

        public int getBackCount() {
            return backCount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public float getDirectDivideAmt() {
            return directDivideAmt;
        }

        public int getDirectDivideCount() {
            return directDivideCount;
        }

        public float getInDirectDivideAmt() {
            return inDirectDivideAmt;
        }

        public int getInDirectDivideCount() {
            return inDirectDivideCount;
        }

        public float getInviteNewDivideAmt() {
            return inviteNewDivideAmt;
        }

        public int getInviteNewDivideCount() {
            return inviteNewDivideCount;
        }

        public float getInviteNewTaskDivideAmt() {
            return inviteNewTaskDivideAmt;
        }

        public int getInviteNewTaskDivideCount() {
            return inviteNewTaskDivideCount;
        }

        public float getMemberDivideAmt() {
            return memberDivideAmt;
        }

        public int getMemberDivideCount() {
            return memberDivideCount;
        }

        public float getRangeDivideAmt() {
            return rangeDivideAmt;
        }

        public int getRangeDivideCount() {
            return rangeDivideCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public float getTotalIncome() {
            return totalIncome;
        }

        public float getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public void setBackAmt(float backAmt) {
            this.backAmt = backAmt;
        }

        public void setBackCount(int backCount) {
            this.backCount = backCount;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDirectDivideAmt(float directDivideAmt) {
            this.directDivideAmt = directDivideAmt;
        }

        public void setDirectDivideCount(int directDivideCount) {
            this.directDivideCount = directDivideCount;
        }

        public void setInDirectDivideAmt(float inDirectDivideAmt) {
            this.inDirectDivideAmt = inDirectDivideAmt;
        }

        public void setInDirectDivideCount(int inDirectDivideCount) {
            this.inDirectDivideCount = inDirectDivideCount;
        }

        public void setInviteNewDivideAmt(float inviteNewDivideAmt) {
            this.inviteNewDivideAmt = inviteNewDivideAmt;
        }

        public void setInviteNewDivideCount(int inviteNewDivideCount) {
            this.inviteNewDivideCount = inviteNewDivideCount;
        }

        public void setInviteNewTaskDivideAmt(float inviteNewTaskDivideAmt) {
            this.inviteNewTaskDivideAmt = inviteNewTaskDivideAmt;
        }

        public void setInviteNewTaskDivideCount(int inviteNewTaskDivideCount) {
            this.inviteNewTaskDivideCount = inviteNewTaskDivideCount;
        }

        public void setMemberDivideAmt(float memberDivideAmt) {
            this.memberDivideAmt = memberDivideAmt;
        }

        public void setMemberDivideCount(int memberDivideCount) {
            this.memberDivideCount = memberDivideCount;
        }

        public void setRangeDivideAmt(float rangeDivideAmt) {
            this.rangeDivideAmt = rangeDivideAmt;
        }

        public void setRangeDivideCount(int rangeDivideCount) {
            this.rangeDivideCount = rangeDivideCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalIncome(float totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalIncomeSummary(float totalIncomeSummary) {
            this.totalIncomeSummary = totalIncomeSummary;
        }
    }
}

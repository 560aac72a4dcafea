/*
 * Holds a list of chapter ids with a start and end bound, and prints them for logs. For example,
 * list [a, b] with 2 and 5 gives " cidlist : [a, b] & range : [2,5] ".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import java.util.ArrayList;

public class CidRange {
    public ArrayList<String> cidList;
    public int start;
    public int end;

    public CidRange(ArrayList<String> cidList, int start, int end) {
        this.cidList = cidList;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        // A null list is left out, so only the range is printed.
        if (cidList != null) {
            ret.append(" cidlist : ").append(cidList.toString());
        }
        ret.append(" & range : [").append(start).append(",").append(end).append("] ");
        return ret.toString();
    }


}

/*
 * Lists the ad networks, each with a numeric id and a short lowercase name. Ids run from 0 to 17
 * in declaration order.
 */
package com.hz.wzsdk.core.ad;

public enum NetworkType {
    /**
     * Id 0 with an empty name, so name lookups never match it.
     */
    UNKNOWN(0, ""),
    GDT(1, "gdt"),
    PANGLE(2, "tt"),
    BAIDU(3, "bd"),
    KS(4, "ks"),
    SIGMOB(5, "sigmob"),
    MINTEGRAL(6, "mintegral"),
    TOPON(7, "topon"),
    KLEVIN(8, "klevin"),
    JG(9, "jg"),
    HXLY(10, "hxly"),
    YD(11, "yd"),
    OCTOPUS(12, "octopus"), // 八爪鱼
    BZ(13, "biz"),
    WM(14, "wm"),
    LX(15, "lx"),
    ADMATE(16, "admate"),
    CX(17, "cx"),
    ;

    private int id;
    private String name;

    NetworkType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

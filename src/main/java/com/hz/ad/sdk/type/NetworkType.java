package com.hz.ad.sdk.type;

/**
 * Enumerates ad networks, each pairing a numeric id with a short lowercase name; UNKNOWN has id 0
 * and an empty name.
 */
public enum NetworkType {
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
    OCTOPUS(12, "octopus"),
    /**
     * The name string here is "biz", not the constant's own name.
     */
    BZ(13, "biz"),
    WM(14, "wm"),
    LX(15, "lx"),
    ADMATE(16, "admate"),
    TOBID(17, "tobid"),
    CX(18, "cx");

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

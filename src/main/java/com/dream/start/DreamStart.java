/*
 * Holds a 30,000 ms timeout (30 * 1000) and an init() that builds a local parameter map.
 */
package com.dream.start;

import java.util.HashMap;

public class DreamStart {
    private int timeOut = 30 * 1000;

    public void init() {

        HashMap<String,Object> params=new HashMap<>();


    }
}

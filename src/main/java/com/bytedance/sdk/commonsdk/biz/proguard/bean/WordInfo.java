/*
 * Carries a word with its img and sign strings and an int errorsFlag in a JsonBean; the flag reads
 * 0 until it is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class WordInfo extends JsonBean {

    @JField(name = "word")
    public String word;
    @JField(name = "img")
    public String img;
    @JField(name = "sign")
    public String sign;
    @JField(name = "errorsFlag")
    public int errorsFlag;

}

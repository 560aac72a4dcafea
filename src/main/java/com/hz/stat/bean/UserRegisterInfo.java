/*
 * A JSON bean that carries only the hzToken value, under the JSON key of the same name.
 */
package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class UserRegisterInfo extends JsonBean {

    @JField(name = "hzToken")
    public String hzToken;
}

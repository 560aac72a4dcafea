// Stand-in for Baidu's usage-statistics privacy hook (com.baidu.ubc); not served by Maven Central.
package com.baidu.ubc;

public interface IUBCExternalParamsContext {
    boolean isAgreePrivacy();
}

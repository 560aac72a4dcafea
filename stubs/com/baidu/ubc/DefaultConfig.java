// Stand-in for Baidu's usage-statistics default settings (com.baidu.ubc); not served by Maven Central.
package com.baidu.ubc;

public class DefaultConfig {
    /** True for real (not debug) reporting. */
    public boolean isReal;
}

package com.hz.wzsdk.ui.entity.common;

import java.io.Serializable;

/**
 * One reward step of an app's detail page, as the server sends it; no screen reads its fields yet.
 */
public class Reward implements Serializable {
}

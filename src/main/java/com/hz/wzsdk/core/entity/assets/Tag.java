package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * One entry of an app's tag list as the server sends it; no screen reads its fields.
 */
public class Tag implements Serializable {
}

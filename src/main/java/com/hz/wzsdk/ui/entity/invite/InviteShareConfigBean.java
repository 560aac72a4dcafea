package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;

/**
 * The invite share settings the server answers with. No screen reads a field of it yet: the QR
 * code page only receives it.
 */
public class InviteShareConfigBean implements Serializable {
}

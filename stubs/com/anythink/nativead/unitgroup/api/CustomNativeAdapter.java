// Stand-in for CustomNativeAdapter of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}

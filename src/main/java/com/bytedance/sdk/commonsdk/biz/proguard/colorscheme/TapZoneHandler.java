/*
 * Parses tap-zone XML into a TapZoneRegistry. Each zone element maps its x,y pair to a primary
 * and/or secondary action, and the tapZones element sets the registry's vertical and horizontal
 * zone values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlAttributeReader;
import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlTagHandler;

public class TapZoneHandler extends XmlTagHandler {
    /**
     * Registry whose action maps and zone options each parsed element writes into.
     */
    public final TapZoneRegistry zones;

    public TapZoneHandler(TapZoneRegistry  registry, ReaderState state) {
        this.zones = registry;
    }

    @Override
    public boolean handleTapZone(String zone, XmlAttributeReader reader) {
        try {
            if ("zone".equals(zone)) {
                // A missing or non-numeric x or y throws, the catch below swallows it, and the
                // whole element is dropped.
                IntPair pair = new IntPair(
                        Integer.parseInt(reader.getAttribute("x")),
                        Integer.parseInt(reader.getAttribute("y"))
                );
                String action1 = reader.getAttribute("action");
                String action2 = reader.getAttribute("action2");

                // Either action attribute may be absent; true builds the primary action and false
                // the secondary one.
                if (action1 != null) {
                    TapZoneRegistry.getPrimaryActions(this.zones).put(pair,
                            TapZoneRegistry.createAction(this.zones, pair, true, action1));
                }

                if (action2 != null) {
                    TapZoneRegistry.getSecondaryActions(this.zones).put(pair,
                            TapZoneRegistry.createAction(this.zones, pair, false, action2));
                }
            } else if ("tapZones".equals(zone)) {
                String vertical = reader.getAttribute("v");
                if (vertical != null) {
                    TapZoneRegistry.getVerticalZone(this.zones).setValue(Integer.parseInt(vertical));
                }

                String horizontal = reader.getAttribute("h");
                if (horizontal != null) {
                    TapZoneRegistry.getHorizontalZone(this.zones).setValue(Integer.parseInt(horizontal));
                }
            }
        } catch (Throwable throwable) {
            // Malformed entries are skipped
        }

        // Returns false for recognised and unrecognised tags alike.
        return false;
    }
}

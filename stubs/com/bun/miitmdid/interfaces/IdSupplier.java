// Stand-in for the OAID SDK's id holder (com.bun.miitmdid); not served by Maven Central.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}

// Stand-in for the OAID SDK's result callback (com.bun.miitmdid); not served by Maven Central.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

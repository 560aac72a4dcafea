// Stand-in for the device-id SDK's result callback (cn.shuzilm); not served by Maven Central.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

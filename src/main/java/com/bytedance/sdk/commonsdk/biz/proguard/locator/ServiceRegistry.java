/*
 * Keeps a process-wide map from a base type's name to an implementation class, and lazily creates
 * and caches one instance per base type. The static methods register, look up and unregister only
 * the AppHost implementation, all through the single Holder instance. Registering or unregistering
 * drops any cached instance, so the next lookup builds a fresh one. A lookup yields null when
 * nothing is registered or construction fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.locator;

import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

import java.util.HashMap;

/**
 * 负责Provider的注册和Provider的创建。
 */
public class ServiceRegistry implements Marker2 {

    public interface Provider extends Marker2 {}

    /**
     * Keyed by the base type's fully qualified name, so a later registration for the same base
     * replaces the earlier class.
     */
    public HashMap<String, Class<? extends Provider>> providerClasses
            = new HashMap<String, Class<? extends Provider>>();

    /**
     * Cache of created instances under the same keys as providerClasses.
     */
    public HashMap<String, Provider> providerInstances = new HashMap<String, Provider>();

    public static abstract class Holder {
        public static ServiceRegistry instance = new ServiceRegistry();
    }

    public static void registerProvider(Class<? extends AppHost> providerClass) {
        Holder.instance.addProvider(AppHost.class, providerClass);
    }

    public static AppHost getInstance() {
        return Holder.instance.getProvider(AppHost.class);
    }

    public static void unregisterProvider(Class<? extends AppHost> providerClass) {
        Holder.instance.removeProvider(AppHost.class, providerClass);
    }

   private <T> void addProvider(Class providerBaseClass, Class<? extends Provider> providerClass) {
        if (providerBaseClass != null && providerClass != null) {
            providerClasses.put(providerBaseClass.getName(), providerClass);
            // Dropping the cached instance makes the next getProvider construct the newly
            // registered class instead of returning the old object.
            providerInstances.remove(providerBaseClass.getName());
        }
    }

   private <T> void removeProvider(Class providerBaseClass, Class<? extends Provider> providerClass) {
        if (providerBaseClass != null && providerClass != null) {
            // Removal goes by base name only: providerClass is not compared with the registered
            // class, so any registration for the base is removed.
            providerClasses.remove(providerBaseClass.getName());
            providerInstances.remove(providerBaseClass.getName());
        }
    }

    private <T> T getProvider(Class<? extends T> providerBaseClass) {
        T instance = null;
        if (providerBaseClass == null)
            return instance;
        instance = (T) providerInstances.get(providerBaseClass.getName());

        if (instance == null) {
            try {
                Class<? extends Provider> clazz = providerClasses.get(providerBaseClass.getName());

                if (clazz != null) {
                    // Needs a public no-argument constructor. A failure is caught below and leaves
                    // instance null with nothing cached, so a later call tries again.
                    instance = (T) clazz.getConstructor().newInstance();
                    providerInstances.put(providerBaseClass.getName(), (Provider) instance);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return instance;
    }

    public static ServiceRegistry getRegistry() {
        return Holder.instance;
    }
}

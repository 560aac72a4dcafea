package com.dream.core;

import com.dream.start.IEvent;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class HHDispatcher {
    private static final String logTag = "HHDispatcher";
    private static HashMap<String, IEvent> listeners = new HashMap();

    public HHDispatcher() {
    }

    /**
     * Registers the listener under the values of all public fields of a new instance of the given class.
     */
    public static void addListener(Class<?> obj, IEvent listener) {
        try {
            Object instance = obj.newInstance();
            Field[] fields = obj.getFields();
            if (fields != null) {
                for (Field property : fields) {
                    addListener(property.get(instance).toString(), listener);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public static Object dispatcher(Class<?> obj, Object data) {
        String key = obj.getName();
        IEvent result = null;

        try {
            result = (IEvent) obj.newInstance();
            if (result != null) {
                result.excute(key, data);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void resisterMultiProcess(Class<?> obj, int code, Object[] inParams, boolean isSpace, HashMap<String, Object[]> result, boolean logEnable) {
        Object[] loadParams = new Object[]{obj.getName(), Integer.valueOf(code), inParams, Boolean.valueOf(isSpace), Boolean.valueOf(logEnable)};
        result.put(obj.getSimpleName(), loadParams);
    }

    public static void resisterProcess(Class<?> obj, int code, Class<?> onSuccess, Class<?> onError, boolean isSpace, HashMap<String, Object[]> result, boolean logEnable) {
        Object[] inParams = new Object[]{onSuccess != null?onSuccess.getSimpleName():null, onError != null?onError.getSimpleName():null};
        Object[] loadParams = new Object[]{obj.getName(), Integer.valueOf(code), inParams, Boolean.valueOf(isSpace), Boolean.valueOf(logEnable)};
        result.put(obj.getSimpleName(), loadParams);
    }

    public static Object dispatcher(String key, Object inObj) {
        IEvent listener = null;

        try {
            listener = listeners.get(key);
            if (listener != null) {
                listener.excute(key, inObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listener;
    }

    public static void addListener(String key, IEvent listener) {
        listeners.put(key, listener);
    }

    public static Boolean hasListener(String key) {
        return Boolean.valueOf(listeners.get(key) != null);
    }

    public static void removeAllListener() {
        listeners.clear();
    }

    public static void removeListener(String key) {
        listeners.remove(key);
    }
}

package com.dream.main;

import android.util.Log;

import com.dream.start.IEvent;

import java.util.HashMap;

/**
 * broadcast
 */

public final class DreamInfoDispatcher {
    private static final String logTag = "DreamInfoDispatcher";
    private static final String TAG = "MgMobiDispatcher";
    /**
     * Holds one listener per event name, so adding under an existing name replaces the earlier
     * one. The map is static and not guarded for concurrent use.
     */
    private static HashMap<String, IEvent> hashmap = new HashMap<>();

    /**
     * 添加监听
     *
     * @param strEvent event
     * @param ievent   接口
     */
    public static void addListener(String strEvent, IEvent ievent) {
        hashmap.put(strEvent, ievent);
    }

    /**
     * create an instance of the given event class and execute it
     *
     * @param obj   an event class
     * @param param a object param
     * @return the created event, or null if it could not be created
     */
    public static Object dispatcher(Class obj, Object param) {
        Object scls = null;
        // Uses the class's fully qualified name as the event name.
        String strEvent = obj.getName();
        IEvent ievent;
        try {
            // Needs an accessible no-arg constructor, or null is returned. Exceptions thrown by
            // excute are not caught in this overload and reach the caller.
            ievent = (IEvent) obj.newInstance();
            scls = ievent;
            if (ievent != null) {
                ievent.excute(strEvent, param);

            }

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return scls;
    }

    /**
     * execute the given event directly
     *
     * @param obj   the event
     * @param param a object param
     * @return the given event
     */
    public static Object dispatcher(IEvent obj, Object param) {
        Object scls = null;
        // Runs the event with an empty event name. A null obj returns null without running
        // anything.
        String strEvent = "";

        if (obj != null) {
            scls = obj;
            try {
                strEvent = "";
                obj.excute(strEvent, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return scls;
    }


    /**
     * execute the listener registered for the event
     *
     * @param strEvent an event is string type
     * @param param    a object param
     * @return the registered listener, or null
     */
    public static Object dispatcher(String strEvent, Object param) {
        IEvent ievent = null;

        Log.d(TAG, "dispatcher: hashmap:" + hashmap.size());
        try {
            // The listener is returned even if excute threw, because it is assigned before the
            // call.
            ievent = hashmap.get(strEvent);
            if (ievent != null) {
                ievent.excute(strEvent, param);

            } else {

                Log.d(TAG, "dispatcher: Ievent is null ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ievent;
    }

    /**
     * Same lookup as dispatcher(String, Object), but calls excuteResult and logs the missing key.
     */
    public static Object dispatcherResult(String strEvent, Object param) {
        IEvent ievent = null;

        try {
            ievent = hashmap.get(strEvent);
            if (ievent != null) {
                ievent.excuteResult(strEvent, param);

            } else {
                Log.d(TAG, "dispatcher: Ievent is null ：" + strEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ievent;
    }

    /**
     * remove all the listener
     */
    public static void removeAllListener() {
        hashmap.clear();
    }

    /**
     * removce a listener
     *
     * @param strEvent a event name
     */
    public static void removeListener(String strEvent) {
        // A name mapped to a null listener stays in the map.
        IEvent ievent = hashmap.get(strEvent);
        if (ievent != null) {
            hashmap.remove(strEvent);
        }
    }

}

/*
 * Process-wide holder for one settings JSON object that can be set only once; later loads are
 * ignored but still return true. Loading copies the input and then notifies every registered
 * listener. Readers get a fresh copy on each call, so callers cannot change the stored object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.settings;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager 
{
    /**
     * Volatile so the unsynchronized getSettings sees the value published by loadSettings.
     */
    private volatile JSONObject settings;
    private CopyOnWriteArrayList<SettingsListener> listeners = 
        new CopyOnWriteArrayList<SettingsListener>();
    
    private void notifyListeners()
    {
        for(SettingsListener l : listeners)
        {
            l.onNotify(0);
        }
    }
    
    public JSONObject getSettings()
    {
        if(settings != null)
        {
            try
            {
                return new JSONObject(settings.toString());
            }
            catch (JSONException e)
            {   
                e.printStackTrace();
            }
        }
        return null;	
    }

    public synchronized boolean loadSettings(JSONObject json)
    {   
        if(settings == null)
        {
            try
            {
                settings = new JSONObject(json.toString());
                // Listeners added after the first load are never notified.
                notifyListeners();
            }
            catch (JSONException e)
            {   
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    
    
    private SettingsManager()
    {
    }
    
    public static SettingsManager getInstance()
    {
        return Holder.INSTANCE;
    }
    
    /**
     * The singleton is created on the first getInstance call, when the JVM initializes this class.
     */
    private static class Holder 
    {
        private static final SettingsManager INSTANCE = 
            new SettingsManager();
    }
    
    public void addListener(SettingsListener l)
    {
        listeners.add(l);
    }
}

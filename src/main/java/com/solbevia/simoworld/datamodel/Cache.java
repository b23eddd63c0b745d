/*
 * Keeps one lazily created key/value store per process: getInstance builds it on the first call,
 * and ClearInstance drops it so the next getInstance starts with an empty map. Every key is
 * upper-cased before use, so "abc" and "ABC" share one entry.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;

import java.util.HashMap;

public class Cache {
	 
    private HashMap<String, Object> mCache;
 
    private static Cache inst = null;
 
    private Cache(Context context) {
        mCache = new HashMap<String, Object>();
    }
 
    public static synchronized Cache getInstance(Context context) {
    	System.out.println("-->>  INSIDE CACH STATEMENT");
        if (inst == null) {
            inst = new Cache(context);
        }
         
        return inst;
    }
    
    public static synchronized Cache ClearInstance(Context context) {
    	System.out.println("-->>  INSIDE CLEAR CACHE STATEMENT");
        if (inst != null) {
            inst = null;
        }
         
        return null;
    }
 
    /**
     * A null key throws NullPointerException from toUpperCase, here and in get and put.
     */
    public boolean contains(String key) {
        return mCache.containsKey(key.toUpperCase());
    }
 
    public Object get(String key) {
        return mCache.get(key.toUpperCase());
    }
 
    public void put(String key, Object value) {
        mCache.put(key.toUpperCase(),value);
    } 
}

/*
 * Keeps bitmaps in memory by string id, each held through a soft reference so the garbage
 * collector may clear it when memory runs low. All three methods catch and print any Exception or
 * Error instead of throwing it.
 */
package com.jalrora.locknloadhubnz.lazyloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache {
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private String TAG = "lazyloader <---> MemoryCache";
	
	public Bitmap get(String id) {
		Bitmap bitmap = null;
		try {
			if (!cache.containsKey(id))
				return null;
			SoftReference<Bitmap> ref = cache.get(id);
			// Null here means the bitmap was reclaimed, so callers must reload it.
			bitmap = ref.get();
			
		} catch(Exception e) {
			e.printStackTrace();
		} catch(Error e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}

	public void put(String id, Bitmap bitmap) {
		try {
			cache.put(id, new SoftReference<Bitmap>(bitmap));
		} catch(Exception e) {
			e.printStackTrace();
		} catch(Error e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		try {
			cache.clear();
		} catch(Exception e) {
			e.printStackTrace();
		} catch(Error e) {
			e.printStackTrace();
		}
	}
}

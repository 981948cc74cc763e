/*
 * A ResourceCache from Object keys to Drawable values, constructed with argument 10.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.ResourceCache;

public final class zaj extends ResourceCache<Object, Drawable> {
	public zaj() {
		super(10);
	}
}

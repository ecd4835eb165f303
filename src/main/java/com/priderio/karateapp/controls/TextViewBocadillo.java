/*
 * A TextView that loads the font file named by its fontFile attribute from the app assets. Both
 * attribute-taking constructors call init, which checks a static cache before calling
 * Typeface.createFromAsset, so repeated views with the same path reuse one Typeface. The
 * plain-Context constructor leaves the font unchanged.
 */
package com.priderio.karateapp.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

public class TextViewBocadillo extends TextView {
	/**
	 * Shared by all TextViewBocadillo instances and independent of the button's cache, so the same
	 * font may be created once in each.
	 */
	protected static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public TextViewBocadillo(Context context) {
		super(context);
	}

	public TextViewBocadillo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs.getAttributeValue("http://karateapp.priderio.com/android", "fontFile"));
	}

	public TextViewBocadillo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs.getAttributeValue("http://karateapp.priderio.com/android", "fontFile"));
	}

	/**
	 * Does nothing when the attribute was not set.
	 */
	protected final void init(String fontFile) {
		if (fontFile != null) {
			Typeface typeface = typefaceCache.get(fontFile);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(getContext().getAssets(), fontFile);
				typefaceCache.put(fontFile, typeface);
			}
			this.setTypeface(typeface);
		}
	}
}

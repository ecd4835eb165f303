/*
 * A Button that can take its font from an asset file named by the fontFile attribute in the app's
 * own XML namespace. The constructors that receive attributes pass that value to init, which
 * creates the Typeface once per asset path and then reuses it from a static map. The Context-only
 * constructor applies no font.
 */
package com.priderio.karateapp.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;

public class ButtonBocadillo extends Button{
	/**
	 * Keyed by asset path and static, so every ButtonBocadillo shares it; it is a separate map
	 * from the one TextViewBocadillo keeps.
	 */
	protected static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public ButtonBocadillo(Context context) {
		super(context);
	}

	public ButtonBocadillo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs.getAttributeValue("http://karateapp.priderio.com/android", "fontFile"));
	}

	public ButtonBocadillo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs.getAttributeValue("http://karateapp.priderio.com/android", "fontFile"));
	}

	/**
	 * A null path, which is what getAttributeValue returns when the attribute is absent, leaves
	 * the default typeface in place.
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

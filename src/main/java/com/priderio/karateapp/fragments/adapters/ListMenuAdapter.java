/*
 * Builds each side-menu row from an Element: its icon drawable and its name string, set into the
 * row layout given to the constructor. Recycled rows are reused.
 */
package com.priderio.karateapp.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderio.karateapp.R;

import java.util.List;

public class ListMenuAdapter extends ArrayAdapter<Element> {
	/**
	 * Kept so getView can inflate rows with the same layout passed to the superclass.
	 */
	private int layoutId;

	public ListMenuAdapter(Context context, int layoutId, List<Element> elementos) {
		super(context, layoutId, elementos);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View fila = convertView;
		// A new row is inflated only when the list has none to recycle. attachToRoot is false
		// because the ListView adds the row itself.
		if (fila == null)
			fila = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		Element elemento = getItem(position);
		((ImageView) fila.findViewById(R.id.imageViewIcono)).setImageResource(elemento.getIdIcon());
		((TextView) fila.findViewById(R.id.textViewNombre)).setText(elemento.getName());
		return fila;
	}
}

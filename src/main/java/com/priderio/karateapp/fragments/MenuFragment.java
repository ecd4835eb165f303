/*
 * A side-menu list that shows four fixed entries and opens the matching screen or web page when
 * one is tapped. onActivityCreated builds the entries with getLista, binds them through
 * ListMenuAdapter with the list_menu_row2 row layout, and makes the list background transparent.
 * onListItemClick maps the tapped position straight to an action, so the entry order in getLista
 * must match the switch cases.
 */
package com.priderio.karateapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.activities.AboutActivity;
import com.priderio.karateapp.activities.TwitterFollowActivity;
import com.priderio.karateapp.fragments.adapters.Element;
import com.priderio.karateapp.fragments.adapters.ListMenuAdapter;
import com.priderio.karateapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends ListFragment{

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// Built on every onActivityCreated call, so the adapter always starts from the same four
		// entries.
		List<Element> ltElementos = getLista();
		ListMenuAdapter adaptador = new ListMenuAdapter(getActivity(), R.layout.list_menu_row2, ltElementos);
		setListAdapter(adaptador);
		//Color de caché transparente para el fondo del listado
		getListView().setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Position 0 opens the in-app Twitter follow screen, 1 and 2 hand a URL to any app that
		// handles ACTION_VIEW, and 3 opens AboutActivity; reordering getLista without changing
		// these cases sends taps to the wrong target.
		switch (position) {
		case 0:
			Intent iFollowTwitter = new Intent(getActivity(), TwitterFollowActivity.class);
			startActivity(iFollowTwitter);
			break;
		case 1:
			// startActivity throws ActivityNotFoundException when no installed app can view the
			// URI, and nothing here catches it.
			Intent intentFacebook = new Intent(android.content.Intent.ACTION_VIEW);
			intentFacebook.setData(Uri.parse(Constants.URL_FACEBOOK_CHANNEL)); 
			startActivity(intentFacebook); 
			break;
		case 2:
			Intent intentYoutube = new Intent(android.content.Intent.ACTION_VIEW);
			// The YouTube address is written inline, while the Facebook one comes from Constants.
			intentYoutube.setData(Uri.parse("http://www.youtube.com/user/WKFKarateWorldChamps")); 
			startActivity(intentYoutube); 
			break;
		case 3:
			Intent intentAbout = new Intent(getActivity(), AboutActivity.class);
			startActivity(intentAbout);
			break;
		// No built entry reaches this case; any other position does nothing.
		default:
			break;
		}

	}

	/**
	 * Builds the entries in display order, each with a string resource id as its name and a
	 * drawable id as its icon; positions 0 to 3 here are the ones onListItemClick switches on.
	 */
	private List<Element> getLista(){
		List<Element> ltElementos = new ArrayList<Element>();
		
		//Elemento 1
		Element elementoTwitter = new Element();
		elementoTwitter.setName(R.string.MenuLateralTwitter);
		elementoTwitter.setIdIcon(R.drawable.icon_tw);
		ltElementos.add(elementoTwitter);

		//Elemento 2
		Element elementoFacebook = new Element();
		elementoFacebook.setName(R.string.MenuLateralFacebook);
		elementoFacebook.setIdIcon(R.drawable.icon_fb);
		ltElementos.add(elementoFacebook);

		//Elemento 3
		Element elementoYoutube = new Element();
		elementoYoutube.setName(R.string.MenuLateralYoutube);
		elementoYoutube.setIdIcon(R.drawable.icon_yt);
		ltElementos.add(elementoYoutube);

		//Elemento 4
		Element elementoAbout = new Element();
		elementoAbout.setName(R.string.MenuLateralAbout);
		elementoAbout.setIdIcon(R.drawable.icon_inf);
		ltElementos.add(elementoAbout);
		
		return ltElementos;
	}
}

/*
 * Shows the ranking list plus the current user's own row. onCreate binds the views and attaches an
 * AdapterElements to the ListView. When DataApp.usuarioRanking is set, it fills in that entry's
 * position, flag, name and score. The adapter builds one row per entry of DataApp.usuariosRanking,
 * and flags in both places are drawables named after the entry's language in lower case. The close
 * button finishes the activity.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.ElementoRanking;
import com.priderio.karateapp.utils.DataApp;

import java.util.Locale;

/** "Muestra el ranking" */

public class RankingActivity extends Activity implements View.OnClickListener {
	
	private AdapterElements adapter;
	private ListView listRanking;
	private TextView tvPos;
	private ImageView imBan;
	private TextView tvName;
	private TextView tvScore;
	private String language;
	private ImageView btCerrar;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Requested before setContentView, because window features cannot be added once content is
    	// set.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rankinglayout);
        listRanking = (ListView)findViewById(R.id.listViewRanking);
        tvPos = (TextView)findViewById(R.id.textViewPosicionYo);
        imBan = (ImageView)findViewById(R.id.imageViewBandera);
        tvName = (TextView)findViewById(R.id.textViewNombreYo);
        tvScore = (TextView)findViewById(R.id.textViewPuntuacionYo);
        adapter = new AdapterElements(this);
        listRanking.setAdapter(adapter);
        language = Locale.getDefault().getLanguage();
        btCerrar = (ImageView)findViewById(R.id.buttonCerrar);
        btCerrar.setOnClickListener(this);
        // Nombre
        SharedPreferences settings = getSharedPreferences("PreferenciasDiploma", 0);
        String nombre = settings.getString("nombre", "default");
    	
        // 1.- Datos personales
        if (DataApp.usuarioRanking != null) {
        	tvPos.setText(DataApp.usuarioRanking.getPos().toString());
	        // The flag drawable is looked up by the lowercased language, so ES looks for a
	        // drawable named es; getIdentifier returns 0 if there is none.
	        int imageResource = getResources().getIdentifier(DataApp.usuarioRanking.getIdioma().toLowerCase(), "drawable", getPackageName());
	    	imBan.setImageResource(imageResource);
	    	tvName.setText(DataApp.usuarioRanking.getNombre());
	    	tvScore.setText(DataApp.usuarioRanking.getScore().toString());
    	}
    }
    
    @Override
    	public void onClick(View v) {
    		switch (v.getId()) {
    		case R.id.buttonCerrar:
    			finish();
    			break;
    		}
    }
	
    /**
     * getCount and getView read DataApp.usuariosRanking directly rather than the array handed to
     * the superclass, so that list must be non-null when the activity is created.
     */
    class AdapterElements extends ArrayAdapter<Object>{
        Activity context;
		
		public AdapterElements(Activity context) { 	
			super(context, R.layout.filaranking, DataApp.usuariosRanking.toArray()); 	
			this.context = context;
		} 
		
		@Override
		public int getCount (){
			return DataApp.usuariosRanking.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater(); 	
			ElementoRanking elemento = DataApp.usuariosRanking.get(position); 	
			View item = inflater.inflate(R.layout.filaranking, null); 	
			TextView tvPosition = (TextView)item.findViewById(R.id.textViewPosition);
			tvPosition.setText(elemento.getPos().toString());
			ImageView ivPais = (ImageView)item.findViewById(R.id.imageViewPais); 	
			int imageResource = getResources().getIdentifier(elemento.getIdioma().toLowerCase(), "drawable", getPackageName());
			ivPais.setImageResource(imageResource);
			TextView tvNombre = (TextView)item.findViewById(R.id.textViewNombre); 	
			tvNombre.setText(elemento.getNombre());
			TextView tvScore = (TextView)item.findViewById(R.id.textViewScore); 	
			tvScore.setText(elemento.getScore().toString());
			return(item);
		}

    }

}

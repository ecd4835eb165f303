/*
 * Shows the map of karate levels. onCreate binds the close button, eight level buttons and the
 * challenge button to this activity as click listener, and collects three LinearLayouts into
 * listLinears. Each onResume calls updateNiveles2, which walks the children of those layouts in
 * order. It pairs the nth child with entry n of DataApp.niveles and sets a drawable that
 * dameNombreImagenBotonNivel picks from whether that level is passed. A level button opens
 * InstruccionActivity with its 1-based number in NIVEL; the challenge button regenerates DataApp's
 * scenes and opens the test at scene 1.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.utils.DataApp;

import java.util.ArrayList;

/** "Es el que muestra el mapa del circuito de niveles del karateka" */

public class NivelesActivity extends Activity implements View.OnClickListener {
	/**
	 * Ordered containers whose child ImageViews updateNiveles2 numbers consecutively as levels.
	 */
	private ArrayList<LinearLayout> listLinears;
	private ImageView buttonCerrar;
	private ImageView buttonRulesChalange;
	private Context contexto;
	ArrayList<Nivel> ltNiveles = null;
	private LinearLayout linearButtons1;
	private LinearLayout linearButtons2;
	private LinearLayout linearButtons3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		contexto = getApplicationContext();
		setContentView(R.layout.niveles);
		buttonCerrar = (ImageView)findViewById(R.id.buttonCerrar);
		buttonCerrar.setOnClickListener(this);
		listLinears = new ArrayList<LinearLayout>();
		linearButtons1 = (LinearLayout)findViewById(R.id.linearLayoutNiveles1);
		linearButtons2 = (LinearLayout)findViewById(R.id.linearLayoutNiveles2);
		linearButtons3 = (LinearLayout)findViewById(R.id.linearLayoutNiveles3);
		ImageView buttonNivel1 = (ImageView)findViewById(R.id.buttonNivel1);
		buttonNivel1.setOnClickListener(this);
		ImageView buttonNivel2 = (ImageView)findViewById(R.id.buttonNivel2);
		buttonNivel2.setOnClickListener(this);
		ImageView buttonNivel3 = (ImageView)findViewById(R.id.buttonNivel3);
		buttonNivel3.setOnClickListener(this);
		ImageView buttonNivel4 = (ImageView)findViewById(R.id.buttonNivel4);
		buttonNivel4.setOnClickListener(this);
		ImageView buttonNivel5 = (ImageView)findViewById(R.id.buttonNivel5);
		buttonNivel5.setOnClickListener(this);
		ImageView buttonNivel6 = (ImageView)findViewById(R.id.buttonNivel6);
		buttonNivel6.setOnClickListener(this);
		ImageView buttonNivel7 = (ImageView)findViewById(R.id.buttonNivel7);
		buttonNivel7.setOnClickListener(this);
		ImageView buttonNivel8 = (ImageView)findViewById(R.id.buttonNivel8);
		buttonNivel8.setOnClickListener(this);
		buttonRulesChalange = (ImageView)findViewById(R.id.buttonRulesChalange);
		buttonRulesChalange.setOnClickListener(this);
		ltNiveles = DataApp.niveles;
		// The add order sets the numbering: every child of linearButtons1 gets a lower level index
		// than any child of linearButtons2, and so on.
		listLinears.add(linearButtons1);
		listLinears.add(linearButtons2);
		listLinears.add(linearButtons3);
	}
	
	@Override
	protected void onResume() {
		// Refreshing here rather than in onCreate means changes made to DataApp.niveles while
		// another screen was on top are shown when the user comes back.
		super.onResume();
		updateNiveles2();
    }
	
	/**
	 * contNivel is zero-based and is not reset between layouts: if the first layout holds three
	 * buttons, the first child of the second layout shows level index 3. Every child must be an
	 * ImageView, and DataApp.niveles needs an entry for each child visited.
	 */
	private void updateNiveles2() {
		int contNivel = 0;
		for (LinearLayout linearButton: listLinears) {
			int size = linearButton.getChildCount();
			for (int i = 0; i < size; i++) {
				ImageView button = (ImageView)linearButton.getChildAt(i);
				Log.d("DEBUG", "Cargando Button Nivel " + contNivel);
				if (DataApp.niveles.get(contNivel).getSuperado()){
					String nombreRes = dameNombreImagenBotonNivel(contNivel, true);
					Log.d("DEBUG", "Nivel " + contNivel + " superado " + nombreRes);																
					// getIdentifier resolves the drawable by name at run time and returns 0 when
					// no drawable of that name exists.
					int res = getResources().getIdentifier(nombreRes, "drawable", getPackageName());
					button.setImageResource(res);
				}
				else {
					String nombreRes = dameNombreImagenBotonNivel(contNivel, false);
					Log.d("DEBUG", "Nivel " + contNivel + " No superado " + nombreRes);																
					int res = getResources().getIdentifier(nombreRes, "drawable", getPackageName());
					button.setImageResource(res);
				}
				// Incrementing before the check means the loop stops right after the last level,
				// when contNivel equals the list size.
				contNivel++;
				if (contNivel == DataApp.niveles.size())
					break;
			}
		}
	}
	
	/**
	 * Maps a zero-based level index to a drawable name and adds the _superado suffix for passed
	 * levels: (2, true) gives tres_superado and (7, false) gives ocho. Any index outside 0 to 7
	 * yields sin numero.
	 */
	private String dameNombreImagenBotonNivel(int nivel, boolean superado) {
		String strNumero = "";
		switch (nivel) {
			case 0:
				strNumero = (superado) ? "uno_superado" : "uno";
				break;
			case 1:
				strNumero = (superado) ? "dos_superado" : "dos";
				break;
			case 2:
				strNumero = (superado) ? "tres_superado" : "tres";
				break;
			case 3:					
				strNumero = (superado) ? "cuatro_superado" : "cuatro";
				break;
			case 4:					
				strNumero = (superado) ? "cinco_superado" : "cinco";
				break;
			case 5:					
				strNumero = (superado) ? "seis_superado" : "seis";
				break;
			case 6:					
				strNumero = (superado) ? "siete_superado" : "siete";
				break;
			case 7:					
				strNumero = (superado) ? "ocho_superado" : "ocho";
				break;
			default:
				strNumero = "sin numero";
				break;
		}
		return strNumero;
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buttonCerrar:
				finish();
				break;
			// NIVEL carries the 1-based number of the pressed button, from 1 for buttonNivel1 to 8
			// for buttonNivel8.
			case R.id.buttonNivel1: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 1);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel2: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 2);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel3: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 3);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel4: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 4);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel5: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 5);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel6: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 6);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel7: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 7);
				startActivity(intent);
				break;
			}
			case R.id.buttonNivel8: {
				Intent intent = new Intent(contexto, InstruccionActivity.class);
				intent.putExtra("NIVEL", 8);
				startActivity(intent);
				break;
			}
			case R.id.buttonRulesChalange: {
				// Generar el examen
				DataApp.generarEscenas(false);
				// The test activity reads DataApp.escenas at index ESCENA minus 1, so passing 1
				// starts at the first scene generated just above.
				Intent intent = new Intent(contexto, RulesChalangeTestActivity.class);
				intent.putExtra("ESCENA", 1);
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}
}

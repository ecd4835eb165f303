/*
 * Scores the finished exam from DataApp.escenas. onCreate counts the scenes marked correct and
 * sums their points. With 8 or more correct it shows the tally, the points, a pleased phrase and
 * images; otherwise it hides the scoreboard and shows an annoyed phrase. Either button then opens
 * DiplomaActivity with the points when the exam was passed, or just closes.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Escena;
import com.priderio.karateapp.utils.DataApp;

/** "Muestra el resultado del examen y otorga el diploma" */

public class RulesChalangeResultActivity extends Activity implements View.OnClickListener {

	private ImageView btResultado;
	/**
	 * Kept as fields because onClick repeats the pass test and forwards the total.
	 */
	private int puntuacion = 0;
	private int numAciertos = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ruleschalange_result);
		// button1 may be absent from the layout, hence the null checks; buttonDiploma is assumed
		// present.
		btResultado = (ImageView)findViewById(R.id.button1);
		if (btResultado != null)
			btResultado.setOnClickListener(this);
		ImageView buttonDiploma = (ImageView)findViewById(R.id.buttonDiploma);
		buttonDiploma.setOnClickListener(this);
		TextView textViewBocadilloMaestro = (TextView)findViewById(R.id.textViewBocadilloMaestro);
		ImageView imageViewMaestro = (ImageView)findViewById(R.id.imageViewMaestro);
		
		TextView textViewResultado = (TextView)findViewById(R.id.textViewResultado);
		TextView textViewPuntuacion = (TextView)findViewById(R.id.textViewPuntuacion);
		LinearLayout marcador = (LinearLayout)findViewById(R.id.marcador);

		// Points are summed for every scene, but the test screen stores 0 for wrong ones, so ten
		// scenes with nine right at 50 points each give 9/10 and 450 pts.
		for (Escena e: DataApp.escenas) {
			if (e.getAcertada())
				numAciertos++;
			puntuacion += e.getPuntuacion();
		}
		
		if (numAciertos >= 8) {
			// The denominator is fixed text, not the number of scenes.
			textViewResultado.setText(numAciertos + "/10");
			textViewPuntuacion.setText(puntuacion + " pts.");
			marcador.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the scoreboard's space in the layout.
			marcador.setVisibility(View.INVISIBLE);
		}

		if (numAciertos >= 8) {
			textViewBocadilloMaestro.setText(DataApp.getFraseMaestroContento());
			imageViewMaestro.setBackgroundResource(R.drawable.karateka_resultado_test);
			if (btResultado != null)
				btResultado.setBackgroundResource(R.drawable.boton_bien);
		}
		else {
			textViewBocadilloMaestro.setText(DataApp.getFraseMaestroEnfadado());
			imageViewMaestro.setBackgroundResource(R.drawable.karateka_enfado);
			if (btResultado != null)
				btResultado.setBackgroundResource(R.drawable.boton_mal);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
			case R.id.button1:
				if (numAciertos >= 8) {
					Intent intentDiploma = new Intent(RulesChalangeResultActivity.this, DiplomaActivity.class);
					intentDiploma.putExtra("puntuacion", puntuacion );
					startActivity(intentDiploma);
					finish();
				}
				else {
					finish();
				}
				break;
			case R.id.buttonDiploma:
				if (numAciertos >= 8) {
					Intent intentDiploma = new Intent(RulesChalangeResultActivity.this, DiplomaActivity.class);
					intentDiploma.putExtra("puntuacion", puntuacion );
					startActivity(intentDiploma);
					finish();
				}
				else {
					finish();
				}
				break;
			default:
				break;
		}
	}
}

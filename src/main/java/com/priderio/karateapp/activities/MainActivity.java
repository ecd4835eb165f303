/*
 * Runs the entry screen. It first fills the shared DataApp data that the other screens read, then
 * wires four image buttons: a support dialog that can lead to FacebookActivity, a side menu opened
 * with SlideoutActivity.prepare plus MenuActivity, a ranking task, and the level list. Touches not
 * handled by child views go through a GestureDetector. Its listener opens the same side menu on a
 * short, nearly horizontal drag to the right. The isfinal flag stops that menu from opening twice
 * in one drag and is cleared on every new touch-down.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.services.ProgressTopRankingTask;
import com.priderio.karateapp.utils.DataApp;

public class MainActivity extends Activity implements View.OnClickListener, SensorEventListener{
	
	//Objetos
	private ImageView btFacebook; 
	/**
	 * These views are found in onCreate and used with no null check, so the sample layout must
	 * contain each of them.
	 */
	private ImageView btRanking;
	private ImageView btMenu;
	private ImageView imageViewKarateRules;
	//Atributos
	private int sample_aux = 0;
	//Gestos
	private GestureDetector mGestureDetector;
	/**
	 * True once the drag gesture has opened the menu; onDown resets it.
	 */
	private boolean isfinal = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// DataApp must be filled before any level screen opens, because InstruccionActivity and
		// InstruccionInfoActivity read DataApp.niveles directly.
		DataApp.iniciar(this);
		
		
		setContentView(R.layout.sample);
				
		btMenu = ((ImageView) findViewById(R.id.imageIcon));
		btFacebook = ((ImageView) findViewById(R.id.buttonFacebook));
		btRanking = ((ImageView) findViewById(R.id.imageView4));
		btMenu.setOnClickListener(this);		
		btFacebook.setOnClickListener(this);
		btRanking.setOnClickListener(this);
		
		imageViewKarateRules = (ImageView) findViewById(R.id.buttonEntrar);
		imageViewKarateRules.setOnClickListener(this);	


		/* Inicializar el GestureDetector */
		mGestureDetector = new GestureDetector(getApplicationContext(), new LearnGestureListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonFacebook:
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			//Texto y botones del Dialog
			String title = getResources().getString(R.string.tituloApoyoCandidatura);
			String textoDialog = getResources().getString(R.string.textoApoyoCandidatura);
			String YesDialog = getResources().getString(R.string.DialogSi);
			String NoDialog = getResources().getString(R.string.DialogNo);
			// set dialog message
			alertDialogBuilder.setTitle("Karate School");
			// setCancelable(false) stops Back or an outside tap from closing the dialog, so only
			// its two buttons dismiss it.
			alertDialogBuilder.setMessage(textoDialog)
					.setCancelable(false)
					.setPositiveButton(YesDialog,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) 
						{
							Intent intent = new Intent(getApplicationContext(), FacebookActivity.class);
				    		startActivity(intent);
				    		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
						}
					})
					.setNegativeButton(NoDialog,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, just close
							// the dialog box and do nothing
							dialog.cancel();
						}
					});
			
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
			break;
		case R.id.imageIcon:
			// 40 dp is turned into pixels for this screen, e.g. 80 px at density 2.0.
			// SlideoutActivity.prepare gets it before MenuActivity starts with no transition
			// animation.
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics());
			SlideoutActivity.prepare(MainActivity.this, R.id.inner_content,width);
            startActivity(new Intent(this, MenuActivity.class));
            overridePendingTransition(0, 0);
			break;
		case R.id.imageView4:
			ProgressTopRankingTask rankingTask = new ProgressTopRankingTask(this, this);
			// The ranking task runs with an empty argument array; all its input comes through its
			// constructor.
			rankingTask.execute(new String[] {});
			break;
		case R.id.buttonEntrar:
			Intent intent = new Intent(this, NivelesActivity.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
			break;

		}
	}
		
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Only touches that reach the activity come here, and the detector's result decides
		// whether they count as handled.
		return mGestureDetector.onTouchEvent(e);
	}
	
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent ev)
		{
			// Returning true for the down event keeps later move events coming, without which
			// onScroll would never be called. A new gesture may open the menu again.
			isfinal = false;
			return true;
		}
	
		@Override
		public void onShowPress(MotionEvent ev) {}
	
		@Override
		public boolean onSingleTapUp(MotionEvent ev) 
		{
			// Taps are consumed without any action.
			return true;
		}
	
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if( sample_aux % 10 == 0){
				Log.d("Resto","&&&&&&&&& ENTRA");
				// Offsets run from the gesture's first down event e1 to the current event e2,
				// rounded to whole pixels.
				Integer resultx = Math.round(e2.getX() - e1.getX());
				Integer resulty = Math.round(e2.getY() - e1.getY());
				Log.d("&&&&&&&&& RESULT SCROLL lat", resultx.toString());
				/* Scroll va hacia la derecha */
				if (resultx < 160  && resultx > 30 && resulty > -10 && resulty < 10 && !isfinal) {
					int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics());
					SlideoutActivity.prepare(MainActivity.this, R.id.inner_content,width);
		            startActivity(new Intent(MainActivity.this, MenuActivity.class));
		            overridePendingTransition(0, 0);
		            isfinal = true;
				}
			}else{
				Log.d("Resto","&&&&&&&&& NO ENTRA " + sample_aux%5);
				sample_aux ++;
			}
			
			// Returning true marks each scroll event as consumed.
			return true;
	    }
	
		@Override
		public void onLongPress(MotionEvent ev) {}
	
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,	float velocityX, float velocityY)
		{
			// Flings are consumed with no action; only onScroll can open the menu.
			return true;
	    }
	}

}

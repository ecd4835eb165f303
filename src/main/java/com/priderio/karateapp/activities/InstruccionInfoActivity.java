/*
 * Shows the written explanation for one level, found in DataApp.niveles by the "NIVEL" extra,
 * choosing one of four string resources by level number and making the text scrollable. Setup runs
 * once, in onCreate. The Close and Info buttons both end the screen. The Test button shuffles the
 * level's question list on the shared Nivel, then starts TestActivity with zero counters and
 * closes this screen. The PDF button copies the rules file from assets into internal storage once
 * and hands it to an outside PDF viewer.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.entities.Pregunta;
import com.priderio.karateapp.utils.ArrayHelper;
import com.priderio.karateapp.utils.DataApp;
import com.priderio.karateapp.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Clase InstruccionInfoActivity
 * 
 * Description: Esta clase muestra las instrucciones de cada uno de los niveles
 * del juego
 * 
 */
public class InstruccionInfoActivity extends Activity implements View.OnClickListener {

    /** Datos */
    private Nivel nivel = null;

    /** Views */
    private ImageView buttonInfo;
    /**
     * Buttons may be missing from the layout; only the ones found get a listener.
     */
    private ImageView buttonOpenPDF;
    private ImageView buttonTest;
    private ImageView buttonCerrar;
    /**
     * Unlike the buttons, this view is used below without a null check, so the instruccion_info
     * layout must contain TextViewInformacion.
     */
    private TextView textViewInformacion;

    /****************************************
     * onCreate ***************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruccion_info);
        /* Botones */
        buttonInfo = (ImageView) findViewById(R.id.buttonInfo);
        buttonOpenPDF = (ImageView) findViewById(R.id.buttonPDFCompetitionRules);
        buttonTest = (ImageView) findViewById(R.id.buttonTest);
        buttonCerrar = (ImageView) findViewById(R.id.buttonCerrar);
        /* Textos */
        textViewInformacion = (TextView) findViewById(R.id.TextViewInformacion);
        if (buttonInfo != null) {
            buttonInfo.setOnClickListener(this);
        }
        if (buttonOpenPDF != null) {
            buttonOpenPDF.setOnClickListener(this);
        }
        if (buttonTest != null) {
            buttonTest.setOnClickListener(this);
        }
        if (buttonCerrar != null) {
            buttonCerrar.setOnClickListener(this);
        }
        /* Obtenemos el nivel seleccionado */
        int numNivel = getIntent().getExtras().getInt("NIVEL");
        // Without a break the last matching level wins; if none matches, nivel stays null and the
        // title and info code below throws.
        for (int i = 0; i < DataApp.niveles.size(); i++) {
            if (DataApp.niveles.get(i).getNumNivel() == numNivel) {
                nivel = DataApp.niveles.get(i);
            }
        }
        /* Titulo */
        TextView textViewLevel = (TextView) findViewById(R.id.textViewNivel);
        if (textViewLevel != null) {
            String tituloIntruccion = getString(R.string.textoBarraSuperior, nivel.getNumNivel() , nivel.getNombreNivel());
            textViewLevel.setText(tituloIntruccion);
        }
        /* Informacion */
        if(nivel.getNumNivel() == 1 || nivel.getNumNivel() == 2)
        {
            // Levels 1 and 2 get infoYUKO, 3 gets infoWAZARI, 4 and 5 get infoIPPON; for example,
            // level 5 shows infoIPPON.
            textViewInformacion.setText(R.string.infoYUKO);
        } else if(nivel.getNumNivel() == 3)
        {
            textViewInformacion.setText(R.string.infoWAZARI);
        }else if(nivel.getNumNivel() == 4 || nivel.getNumNivel() == 5)
        {
            textViewInformacion.setText(R.string.infoIPPON);
        }else
        {
            // Any other number, such as 0 or 6, falls to infoPENALTY1_2. The
            // ScrollingMovementMethod set next lets long text scroll inside its view.
            textViewInformacion.setText(R.string.infoPENALTY1_2);         
        }
        /* Mostrar barra lateral */
        textViewInformacion.setMovementMethod(new ScrollingMovementMethod());
    }

    /****************************************
     * onClick ***************************************/
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.buttonCerrar:
        // Info falls through to Close, since this screen already is the info screen; finishing
        // returns to whatever started it.
        case R.id.buttonInfo:
            /* Finalizar la actividad */
            finish();
            break;
        case R.id.buttonTest:
            // Here the questions are shuffled, whereas the instruction screen calls
            // generarPreguntas(false) before the test.
            desordenarPreguntas();
            Intent intentTest = new Intent(this, TestActivity.class);
            intentTest.putExtra("NIVEL", nivel.getNumNivel());
            intentTest.putExtra("PREGUNTA", 0);
            intentTest.putExtra("ACIERTOS", 0);
            intentTest.putExtra("FALLOS", 0);
            startActivity(intentTest);
            // Finishing keeps this screen out of the back stack once the test is running.
            finish();
            break;
        case R.id.buttonPDFCompetitionRules:
            /* Obtenemos la url del fichero y creamos el objeto File */
            String urlFilePDF = nivel.getInstruccion().getUrlPdf();
            // The PDF is copied once and reused. After a failed copy the partial file is deleted,
            // so a later tap retries.
            File filePDF = new File(getFilesDir(), urlFilePDF);
            /* Copiamos el PDF al Sistema de Archivos */
            try {
                if (!filePDF.exists()) {
                    Log.d("DEBUG", "El fichero " + filePDF.getAbsolutePath() + " NO existe. Se copia");
                    InputStream isPDF = getAssets().open(urlFilePDF);
                    OutputStream osPDF = new FileOutputStream(filePDF);
                    FileUtils.copyFile(isPDF, osPDF);
                    filePDF.setReadable(true, false);
                }
            } catch (IOException e) {
                Log.e("ERROR", "El PDF " + filePDF.getAbsolutePath() + " no se ha podido copiar");
                filePDF.delete();
            }
            if (filePDF.exists()) {
                Uri path = Uri.fromFile(filePDF);
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                // The PDF is opened through a file Uri with FLAG_ACTIVITY_CLEAR_TOP; a missing
                // viewer app is reported by a toast.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setDataAndType(path, "application/pdf");
                try {
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(InstruccionInfoActivity.this, R.string.errorPDF_adobe, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(InstruccionInfoActivity.this, R.string.errorLoadingFile, Toast.LENGTH_LONG).show();
            }
            break;
        }
    }

    /***************************************************
     * desordenarPreguntas ***************************************************/
    private void desordenarPreguntas() {
        // desordenar's result replaces the question list on the shared Nivel, so every later
        // reader of DataApp.niveles sees the new order.
        ArrayHelper<Pregunta> ah = new ArrayHelper<Pregunta>();
        nivel.setPreguntas(ah.desordenar(nivel.getPreguntas()));
    }
}

/*
 * Shows the instruction screen for one level. It finds the level whose number arrives in the
 * "NIVEL" extra in the shared DataApp.niveles list, clears its hits, sets the title and plays the
 * level's video in a loop. The first time, the video is copied from the app assets into internal
 * storage. The buttons open the info screen, start the test (after generating questions, with all
 * counters at zero, closing this screen), open the rules PDF in an outside viewer after the same
 * copy-once step, or close the screen. All setup runs in onResume, so the lookup, the reset and
 * playback repeat each time the screen comes back to the front.
 */
package com.priderio.karateapp.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.priderio.karateapp.R;
import com.priderio.karateapp.entities.Nivel;
import com.priderio.karateapp.utils.Constants;
import com.priderio.karateapp.utils.DataApp;
import com.priderio.karateapp.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Clase InstruccionActivity
 * 
 * Descripción: Esta clase muestra las instrucciones de cada uno de los niveles del juego
 * 
 */
public class InstruccionActivity extends Activity implements View.OnClickListener {

    /** Datos */
    private Nivel nivel = null;

    /** Views */
    private VideoView videoTeoria;
    /**
     * Each button may be null if the layout lacks it; only the ones found get this activity as
     * their click listener.
     */
    private ImageView buttonInfo;
    private ImageView buttonOpenPDF;
    private ImageView buttonTest;
    private ImageView buttonCerrar;

    /****************************************
     * onCreate ***************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruccion);
    }

    /****************************************
     * onResume ***************************************/
    @Override
    public void onResume() {
        // Views and listeners are looked up again on every resume; repeating this only reassigns
        // the same views and listeners.
        super.onResume();
        /* Botones */
        buttonInfo = (ImageView) findViewById(R.id.buttonInfo);
        buttonOpenPDF = (ImageView) findViewById(R.id.buttonPDFCompetitionRules);
        buttonTest = (ImageView) findViewById(R.id.buttonTest);
        buttonCerrar = (ImageView) findViewById(R.id.buttonCerrar);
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
        // A linear scan with no break: if two levels share a number the last one wins, and if none
        // match, nivel keeps its earlier value (null on first resume) and the setAciertos call
        // below throws.
        for (int i = 0; i < DataApp.niveles.size(); i++) {
            if (DataApp.niveles.get(i).getNumNivel() == numNivel) {
                nivel = DataApp.niveles.get(i);
            }
        }
        /* Reiniciar los aciertos */
        nivel.setAciertos(new ArrayList<>());
        /* Titulo */
        TextView textViewLevel = (TextView) findViewById(R.id.textViewNivel);
        if (textViewLevel != null) {
            // The textoBarraSuperior format string receives the level number and the level name as
            // its two arguments.
            String tituloIntruccion = getString(R.string.textoBarraSuperior, nivel.getNumNivel() , nivel.getNombreNivel());
            textViewLevel.setText(tituloIntruccion);
        }
        /* Videos */
        videoTeoria = (VideoView) findViewById(R.id.videoTeoria);
        // The video name is an asset base name; Constants.FORMAT_VIDEOS is appended for both the
        // asset and the target file, so they share one name.
        String urlVideo = nivel.getInstruccion().getUrlVideo();
        /* Copiamos el video al Sistema de Archivos */
        File fileVideo = new File(getFilesDir(), urlVideo + Constants.FORMAT_VIDEOS);
        try {
            // Copying only when the file is missing means later resumes reuse the copy in
            // getFilesDir().
            if (!fileVideo.exists()) {
                Log.d("DEBUG", "El fichero " + fileVideo.getAbsolutePath() + " NO existe. Se copia");
                InputStream isVideo = getAssets().open(urlVideo + Constants.FORMAT_VIDEOS);
                OutputStream osVideo = new FileOutputStream(fileVideo);
                FileUtils.copyFile(isVideo, osVideo);
                // Passing ownerOnly false makes the copied file readable by every user, not only
                // this app.
                fileVideo.setReadable(true, false);
            }
        } catch (IOException e) {
            Log.e("ERROR", "El video " + fileVideo.getAbsolutePath() + " no se ha podido copiar");
            // Deleting a half-written file means the next resume copies it again instead of
            // trusting a truncated video, and the check below then skips playback.
            fileVideo.delete();
        }
        if (fileVideo.exists()) {
            videoTeoria.setVideoPath(fileVideo.getAbsolutePath());
            videoTeoria.requestFocus();
            // The completion listener restarts playback, so the video loops for as long as the
            // screen is shown.
            videoTeoria.setOnCompletionListener(myVideoViewCompletionListener);
            videoTeoria.start();
        }
    }

    /****************************************
     * MyVideoViewCompletionListener *************************************/
    MediaPlayer.OnCompletionListener myVideoViewCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer arg0) {
            // Restarting the same VideoView from the field set in onResume replays the video from
            // the start.
            videoTeoria.start();
        }
    };

    /****************************************
     * onClick ***************************************/
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.buttonCerrar:
            /* Finalizar la actividad */
            finish();
            break;
        case R.id.buttonInfo:
            Intent intentInfo = new Intent(this, InstruccionInfoActivity.class);
            // Only the level number is passed; the info screen repeats the same lookup in
            // DataApp.niveles.
            intentInfo.putExtra("NIVEL", nivel.getNumNivel());
            startActivity(intentInfo);
            break;
        case R.id.buttonTest:
            // Questions are prepared on the shared Nivel object before TestActivity starts,
            // because that screen receives only the level number.
            nivel.generarPreguntas(false);
            Intent intentTest = new Intent(this, TestActivity.class);
            intentTest.putExtra("NIVEL", nivel.getNumNivel());
            // The test starts at question index 0 with 0 hits and 0 misses.
            intentTest.putExtra("PREGUNTA", 0);
            intentTest.putExtra("ACIERTOS", 0);
            intentTest.putExtra("FALLOS", 0);
            startActivity(intentTest);
            // Finishing here means Back from the test does not return to this screen; the slide
            // animation is set after both calls.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            break;
        case R.id.buttonPDFCompetitionRules:
            /* Obtenemos la url del fichero y creamos el objeto File */
            String urlFilePDF = nivel.getInstruccion().getUrlPdf();
            // The PDF name is used as-is, with no extension added, both as the asset name and as
            // the file name in internal storage.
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
                // FLAG_ACTIVITY_CLEAR_TOP is set on the intent sent to the PDF viewer.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setDataAndType(path, "application/pdf");
                try {
                    // ActivityNotFoundException means no installed app handles application/pdf, so
                    // the user gets a toast instead of a crash.
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(InstruccionActivity.this, R.string.errorPDF_adobe, Toast.LENGTH_LONG).show();
                }
            } else {
                // This is reached when the copy failed and the partial file was deleted.
                Toast.makeText(InstruccionActivity.this, R.string.errorLoadingFile, Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
}

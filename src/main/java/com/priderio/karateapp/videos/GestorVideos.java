/*
 * Indexes video asset files by level folder (1 to 8) and builds playlists of paths such as
 * "3/name" from them. The constructor lists each numbered asset folder into the static videos map
 * and fills the static map of partner levels; each new instance replaces both maps, and all
 * instances share them. getVideosNivel picks one to three videos of one level and pads the list
 * with videos from unrelated levels through dameVideos. getVideosEscenas draws from levels 1 to 5.
 * Unless ordenados is true, results are shuffled through ArrayHelper.
 */
package com.priderio.karateapp.videos;

import android.content.Context;
import android.util.Log;

import com.priderio.karateapp.utils.ArrayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("deprecation")
public class GestorVideos {

    private Context context;
    private static Map<Integer, List<String>> videos;
    /**
     * Pairs of related levels: 1 and 2, 4 and 5, 6 and 7. A level's partner is never used as
     * filler for it, and levels 3 and 8 have no partner.
     */
    private static Map<Integer, Integer> mapRestricciones;

    public GestorVideos(Context context) {
        this.context = context;
        videos = new HashMap<Integer, List<String>>();
        mapRestricciones = new HashMap<Integer, Integer>();

        try {
            // File names are kept in the order returned by the asset listing, which is the order
            // used when ordenados is true.
            for (int i = 1; i <= 8; i++) {
                String[] arrayFicheros = this.context.getAssets().list(String.valueOf(i));

                if (arrayFicheros != null) {
                    Log.d("GESTOR_VIDEOS", "Nivel " + i + " Numero videos: " + arrayFicheros.length);
                    List<String> ltFicheros = new ArrayList<String>();
                    for (String fichero : arrayFicheros) {
                        ltFicheros.add(fichero);
                    }

                    videos.put(i, ltFicheros);
                }
            }

            /*
            *   Mapa de restricciones estáticas.
             */
            mapRestricciones.put(1, 2);
            mapRestricciones.put(2, 1);

            mapRestricciones.put(4, 5);
            mapRestricciones.put(5, 4);

            mapRestricciones.put(6, 7);
            mapRestricciones.put(7, 6);
        } catch (IOException e) {
            // An IOException leaves the levels read so far in place, and no restriction pairs are
            // added.
            Log.e("GESTOR_VIDEOS", "Error al obtener los videos");
        }
    }

    /**
     * Returns paths for one level, or that level's own empty list when the level has no files.
     */
    public List<String> getVideosNivel(int nivel, int numeroVideos, boolean ordenados) {
        ArrayList<String> ltVideos = new ArrayList<String>();
        ArrayList<String> urlVideos = (ArrayList<String>) videos.get(nivel);

        if (urlVideos.size() != 0) {
            for (String video : urlVideos) {
                ltVideos.add(nivel + "/" + video);
            }

            int numeroDeCorrectas = 0;

            // Número de vídeos correctos: 1 (40%), 2 (40%) o 3 (20%)
            Random r = new Random();
            // nextInt(10) returns 0 to 9: values 0 to 3 give 1 correct video, 4 to 7 give 2, and 8
            // or 9 give 3.
            int numeroAzar = r.nextInt(10);

            if (numeroAzar < 4) {
                numeroDeCorrectas = 1;
            } else if (numeroAzar < 8) {
                numeroDeCorrectas = 2;
            } else {
                numeroDeCorrectas = 3;
            }

            // The level's videos are trimmed to numeroVideos only when it equals the random count.
            if (numeroVideos > 0 && numeroVideos < urlVideos.size() && numeroVideos == numeroDeCorrectas) {
                ltVideos = new ArrayList<String>(ltVideos.subList(0, numeroVideos));
            }

            // For example, a level with 5 files and a roll of 6 keeps its first 2 videos, then
            // adds 1 from outside the level and its partner. A level with 2 files and a roll of 9
            // skips this step and returns only its 2 videos.
            if (numeroDeCorrectas < ltVideos.size()) {
                ltVideos = new ArrayList<String>(ltVideos.subList(0, numeroDeCorrectas));

                List<Integer> ltRestricciones = new ArrayList<Integer>();
                ltRestricciones.add(nivel);

                if (mapRestricciones.containsKey(nivel))
                    ltRestricciones.add(mapRestricciones.get(nivel));

                // Completa hasta 3 con vídeos de niveles no restringidos
                List<String> restoVideos = dameVideos(ltRestricciones, 3 - numeroDeCorrectas, ordenados);
                ltVideos.addAll(restoVideos);
            }

            if (!ordenados) {
                ArrayHelper<String> helper = new ArrayHelper<String>();
                ltVideos = helper.desordenar(ltVideos);
            }

            return ltVideos;
        } else {
            return urlVideos;
        }
    }

    /**
     * Pools every video of levels 1 to 8 that are not in ltRestricciones, shuffles the pool unless
     * ordenados is true, and returns the first numeroDeVideos.
     */
    private List<String> dameVideos(List<Integer> ltRestricciones, int numeroDeVideos, boolean ordenados) {
        ArrayList<String> ltVideos = new ArrayList<String>();

        for (int nivel = 1; nivel <= 8; nivel++) {
            if (!ltRestricciones.contains(nivel)) {
                ArrayList<String> urlVideos = (ArrayList<String>) videos.get(nivel);

                for (String video : urlVideos) {
                    ltVideos.add(nivel + "/" + video);
                }
            }
        }

        if (!ordenados) {
            ArrayHelper<String> helper = new ArrayHelper<String>();
            ltVideos = helper.desordenar(ltVideos);
        }

        return new ArrayList<String>(ltVideos.subList(0, numeroDeVideos));
    }

    public List<String> getVideosEscenas(int numeroVideos, boolean ordenados) {
        ArrayList<String> ltVideos = new ArrayList<String>();

        for (int nivel = 1; nivel <= 5; nivel++) {
            ArrayList<String> urlVideos = (ArrayList<String>) videos.get(nivel);

            for (String video : urlVideos) {
                ltVideos.add(nivel + "/" + video);
            }
        }

        if (ltVideos.size() == 0) {
            return ltVideos;
        }

        if (!ordenados) {
            ArrayHelper<String> helper = new ArrayHelper<String>();
            ltVideos = helper.desordenar(ltVideos);
        }

        // A zero, negative or too-large numeroVideos returns the whole pool.
        if (numeroVideos > 0 && numeroVideos < ltVideos.size()) {
            ltVideos = new ArrayList<String>(ltVideos.subList(0, numeroVideos));
        }

        return ltVideos;
    }
}

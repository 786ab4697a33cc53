/*
 * Records microphone audio to an AMR file in a "wave" folder on external storage, sampling the
 * peak amplitude about every 108 ms while recording runs. Each sample is converted to decibels,
 * sent to the view's Handler, stored through DataHelper, and used to switch the flash on above 80
 * dB or off otherwise. startRecord starts the recorder and the polling loop; stopRecord cancels
 * the loop, turns the flash off and releases the recorder.
 */
package com.jalrora.sleep.quiet.Helper;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

public class RecordHelper {

    private MediaRecorder mediaRecorder;
    private Handler handler_view;
    private FlashLightHelper flashLightHelper;
    private DataHelper dataHelper;
    private int RECORDETIME = 0;
    private float RATIO = 0.0f;
    private File file;

    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Reposting at the start keeps the loop running every 108 ms until stopRecord removes
            // the callback.
            handler.postDelayed(this, 108);

            RATIO = mediaRecorder.getMaxAmplitude();
            double db = 0.0;
            if (RATIO != 0) {
                // Example: an amplitude of 10000 gives 20 × 4 = 80 dB. An amplitude of 0 would
                // give negative infinity, so db stays 0.0 in that case.
                db = 20.0 * Math.log10(RATIO);
            }

            Message message = new Message();
            // The double is boxed into message.obj, so the receiver must cast it back to Double.
            message.obj=db;
            handler_view.sendMessage(message);

            dataHelper.saveData(System.currentTimeMillis(), db);

            // Because the test is strict, exactly 80 dB (an amplitude of 10000) leaves the flash
            // off.
            if (mediaRecorder != null && db > 80) {

                flashLightHelper.turnOnLight();
            } else {
                flashLightHelper.turnOffLight();
            }

        }
    };

    public RecordHelper(Context c,Handler view) {
        this.handler_view=view;
        flashLightHelper = new FlashLightHelper(c);
        dataHelper = new DataHelper(c);
        // The name uses the construction time, so every recording made by one instance goes to the
        // same path.
        String filePath = Environment.getExternalStorageDirectory() + "/wave/" + "YY" + System.currentTimeMillis() + ".amr";
        file = new File(filePath);

        // The folder is created here so that createNewFile and the recorder can write into it.
        File dest= new File(Environment.getExternalStorageDirectory()+"/wave");
        if (!dest.exists()){
            dest.mkdirs();
        }
    }

    public void startRecord(){

        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }

        // MediaRecorder needs the source, then the format, then the encoder, then the output file,
        // all before prepare; a different order throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        mediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            file.createNewFile();
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare fails, the recorder is released and cleared, so no polling starts and the
            // next startRecord builds a new recorder.
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }

        mediaRecorder.start();

        handler.postDelayed(runnable, 108);

        file.delete();
    }

    public void stopRecord(){

        // The callback is removed first so that no further tick reads the recorder while it is
        // being released.
        handler.removeCallbacks(runnable);
        flashLightHelper.turnOffLight();

        if (mediaRecorder!=null){
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder=null;

            file.delete();
        }
    }
}

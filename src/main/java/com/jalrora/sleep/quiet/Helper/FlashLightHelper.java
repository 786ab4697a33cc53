/*
 * Lights the camera flash as a torch through the Camera API and turns it off by releasing the
 * camera. turnOnLight opens and configures the camera only when none is held, and turnOffLight
 * releases it.
 */
package com.jalrora.sleep.quiet.Helper;

import android.content.Context;
import android.hardware.Camera;

public class FlashLightHelper {

    private Camera camera;
    private Camera.Parameters parameters;

    private  boolean STATE=false;


    public FlashLightHelper(Context c){

    }

    public void turnOnLight(){

        if (camera==null){
            camera = Camera.open();
            parameters=camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
        // Preview starts on every call, including when the camera is already open.
        camera.startPreview();

    }

    public void turnOffLight(){

        if (camera!=null){
            camera.stopPreview();
            // Releasing the camera and setting the field to null lets the next turnOnLight reopen
            // and reconfigure it.
            camera.release();
            camera=null;
        }

    }
}

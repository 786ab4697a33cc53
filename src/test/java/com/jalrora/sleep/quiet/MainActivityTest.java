/*
 * Presses MainActivity's button under Robolectric, sets microphone levels through ShadowMicrophone
 * and idles the main looper so readings arrive. It then checks the readout, the bar, the torch
 * camera and the summary shown on Stop.
 */
package com.jalrora.sleep.quiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * The content frame's only child is the LinearLayout, whose children run readout, bar, button,
     * hence indexes 0 and 2.
     */
    private final ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    private final TextView readout = (TextView) layout.getChildAt(0);
    private final Button button = (Button) layout.getChildAt(2);

    private void listen(int level) {
        ShadowMicrophone.setLevel(level);
        // Idling the main looper lets the readings taken at the new level reach the activity's
        // handler before the test looks at the readout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(108));
    }

    private Camera torch() {
        // Reaches the private camera through recordHelper's flashLightHelper by reflection; the
        // test treats null as torch off.
        Object recordHelper = ReflectionHelpers.getField(activity, "recordHelper");
        return ReflectionHelpers.getField(ReflectionHelpers.getField(recordHelper, "flashLightHelper"), "camera");
    }

    @Test
    public void loudRoomLightsTorchAndIsLogged() {
        assertEquals("Start", button.getText().toString());
        button.performClick();
        assertEquals("Stop", button.getText().toString());

        listen(300);
        // 300 gives 20·log10(300) ≈ 49.5 dB, too quiet to open the camera.
        assertEquals("49.5 dB", readout.getText().toString());
        assertNull(torch());

        listen(12000);
        // 12000 gives about 81.6 dB: bars up to tv_24 show, tv_30 stays hidden, and the camera
        // previews in torch flash mode.
        assertEquals("81.6 dB", readout.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_24).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_30).getVisibility());
        Camera camera = torch();
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        button.performClick();
        // Stop releases and drops the camera; the two readings taken are logged, with 81.6 dB the
        // loudest.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(torch());
        assertEquals("2 readings, loudest 81.6 dB", readout.getText().toString());
        // Destroying runs onDestroy, which closes the database.
        controller.destroy();
    }

    @Test
    public void stopWithEmptyLogReportsNone() {
        // Without the wave folder the recorder cannot start, so nothing is logged.
        new File(Environment.getExternalStorageDirectory(), "wave").delete();
        button.performClick();
        listen(300);
        button.performClick();
        assertEquals("0 readings, loudest 0.0 dB", readout.getText().toString());
    }
}

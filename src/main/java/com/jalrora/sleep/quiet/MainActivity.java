/*
 * Builds its views in code and links the recorder to them: RecordHelper sends each dB reading as a
 * Message to a main-looper handler, which updates the readout and the loudness bar. The button
 * alternates start and stop through the recording flag. Stopping reads the whole snore log through
 * DataHelper to show a count and the loudest value. onDestroy stops a running recording, then
 * closes the database.
 */
package com.jalrora.sleep.quiet;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.sleep.quiet.CustomView.SnoreDegree;
import com.jalrora.sleep.quiet.Helper.DataHelper;
import com.jalrora.sleep.quiet.Helper.RecordHelper;

import java.util.List;
import java.util.Map;

/**
 * Shows the dB readout, the loudness bar and one Start/Stop button; after Stop the readout
 * tells how many readings the log holds and the loudest of them.
 */
public class MainActivity extends Activity {

    private TextView tv_db;
    private SnoreDegree snoreDegree;
    private RecordHelper recordHelper;
    private DataHelper dataHelper;
    /**
     * Flipped after every press, so it is true after an odd number of presses.
     */
    private boolean recording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        tv_db = new TextView(this);
        snoreDegree = new SnoreDegree(this);
        Button button = new Button(this);
        button.setText(R.string.start);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tv_db);
        layout.addView(snoreDegree);
        layout.addView(button);
        setContentView(layout);

        dataHelper = new DataHelper(this);
        // Bound to the main looper so handleMessage may touch the views from whatever thread the
        // reading is sent.
        recordHelper = new RecordHelper(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be a boxed Double, or this cast throws.
                double db = (Double) msg.obj;
                tv_db.setText(getString(R.string.db, db));
                // updateDegree counts in the recorder's amplitude steps, where 10000 is 80 dB.
                snoreDegree.updateDegree((float) Math.pow(10, db / 20));
            }
        });

        button.setOnClickListener(v -> {
            if (!recording) {
                recordHelper.startRecord();
                button.setText(R.string.stop);
            } else {
                recordHelper.stopRecord();
                button.setText(R.string.start);
                // Sorting loudest first gives both the count and the maximum from one query.
                List<Map<String, Object>> rows = dataHelper.getData("select _id,time,value from snore order by value desc");
                // An empty log, for example when recording never started, gives 0 instead of
                // reading row 0.
                double loudest = rows.isEmpty() ? 0 : (Double) rows.get(0).get("value");
                tv_db.setText(getString(R.string.summary, rows.size(), loudest));
            }
            recording = !recording;
        });
    }

    @Override
    protected void onDestroy() {
        // Skipped when already stopped, so stopRecord is not called a second time.
        if (recording) {
            recordHelper.stopRecord();
        }
        dataHelper.closeDB();
        super.onDestroy();
    }
}

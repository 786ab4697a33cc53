/*
 * Checks the bar's steps for a few amplitudes, and saves two readings to the log to read them
 * back, each under Robolectric's application context.
 */
package com.jalrora.sleep.quiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.jalrora.sleep.quiet.CustomView.SnoreDegree;
import com.jalrora.sleep.quiet.Helper.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Encodes the five bars, lowest first, as '1' for VISIBLE and '0' otherwise, so 11100 means
     * the first three show.
     */
    private static String shown(SnoreDegree bar) {
        StringBuilder s = new StringBuilder();
        for (View v : new View[]{bar.tv_12, bar.tv_18, bar.tv_24, bar.tv_30, bar.tv_36}) {
            s.append(v.getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return s.toString();
    }

    @Test
    public void barFillsInInclusiveSteps() {
        SnoreDegree bar = new SnoreDegree(context);
        // 5000 lights only the first bar, 12000 the first three, and 20001 all five.
        bar.updateDegree(5000);
        assertEquals("10000", shown(bar));
        bar.updateDegree(12000);
        assertEquals("11100", shown(bar));
        bar.updateDegree(20001);
        assertEquals("11111", shown(bar));

        // The attribute-set constructor, used for inflation, must fill the bar the same way.
        SnoreDegree declared = new SnoreDegree(context, Robolectric.buildAttributeSet().build());
        declared.updateDegree(12000);
        assertEquals("11100", shown(declared));
    }

    @Test
    public void logGivesBackSavedReadings() {
        DataHelper data = new DataHelper(context);
        String sql = "select _id,time,value from snore";
        // A fresh log yields an empty list.
        assertTrue(data.getData(sql).isEmpty());

        data.saveData(1000L, 81.5);
        data.saveData(2000L, 40.25);
        List<Map<String, Object>> rows = data.getData(sql);
        assertEquals(2, rows.size());
        // Each row is a map keyed by column name: time comes back as Long and value as Double,
        // which the boxed expected values must match.
        assertEquals(1000L, rows.get(0).get("time"));
        assertEquals(81.5, rows.get(0).get("value"));
        assertEquals(2000L, rows.get(1).get("time"));
        assertEquals(40.25, rows.get(1).get("value"));
        data.closeDB();
    }
}

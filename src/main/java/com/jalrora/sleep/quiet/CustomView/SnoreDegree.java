/*
 * A compound view that inflates a layout of five text views and shows a level as a growing row of
 * them. Each updateDegree call puts the value into one of five bands, 5000 wide up to 20000, and
 * makes that many labels visible, counted from tv_12. The view can be built from code or from XML,
 * and callers then call updateDegree as new values arrive.
 */
package com.jalrora.sleep.quiet.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrora.sleep.quiet.R;

public class SnoreDegree extends RelativeLayout {

    public View view;
    /**
     * The labels act as a cumulative scale: tv_12 shows in every band, and each higher label
     * appears only once the value passes another 5000.
     */
    public TextView tv_12,tv_18,tv_24,tv_30,tv_36;

    public SnoreDegree(Context context) {
        this(context, null, 0);
    }

    public SnoreDegree(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor comes here to inflate the layout, attaching it directly as children
        // of this view.
        view = LayoutInflater.from(context).inflate(R.layout.snoredegree, this, true);
        tv_12 = view.findViewById(R.id.tv_12);
        tv_18 = view.findViewById(R.id.tv_18);
        tv_24 = view.findViewById(R.id.tv_24);
        tv_30 = view.findViewById(R.id.tv_30);
        tv_36 = view.findViewById(R.id.tv_36);
    }

    public SnoreDegree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Picks a band by soundDegree; for example 12000 falls in (10000, 15000], so tv_12, tv_18 and
     * tv_24 show while tv_30 and tv_36 hide. Zero and negative values fall in the first band. NaN
     * fails every comparison, so no branch runs and the labels keep their previous visibility.
     */
    public void updateDegree(float soundDegree){
        if (soundDegree<=5000){

            tv_12.setVisibility(View.VISIBLE);
            tv_18.setVisibility(View.INVISIBLE);
            tv_24.setVisibility(View.INVISIBLE);
            tv_30.setVisibility(View.INVISIBLE);
            tv_36.setVisibility(View.INVISIBLE);

        }else if (5000 <soundDegree && soundDegree<=10000){

            tv_12.setVisibility(View.VISIBLE);
            tv_18.setVisibility(View.VISIBLE);
            tv_24.setVisibility(View.INVISIBLE);
            tv_30.setVisibility(View.INVISIBLE);
            tv_36.setVisibility(View.INVISIBLE);


        }else if (10000 <soundDegree && soundDegree<=15000){

            tv_12.setVisibility(View.VISIBLE);
            tv_18.setVisibility(View.VISIBLE);
            tv_24.setVisibility(View.VISIBLE);
            tv_30.setVisibility(View.INVISIBLE);
            tv_36.setVisibility(View.INVISIBLE);


        }else if (15000 <soundDegree && soundDegree<=20000){

            tv_12.setVisibility(View.VISIBLE);
            tv_18.setVisibility(View.VISIBLE);
            tv_24.setVisibility(View.VISIBLE);
            tv_30.setVisibility(View.VISIBLE);
            tv_36.setVisibility(View.INVISIBLE);

        }else if (soundDegree >20000){

            tv_12.setVisibility(View.VISIBLE);
            tv_18.setVisibility(View.VISIBLE);
            tv_24.setVisibility(View.VISIBLE);
            tv_30.setVisibility(View.VISIBLE);
            tv_36.setVisibility(View.VISIBLE);

        }

        // Requests a redraw once the band's visibility changes are applied.
        invalidate();
    }
}

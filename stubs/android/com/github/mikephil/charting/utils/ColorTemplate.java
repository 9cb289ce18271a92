// Stand-in for MPAndroidChart 2.x, which is not served here: a ready-made set of slice colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Soft teal and blue tones. */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(196, 232, 232), Color.rgb(150, 212, 212), Color.rgb(120, 190, 205),
            Color.rgb(112, 165, 190), Color.rgb(92, 132, 170)
    };
}

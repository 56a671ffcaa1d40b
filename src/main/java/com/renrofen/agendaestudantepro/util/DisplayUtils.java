/*
 * Scales dp by the system display density: 10 dp at 2.0 gives 20 px.
 */
package com.renrofen.agendaestudantepro.util;

import android.content.res.Resources;

public class DisplayUtils {

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem( ).getDisplayMetrics( ).density;
    }

}

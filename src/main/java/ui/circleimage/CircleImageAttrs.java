/*
 * Lists four attribute resource ids for a circular image's border colour, border overlay, border
 * width and background colour. isSupported always reports true, and shutdown does nothing.
 */
package ui.circleimage;

import com.hivetaxi.driver.mayshahrisabz.R;

import lifecycle.Shutdownable;

public final class CircleImageAttrs implements Shutdownable {

    public static final int[] circleImageAttrs = {
        R.attr.civ_border_color,
        R.attr.civ_border_overlay,
        R.attr.civ_border_width,
        R.attr.civ_circle_background_color
    };

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void shutdown() {

    }
}

/*
 * Lets the user drag a floating window and opens ActivityWindowBox when a touch ends as a tap. On
 * press it records the window's layout position and the raw touch point, and marks the gesture as
 * a possible click on the owner. Moves shift the layout by the raw distance from that point,
 * update the owner's bounds, relayout the view, and keep the click mark only while the distance
 * stays under 3 px on both axes. On release a gesture that is still marked starts the activity
 * with the owner's order id and app id.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class WindowTouchListener implements View.OnTouchListener {
    /**
     * The raw screen point of the press and the window position at that moment; each move is
     * measured from these, not from the previous move.
     */
    private float touchRawX;
    private float touchRawY;
    private int startX;
    private int startY;

    final FloatingWindow owner;

    WindowTouchListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        switch (event.getAction()) {
            // Returning true here keeps the following move and up events coming to this listener.
            case MotionEvent.ACTION_DOWN:
                FloatingWindow.setClickCandidate(owner, true);
                startX = FloatingWindow.layoutParams(owner).x;
                startY = FloatingWindow.layoutParams(owner).y;
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // The mark is cleared before the activity starts, so one tap opens it once; a drag
                // ends with false and opens nothing.
                if (FloatingWindow.isClickCandidate(owner)) {
                    FloatingWindow.setClickCandidate(owner, false);
                    Context context = FloatingWindow.context(owner);
                    long orderId = FloatingWindow.orderId(owner);
                    String appId = FloatingWindow.appId(owner);
                    // NEW_TASK is added because the owner's context may not be an activity; the
                    // order id goes as "orderIdBox", which ActivityWindowBox reads in onNewIntent.
                    context.startActivity(new Intent(context, ActivityWindowBox.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("orderIdBox", orderId)
                            .putExtra("appIdParent", appId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                try {
                    // Example: a press at raw (100, 200) with the window at (50, 80), then a move
                    // to (140, 205), puts the window at (90, 85) and clears the click mark, since
                    // 40 px is not under 3.
                    FloatingWindow.layoutParams(owner).x = startX + (int) (event.getRawX() - touchRawX);
                    FloatingWindow.layoutParams(owner).y = startY + (int) (event.getRawY() - touchRawY);
                    FloatingWindow.updateBounds(owner);
                    FloatingWindow.windowManager(owner).updateViewLayout(FloatingWindow.windowView(owner), FloatingWindow.layoutParams(owner));
                    FloatingWindow.setClickCandidate(owner, Math.abs((int) (event.getRawX() - touchRawX)) < 3
                            && Math.abs((int) (event.getRawY() - touchRawY)) < 3);
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
        }
        return false;
    }
}

/*
 * Touch listener that drags a view by the finger's movement and keeps it inside the activity's
 * screenWidth and screenHeight. Raw screen coordinates of the last event are kept in downX and
 * downY, and each move shifts the view by the distance since then. It returns false, so the event
 * is not consumed.
 */
package com.pritatec.base;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {

    final BaseActivity activity;
    int downX, downY;

    DragTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;

                int left = v.getLeft() + moveX;
                int top = v.getTop() + moveY;
                int right = v.getRight() + moveX;
                int bottom = v.getBottom() + moveY;

                // Clamping example: left 10, width 100, finger moves 30 pixels left; left becomes
                // -20, so it is set to 0 and right to 100.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > activity.screenWidth) {
                    right = activity.screenWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > activity.screenHeight) {
                    bottom = activity.screenHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                // Reset after every move so the next delta counts only from this point.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }

}

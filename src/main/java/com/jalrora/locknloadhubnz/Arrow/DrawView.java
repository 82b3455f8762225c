/*
 * Draws straight red arrows with the finger on a view with a transparent clear. Each gesture runs
 * from ACTION_DOWN to ACTION_UP: the down point and the last move point become a line plus a
 * triangular head. The finished Path goes into the static paths list that onDraw paints. The
 * arrow's angle in degrees is stored in the static theta_radians for Draw's labels. Draw also
 * resets paths and calls onClickUndo, and finishing an arrow makes Draw's text-entry row visible.
 */
package com.jalrora.locknloadhubnz.Arrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawView extends View implements View.OnTouchListener {
    Context context;

    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Static, so finished arrows are shared with Draw and outlive the view; Draw replaces the list
     * when leaving.
     */
    public static ArrayList<Path> paths = new ArrayList<>();
    /**
     * Arrows popped by onClickUndo, newest last; onClickRedo moves them back.
     */
    private ArrayList<Path> undonePaths = new ArrayList<>();

    private Bitmap im;
    private Paint mPaint;
    private Canvas mCanvas;

    private Paint tpaint;
    private Path mPath, trianglePath;

    private float mX, mY;
    PointF startPoint, endPoint;
    /**
     * Holds degrees after ACTION_UP.
     */
    public static float theta_radians;

    public DrawView(Context c) {
        super(c);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);

        if (im != null) {
            im.recycle();
            im = null;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // FILL_AND_STROKE in red fills the arrowhead triangle as well as stroking the shaft.
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3);


        mCanvas = new Canvas();
        mPath = new Path();
        trianglePath = new Path();
        tpaint = new Paint();
        tpaint.setAntiAlias(true);
        tpaint.setDither(true);
        tpaint.setColor(Color.YELLOW);
        tpaint.setStyle(Paint.Style.FILL);
        tpaint.setStrokeWidth(1);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        try {
            // A blank bitmap the size of the view, painted first in onDraw and recreated at each
            // size change. A zero width or height makes createBitmap throw, which is caught and
            // leaves im unchanged.
            im = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Fully transparent clear, so whatever lies beneath this view shows through.
        canvas.drawColor(0x00000000);

        canvas.drawBitmap(im, 0, 0, mPaint);
        // During a drag mPath holds only its start point; the shaft and head are added on
        // ACTION_UP.
        canvas.drawPath(mPath, mPaint);

        for (Path p : paths) {
            canvas.drawPath(p, mPaint);
        }


    }

    private void touch_start(float x, float y) {

        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * Moves the tracked point only when it shifted at least TOUCH_TOLERANCE pixels on either axis;
     * a move from (10,10) to (12,13) leaves it where it was.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Joins the down point to the tracked end point, forming the shaft.
        mPath.lineTo(mX, mY);
    }

    public void onClickUndo() {
        // Popped arrows go to undonePaths; an empty list does nothing.
        if (paths.size() > 0) {
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }

    }

    public void onClickRedo() {
        if (undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                mCanvas.drawColor(0x00000000);
                mCanvas.drawBitmap(im, 0, 0, mPaint);

                mCanvas.drawPath(mPath, mPaint);
                touch_start(x, y);
                trianglePath.reset();

                trianglePath.moveTo(x, y);

                mX = x;
                mY = y;

                // The arrow runs from the down point to the last move point. endPoint starts at
                // the down point and is updated on ACTION_MOVE.
                startPoint = new PointF(event.getX(), event.getY());
                endPoint = new PointF(event.getX(), event.getY());

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                touch_move(x, y);
                // The tracked point is set to every reported position regardless of touch_move's
                // tolerance, so the shaft ends at the last move event.
                mX = x;
                mY = y;
                endPoint.x = event.getX();
                endPoint.y = event.getY();

                invalidate();
                break;

            case MotionEvent.ACTION_UP:

                touch_up();

                // If the finger never moved, both deltas are 0: the angle is 0 and every head
                // point equals the down point.
                float deltaX = endPoint.x - startPoint.x;
                float deltaY = endPoint.y - startPoint.y;

                // Leftward arrows get 180 added, so a label rotated by this angle is not upside
                // down. From (100,100) to (0,100), atan2(0,-100) gives 180 degrees, stored as 360.
                // A rightward drag from (0,0) to (100,100) gives 45.
                if (startPoint.x > endPoint.x) {
                    theta_radians = (float) Math.atan2(deltaY, deltaX);
                    theta_radians = (float) Math.toDegrees(theta_radians);
                    theta_radians = theta_radians + 180;
                    Log.e("theta_radians", "----" + theta_radians);
                } else {
                    theta_radians = (float) Math.atan2(deltaY, deltaX);
                    theta_radians = (float) Math.toDegrees(theta_radians);
                    Log.e("theta_radians", "----" + theta_radians);
                }

                int ARROWHEAD_LENGTH = 9;
                float point_x_1;
                float point_y_1;
                float point_x_2;
                float point_y_2;
                float point_x_3;
                float point_y_3;

                float rz;
                float t;


                rz = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // t is the head length as a fraction of the arrow's length; arrows of 9 px or less
                // use t = 1, centring the head's base on the down point.
                if (ARROWHEAD_LENGTH < rz) {
                    t = ARROWHEAD_LENGTH / rz;
                } else {
                    t = 1;
                }
                // Arrowhead triangle at the end of the stroke
                point_x_1 = startPoint.x + ((1 - t) * deltaX + t * deltaY);
                point_y_1 = startPoint.y + ((1 - t) * deltaY - t * deltaX);
                point_x_2 = endPoint.x;
                point_y_2 = endPoint.y;
                point_x_3 = startPoint.x + ((1 - t) * deltaX - t * deltaY);
                point_y_3 = startPoint.y + ((1 - t) * deltaY + t * deltaX);

                Log.e("startPointX===", "0-0-0----" + startPoint.x);
                Log.e("startPointy===", "0-0-0----" + startPoint.y);

                Log.e("endPoint.x===", "0-0-0----" + endPoint.x);
                Log.e("endPoint.y===", "0-0-0----" + endPoint.y);

                Log.e("point_x_1===", "0-0-0----" + point_x_1);
                Log.e("point_y_1===", "0-0-0----" + point_y_1);
                Log.e("point_x_1===", "0-0-0----" + point_x_1);
                Log.e("point_y_1===", "0-0-0----" + point_y_1);

                // trianglePath still holds the lone moveTo from ACTION_DOWN, which draws nothing;
                // the head is a separate closed contour.
                trianglePath.moveTo(point_x_1, point_y_1);
                trianglePath.lineTo(point_x_2, point_y_2);
                trianglePath.lineTo(point_x_3, point_y_3);
                trianglePath.lineTo(point_x_1, point_y_1);
                trianglePath.lineTo(point_x_1, point_y_1);

                // Adding the head to mPath keeps shaft and head in one Path, so one undo removes
                // both.
                mPath.addPath(trianglePath);
                mCanvas.drawPath(mPath, mPaint);

                paths.add(mPath);
                Draw.linearLayout.setVisibility(View.VISIBLE);

                // A fresh Path is needed because touch_start resets mPath, which would otherwise
                // clear the arrow just stored in paths.
                mPath = new Path();
                endPoint.x = event.getX();
                endPoint.y = event.getY();
                invalidate();
                break;
        }

        // Returning true keeps the move and up events of the gesture coming to this listener.
        return true;
    }

}

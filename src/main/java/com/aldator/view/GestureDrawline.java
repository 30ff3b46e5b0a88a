/*
 * Draws and records a pattern gesture over a list of numbered points supplied by the caller. Touch
 * events mark points as checked, append their numbers to a code string and draw connecting strokes
 * on an off-screen bitmap that onDraw copies to the screen. On finger lift the code is either
 * compared with the stored password in verify mode or handed to the callback in setup mode.
 * Nothing is reset there; clearDrawlineState does that, optionally first showing the path in red
 * and blocking input for the delay, then clearing lines, code and point states.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.client.R;

import app.util2.AppUtils;
import app.common.gesture.GesturePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureDrawline extends View {
    private int mov_x;// 声明起点坐标
    private int mov_y;
    /**
     * Only index 0 is used, for both sides of the square drawing bitmap.
     */
    private int[] screenDispaly;// 声明屏幕尺寸数组
    private List<GesturePoint> list;// 声明九宫格存点的集合
    /**
     * Committed segments; every move event wipes the bitmap and redraws them before drawing the
     * live stroke to the finger.
     */
    private List<Pair<GesturePoint, GesturePoint>> lineList; // 点对线集合
    private Paint paint;// 声明画笔
    private Bitmap bitmap;// 声明位图，该位图用于绘制路径
    private Canvas canvas;// 声明画布
    /**
     * Maps two point numbers, smaller first, to the point between them, so a skipped middle point
     * gets filled in.
     */
    private Map<String, GesturePoint> autoCheckPointMap;
    private GesturePoint currentPoint;// 声明当前所触碰点
    private Context context;
    private GestureCallBack callBack;

    private boolean isVerify;// true代表用户校验，false代表用户初次设置
    /**
     * Numbers of touched points in order, such as "1235"; this is the code compared or reported on
     * finger lift.
     */
    private StringBuilder passWordSb;
    private String passWord;
    /**
     * False while an error path is shown; touch events are swallowed until the reset task sets it
     * back.
     */
    private boolean isDrawEnable = true;


    /**
     * The point list must already be filled, because initAutoCheckPointMap looks points up by
     * number; a number missing from it maps to null and disables that fill-in.
     */
    public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.context = context;
        // 调用AppUtils中获取屏幕尺寸的方法
        screenDispaly = AppUtils.getScreenSize(context);

        paint = new Paint(Paint.DITHER_FLAG);// 画笔常用属性设置
        // 根据屏幕尺寸数组创建位图
        bitmap = Bitmap.createBitmap(screenDispaly[0], screenDispaly[0], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();// 创建画布
        // 将画布和位图绑定起来
        canvas.setBitmap(bitmap);

        paint.setStyle(Paint.Style.STROKE);// 设置图案样式
        paint.setStrokeWidth(10);// 设置画笔粗细
        paint.setColor(context.getResources().getColor(R.color.color_FF75A0));
        paint.setAntiAlias(true);// 设置抗锯齿
        this.list = list;
        this.lineList = new ArrayList<Pair<GesturePoint, GesturePoint>>();
        initAutoCheckPointMap();
        this.callBack = callBack;
        this.isVerify = isVerify;
        this.passWordSb = new StringBuilder();
        this.passWord = passWord;

    }

    private void clearScreenAndDrawList() {
        // CLEAR mode sets the bitmap's pixels to transparent instead of painting over them.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清屏操作
        for (Pair<GesturePoint, GesturePoint> line : lineList) {
            canvas.drawLine(line.first.getX(), line.first.getY(),
                    line.second.getX(), line.second.getY(), paint);
        }
    }

    private void drawErrorPathTip() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清屏操作
        // The paint stays red until the next touch event restores the normal colour.
        paint.setColor(context.getResources().getColor(R.color.color_F56868));
        for (Pair<GesturePoint, GesturePoint> line : lineList) {
            line.first.setState(GesturePoint.STATE_CHECK_ERROR);
            line.second.setState(GesturePoint.STATE_CHECK_ERROR);
            canvas.drawLine(line.first.getX(), line.first.getY(),
                    line.second.getX(), line.second.getY(), paint);
        }
        invalidate(); // 更新屏幕
    }

    /**
     * The pair is ordered so direction does not matter: 3 then 1 and 1 then 3 both build "1,3" and
     * get point 2; pairs with nothing between them, such as 1 and 5, return null.
     */
    private GesturePoint getBetweenCheckPoint(GesturePoint point1, GesturePoint point2) {
        int key1 = point1.getNumber();
        int key2 = point2.getNumber();
        String key = null;
        if (key1 < key2) {
            key = key1 + "," + key2;
        } else {
            key = key2 + "," + key1;
        }

        return autoCheckPointMap.get(key);
    }

    private GesturePoint getGesturePointByNum(int num) {
        for (GesturePoint point : list) {
            if (point.getNumber() == num) {
                return point;
            }
        }
        return null;
    }

    /**
     * 根据坐标遍历点集合，返回坐标所落入区域的点，没有则返回null
     */
    private GesturePoint getPointAt(int x, int y) {
        for (GesturePoint p : list) {
            int l = p.getLeft();
            int r = p.getRight();
            // Bounds are half-open, so a coordinate on a shared edge belongs to only one point.
            if (x >= l && x < r) {
                int t = p.getTop();
                int b = p.getBottom();
                if (y >= t && y < b) {
                    return p;
                }
            }
        }
        return null;
    }

    private void initAutoCheckPointMap() {
        autoCheckPointMap = new HashMap<String, GesturePoint>();
        // Each key names two points whose connecting segment passes over the point stored as its
        // value, for example 1 and 9 pass over 5.
        autoCheckPointMap.put("1,3", getGesturePointByNum(2));
        autoCheckPointMap.put("1,7", getGesturePointByNum(4));
        autoCheckPointMap.put("1,9", getGesturePointByNum(5));
        autoCheckPointMap.put("2,8", getGesturePointByNum(5));
        autoCheckPointMap.put("3,7", getGesturePointByNum(5));
        autoCheckPointMap.put("3,9", getGesturePointByNum(6));
        autoCheckPointMap.put("4,6", getGesturePointByNum(5));
        autoCheckPointMap.put("7,9", getGesturePointByNum(8));
    }


    @Override
    public void onDraw(Canvas canvas) {
        // All strokes go to the bitmap through the canvas field; this method only copies the
        // bitmap, and its parameter hides that field.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            return true;
        }
        // Restores the stroke colour in case the red error colour from drawErrorPathTip is still
        // set.
        paint.setColor(context.getResources().getColor(R.color.color_FF75A0));

        GesturePoint p = null;
        int x, y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下事件响应
                // 在按下时手指落在的坐标
                mov_x = (int) event.getX();// 获取事件点的坐标
                mov_y = (int) event.getY();
                // 根据坐标判断是否触发点
                p = getPointAt(mov_x, mov_y);
                // A press outside every point leaves currentPoint null; the gesture can then start
                // from the first point entered during a move.
                currentPoint = p;
                // 按下，置开始绘制状态
                if (currentPoint != null) {
                    currentPoint.setState(GesturePoint.STATE_CHECK);
                    passWordSb.append(currentPoint.getNumber());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:// 移动事件响应
                // 清屏，并重新画已经过的点线
                clearScreenAndDrawList();
                // 获取用户手指点触点
                x = (int) event.getX();
                y = (int) event.getY();
                // 获取点触对象
                p = getPointAt(x, y);
                // 1. 如果这一下，未掉入有效地带，且最近一次也未在有效地带，啥也不做；
                if (currentPoint == null && p == null) {
                    return true;
                }
                // 2. 如果上次点是null，这一次不是null，则将当前点的默认状态改变
                if (currentPoint == null) {
                    currentPoint = p;
                    currentPoint.setState(GesturePoint.STATE_CHECK);
                    passWordSb.append(currentPoint.getNumber());
                }
                // 3. 本次点与上次点不同，且没有经过

                if (p != null && !currentPoint.equals(p)
                        && GesturePoint.STATE_CHECK != p.getState()) {
                    // 如果确实是有效点触击，把当前点的状态改成点触状态
                    // 画点之间的连线（逻辑上）和 画点线之间的路径（物理上）
                    canvas.drawLine(currentPoint.getX(), currentPoint.getY()
                            , p.getX(), p.getY(), paint);
                    // Reaching here means p is new and unchecked; a point already checked falls to
                    // the else branch and only gets the live stroke, so no number is appended
                    // twice.
                    p.setState(GesturePoint.STATE_CHECK);
                    // 逻辑上，当前点触击，判断是否前方存在“缺点”，有的话直接补齐
                    GesturePoint autoFill = getBetweenCheckPoint(currentPoint, p);
                    // An unused middle point is inserted: moving from 1 to 3 over an untouched 2
                    // adds segments 1-2 and 2-3 and appends "23"; if 2 is already checked, one 1-3
                    // segment is added and only "3" is appended.
                    if (autoFill != null && GesturePoint.STATE_CHECK != autoFill.getState()) {
                        Pair<GesturePoint, GesturePoint> line = new Pair(currentPoint, autoFill);
                        lineList.add(line);
                        passWordSb.append(autoFill.getNumber());
                        Pair<GesturePoint, GesturePoint> line2 = new Pair(autoFill, p);
                        lineList.add(line2);
                        passWordSb.append(p.getNumber());
                        autoFill.setState(GesturePoint.STATE_CHECK);
                        currentPoint = p;

                    } else {
                        Pair<GesturePoint, GesturePoint> line = new Pair(currentPoint, p);
                        lineList.add(line);
                        passWordSb.append(p.getNumber());
                        currentPoint = p;

                    }
                } else {
                    //连线绘制
                    canvas.drawLine(currentPoint.getX(), currentPoint.getY(),
                            event.getX(), event.getY(), paint);
                }
                // The view redraws from the bitmap, which now holds the committed lines plus the
                // live stroke.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The code is not cleared here, so a second gesture before clearDrawlineState
                // appends to the first one's digits.
                if (isVerify) {
                    if (passWord.equals(passWordSb.toString())) {
                        callBack.checkedSuccess();
                    } else {
                        callBack.checkedFail();
                    }
                } else {
                    callBack.onGestureCodeInput(passWordSb.toString());
                }
                break;
        }
        return true;
    }

    /**
     * @param delayMills 延迟时长
     */
    public void clearDrawlineState(long delayMills) {
        // A positive delay shows the red error path and blocks input until the reset; zero skips
        // both, and the reset then only waits for the message queue.
        if (delayMills > 0) {
            isDrawEnable = false;
            drawErrorPathTip();
        }
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new GestureResetTask(), delayMills);
    }

    /**
     * 验证状态回调接口
     */
    public static interface GestureCallBack {
        public void checkedFail();

        public void checkedSuccess();

        public void onGestureCodeInput(String inputCode);
    }

    /**
     * Undoes everything a gesture left behind: code, segments, bitmap contents and point states,
     * then lets input through again.
     */
    public final class GestureResetTask implements Runnable {
        @Override
        public void run() {
            passWordSb = new StringBuilder();
            lineList.clear();
            clearScreenAndDrawList();
            for (GesturePoint point : list) {
                point.setState(GesturePoint.STATE_NORMAL);
            }
            invalidate();// 更新屏幕
            isDrawEnable = true;
        }
    }


}

/*
 * Fills the whole view with one mask color, then cuts a hole wherever each HighLight sits, using a
 * CLEAR-mode paint. The owner sets the mask color and the highlight list, and onDraw reads both on
 * every pass, recomputing each hole from its view's current screen position.
 */
package com.aldator.common.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideLayout extends RelativeLayout {
    private int mBackgroundColor = 0xB2000000;
    private Paint mPaint;
    private List<HighLight> highLights;

    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLEAR 模式：在遮罩上挖出高亮区域
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(porterDuffXfermode);
        // A software layer gives the view its own bitmap, so CLEAR turns those pixels transparent
        // instead of acting on the hardware canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; this turns it back on so the mask is drawn.
        setWillNotDraw(false);
        // Being clickable, the overlay consumes touches so the views underneath it don't receive
        // them.
        setClickable(true);
    }

    public void onDraw(Canvas canvas) {
        // The mask must be drawn first, because CLEAR only shows as a hole where it lands on
        // painted pixels. Rectangles are screen coordinates used directly as canvas coordinates,
        // so they line up when this layout starts at the screen origin.
        canvas.drawColor(this.mBackgroundColor);
        if (highLights != null) {
            for (HighLight highLight : highLights) {
                RectF rectF = highLight.getHighlightRect();
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The circle is centered on the rect but takes its radius from the view's
                        // larger half-side, not from the rect.
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), mPaint);
                        break;
                    case RECTANGLE:
                        canvas.drawRect(rectF, mPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rectF, mPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rectF, highLight.getCornerRadius(), highLight.getCornerRadius(), mPaint);
                        break;
                }
            }
        }
    }

    /**
     * Only stores the mask color, without calling the View implementation or invalidating, so it
     * shows on the next draw.
     */
    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
    }

    public void setHighLights(List<HighLight> highLights) {
        this.highLights = highLights;
    }

}

package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the image-support library's ImageBadgeView, which no registry serves: an image
 * with a count badge. While the badge value is above 0, a red rounded badge with the value in
 * white is drawn over the image's top right corner; at 0 (or after clearBadge) no badge is drawn.
 * Layouts inflate it, hence the three View constructors.
 */
public class ImageBadgeView extends AppCompatImageView {

    private int badgeValue = 0;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeBounds = new RectF();

    public ImageBadgeView(Context context) {
        super(context);
        initPaints();
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ImageBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
        invalidate();
    }

    public void clearBadge() {
        setBadgeValue(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeValue <= 0) {
            return;
        }
        String text = String.valueOf(badgeValue);
        float density = getResources().getDisplayMetrics().density;
        float height = 18 * density;
        float width = Math.max(height, textPaint.measureText(text) + 10 * density);
        badgeBounds.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(badgeBounds, height / 2, height / 2, badgePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = badgeBounds.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, badgeBounds.centerX(), baseline, textPaint);
    }

    private void initPaints() {
        badgePaint.setColor(Color.rgb(0xF4, 0x43, 0x36));
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }
}

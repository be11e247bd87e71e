/*
 * Draws a circular progress indicator: a full ring in one colour, a progress arc over it in a
 * second colour, and the percentage as centred text. Styling is read once from XML attributes in
 * the constructor. onMeasure sizes the view from the ring radius, and onSizeChanged stores the
 * size and the arc rectangle. onDraw derives the sweep and the text from progress and maxProgress
 * on every redraw, and setProgress and reset change that state and request one.
 */
package com.norroria.wallPaper.wallPaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.norroria.wallPaper.R;

import app.util.DimensionUtilsKt;

public class LoadingProgressView extends View {
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * startAngle stays 0, so the arc starts at three o'clock and grows clockwise, as Canvas
     * measures angles; sweepAngle is recomputed in onDraw.
     */
    public int startAngle = 0, sweepAngle = 0;
    public final RectF arcBounds = new RectF();
    public int radius;
    public int textSize;
    public int textColor;
    public int backgroundColor;
    public int maxProgress;
    public int progressMode;
    public int progress;
    public int strokeWidth;
    public int circleColor;
    public int progressColor;
    public int viewWidth, viewHeight;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns radius*2 unless the parent constrains it. AT_MOST caps it at the offered size
     * (radius 21 with size 30 gives 30, with size 60 gives 42), EXACTLY takes the size as given,
     * and UNSPECIFIED falls through to radius*2.
     */
    public final int measureSize(int mode, int size) {
        if (mode == MeasureSpec.AT_MOST) {
            return radius * 2 > size ? size : radius * 2;
        } else if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return radius * 2;
    }

    /**
     * The text size default goes through dpToPx, but the ring width and radius defaults (12 and
     * 21) are used as raw pixels. onDraw reapplies only the two ring colours, so later changes to
     * other fields don't reach the paints.
     */
    public void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.loadingProgressViewAttrs);
        textSize = (int) typedArray.getDimension(R.styleable.loadingProgressViewAttrs_LPTextSize, DimensionUtilsKt.dpToPx(12));
        textColor = typedArray.getColor(R.styleable.loadingProgressViewAttrs_LPTextColor, Color.WHITE);
        backgroundColor = typedArray.getColor(R.styleable.loadingProgressViewAttrs_LPBackground, Color.TRANSPARENT);
        maxProgress = typedArray.getInteger(R.styleable.loadingProgressViewAttrs_LPMax, 100);
        progressMode = typedArray.getInteger(R.styleable.loadingProgressViewAttrs_LPMin, 0);
        strokeWidth = (int) typedArray.getDimension(R.styleable.loadingProgressViewAttrs_LPRingWidth, 12);
        circleColor = typedArray.getColor(R.styleable.loadingProgressViewAttrs_LPRingColor, Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.loadingProgressViewAttrs_LPRingSecondColor, Color.parseColor("#CCFFFFFF"));
        radius = (int) typedArray.getDimension(R.styleable.loadingProgressViewAttrs_LPRingRadius, 21);
        typedArray.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(circleColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(backgroundColor);
    }

    public void reset() {
        sweepAngle = 0;
        startAngle = 0;
        progress = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setColor(circleColor);
        // The ring's radius is radius - strokeWidth, the same as arcBounds, so the arc lies
        // exactly on the ring; with radius 21 and width 12 both sit 9 px from the centre.
        canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius - strokeWidth, strokePaint);
        strokePaint.setColor(progressColor);
        // Integer arithmetic truncates: 37 of 100 gives 133 degrees and "37%", and 37 of 200 gives
        // 66 degrees and "18%". maxProgress must not be zero.
        sweepAngle = progress * 360 / maxProgress;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint);
        final String text = progress * 100 / maxProgress + "%";
        textPaint.getFontMetrics(fontMetrics);
        // ascent is negative and descent positive, so subtracting their half-sum centres the
        // glyphs; ascent -11 and descent 3 put the baseline 4 px below centre.
        float baseline = viewHeight / 2.0f - (fontMetrics.ascent + fontMetrics.descent) / 2;
        canvas.drawText(text, viewWidth / 2.0f, baseline, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(measureSize(widthMode, widthSize), measureSize(heightMode, heightSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Recomputed only on a size change, so later radius or strokeWidth changes reach the arc
        // only after the next one.
        arcBounds.set(w / 2.0f - radius + strokeWidth, h / 2.0f - radius + strokeWidth,
                w / 2.0f + radius - strokeWidth, h / 2.0f + radius - strokeWidth);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}

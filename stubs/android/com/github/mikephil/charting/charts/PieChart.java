// Stand-in for MPAndroidChart 2.x's PieChart, which is not served here: a View that draws the data set's values as
// pie slices in its colours, with the values written on them and an optional hole in the middle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * This stub has no touch handling and no way to register an OnChartValueSelectedListener, so
 * slices can't be dragged round or tapped to select, and it draws no legend. MPAndroidChart's
 * PieChart rotates on a drag, highlights a tapped slice and reports it to that listener, and draws
 * a legend by default.
 */
public class PieChart extends View {

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** When true the slices show their share of the total in percent instead of the raw values. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = left + width / 2f;
        float cy = top + height / 2f;

        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = set == null ? 0f : set.getYValueSum();
        if (set == null || set.getEntryCount() == 0 || sum <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12f * density);
            canvas.drawText("No chart data available.", cx, cy, textPaint);
            return;
        }

        float radius = Math.min(width, height) / 2f - 4f * density;
        if (radius <= 0f) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        List<Entry> entries = set.getYVals();
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / sum * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (drawHole) {
            float transparentRadius = radius * transparentCircleRadiusPercent / 100f;
            if (transparentRadius > holeRadius) {
                holePaint.setColor(Color.argb(105, 255, 255, 255));
                canvas.drawCircle(cx, cy, transparentRadius, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }

        // Values (and non-empty x labels) in the middle of each slice's ring.
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * density);
        float textRadius = drawHole ? (holeRadius + radius) / 2f : radius * 0.6f;
        List<String> xVals = data.getXVals();
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = e.getVal() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float x = cx + (float) (textRadius * Math.cos(mid));
            // Baseline a third of the text size below the point, so the text sits centred on it.
            float y = cy + (float) (textRadius * Math.sin(mid)) + textPaint.getTextSize() / 3f;
            float value = usePercentValues ? e.getVal() / sum * 100f : e.getVal();
            String text = data.getValueFormatter().getFormattedValue(value);
            canvas.drawText(text, x, y, textPaint);
            int xIndex = e.getXIndex();
            if (xIndex >= 0 && xIndex < xVals.size()) {
                String label = xVals.get(xIndex);
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, x, y + textPaint.getTextSize() * 1.2f, textPaint);
                }
            }
        }
    }
}

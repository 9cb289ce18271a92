// Stand-in for com.infteh.comboseekbar, which is not served here: a SeekBar over a list of labels (e.g. "5km",
// "25km", ...) that snaps to one position per label, draws the labels under the bar and reports the chosen index
// to an AdapterView.OnItemClickListener when the user lets go (or moves it with the keys).
package com.infteh.comboseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class ComboSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private final List<String> labels = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdapterView.OnItemClickListener onItemClickListener;
    private boolean tracking;

    public ComboSeekBar(Context context) {
        super(context);
        init();
    }

    public ComboSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComboSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                getResources().getDisplayMetrics()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Room under the bar for one line of labels.
        int labelSpace = (int) (labelPaint.getTextSize() * 1.6f);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + labelSpace);
        setMax(0);
        super.setOnSeekBarChangeListener(this);
    }

    /** The labels, one snap position each, left to right; the bar moves to the first. */
    public void setAdapter(List<String> items) {
        labels.clear();
        if (items != null) {
            labels.addAll(items);
        }
        setMax(Math.max(0, labels.size() - 1));
        setProgress(0);
        requestLayout();
        invalidate();
    }

    /** Called with the chosen label's index as position (and id); the parent AdapterView is null. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void reportSelection() {
        if (onItemClickListener != null && !labels.isEmpty()) {
            int position = getProgress();
            onItemClickListener.onItemClick(null, this, position, position);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && !tracking) {
            reportSelection();
        }
        invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        reportSelection();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - getPaddingBottom() + labelPaint.getTextSize() * 1.2f;
        int selected = getProgress();
        for (int i = 0; i < count; i++) {
            String label = labels.get(i);
            float x = count == 1 ? left : left + available * i / (float) (count - 1);
            // Keep the first and last labels inside the view.
            float half = labelPaint.measureText(label) / 2f;
            x = Math.max(half, Math.min(getWidth() - half, x));
            labelPaint.setColor(i == selected ? Color.rgb(33, 33, 33) : Color.rgb(117, 117, 117));
            labelPaint.setTypeface(i == selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(label, x, y, labelPaint);
        }
    }
}

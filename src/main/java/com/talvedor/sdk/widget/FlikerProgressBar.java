/*
 * Custom view that draws itself from three fields: a percent progress, a stop flag and a finished
 * flag. Each setter stores its value and invalidates, so onDraw repaints from the new state.
 */
package com.talvedor.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download bar with its percent written on it: blue while loading, grey when stopped, green
 * when finished.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read as a percent of the width; no clamping is applied.
     */
    private int progress;
    private boolean stop;
    private boolean finished;

    public FlikerProgressBar(Context context) {
        super(context);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Any new progress clears finished, so a bar can go from done back to loading.
        finished = false;
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    public void finishLoad() {
        progress = 100;
        finished = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // finished is checked before stop, so a finished bar stays green even when stopped.
        paint.setColor(finished ? Color.rgb(0x2E, 0x7D, 0x32) : stop ? Color.GRAY : Color.rgb(0x15, 0x65, 0xC0));
        // Fill width is width * progress / 100 in floats; a 300 px bar at 45 fills 135 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is 70% of the view height, with its baseline at 75% of the height and centred
        // horizontally; once finished it shows a fixed label instead of the percent.
        canvas.drawText(finished ? "完成" : progress + "%", getWidth() / 2f, getHeight() * 0.75f, paint);
    }
}

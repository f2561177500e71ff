package co.soldanor.table.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import co.soldanor.table.android.helper.Utils;
import co.soldanor.table.android.helper.enums.EnumDrum;
import co.soldanor.table.android.helper.event.DrumPlaySoundEvent;

import java.util.Arrays;

/**
 * A drum of activity_main, shared by TablaDrumLeft and TablaDrumRight. The face of its image is
 * split into three strokes by the distance from its centre: the centre, the middle ring and the
 * rim. A touch on the face plays that stroke; a touch on a transparent pixel, or off the image,
 * plays nothing. The stroke played shows as a light ring over its part of the face for a moment.
 */
public class TablaDrum extends AppCompatImageView {

    private static final long SHOW_STROKE_MS = 150;

    private final EnumDrum[] strokes;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shownStroke = -1;
    private final Runnable hideStroke = () -> {
        shownStroke = -1;
        invalidate();
    };

    protected TablaDrum(Context context, AttributeSet attrs, EnumDrum... strokes) {
        super(context, attrs);
        this.strokes = strokes;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0x99FFFFFF);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapPoints(point);
        if (point[0] < 0 || point[1] < 0 || point[0] >= bitmap.getWidth() || point[1] >= bitmap.getHeight()
                || Utils.isPixelTransparent(bitmap, point[0], point[1])) {
            return false;
        }
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        double distance = Math.hypot(point[0] - bitmap.getWidth() / 2f, point[1] - bitmap.getHeight() / 2f);
        int stroke = Math.min(strokes.length - 1, (int) (distance / radius * strokes.length));
        Utils.playSound(getContext(), strokes[stroke]);
        return true;
    }

    public void processWhenPressingDrum(DrumPlaySoundEvent event) {
        shownStroke = Arrays.asList(strokes).indexOf(event.getDrumType());
        removeCallbacks(hideStroke);
        postDelayed(hideStroke, SHOW_STROKE_MS);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shownStroke < 0 || getDrawable() == null) {
            return;
        }
        // Drawn in the image's own coordinates: stroke i covers the ring from i/3 to (i+1)/3 of
        // the radius.
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        float ring = Math.min(width, height) / 2f / strokes.length;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        strokePaint.setStrokeWidth(ring);
        canvas.drawCircle(width / 2f, height / 2f, ring * (shownStroke + 0.5f), strokePaint);
        canvas.restore();
    }
}

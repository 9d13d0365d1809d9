/*
 * Draws a scanning overlay over a camera preview: a dimmed mask around the framing rectangle from
 * the CameraManager, coloured corner brackets, thin white edges between them, a hint string below,
 * and a middle line whose alpha steps through a fixed table. Paints and sizes are loaded from
 * resources once at construction. onDraw renders only after setCameraManager supplies a manager
 * whose framing rectangle is non-null, and each pass schedules a redraw of the frame area 90 ms
 * later, so the line keeps pulsing.
 */
package com.example.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.qrcode.R;
import com.example.qrcode.camera.CameraManager;

public class ScannerView extends View {
    /**
     * Alpha steps for the scan line, rising from 0 to 255 and back; one step is used per frame, so
     * at the 90 ms redraw interval the eight entries make a full pulse about every 720 ms.
     */
    private static final int[] scanLineAlphas = {0,
            64,
            128,
            192,
            255,
            192,
            128,
            64};
    private CameraManager cameraManager;
    private Paint maskPaint;
    private Paint cornerPaint;
    private Paint borderPaint;
    private Paint tipPaint;
    private Paint scanLinePaint;
    /**
     * Arm length of each corner bracket in pixels; the white edge lines also start this far in
     * from every corner.
     */
    private int cornerWidth;
    private int cornerThickness;
    private int tipTop;
    private int focusLineThickness;
    private int alphaIndex;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context,@Nullable  AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        maskPaint = new Paint();
        cornerPaint = new Paint();
        borderPaint = new Paint();
        tipPaint = new Paint();
        scanLinePaint = new Paint();

        maskPaint.setColor(getResources().getColor(R.color.scan_view_bg));
        maskPaint.setAntiAlias(true);

        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(getResources().getColor(R.color.scan_frame_green_color));

        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);

        tipPaint.setAntiAlias(true);
        tipPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.scanner_view_tip_size));
        tipPaint.setColor(getResources().getColor(R.color.scan_view_tip_color));

        scanLinePaint.setAntiAlias(true);
        scanLinePaint.setColor(getResources().getColor(R.color.scan_line_color));

        cornerWidth = getResources().getDimensionPixelSize(R.dimen.scanner_view_corner_width);
        cornerThickness = getResources().getDimensionPixelSize(R.dimen.scanner_view_corner_thick);
        tipTop = getResources().getDimensionPixelSize(R.dimen.scanner_view_tip_top);
        focusLineThickness = getResources().getDimensionPixelSize(R.dimen.scanner_view_focus_line_thick);
        alphaIndex = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing of the overlay is drawn until setCameraManager has been called.
        if (cameraManager == null) {
            return;
        }

        // 取得扫描框的位置和大小
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 画遮罩层
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // The side bands reach to frame.bottom + 1 and the right band starts at frame.right + 1,
        // so the frame's right and bottom edge pixels stay unmasked along with the interior.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        drawCorners(canvas, frame);
        drawBorderLines(canvas, frame);
        // Centres the hint across the display width in pixels rather than the canvas width; the y
        // value is the text baseline, tipTop below the frame.
        drawTipText(canvas, getResources().getDisplayMetrics().widthPixels, frame.bottom + tipTop);
        drawScanLine(canvas, frame);

        // Only the frame area is invalidated, so the scan line moves to its next alpha step about
        // every 90 ms.
        postInvalidateDelayed(90, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    private void drawScanLine(Canvas canvas, Rect frame) {
        // 画扫描线
        scanLinePaint.setAlpha(scanLineAlphas[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % scanLineAlphas.length;
        // With frame.top 200 and height 500 the middle is 450, so the line covers y 449 to 452,
        // inset 2 px from the left edge and 1 px from the right.
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, scanLinePaint);
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        if (frame == null) {
            return;
        }
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerThickness, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerWidth, cornerPaint);

        // 左下角
        canvas.drawRect(frame.left, frame.bottom - cornerThickness,
                frame.left + cornerWidth, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth,
                frame.left + cornerThickness, frame.bottom, cornerPaint);

        // 右上角
        canvas.drawRect(frame.right - cornerWidth, frame.top,
                frame.right, frame.top + cornerThickness, cornerPaint);
        canvas.drawRect(frame.right - cornerThickness, frame.top,
                frame.right, frame.top + cornerWidth, cornerPaint);

        // 右下角
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerThickness,
                frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerWidth,
                frame.right, frame.bottom, cornerPaint);
    }

    private void drawBorderLines(Canvas canvas, Rect frame) {
        // 上线
        canvas.drawRect(frame.left + cornerWidth, frame.top,
                frame.right - cornerWidth, frame.top + focusLineThickness, borderPaint);

        // 右线
        canvas.drawRect(frame.right - focusLineThickness, frame.top + cornerWidth,
                frame.right, frame.bottom - cornerWidth, borderPaint);

        // 下线
        canvas.drawRect(frame.left + cornerWidth, frame.bottom - focusLineThickness,
                frame.right - cornerWidth, frame.bottom, borderPaint);

        // 左线
        canvas.drawRect(frame.left, frame.top + cornerWidth,
                frame.left + focusLineThickness, frame.bottom - cornerWidth, borderPaint);
    }

    private void drawTipText(Canvas canvas, int width, int top) {
        String tip = getResources().getString(R.string.scanner_view_tip_text);
        // The x offset assumes every character is as wide as the text size: a 1080 px width, 10
        // characters and size 40 give (1080 - 400) / 2 = 340.
        canvas.drawText(tip, (width - (tip.length() * tipPaint.getTextSize())) / 2, top, tipPaint);
    }
}

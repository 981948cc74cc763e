package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import unnamed.CaptionStyle;
import unnamed.SubtitleRenderParams;

/**
 * Wraps the current subtitle Canvas. Every drawing call returns without drawing while no canvas is
 * set, so renderers can run before a surface exists.
 */
public class SubtitlesRenderContext {
    private final Paint rectPaint;
    private final Paint linePaint;
    public CaptionStyle overrideStyle;

    private Canvas subtitlesCanvas;

    /**
     * Zero means not yet measured; drawTextFragment then uses a scale of 1.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    final Context context;

    public SubtitlesRenderContext(Context context) {
        this.context = context;
        // This paint is reused by every drawLine call; only its color and alpha change per call.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);

        rectPaint = new Paint();
    }

    /**
     * May be null; drawing calls then do nothing and the canvas sizes read 0.
     */
    public void setCanvas(final Canvas subtitlesCanvas) {
        this.subtitlesCanvas = subtitlesCanvas;
    }

    /**
     * The stored style is passed into the render params of every later text fragment.
     */
    public void onStyleChange(CaptionStyle captionStyle) {
        this.overrideStyle = captionStyle;
    }

    public void setMeasuredVideoDimensions(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getCanvasWidth() {
        if (subtitlesCanvas != null) {
            return subtitlesCanvas.getWidth();
        } else {
            return 0;
        }
    }

    public int getCanvasHeight() {
        if (subtitlesCanvas != null) {
            return subtitlesCanvas.getHeight();
        } else {
            return 0;
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Saves the current matrix and clip onto a private stack.
     */
    public void save() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.save();
    }

    /**
     * Pops the current matrix and clip off the top of the stack.
     * <p/>
     * Call restore to balance a save().
     */
    public void restore() {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.restore();
    }

    /**
     * Preconcat the current matrix with the specified translation
     *
     * @param dx The distance to translate in X
     * @param dy The distance to translate in Y
     */
    public void translate(int dx, int dy) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.translate(dx, dy);
    }

    /**
     * Preconcat the current matrix with the specified scale
     *
     * @param sx The amount to scale in X
     * @param sy The amount to scale in Y.
     */
    public void scale(float sx, float sy) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.scale(sx, sy);
    }

    /**
     * Modify the current clip with the specified rectangle.
     *
     * @param left   The left side of the rectangle to be intersected with the
     *               current clip
     * @param top    The top of the rectangle to be intersected with the current
     *               clip
     * @param right  The right side of the rectangle to be intersected with the
     *               current clip
     * @param bottom The bottom of the rectangle to be intersected with the
     *               current clip
     */
    public void clipRect(int left, int top, int right, int bottom) {
        if (subtitlesCanvas == null) {
            return;
        }
        subtitlesCanvas.clipRect(left, top, right, bottom);
    }

    public void drawTextFragment(float x, float y, String text, FontContext fontContext) {
        if (subtitlesCanvas == null) {
            return;
        }

        // The scale is canvas width over measured video width, e.g. 1920 / 1280 = 1.5. It is 1
        // while the video width is 0, which avoids dividing by zero.
        SubtitleRenderParams renderParams = new SubtitleRenderParams(
                x, y, text, fontContext, subtitlesCanvas, overrideStyle,
                videoWidth == 0 ? 1 : getCanvasWidth() / (float) videoWidth);

        // Null or empty text draws nothing, not even an edge effect.
        if (renderParams.text == null || renderParams.text.isEmpty()) {
            return;
        }

        final int edgeType = renderParams.fontContext.edgeType;
        final int edgeColor = renderParams.fontContext.outlineColorARGB;

        assert renderParams.text != null;
        // This is a copy, so the shadow and bevel color changes leave the font context's paint
        // untouched.
        final TextPaint textPaint = new TextPaint(renderParams.fontContext.textPaint);

        switch (edgeType) {
            case 1: // uniform outline
                int outlineThickness = renderParams.fontContext.outlineThicknessPx;
                // No outline is drawn when the edge color or thickness is zero.
                if (edgeColor != 0
                        && outlineThickness != 0
                        && renderParams.text != null
                        && !renderParams.text.isEmpty()) {

                    final TextPaint outlinePaint;

                    float thickness = outlineThickness;
                    // Rounds the thickness up to whole device pixels. At scale 1.5, 1.2 becomes
                    // 1.8, then ceil gives 2, and 2 / 1.5 gives about 1.33.
                    if (renderParams.scale != 0) {
                        thickness = (float) (Math.ceil(thickness * renderParams.scale) / renderParams.scale);
                    }
                    float w = thickness * 2; // The effective width extends in both directions.
                    outlinePaint = new TextPaint(renderParams.fontContext.textPaint);
                    outlinePaint.setStyle(Paint.Style.STROKE);
                    outlinePaint.setStrokeWidth(w);
                    outlinePaint.setColor(edgeColor);

                    // The outline is drawn before the final fill pass, so the fill covers the
                    // inner half of the stroke.
                    renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY, outlinePaint);
                }
                break;
            case 2: // drop shadow
                final float m = 5;
                final float tx = 3; // move right (positive)
                final float ty = 3; // move down (positive)
                // The shadowed text is drawn here, and the plain text is drawn again on top at the
                // end.
                textPaint.setShadowLayer(m, tx, ty, edgeColor);
                renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY, textPaint);
                break;
            case 3: // depressed bevel
                // Offset down.
                textPaint.setColor(SubtitleRenderParams.darken(edgeColor, 3));
                // Bevel layers are drawn before the main text so the main text sits over them.
                renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY + 2, textPaint);

                // Offset down by one pixel.
                textPaint.setColor(SubtitleRenderParams.darken(edgeColor, 2));
                renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY + 1, textPaint);
                break;

            case 4: // raised bevel
                // Offset up.
                textPaint.setColor(SubtitleRenderParams.darken(edgeColor, 3));
                renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY - 2, textPaint);
            default:
                break;
        }

        // Draw the text itself.
        renderParams.canvas.drawText(renderParams.text, renderParams.positionX, renderParams.positionY, renderParams.fontContext.textPaint);
    }

    /**
     * <p/>
     * x0 – The x-coordinate of the start point of the line
     * y0 – The y-coordinate of the start point of the line
     * x1 – The x-coordinate of the end point of the line
     * y1 – The y-coordinate of the end point of the line
     */
    public void drawLine(int x0, int y0, int x1, int y1, int color, float opacity) {
        if (subtitlesCanvas == null) {
            return;
        }

        // ignore fully transparent or ones with no (A)RGB color
        if (color == 0 || opacity <= 0)
            return;

        linePaint.setColor(color);
        // Opacity from 0 to 1 maps to alpha 0 to 255, e.g. 0.5 rounds to 128. setAlpha replaces
        // the color's own alpha.
        int alpha = Math.round(opacity * 255);
        linePaint.setAlpha(alpha);
        subtitlesCanvas.drawLine(x0, y0, x1, y1, linePaint);
    }

    private void drawRectImpl(int left, int top, int right, int bottom, int colorARGB, float fillOpacity, boolean isBackgroundFill) {
        if (subtitlesCanvas == null) {
            return;
        }

        // ignore fully transparent or ones with no (A)RGB color
        if (colorARGB == 0 || fillOpacity <= 0)
            return;

        rectPaint.setColor(colorARGB);
        // Fills for backgrounds and strokes otherwise. The shared paint keeps whichever style was
        // set last.
        rectPaint.setStyle(isBackgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        int alpha = Math.round(fillOpacity * 255);
        rectPaint.setAlpha(alpha);

        subtitlesCanvas.drawRect(left, top, right, bottom, rectPaint);
    }

    public void drawRect(int left, int top, int width, int height, int colorARGB, float fillOpacity, boolean isBackgroundFill) {
        if (subtitlesCanvas == null) {
            return;
        }

        // ignore fully transparent or ones with no (A)RGB color
        if (colorARGB == 0 || fillOpacity <= 0)
            return;

        rectPaint.setColor(colorARGB);
        rectPaint.setStyle(isBackgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        int alpha = Math.round(fillOpacity * 255);
        rectPaint.setAlpha(alpha);

        subtitlesCanvas.drawRect(left, top, left + width, top + height, rectPaint);
    }

    public void eraseRect(int rectX, int rectY, int rectWidth, int rectHeight) {
        if (subtitlesCanvas == null) {
            return;
        }

        Rect rectToErase = new Rect(rectX, rectY, rectX + rectWidth, rectY + rectHeight);

        // save and restore keep the erase clip from limiting later drawing.
        subtitlesCanvas.save();
        subtitlesCanvas.clipRect(rectToErase);
        // CLEAR mode sets every pixel inside the clip to fully transparent instead of blending a
        // color over it.
        subtitlesCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        subtitlesCanvas.restore();
    }
}

/*
 * Draws subtitles by letting the attached parser helper render into a private ARGB bitmap each
 * frame, then copying that bitmap onto the view's canvas. The helper sits in an AtomicReference
 * that setJNIHelper writes and onDraw, onSizeChanged and applyStyle read. The renderer calls
 * setJNIHelper and setImagePool together, and the helper renders only when both are set.
 * applyStyle pushes caption style values into the render context and, when a helper is attached,
 * into the helper's render settings. The bitmap follows the view size through updateBitmap and is
 * rebuilt in onDraw if missing or recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.branovex.sdk.subtitles.ImagePool;
import com.branovex.sdk.subtitles.SubtitleParserHelper;
import com.branovex.sdk.subtitles.SubtitlesRenderContext;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Transparent view that lets the attached {@link SubtitleParserHelper} render into an offscreen bitmap
 * and draws that bitmap on screen.
 */
public class SubtitlesView extends View {
    AtomicReference<SubtitleParserHelper> parserHelper = new AtomicReference<>();
    /**
     * Rendering in onDraw is skipped while this is null, which is the state after the renderer
     * detaches.
     */
    private ImagePool imagePool = null;
    SubtitlesRenderContext renderContext;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public SubtitlesView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Without this, the framework would not call onDraw for the view.
        setWillNotDraw(false);
        renderContext = new SubtitlesRenderContext(context);
        // A default pool is installed at construction; the renderer later replaces it with the
        // helper's own pool or with null.
        setImagePool(new ImagePool());
    }

    /**
     * Attaches the parser helper that renders into this view and applies the current style to it.
     */
    public void setJNIHelper(SubtitleParserHelper helper) {
        // The bitmap is sized first so the new helper can draw at the next onDraw. Setting a null
        // helper also runs this.
        updateBitmap(getWidth(), getHeight());
        parserHelper.set(helper);
        // Reapplying the override style gives a newly attached helper the settings chosen before
        // it existed.
        applyStyle(renderContext.overrideStyle);
    }

    public void setImagePool(ImagePool pool) {
        this.imagePool = pool;
    }

    /**
     * Passes the given style, or the defaults when it is null, to the render context and the parser helper.
     */
    public final void applyStyle(CaptionStyle captionStyle) {
        this.renderContext.onStyleChange(captionStyle);
        SubtitleParserHelper parser = parserHelper.get();
        if (parser != null) {
            if (captionStyle != null) {
                // Automatic text flow turns on when the text scale differs from the default or the
                // foreground colour flag is set.
                parser.enableRenderAutoFlowText(captionStyle.textScale != CaptionStyle.defaultTextScale || captionStyle.hasForegroundColor);
                parser.enableRenderDrawOnCanvasArea(captionStyle.hasOverride);
                parser.setRenderFontScale(captionStyle.textScale);
                parser.setRenderFontSize(captionStyle.fontSize, captionStyle.hasForegroundColor);
                parser.setRenderBottomMargin(captionStyle.startOffset);
                parser.setRenderTopMargin(captionStyle.endOffset);
                parser.setRenderLeftMargin(captionStyle.windowMargin);
                parser.setRenderRightMargin(captionStyle.edgeMargin);
                parser.setRenderForegroundColor(captionStyle.foregroundColor, captionStyle.hasBackgroundColor);
                parser.setRenderBackgroundColor(captionStyle.backgroundColor, captionStyle.hasWindowColor);
                parser.setRenderEdgeColor(captionStyle.edgeType, captionStyle.hasEdgeColor);
                parser.setRenderEdgeThickness(captionStyle.textSizeUnit, captionStyle.hasFontFlags);
                parser.setRenderEdgeBlurRadius(captionStyle.textSizeFlags, captionStyle.hasItalic);
                parser.setRenderWindowColor(captionStyle.windowColor, captionStyle.hasEdgeType);
                parser.setRenderRegionColor(captionStyle.edgeColor, captionStyle.hasTypeface);
                parser.setRenderEdgeType(captionStyle.fontFlags);
                parser.setImageScalingMode(captionStyle.priority);
            } else {
                parser.enableRenderAutoFlowText(false);
                parser.enableRenderDrawOnCanvasArea(CaptionStyle.defaultHasTypeface);
                parser.setRenderFontScale(CaptionStyle.defaultTextScale);
                parser.setRenderFontSize(0, false);
                parser.setRenderBottomMargin(CaptionStyle.defaultFontFlags);
                parser.setRenderTopMargin(CaptionStyle.defaultFontSize);
                parser.setRenderLeftMargin(CaptionStyle.defaultItalicFlag);
                parser.setRenderRightMargin(CaptionStyle.defaultUnderlineFlag);
                parser.setRenderForegroundColor(CaptionStyle.defaultForegroundColor, false);
                parser.setRenderBackgroundColor(CaptionStyle.defaultBackgroundColor, false);
                parser.setRenderEdgeColor(CaptionStyle.defaultEdgeType, false);
                parser.setRenderEdgeThickness(CaptionStyle.defaultTextSizeUnit, false);
                parser.setRenderEdgeBlurRadius(CaptionStyle.defaultEdgeBlurRadius, false);
                parser.setRenderWindowColor(CaptionStyle.defaultWindowColor, false);
                parser.setRenderRegionColor(CaptionStyle.defaultEdgeColor, false);
                parser.setRenderEdgeType(CaptionStyle.defaultEdgeStyle);
                parser.setImageScalingMode(0);
            }
        }
    }

    public void setDebugRendering(boolean debug) {
        SubtitleParserHelper parser = this.parserHelper.get();
        if (parser != null) {
            // A repaint is requested only when a helper received the change.
            parser.enableDebugRendering(debug);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SubtitleParserHelper parser = parserHelper.get();
        if (parser != null) {
            canvas.save();
            // Shifts right by the left padding and up by the sum of top and bottom padding. save
            // and the restore on each exit keep this shift out of later drawing.
            canvas.translate((float) getPaddingLeft(), (float) (-(getPaddingTop() + getPaddingBottom())));
            // A bitmap recycled by updateBitmap, or never made because the size was zero, is
            // retried here with the current size.
            if (bitmap == null || bitmap.isRecycled()) {
                updateBitmap(getWidth(), getHeight());
            }
            // If the view still has zero width or height, there is no bitmap to draw into, so this
            // frame draws nothing.
            if (bitmap == null || bitmap.isRecycled() || bitmapCanvas == null) {
                canvas.restore();
                return;
            }
            // CLEAR mode sets every pixel to fully transparent, so text from the previous frame
            // does not stay under the new one.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            renderContext.setCanvas(bitmapCanvas);
            if (imagePool != null) {
                imagePool.setCanvas(bitmapCanvas);
                // The helper and the pool draw into the offscreen canvas, not the view's canvas.
                // The bitmap is copied below even when the pool is null, in which case it is
                // blank.
                parser.render(renderContext, imagePool);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        SubtitleParserHelper parser = parserHelper.get();
        // Without a helper the new size is not applied yet; setJNIHelper sizes the bitmap when a
        // helper is attached.
        if (parser != null) {
            updateBitmap(width, height);
        }
    }

    private void updateBitmap(int w, int h) {
        // A same-size bitmap is reused. Any other size, such as a rotation from 1920x1080 to
        // 1080x1920, recycles the old bitmap and allocates 1080 * 1920 * 4 = 8,294,400 bytes for a
        // new ARGB_8888 one.
        if ((bitmap != null && bitmap.getWidth() == w && bitmap.getHeight() == h)) {
            return;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // With a zero or negative size, the old bitmap stays recycled and no new one is made, so
        // the isRecycled checks in onDraw skip drawing.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

}

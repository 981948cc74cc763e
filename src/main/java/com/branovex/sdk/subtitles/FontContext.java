package com.branovex.sdk.subtitles;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import unnamed.SubtitleFonts;

/**
 * Holds the text paint and outline settings for one subtitle font style. The paint is configured
 * once in the constructor.
 */
public class FontContext {

    // Logger tag
    private static final String TAG = "FontContext";

    // Renderer context
    private final SubtitlesRenderContext renderContext;

    // Outline thickness
    final int outlineThicknessPx;

    // Outline blur radius
    final int outlineBlurRadiusPx;

    // Outline color
    final int outlineColorARGB;

    // Edge type
    final int edgeType;

    // The text paint
    final TextPaint textPaint;

    /**
     * Constructs a new {@link FontContext} instance.
     * @param c The {@link SubtitlesRenderContext} to use for drawing.
     * @param color Font color ARGB
     * @param fontFamily Name of {@link android.graphics.Typeface}
     * @param fontSize Font size in pixels
     * @param underline Text underline
     * @param strikeThrough Text strikethrough
     * @param upperCaseOnly All text is to be uppercase
     * @param bold Make fonts bold
     * @param italic Make fonts italic
     * @param oblique Make fonts oblique
     * @param outlineThicknessPx Outline thickness in pixels
     * @param outlineBlurRadiusPx Outline blur radius in pixels
     * @param outlineColorARGB Outline color
     * @param edgeType Edge type
     */
    public FontContext(SubtitlesRenderContext c, int color,
                       String fontFamily, float fontSize,
                       boolean underline, boolean strikeThrough, boolean upperCaseOnly,
                       boolean bold, boolean italic, boolean oblique,
                       int outlineThicknessPx, int outlineBlurRadiusPx,
                       int outlineColorARGB, int edgeType) {
        renderContext = c;
        this.outlineThicknessPx = outlineThicknessPx;
        this.outlineBlurRadiusPx = outlineBlurRadiusPx;
        this.outlineColorARGB = outlineColorARGB;
        this.edgeType = edgeType;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikeThrough);
        // getTypeFace reads renderContext, so that field must be assigned before this call.
        textPaint.setTypeface(getTypeFace(fontFamily, bold, italic, oblique));
        textPaint.setTextSize(fontSize);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    float ascent() {
        // Paint.ascent() is negative because it measures upward from the baseline. Negating it
        // gives a positive distance, so ascent() + descent() is the full line height.
        return -textPaint.ascent();
    }

    float descent() {
        return textPaint.descent();
    }

    float measureTextWidth(String text) {
        // Null or empty text measures as 0 without calling into the paint.
        if ((text == null) || text.isEmpty()) {
            return 0;
        }
        return textPaint.measureText(text);
    }


    private Typeface getTypeFace(String fontFamilyName,
                                 boolean bold, boolean italic,
                                 boolean oblique) {
        final int fontStyle = getFontStyle(bold, italic, oblique);
        // An override style with applyTypeface replaces the requested family, but this font's bold
        // and italic flags still apply.
        if (renderContext.overrideStyle != null && renderContext.overrideStyle.hasTypeface) {
            return SubtitleFonts.getStyledTypeface(renderContext.overrideStyle.typeface, fontStyle);
        }
        final Typeface baseTypeface = SubtitleFonts.getTypefaceForFamily(fontFamilyName,
                renderContext.context);
        return SubtitleFonts.getStyledTypeface(baseTypeface, fontStyle);
    }

    private static int getFontStyle(boolean bold, boolean italic, boolean oblique) {
        int fontStyle = Typeface.NORMAL;
        if (bold) {
            fontStyle |= Typeface.BOLD;
        }
        // Typeface has no oblique style, so oblique maps to ITALIC just as italic does. Bold with
        // either gives BOLD | ITALIC, which equals BOLD_ITALIC (3).
        if (italic || oblique) {
            fontStyle |= Typeface.ITALIC;
        }
        return fontStyle;
    }
}

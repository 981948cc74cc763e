/*
 * Holds in final fields what one subtitle draw needs: position, text, font context, target canvas,
 * caption style and scale. It also offers a static helper that darkens colours.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

import com.branovex.sdk.subtitles.FontContext;

public class SubtitleRenderParams {
    public final float positionX;
    public final float positionY;
    public final String text;
    public final FontContext fontContext;
    public final Canvas canvas;
    private final CaptionStyle style;
    public final float scale;

    public SubtitleRenderParams(float positionX, float positionY, String text, FontContext fontContext, Canvas canvas, CaptionStyle captionStyle, float scale) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.text = text;
        this.fontContext = fontContext;
        this.canvas = canvas;
        this.style = captionStyle;
        this.scale = scale;
    }

    /**
     * Darkens the red, green and blue channels by 16 per level, keeping alpha.
     */
    public static int darken(int color, int level) {
        // Each level subtracts 16 from every colour channel, clamped at 0, while alpha is copied
        // unchanged. Level 2 subtracts 32, so red 200 becomes 168 and red 20 becomes 0.
        int amount = level << 4;
        return Color.argb(Color.alpha(color), Math.max(0, Color.red(color) - amount), Math.max(0, Color.green(color) - amount),
                Math.max(0, Color.blue(color) - amount));
    }

}

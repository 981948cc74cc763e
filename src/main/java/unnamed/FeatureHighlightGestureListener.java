/*
 * Turns a single tap on a feature highlight view into either no action or a dismissal. Every tap
 * returns true, so the gesture is always consumed. The view's callback is dismissed unless the tap
 * passes the view's own hit check at its coordinates and then also the distance test against the
 * outer highlight drawable.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.cast.framework.internal.featurehighlight.OuterHighlightDrawable;
import com.google.android.gms.internal.cast.zzei;

final class FeatureHighlightGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	private final FeatureHighlightView featureHighlight;

    FeatureHighlightGestureListener(FeatureHighlightView featureHighlight) {
        this.featureHighlight = featureHighlight;
    }

    @Override
	public final boolean onSingleTapUp(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        
        if(FeatureHighlightView.access$800(featureHighlight, x, y)) {
        	
            OuterHighlightDrawable highlightDrawable = this.featureHighlight.outerHighlight;
            
            // Taps inside the outer highlight are consumed without dismissing.
            if(zzei.zza(x, y, highlightDrawable.h, highlightDrawable.i) < highlightDrawable.g) {
                return true;
            }
            
        }
        
        // Reached for taps that fail the view's hit check or fail the outer highlight test.
        this.featureHighlight.callback.dismiss();
        return true;
    }

}

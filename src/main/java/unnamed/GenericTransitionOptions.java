/*
 * Declares no members of its own; all behaviour comes from Glide's TransitionOptions.
 */
package unnamed;

import com.bumptech.glide.TransitionOptions;

public final class GenericTransitionOptions<TranscodeType> extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {
}

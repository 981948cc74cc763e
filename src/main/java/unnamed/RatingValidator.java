/*
 * Passes when the rating layout's current rating is above zero, so a rating of zero fails and any
 * positive rating passes.
 */
package unnamed;

import com.drarafen.feature.home.content.common.review.ReviewRatingLayout;

public final class RatingValidator extends ViewValidator {
   private final ReviewRatingLayout reviewRatingLayout;

   public RatingValidator(ReviewRatingLayout reviewRatingLayout) {
      super();
      this.reviewRatingLayout = reviewRatingLayout;
   }

   @Override
   public final boolean checkValid() {
      return this.reviewRatingLayout.getCurrentRating() > 0;
   }
}

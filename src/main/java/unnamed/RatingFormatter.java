/*
 * Turns one rating into its country name and MPAA rating name, separated by a single space, so
 * SeasonDetails can join all of a season's ratings with commas into one line of text.
 */
package unnamed;

import com.drarafen.core.network.model.common.CountryNetworkModel;
import com.drarafen.core.network.model.common.MpaaRatingNetworkModel;
import com.drarafen.core.network.model.common.RatingNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingFormatter extends Lambda implements Function1 {
    public static final RatingFormatter INSTANCE = new RatingFormatter();

    @Override
    public final Object invoke(Object item) {
        RatingNetworkModel rating = (RatingNetworkModel) item;
        StringBuilder builder = new StringBuilder();
        CountryNetworkModel country = rating.country;
        String countryName;
        if (country != null) {
            countryName = country.countryName;
        } else {
            countryName = null;
        }

        // The space is appended even when a part is missing: country "US" with rating "PG" gives
        // "US PG", a null country gives " PG", and both null give " ".
        StringBuilder withCountry = builder.append(countryName == null ? "" : countryName).append(" ");
        MpaaRatingNetworkModel mpaaRating = rating.mpaaRating;
        String mpaaName = mpaaRating != null ? mpaaRating.name : null;
        return withCountry.append(mpaaName != null ? mpaaName : "").toString();
    }

    RatingFormatter() {
        super(1);
    }
}

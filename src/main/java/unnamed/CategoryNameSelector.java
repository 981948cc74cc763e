/*
 * Maps a category to its categoryName, or to an empty string when that is null; SeasonDetails
 * joins the results with commas to build the genre text of a season.
 */
package unnamed;

import com.drarafen.core.network.model.common.CategoryNetworkModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryNameSelector extends Lambda implements Function1 {
    public static final CategoryNameSelector INSTANCE = new CategoryNameSelector();

    @Override
    public final Object invoke(Object item) {
        CategoryNetworkModel category = (CategoryNetworkModel) item;
        String name = category.categoryName;
        return name != null ? name : "";
    }

    CategoryNameSelector() {
        super(1);
    }
}

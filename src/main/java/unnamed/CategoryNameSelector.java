package unnamed;

import com.drarafen.core.network.model.common.CategoryNetworkModel;

/**
 * Maps a category to its name, or "" when the name is null, for joining into genre.
 */
final class CategoryNameSelector extends FunctionBase implements Mapper {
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

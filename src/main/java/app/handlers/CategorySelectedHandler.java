package app.handlers;

import com.renlario.store.ProductActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles category selection with the chosen category id: clears the product list,
 * resets the page and reloads the products of that category.
 */
public final class CategorySelectedHandler extends Lambda implements Function1 {
    public final ProductActivity activity;
    public CategorySelectedHandler(ProductActivity activity) {
        // Arity 1: invoke takes one argument, the category id.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number, or the cast throws.
        int categoryId = ((Number) value).intValue();
        activity.products.clear();
        activity.page = 0;
        // Only "cat" is replaced; other entries in dataMap, such as a search term, are kept.
        activity.dataMap.put("cat", String.valueOf(categoryId));
        activity.loadProducts();
        return Unit.INSTANCE;
    }
}

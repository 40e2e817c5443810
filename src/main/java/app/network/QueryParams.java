/*
 * Collects a URL and string query parameters in a HashMap created by the constructor. put turns
 * its value into strings by key: int arrays are joined with commas, other arrays are written
 * element by element, and any other value uses toString. setUrl and put reject null arguments
 * through Kotlin null checks.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QueryParams {
    public String url;
    public Map<String, String> params;

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    /**
     * The map keeps one value per key, and putting the same key again replaces it. For a non-int
     * array such as {"a", "b"}, only "b" remains under filter, and an empty such array leaves the
     * key unchanged.
     */
    public final void put(String filter, Object value) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.getClass().isArray()) {
            if (value instanceof int[]) {
                // int arrays are joined into one comma-separated value
                String ids = "";
                for (int id: (int[]) value) {
                    ids += id + ",";
                }
                // Drops the trailing comma, so {3, 7} becomes "3,7". An empty int array gives
                // an empty value.
                ids = ids.substring(0, Math.max(0, ids.length() - 1));
                params.put(filter, "" + ids);
            } else {
                List<?> values = value instanceof Object[] ? Arrays.asList((Object[]) value) : Arrays.asList(value);
                for (Object o: values) {
                    params.put(filter, o.toString());
                }
            }
        } else {
            params.put(filter, value.toString());
        }
    }

    public QueryParams() {
        params = new HashMap<>();
    }
}

/*
 * Builds a map of edited variation fields for one ProductInfoAdapter row and hands it, with the
 * row's position, to the adapter's onStockChangeListener. Each field is read from the row's views
 * and compared with the row's ProductChild, and it is added only when it differs, except
 * stockLabel, which is always added. Price texts lose their commas before the comparison, and
 * dates come from button tags rather than button text. Nothing happens when no listener is set.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.ProductChild;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class SaveProductClickListener implements View.OnClickListener {
    public final ProductInfoAdapter owner;
    public final ProductInfoAdapter.ProductInfoHolder holder;
    public final View itemView;

    public SaveProductClickListener(ProductInfoAdapter owner, ProductInfoAdapter.ProductInfoHolder holder, View itemView) {
        this.owner = owner;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        Function2 listener = owner.onStockChangeListener;
        if (listener != null) {
            // The item at the row's current position is cast to ProductChild, so items must hold
            // ProductChild objects here.
            Object item = owner.items.get(holder.getAdapterPosition());
            ProductChild productChild = (ProductChild) item;
            // Null dates are replaced in the model itself, so a null dateTo and an end button
            // tagged with an empty string count as unchanged.
            if (productChild.getDateTo() == null) {
                productChild.setDateTo("");
            }
            if (productChild.getDateFrom() == null) {
                productChild.setDateFrom("");
            }

            // Only the changed fields are sent
            HashMap<String, String> update = new HashMap<>();

            // With no regular or sale price stored, the price field is compared against getPrice
            // instead; either way an edit is sent as regularPrice. Example: price "12000" and
            // field "12,000" strip to equal values and are skipped, while "15,000" sends
            // regularPrice "15000".
            if (productChild.getRegularPrice().length() == 0 && productChild.getSalePrice().length() == 0) {
                String price = productChild.getPrice();
                if (!Objects.equals(
                        ((EditText) itemView.findViewById(R.id.price_shp)).getText().toString().replace(",", ""),
                        price)) {
                    update.put("regularPrice",
                            ((EditText) itemView.findViewById(R.id.price_shp)).getText().toString().replace(",", ""));
                }
                String salePrice = productChild.getSalePrice();
                // In this branch the stored sale price is empty, so any non-empty sale field is
                // sent.
                if (!Objects.equals(
                        ((EditText) itemView.findViewById(R.id.off_shp)).getText().toString().replace(",", ""),
                        salePrice)) {
                    update.put("salePrice",
                            ((EditText) itemView.findViewById(R.id.off_shp)).getText().toString().replace(",", ""));
                }
            } else {
                // Otherwise the price field is compared with the stored regular price.
                String regularPrice = productChild.getRegularPrice();
                if (!Objects.equals(
                        ((EditText) itemView.findViewById(R.id.price_shp)).getText().toString().replace(",", ""),
                        regularPrice)) {
                    update.put("regularPrice",
                            ((EditText) itemView.findViewById(R.id.price_shp)).getText().toString().replace(",", ""));
                }
                String salePrice = productChild.getSalePrice();
                if (!Objects.equals(
                        ((EditText) itemView.findViewById(R.id.off_shp)).getText().toString().replace(",", ""),
                        salePrice)) {
                    update.put("salePrice",
                            ((EditText) itemView.findViewById(R.id.off_shp)).getText().toString().replace(",", ""));
                }
            }

            // Dates are compared against the buttons' tags, which must be non-null because
            // toString is called on them.
            if (!Objects.equals(productChild.getDateFrom(),
                    ((MaterialButton) itemView.findViewById(R.id.start_shp)).getTag().toString())) {
                update.put("dateFrom", ((MaterialButton) itemView.findViewById(R.id.start_shp)).getTag().toString());
            }

            if (!Objects.equals(productChild.getDateTo(),
                    ((MaterialButton) itemView.findViewById(R.id.end_shp)).getTag().toString())) {
                update.put("dateTo", ((MaterialButton) itemView.findViewById(R.id.end_shp)).getTag().toString());
            }

            // Stock fields are compared as raw text with no comma stripping, so "1,000" differs
            // from a stored "1000" and is sent.
            String stockQuantity = productChild.getStockQuantity();
            if (!Objects.equals(((EditText) itemView.findViewById(R.id.stock_shp)).getText().toString(), stockQuantity)) {
                update.put("stockQuantity", ((EditText) itemView.findViewById(R.id.stock_shp)).getText().toString());
            }

            String lowStock = productChild.getLowStock();
            if (!Objects.equals(((EditText) itemView.findViewById(R.id.ast_shp)).getText().toString(), lowStock)) {
                update.put("lowStock", ((EditText) itemView.findViewById(R.id.ast_shp)).getText().toString());
            }

            // The switch state is sent as the string "true" or "false".
            if (productChild.getManageStock() != ((Switch) itemView.findViewById(R.id.is_stock_shp)).isChecked()) {
                update.put("manageStock",
                        String.valueOf(((Switch) itemView.findViewById(R.id.is_stock_shp)).isChecked()));
            }

            // Added unconditionally, so the map is never empty at the next check and pid is always
            // included.
            update.put("stockLabel", ((EditText) itemView.findViewById(R.id.stock_lable)).getText().toString());

            if (!update.isEmpty()) {
                update.put("pid", String.valueOf(productChild.getId()));
            }

            // Called whenever a listener is set, again using the row's current adapter position.
            listener.invoke(update, holder.getAdapterPosition());
        }
    }
}

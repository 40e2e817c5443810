/*
 * Binds an editable list of product variants, where row i pairs the attribute list at data[i] with
 * the product child at child[i]. Each bind shows the chosen attribute terms as chips, sizes a
 * square image card to a quarter of the screen width, hides sections the StoreSettings.vira
 * product role leaves out, and fills the SKU, price, stock, size, image and start/end date fields
 * from the child. The row holder wires its clear, delete, date-button and image controls to
 * separate listener classes that read and change this adapter's lists and the holder's views.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.squareup.picasso.Picasso;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.ProductChild;
import com.renlario.store.models.Terms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.order.ui.StoreSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VariationEditAdapter extends RecyclerView.Adapter<VariationEditAdapter.VariantHolder> {

    public final Context context;

    /**
     * One attribute list per variant row; its size sets the row count, and it must stay
     * index-aligned with child, since the delete handler removes the same index from both.
     */
    public final ArrayList<ArrayList<Attributes>> data;

    /**
     * Product child per row, at the same index as data; a missing entry only stops the field
     * filling, which is caught and logged in onBindViewHolder.
     */
    public final ArrayList<ProductChild> child;

    /**
     * Side length, in pixels, of each row's square image card.
     */
    public int imageSize;

    public View currentView;

    public Function1<? super ImageView, Unit> imageCallback;

    public final class VariantHolder
            extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final ImageButton deleteButton;
        public final ImageButton arrowButton;
        public final LinearLayout selectLayout;
        public final CardView imageCard;
        public final ChipGroup chipGroup;
        public final Switch stockSwitch;
        public final LinearLayout stockLayout;
        public final Button endButton;
        public final Button startButton;

        public VariantHolder(View view) {
            super(view);

            //findViewById
            View findViewById = view.findViewById(R.id.img_pr);
            productImage = (ImageView) findViewById;

            View findViewById2 = view.findViewById(R.id.arow_sel_var);
            arrowButton = (ImageButton) findViewById2;
            View findViewById3 = view.findViewById(R.id.ly_sel_var);
            selectLayout = (LinearLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.ly_img_var);
            imageCard = (CardView) findViewById4;
            View findViewById5 = view.findViewById(R.id.chips_sel_var);
            chipGroup = (ChipGroup) findViewById5;
            View findViewById6 = view.findViewById(R.id.end_shp);
            endButton = (Button) findViewById6;
            View findViewById7 = view.findViewById(R.id.start_shp);
            startButton = (Button) findViewById7;
            View findViewById8 = view.findViewById(R.id.delete_sel_var);
            deleteButton = (ImageButton) findViewById8;
            View findViewById9 = view.findViewById(R.id.is_stock_shp);
            stockSwitch = (Switch) findViewById9;
            View findViewById10 = view.findViewById(R.id.ly_stock);
            stockLayout = (LinearLayout) findViewById10;

            //setOnClick
            ((ImageView) view.findViewById(R.id.close_img_pr)).setOnClickListener(
                    new GalleryClearListener(this, VariationEditAdapter.this));
            productImage.setOnClickListener(new HolderTextClickListener(VariationEditAdapter.this, this));
            ((ImageButton) view.findViewById(R.id.close_start)).setOnClickListener(new ClearStartListener(this));
            ((ImageButton) view.findViewById(R.id.close_end)).setOnClickListener(new ClearEndListener(this));
            deleteButton.setOnClickListener(new DeleteVariantListener(VariationEditAdapter.this, this));
            endButton.setOnClickListener(new ItemActionClickListener(VariationEditAdapter.this, this));
            startButton.setOnClickListener(new HolderClickListener(VariationEditAdapter.this, this));
        }
    }

    public VariationEditAdapter(Context context, ArrayList<ArrayList<Attributes>> arrayList, ArrayList<ProductChild> arrayList2) {
        this.context = context;
        data = arrayList;
        child = arrayList2;
        // A quarter of the screen width by integer division: 1080 or 1083 pixels both give 270.
        imageSize = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
    }

    @Override
    public int getItemViewType(int i) {
        // A separate view type per position means a holder, along with any sections hidden in it,
        // is only reused for the same position.
        return i;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(VariantHolder variantHolder, int i) {
        VariantHolder variantHolder2 = variantHolder;
        // The listener is attached before the switch's checked state is set further down, so that
        // programmatic setChecked also reaches it whenever the value changes.
        variantHolder2.stockSwitch.setOnCheckedChangeListener(new StockSwitchListener(variantHolder2));
        // A non-empty product role hides the sections the role does not mention
        if (StoreSettings.vira.getPr_role().length() > 0) {
            // Visibility 8 is View.GONE; with any non-empty role, the weight section is always
            // hidden, and no hidden section is shown again on this holder.
            variantHolder2.itemView.findViewById(R.id.ly_we_var).setVisibility(8);
            // The role test is a case-sensitive substring check, so a role of "price,stock" keeps
            // the price and stock sections but hides the image.
            if (!StringsKt.contains(StoreSettings.vira.getPr_role(), "price", false)) {
                variantHolder2.itemView.findViewById(R.id.ly_price_var).setVisibility(8);
            }
            if (!StringsKt.contains(StoreSettings.vira.getPr_role(), "stock", false)) {
                variantHolder2.itemView.findViewById(R.id.ly_stock2).setVisibility(8);
            }
            if (!StringsKt.contains(StoreSettings.vira.getPr_role(), "title", false)) {
                variantHolder2.itemView.findViewById(R.id.img_pr).setVisibility(8);
            }
        }
        ViewGroup.LayoutParams layoutParams = variantHolder2.imageCard.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        variantHolder2.imageCard.setLayoutParams(layoutParams);
        // Chips from an earlier bind are removed first so they do not pile up.
        variantHolder2.chipGroup.removeAllViews();
        Iterator<Attributes> it = data.get(i).iterator();
        boolean hasImage = true;
        // The delete button is only shown while some attribute has no saved variation id
        boolean allSaved = true;
        while (it.hasNext()) {
            Attributes next = it.next();
            ChipGroup chipGroup = variantHolder2.chipGroup;
            String name = next.getName();
            Terms selectTerms = next.getSelectTerms();
            // Chip text is the attribute name, a colon, then the selected term's name, e.g.
            // "Color:Red".
            String label = name + ':' + selectTerms.getName();
            Chip chip = new Chip(context, null);
            chip.setChipDrawable(ChipDrawable.createFromResource(context, R.xml.chip));
            chip.setText(label);
            chip.setCheckable(false);
            chip.setBackgroundResource(R.drawable.back_btn);
            chip.setTextColor(context.getResources().getColor(R.color.text_color1));
            chip.setCloseIconVisible(false);
            chip.setChipStrokeWidth(2.0f);
            chipGroup.addView(chip);
            // A vid of 0 marks an attribute not yet saved; an empty attribute list leaves allSaved
            // true, so the delete button stays hidden.
            if (next.getVid() == 0) {
                allSaved = false;
            }
        }
        if (allSaved) {
            // 8 hides the button (View.GONE) and 0 shows it (View.VISIBLE).
            variantHolder2.deleteButton.setVisibility(8);
        } else {
            variantHolder2.deleteButton.setVisibility(0);
        }
        variantHolder2.selectLayout.setTag(0);
        variantHolder2.arrowButton.setOnClickListener(new SelectionClickListener(this, variantHolder2));
        // Everything in this block stops at the first exception, which is only logged, so fields
        // after a failing step keep whatever they showed before.
        try {
            // If child has no entry at i, get throws here and none of the fields below are filled.
            ProductChild productChild = child.get(i);
            ProductChild productChild2 = productChild;
            ((EditText) variantHolder2.itemView.findViewById(R.id.sku)).setText(productChild2.getSku());
            ((EditText) variantHolder2.itemView.findViewById(R.id.sku)).setTag(Long.valueOf(productChild2.getId()));
            ((EditText) variantHolder2.itemView.findViewById(R.id.price_shp)).setText(productChild2.getRegularPrice());
            ((EditText) variantHolder2.itemView.findViewById(R.id.off_shp)).setText(productChild2.getSalePrice());
            ((EditText) variantHolder2.itemView.findViewById(R.id.stock)).setText(productChild2.getStockQuantity());
            ((EditText) variantHolder2.itemView.findViewById(R.id.low_stock)).setText(productChild2.getLowStock());
            ((EditText) variantHolder2.itemView.findViewById(R.id.weight)).setText(productChild2.getWeight());
            ((EditText) variantHolder2.itemView.findViewById(R.id.width)).setText(productChild2.getWidth());
            ((EditText) variantHolder2.itemView.findViewById(R.id.height)).setText(productChild2.getHeight());
            ((EditText) variantHolder2.itemView.findViewById(R.id.length)).setText(productChild2.getLength());
            ((Switch) variantHolder2.itemView.findViewById(R.id.is_stock_shp)).setChecked(productChild2.getManageStock());
            ((Switch) variantHolder2.itemView.findViewById(R.id.is_in_stock_shp)).setChecked(Objects.equals(productChild2.getStockStatus(), "instock"));
            // An empty image string skips loading, leaving whatever the image view already shows.
            if (productChild2.getImage().length() <= 0) {
                hasImage = false;
            }
            if (hasImage) {
                // Picasso loads the image asynchronously into the image view, with no completion
                // callback.
                Picasso.get().load(productChild2.getImage()).into((ImageView) variantHolder2.itemView.findViewById(R.id.img_pr), null);
            }
            // One PersianDateImpl is reused for both dates; each setDate replaces the previous
            // value before it is read.
            PersianDateImpl persianDate = new PersianDateImpl();
            if (productChild2.getDateFrom().length() > 0) {
                String dateFrom = productChild2.getDateFrom();
                // Only the leading yyyy-MM-dd part is parsed; a string that does not start that
                // way throws, which also skips the end date.
                Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateFrom);
                persianDate.setDate(parse);
                Button button = variantHolder2.startButton;
                button.setText(persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay());
            }
            // An empty date leaves the button text untouched, so any text set earlier on this
            // holder stays.
            if (productChild2.getDateTo().length() > 0) {
                String dateTo = productChild2.getDateTo();
                Date parse2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateTo);
                persianDate.setDate(parse2);
                Button button2 = variantHolder2.endButton;
                button2.setText(persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay());
            }
        } catch (Exception ex) {
            // Failures are only logged under the "amon" tag, and the row stays partly filled.
            Log.i("amon", ex.toString());
        }
    }

    @Override
    public VariantHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_select_var_products, viewGroup, false);
        return new VariantHolder(inflate);
    }
}

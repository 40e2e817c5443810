package com.renlario.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.renlario.store.models.Attribute;
import com.renlario.store.models.AttributeVariation;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.CatModel;
import com.renlario.store.models.Product;
import com.renlario.store.models.ProductChild;
import com.renlario.store.models.Terms;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.handlers.AttributeDialogClickListener;
import app.handlers.AttributesCallback;
import app.handlers.CategoryChipsClickListener;
import app.handlers.ChipAddClickListener;
import app.handlers.ChipRemoveClickListener;
import app.handlers.ClearEndTimeListener;
import app.handlers.ClearImageListener;
import app.handlers.ClearStartTimeListener;
import app.handlers.DismissClickListener;
import app.handlers.EditProductCallback;
import app.handlers.EditProductClickListener;
import app.handlers.GalleryRemoveLambda;
import app.handlers.ImageCropResultCallback;
import app.handlers.ImagePickHandler;
import app.handlers.OpenTextEditorClick;
import app.handlers.ProductSaveListener;
import app.handlers.ProductStepClickListener;
import app.handlers.ShippingEndClickListener;
import app.handlers.StartShopClick;
import app.handlers.EditProductStockToggleListener;
import app.handlers.VariantNextClickListener;
import app.order.ui.ActivityHelper;
import app.order.ui.ReceiptImageUploader;
import app.order.ui.StoreSettings;
import app.order.ui.ViewUtils;
import app.ui.adapters.AttributeEditAdapter;
import app.ui.adapters.CategoryTreeAdapter;
import app.ui.adapters.ImageGalleryAdapter;
import app.ui.adapters.VariationEditAdapter;
import app.util.TextFormatter;
import kotlin.text.StringsKt;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a product or edits one fully, in up to four steps: 1 name, description, type, status and
 * pictures; 2 price, sale dates, stock and size; 3 categories and, for a variable product, its
 * attributes and their terms; 4 the variations. The product comes in through StoreSettings.product
 * (a new Product has id 0) and the saved one goes back there with RESULT_OK. Saving sends the
 * product first, then its pictures, then each variation's picture.
 */
public final class EditProductActivity extends AppCompatActivity {

    public static final int placeholderCode = 0;
    /**
     * The picture chosen in the gallery (ImagePickHandler) goes to UCrop under this code.
     */
    private static final int PICK_IMAGE = 200;
    /**
     * TextEditorActivity answers under this code with the description's HTML.
     */
    private static final int EDIT_DESCRIPTION = 7090;

    public Product product;
    /**
     * Every attribute of the store; AttributesCallback puts the custom entry (id -1) first.
     */
    public ArrayList<Attributes> attributeList = new ArrayList<>();
    /**
     * The attributes chosen for this product (rec_items); each one's selectTerms2 holds its chosen
     * terms.
     */
    public final ArrayList<Attributes> attributeChoices = new ArrayList<>();
    /**
     * One entry per attribute whose terms were confirmed in the terms dialog.
     */
    public final ArrayList<Attributes> attributeSelections = new ArrayList<>();
    /**
     * The term picked per attribute in the open variation dialog.
     */
    public final ArrayList<Attributes> pendingAttributes = new ArrayList<>();
    /**
     * One list per variation, parallel to childProducts: each attribute with its selectTerms.
     */
    public final ArrayList<ArrayList<Attributes>> variationAttributes = new ArrayList<>();
    public final ArrayList<ProductChild> childProducts = new ArrayList<>();
    /**
     * Every category of the store, null until ProductDataCallback has them.
     */
    public ArrayList<CatModel> cats;
    /**
     * The gallery: URLs (String) of pictures the product has and Uris of new ones.
     */
    public final ArrayList<Object> galleryItems = new ArrayList<>();
    /**
     * The gallery URLs the product was loaded with, to tell whether the gallery changed.
     */
    public final ArrayList<String> pendingNames = new ArrayList<>();
    public ImageGalleryAdapter galleryAdapter;
    public AttributeEditAdapter selectAttributesAdapter;
    public VariationEditAdapter variationAdapter;
    /**
     * The chip group of the open terms dialog that holds the chosen terms.
     */
    public ChipGroup chipGroup;
    /**
     * The new main picture; Uri.EMPTY while none was chosen.
     */
    public Uri imageUri = Uri.EMPTY;
    /**
     * The image view a picture is being chosen for: img_pr, add_gallery or a variation's img_pr.
     */
    public ImageView pendingImageView;
    /**
     * The step shown next and the step left; updateStep moves from lastView to currentStepView.
     */
    public View currentStepView;
    public View lastView;
    public int stepLevel = 1;
    /**
     * Set when the product role allows neither price nor stock, so step 2 has nothing to edit.
     */
    public boolean skipSecondStep;
    /**
     * Set when the product role allows the title (and with it categories and attributes).
     */
    public boolean titleEditable;
    /**
     * No share intent opens this screen, so it stays false.
     */
    public boolean isFromShare;
    /**
     * False while the terms dialog of a custom attribute is open: its terms are typed, not picked.
     */
    public boolean firstLoad;
    /**
     * Set once an existing product has been loaded into the form.
     */
    public boolean successShown;
    /**
     * The variations' new pictures by position, and the next one to upload.
     */
    private final ArrayList<Uri> childImages = new ArrayList<>();
    private int childImageIndex;
    private Product savedProduct;
    /**
     * The camera's picture goes through ImageCropResultCallback to UCrop.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ImageCropResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.Companion.applyLocale(this);
        ActivityHelper.Companion.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        product = StoreSettings.Companion.getProduct();
        ((TextView) findViewById(R.id.title_pr)).setText(product.getId() > 0 ? "ویرایش محصول" : "افزودن محصول");
        String role = StoreSettings.vira.getPr_role();
        titleEditable = role.length() == 0 || StringsKt.contains(role, "title", false);
        skipSecondStep = role.length() > 0 && !StringsKt.contains(role, "price", false) && !StringsKt.contains(role, "stock", false);
        findViewById(R.id.product_title).setEnabled(titleEditable);
        currentStepView = findViewById(R.id.ly_stp1);
        lastView = currentStepView;

        galleryAdapter = new ImageGalleryAdapter(this, galleryItems);
        galleryAdapter.onItemClick = new GalleryRemoveLambda(this);
        RecyclerView gallery = findViewById(R.id.rec_gallery);
        gallery.setLayoutManager(new LinearLayoutManager(this, 0, false));
        gallery.setAdapter(galleryAdapter);

        ImagePickHandler imagePicker = new ImagePickHandler(this);
        variationAdapter = new VariationEditAdapter(this, variationAttributes, childProducts);
        variationAdapter.imageCallback = imagePicker;
        RecyclerView variations = findViewById(R.id.rec_var);
        variations.setLayoutManager(new LinearLayoutManager(this, 1, false));
        variations.setAdapter(variationAdapter);

        findViewById(R.id.img_pr).setOnClickListener(v -> imagePicker.invoke(v));
        findViewById(R.id.add_gallery).setOnClickListener(v -> imagePicker.invoke(v));
        findViewById(R.id.cam_pr).setOnClickListener(v -> openCamera());
        findViewById(R.id.clear_img_pr).setOnClickListener(new ClearImageListener(this));
        findViewById(R.id.product_dis).setOnClickListener(new OpenTextEditorClick(this));
        findViewById(R.id.start_shp).setOnClickListener(new StartShopClick(this));
        findViewById(R.id.end_shp).setOnClickListener(new ShippingEndClickListener(this));
        findViewById(R.id.close_start).setOnClickListener(new ClearStartTimeListener(this));
        findViewById(R.id.close_end).setOnClickListener(new ClearEndTimeListener(this));
        ((Switch) findViewById(R.id.is_stock_shp)).setOnCheckedChangeListener(new EditProductStockToggleListener(this));
        findViewById(R.id.sel_cat).setOnClickListener(v -> openCategoryDialog());
        findViewById(R.id.lv1).setOnClickListener(new ProductSaveListener(this));
        findViewById(R.id.lv2).setOnClickListener(new ProductStepClickListener(this));
        findViewById(R.id.lv3).setOnClickListener(new VariantNextClickListener(this));
        findViewById(R.id.add_var).setOnClickListener(new AttributeDialogClickListener(this));
        findViewById(R.id.lv4).setOnClickListener(new EditProductClickListener(this));

        // The attributes come first; AttributesCallback then asks for the categories, and
        // ProductDataCallback fills the form and ends the loading.
        setLoading(true);
        StoreSettings.Companion.getStoreApi().getAttributes(StoreSettings.lastKey).enqueue(new AttributesCallback(this));
    }

    /**
     * Shows currentStepView in place of lastView. Entering step 2 names its button after what it
     * will do; entering step 3 shows the attributes only for a variable product (type position 1).
     */
    public final void updateStep() {
        boolean variable = ((Spinner) findViewById(R.id.product_type)).getSelectedItemPosition() == 1;
        if (currentStepView.getId() == R.id.ly_stp2) {
            // Without the title role step 3 is skipped, so a simple product is saved from step 2.
            ((MaterialButton) findViewById(R.id.lv2)).setText(!titleEditable && !variable ? "ذخیره" : "مرحله بعد");
        }
        if (currentStepView.getId() == R.id.ly_stp3) {
            findViewById(R.id.ly_varis).setVisibility(variable ? View.VISIBLE : View.GONE);
        }
        View next = currentStepView;
        ViewUtils.collapse(lastView, () -> ViewUtils.expand(next));
    }

    /**
     * Step 3 of a product without variations is its last one.
     */
    public final void nextWithoutVariations() {
        saveProduct();
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            ((LottieAnimationView) findViewById(R.id.anim)).playAnimation();
        } else {
            findViewById(R.id.loading).setVisibility(View.GONE);
            ((LottieAnimationView) findViewById(R.id.anim)).pauseAnimation();
        }
    }

    /**
     * A plain chip showing a name, such as a chosen category.
     */
    public final Chip createLabelChip(String name) {
        Chip chip = new Chip(this);
        chip.setChipDrawable(ChipDrawable.createFromResource(this, R.xml.chip));
        chip.setText(name);
        chip.setCheckable(false);
        chip.setCloseIconVisible(false);
        return chip;
    }

    /**
     * A term's chip. A chosen one (isAdd) can be closed, which takes it out of group and selected;
     * an offered one adds itself to the chosen ones when tapped.
     */
    public final Chip createTermChip(ChipGroup group, Terms term, boolean isAdd, ArrayList selected) {
        Chip chip = createLabelChip(term.getName());
        if (isAdd) {
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new ChipRemoveClickListener(group, chip, selected, term));
        } else {
            chip.setOnClickListener(new ChipAddClickListener(this, isAdd, selected, term));
        }
        return chip;
    }

    /**
     * True when pictures may be read. Before Android 13 this needs READ_EXTERNAL_STORAGE, which is
     * asked for when missing (the user taps again once it is granted).
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        return false;
    }

    private void openCamera() {
        if (checkStoragePermission()) {
            pendingImageView = findViewById(R.id.img_pr);
            cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }
    }

    /**
     * The category tree with a check box per category; its confirm button shows the checked ones
     * as chips (CategoryChipsClickListener).
     */
    private void openCategoryDialog() {
        if (cats == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_cat_product, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ArrayList<CatModel> roots = new ArrayList<>();
        for (CatModel cat : cats) {
            if (cat.getParent() == 0) {
                roots.add(cat);
            }
        }
        RecyclerView list = dialogView.findViewById(R.id.rec_cat);
        list.setLayoutManager(new LinearLayoutManager(this, 1, false));
        list.setAdapter(new CategoryTreeAdapter(this, roots, cats));
        dialogView.findViewById(R.id.yes_cat).setOnClickListener(new CategoryChipsClickListener(this, dialog));
        dialogView.findViewById(R.id.no_cat).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == EDIT_DESCRIPTION) {
            // The editor hands the HTML back as the result's data Uri.
            Uri html = data.getData();
            ((TextView) findViewById(R.id.product_dis)).setText(html == null ? "" : html.toString());
        } else if (requestCode == PICK_IMAGE) {
            if (data.getData() != null) {
                UCrop.Options options = new UCrop.Options();
                options.setToolbarTitle("ویرایش عکس");
                options.setToolbarColor(getColor(R.color.color_item_report));
                options.setStatusBarColor(getColor(R.color.end_gradient));
                options.setToolbarWidgetColor(getColor(R.color.item_nav_select));
                int random = new Random().nextInt(999999);
                UCrop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "vira-" + random + ".jpg")))
                        .withOptions(options)
                        .start(this);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Uri cropped = UCrop.getOutput(data);
            if (cropped != null && pendingImageView != null) {
                if (pendingImageView.getId() == R.id.add_gallery) {
                    galleryItems.add(cropped);
                    galleryAdapter.notifyDataSetChanged();
                    return;
                }
                // A variation keeps its picture in its image view's tag (as GalleryClearListener
                // clears it); the main picture is imageUri.
                pendingImageView.setImageURI(cropped);
                pendingImageView.setTag(cropped);
                if (pendingImageView == findViewById(R.id.img_pr)) {
                    imageUri = cropped;
                }
            }
        }
    }

    private static String textOf(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    /**
     * A date button's tag holds the picked Gregorian date ("" once cleared); without a tag the
     * date it was loaded with stays.
     */
    private static String dateOf(View root, int id, String current) {
        Object tag = root.findViewById(id).getTag();
        return tag == null ? current : tag.toString();
    }

    /**
     * Takes the form into product and sends it (createProduct adds a product with id 0 and
     * changes one with an id). A simple product goes without variations.
     */
    public final void saveProduct() {
        View form = findViewById(R.id.scroll_pr);
        boolean variable = ((Spinner) findViewById(R.id.product_type)).getSelectedItemPosition() == 1;
        product.setName(textOf(form, R.id.product_title));
        product.setDescription(((TextView) findViewById(R.id.product_dis)).getText().toString());
        product.setType(variable ? "variable" : "simple");
        product.setStatus(((Spinner) findViewById(R.id.product_status)).getSelectedItemPosition() == 1 ? "draft" : "publish");
        product.setSku(textOf(form, R.id.sku));
        product.setRegularPrice(textOf(form, R.id.price_shp));
        product.setSalePrice(textOf(form, R.id.off_shp));
        product.setDateFrom(dateOf(form, R.id.start_shp, product.getDateFrom()));
        product.setDateTo(dateOf(form, R.id.end_shp, product.getDateTo()));
        product.setManageStock(((Switch) findViewById(R.id.is_stock_shp)).isChecked());
        product.setStockQuantity(textOf(form, R.id.stock));
        product.setLowStock(textOf(form, R.id.low_stock));
        product.setStockStatus(((Switch) findViewById(R.id.is_in_stock_shp)).isChecked() ? "instock" : "outofstock");
        product.setWeight(textOf(form, R.id.weight));
        product.setHeight(textOf(form, R.id.height));
        product.setWidth(textOf(form, R.id.width));
        product.setLength(textOf(form, R.id.length));

        ArrayList<Integer> categories = new ArrayList<>();
        if (cats != null) {
            for (CatModel cat : cats) {
                if (cat.getSelect()) {
                    categories.add(cat.getId());
                }
            }
            product.setCategories(categories);
        }

        // Custom attributes (id -1 here) are id 0 for the store.
        ArrayList<Attribute> attributes = new ArrayList<>();
        for (Attributes choice : attributeChoices) {
            Attribute attribute = new Attribute();
            attribute.setId(choice.getId() == -1 ? 0 : choice.getId());
            attribute.setName(choice.getName());
            attribute.setPosition(attributes.size());
            attribute.setVariation(variable);
            for (Terms term : choice.getSelectTerms2()) {
                attribute.getOptions().add(term.getName());
            }
            attributes.add(attribute);
        }
        product.setAttributes(attributes);

        childImages.clear();
        ArrayList<ProductChild> childes = new ArrayList<>();
        if (variable) {
            RecyclerView rows = findViewById(R.id.rec_var);
            for (int i = 0; i < childProducts.size(); i++) {
                ProductChild child = childProducts.get(i);
                Uri image = Uri.EMPTY;
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    View row = holder.itemView;
                    child.setSku(textOf(row, R.id.sku));
                    child.setRegularPrice(textOf(row, R.id.price_shp));
                    child.setSalePrice(textOf(row, R.id.off_shp));
                    child.setStockQuantity(textOf(row, R.id.stock));
                    child.setLowStock(textOf(row, R.id.low_stock));
                    child.setWeight(textOf(row, R.id.weight));
                    child.setWidth(textOf(row, R.id.width));
                    child.setHeight(textOf(row, R.id.height));
                    child.setLength(textOf(row, R.id.length));
                    child.setManageStock(((Switch) row.findViewById(R.id.is_stock_shp)).isChecked());
                    child.setStockStatus(((Switch) row.findViewById(R.id.is_in_stock_shp)).isChecked() ? "instock" : "outofstock");
                    child.setDateFrom(dateOf(row, R.id.start_shp, child.getDateFrom()));
                    child.setDateTo(dateOf(row, R.id.end_shp, child.getDateTo()));
                    Object tag = row.findViewById(R.id.img_pr).getTag();
                    if (tag instanceof Uri) {
                        image = (Uri) tag;
                    }
                }
                ArrayList<AttributeVariation> options = new ArrayList<>();
                if (i < variationAttributes.size()) {
                    for (Attributes attribute : variationAttributes.get(i)) {
                        AttributeVariation option = new AttributeVariation();
                        option.setId(attribute.getId() == -1 ? 0 : attribute.getId());
                        option.setName(attribute.getName());
                        option.setOption(attribute.getSelectTerms().getName());
                        options.add(option);
                    }
                }
                child.setAttributes(options);
                // The picture goes up on its own after the product; it is not part of the JSON.
                child.setUri(null);
                childImages.add(image);
                childes.add(child);
            }
        }
        product.setChildes(childes);

        setLoading(true);
        StoreSettings.Companion.getStoreApi().createProduct(StoreSettings.lastKey, product).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (TextFormatter.checkResponse(call, "call", response, "response") && response.body() != null && response.body().getId() > 0) {
                    savedProduct = response.body();
                    uploadImages();
                } else {
                    setLoading(false);
                    showMessage("ذخیره محصول انجام نشد");
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                setLoading(false);
                showMessage("ارتباط با سرور برقرار نشد");
            }
        });
    }

    /**
     * Sends the main picture, the new gallery pictures and the gallery URLs kept; skipped when
     * none of them changed. Then the variations' pictures follow.
     */
    private void uploadImages() {
        ReceiptImageUploader uploader = new ReceiptImageUploader(this);
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (Object item : galleryItems) {
            if (item instanceof Uri) {
                images.add(uploader.buildImagePart((Uri) item, "images[]", "vira-" + images.size() + ".jpg"));
            } else {
                urls.add(item.toString());
            }
        }
        MultipartBody.Part image = Uri.EMPTY.equals(imageUri) ? null : uploader.buildImagePart(imageUri, "image", "vira.jpg");
        childImageIndex = 0;
        if (image == null && images.isEmpty() && urls.equals(pendingNames)) {
            uploadNextChildImage();
            return;
        }
        StoreSettings.Companion.getStoreApi().uploadProductImages(StoreSettings.lastKey, savedProduct.getId(), images, urls, image).enqueue(new EditProductCallback(this));
    }

    /**
     * Uploads the next variation picture (matched by position with the saved product's childes);
     * after the last one the product goes back to the caller.
     */
    public final void uploadNextChildImage() {
        ArrayList<ProductChild> saved = savedProduct.getChildes();
        while (childImageIndex < childImages.size()) {
            int i = childImageIndex++;
            Uri image = childImages.get(i);
            if (image != null && !Uri.EMPTY.equals(image) && saved != null && i < saved.size() && saved.get(i).getId() > 0) {
                MultipartBody.Part part = new ReceiptImageUploader(this).buildImagePart(image, "image", "vira-" + i + ".jpg");
                StoreSettings.Companion.getStoreApi().uploadProductImages(StoreSettings.lastKey, saved.get(i).getId(), part).enqueue(new EditProductCallback(this));
                return;
            }
        }
        StoreSettings.Companion.setProduct(savedProduct);
        setLoading(false);
        showMessage(successShown ? "تغییرات محصول ذخیره شد" : "محصول ثبت شد");
        setResult(RESULT_OK);
        finish();
    }
}

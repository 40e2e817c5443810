package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.store.StoreServer;

/** The product editor wizard, its attributes, variations, picture and description editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditProductTest.PictureDecoder.class)
public class EditProductTest {
    /**
     * Robolectric's legacy graphics don't decode a picture by its file descriptor, the way SDK 35's
     * ImageView.setImageURI opens a file: it is handed on as the stream they do decode.
     */
    @Implements(value = android.graphics.ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
    public static class PictureDecoder extends org.robolectric.shadows.ShadowImageDecoder {
        @Implementation
        protected static android.graphics.ImageDecoder nCreate(java.io.FileDescriptor fd, long length, boolean preferAnimation,
                android.graphics.ImageDecoder.Source src) throws java.io.IOException {
            return org.robolectric.shadows.ShadowImageDecoder.nCreate(new java.io.FileInputStream(fd), new byte[4096], preferAnimation, src);
        }
    }

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** Lets the looper run and the step animations end. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The products screen as the products tab's button opens it, its categories loaded. */
    private static ProductActivity openProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_product);
        settle();
        main.findViewById(R.id.btn_all_products).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> products.findViewById(R.id.loading).getVisibility() == View.GONE);
        RecyclerView categories = products.findViewById(R.id.rec_cat1);
        AppTestSupport.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        return products;
    }

    private static Intent editorIntent;

    /** The editor started from the screen that asked for it, loaded. */
    private static EditProductActivity openEditor(Activity from) {
        Intent intent = editorIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(EditProductActivity.class.getName(), intent.getComponent().getClassName());
        EditProductActivity editor = Robolectric.buildActivity(EditProductActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> editor.findViewById(R.id.loading).getVisibility() == View.GONE);
        return editor;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small picture file, as the gallery and UCrop hand them over. */
    private static Uri picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks a picture for the tapped image view and hands UCrop's result back as the host would. */
    private static void pickAndCrop(EditProductActivity editor, View imageView) throws Exception {
        imageView.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(editor, "picked.jpg")));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        assertTrue(new File(picture(editor, "c.jpg").getPath()).renameTo(cropped));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    /** Opens the terms dialog of the attribute in row i of the chosen attributes. */
    private static AlertDialog openTerms(EditProductActivity editor, int i) {
        row(editor.findViewById(R.id.rec_items), i).findViewById(R.id.arow_items).performClick();
        settle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** In the variation dialog, picks the given term of each attribute row and confirms. */
    private static void addVariation(EditProductActivity editor, int... terms) {
        editor.findViewById(R.id.add_var).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView attributes = dialog.findViewById(R.id.rec_select_vl);
        for (int a = 0; a < terms.length; a++) {
            RecyclerView termList = row(attributes, a).findViewById(R.id.rec_item_vl);
            row(termList, terms[a]).performClick();
        }
        dialog.findViewById(R.id.yes_sel_items).performClick();
        settle();
    }

    @Test
    public void createsAVariableProductWithCategoryVariationsPictureAndBoldDescription() throws Exception {
        ProductActivity products = openProducts();
        products.findViewById(R.id.add_product).performClick();
        EditProductActivity editor = openEditor(products);

        // Step 1: name, description through the editor, type variable, picture through UCrop.
        type(editor, R.id.product_title, "هودی پشمی");
        editor.findViewById(R.id.product_dis).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        TextEditorActivity text = Robolectric.buildActivity(TextEditorActivity.class, open).setup().get();
        text.wysiwygEditor.setHtml("گرم و نرم");
        text.findViewById(R.id.action_bold).performClick();
        text.onBackPressed();
        shadowOf(editor).receiveResult(open, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals("<b>گرم و نرم</b>", ((TextView) editor.findViewById(R.id.product_dis)).getText().toString());
        ((Spinner) editor.findViewById(R.id.product_type)).setSelection(1);
        pickAndCrop(editor, editor.findViewById(R.id.img_pr));
        pickAndCrop(editor, editor.findViewById(R.id.add_gallery));
        editor.findViewById(R.id.lv1).performClick();
        settle();
        editor.findViewById(R.id.lv2).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_varis).getVisibility());

        // Step 3: a category from the tree, the colour attribute with two of its terms.
        editor.findViewById(R.id.sel_cat).performClick();
        settle();
        AlertDialog cats = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        row(cats.findViewById(R.id.rec_cat), 0).findViewById(R.id.cat_check).performClick();
        cats.findViewById(R.id.yes_cat).performClick();
        assertEquals(1, ((ChipGroup) editor.findViewById(R.id.chips_sel_cat)).getChildCount());
        ((Spinner) editor.findViewById(R.id.items_viz)).setSelection(1);
        editor.findViewById(R.id.add_viz).performClick();
        settle();
        AlertDialog terms = openTerms(editor, 0);
        ChipGroup offered = terms.findViewById(R.id.chips_select_items);
        offered.getChildAt(0).performClick();
        offered.getChildAt(1).performClick();
        terms.findViewById(R.id.yes_add_items).performClick();
        settle();
        assertEquals("قرمز, آبی", ((TextView) row(editor.findViewById(R.id.rec_items), 0).findViewById(R.id.val_items)).getText().toString());
        editor.findViewById(R.id.lv3).performClick();
        settle();

        // Step 4: two variations with their prices, then save.
        addVariation(editor, 0);
        addVariation(editor, 1);
        RecyclerView variations = editor.findViewById(R.id.rec_var);
        assertEquals(2, variations.getAdapter().getItemCount());
        type(row(variations, 0), R.id.price_shp, "410000");
        type(row(variations, 1), R.id.price_shp, "430000");
        editor.findViewById(R.id.lv4).performClick();
        AppTestSupport.waitFor(editor::isFinishing);

        JsonObject saved = server.products().stream().filter(p -> p.get("name").getAsString().equals("هودی پشمی")).findFirst().orElse(null);
        assertNotNull(saved);
        assertEquals("variable", saved.get("type").getAsString());
        assertEquals("<b>گرم و نرم</b>", saved.get("description").getAsString());
        assertEquals(10, saved.getAsJsonArray("categories").get(0).getAsInt());
        assertTrue(saved.get("image").getAsString().contains("/uploads/"));
        assertEquals(1, saved.getAsJsonArray("images").size());
        JsonArray childes = saved.getAsJsonArray("childes");
        assertEquals(2, childes.size());
        assertEquals("410000", childes.get(0).getAsJsonObject().get("regular_price").getAsString());
        assertEquals("430000", childes.get(1).getAsJsonObject().get("regular_price").getAsString());
        assertEquals("قرمز", childes.get(0).getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("option").getAsString());
        assertEquals("آبی", childes.get(1).getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("option").getAsString());
    }

    @Test
    public void editsAnExistingProductsName() {
        ProductActivity products = openProducts();
        row(products.findViewById(R.id.rec_cat1), 0).findViewById(R.id.item_cat_product).performClick();
        RecyclerView list = products.findViewById(R.id.rec_product);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        int i = 0;
        while (products.products.get(i).getId() != 101) {
            i++;
        }
        row(list, i).performClick();
        EditProductActivity editor = openEditor(products);
        EditText title = editor.findViewById(R.id.product_title);
        assertEquals("تی‌شرت نخی", title.getText().toString());
        assertEquals(4, editor.variationAdapter.getItemCount());
        title.setText("تی‌شرت نخی یقه گرد");
        for (int step : new int[]{R.id.lv1, R.id.lv2, R.id.lv3, R.id.lv4}) {
            editor.findViewById(step).performClick();
            settle();
        }
        AppTestSupport.waitFor(editor::isFinishing);
        shadowOf(products).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        JsonObject saved = server.product(101);
        assertEquals("تی‌شرت نخی یقه گرد", saved.get("name").getAsString());
        assertEquals(4, saved.getAsJsonArray("childes").size());
        assertEquals("350000", server.product(102).get("regular_price").getAsString());
        assertEquals(12, saved.getAsJsonArray("categories").get(0).getAsInt());
        assertEquals("تی‌شرت نخی یقه گرد", products.products.get(i).getName());
    }

    /** The refusals: no name, an attribute without terms, an attribute or a variation twice. */
    @Test
    public void stepsAreRefusedWhileSomethingRequiredIsMissing() {
        ProductActivity products = openProducts();
        products.findViewById(R.id.add_product).performClick();
        EditProductActivity editor = openEditor(products);
        editor.findViewById(R.id.lv1).performClick();
        settle();
        assertEquals("نام محصول را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.stepLevel);
        assertEquals(View.GONE, editor.findViewById(R.id.ly_stp2).getVisibility());

        type(editor, R.id.product_title, "کلاه");
        ((Spinner) editor.findViewById(R.id.product_type)).setSelection(1);
        editor.findViewById(R.id.lv1).performClick();
        settle();
        editor.findViewById(R.id.lv2).performClick();
        settle();
        ((Spinner) editor.findViewById(R.id.items_viz)).setSelection(2);
        editor.findViewById(R.id.add_viz).performClick();
        settle();
        editor.findViewById(R.id.lv3).performClick();
        settle();
        assertEquals("برای ویژگی سایز مقداری انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.ly_stp4).getVisibility());

        // A custom attribute under a name already chosen is refused.
        ((Spinner) editor.findViewById(R.id.items_viz)).setSelection(0);
        editor.findViewById(R.id.add_viz).performClick();
        AlertDialog custom = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) custom.findViewById(R.id.edit_item_vl)).setText("سایز");
        custom.findViewById(R.id.yes_add_items).performClick();
        assertEquals("ویژگی وارد شده موجود است", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.attributeChoices.size());

        AlertDialog terms = openTerms(editor, 0);
        ((ChipGroup) terms.findViewById(R.id.chips_select_items)).getChildAt(2).performClick();
        terms.findViewById(R.id.yes_add_items).performClick();
        editor.findViewById(R.id.lv3).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_stp4).getVisibility());
        addVariation(editor, 0);
        addVariation(editor, 0);
        assertEquals("ویژگی های انتخاب شده،قبلا انتخاب شده", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.childProducts.size());
    }

    /** A term is chosen once: an offered term tapped twice, a typed one added twice. */
    @Test
    public void aTermIsNotAddedTwice() {
        ProductActivity products = openProducts();
        products.findViewById(R.id.add_product).performClick();
        EditProductActivity editor = openEditor(products);
        ((Spinner) editor.findViewById(R.id.items_viz)).setSelection(1);
        editor.findViewById(R.id.add_viz).performClick();
        AlertDialog terms = openTerms(editor, 0);
        View red = ((ChipGroup) terms.findViewById(R.id.chips_select_items)).getChildAt(0);
        red.performClick();
        red.performClick();
        assertEquals(1, ((ChipGroup) terms.findViewById(R.id.chips_add_items)).getChildCount());
        assertEquals(1, editor.attributeChoices.get(0).getSelectTerms2().size());

        ((Spinner) editor.findViewById(R.id.items_viz)).setSelection(0);
        editor.findViewById(R.id.add_viz).performClick();
        AlertDialog named = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) named.findViewById(R.id.edit_item_vl)).setText("جنس");
        named.findViewById(R.id.yes_add_items).performClick();
        AlertDialog custom = openTerms(editor, 1);
        for (int i = 0; i < 2; i++) {
            ((EditText) custom.findViewById(R.id.edit_item_vl)).setText("نخی");
            custom.findViewById(R.id.add_item_vl).performClick();
        }
        ChipGroup chosen = custom.findViewById(R.id.chips_add_items);
        assertEquals(1, chosen.getChildCount());
        assertEquals("نخی", ((EditText) custom.findViewById(R.id.edit_item_vl)).getText().toString());
        assertEquals(1, editor.attributeChoices.get(1).getSelectTerms2().size());
    }

    /** Each toolbar command of the description editor changes the HTML it hands back. */
    @Test
    public void theDescriptionEditorsCommandsChangeTheHtml() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class).putExtra("txt", "یک<br>دو");
        TextEditorActivity text = Robolectric.buildActivity(TextEditorActivity.class, open).setup().get();
        String[][] steps = {
                {"action_bold", "<b>یک<br>دو</b>"}, {"action_bold", "یک<br>دو"}, {"action_italic", "<i>یک<br>دو</i>"},
                {"action_undo", "یک<br>دو"}, {"action_redo", "<i>یک<br>دو</i>"}, {"action_undo", "یک<br>دو"},
                {"action_heading2", "<h2>یک<br>دو</h2>"}, {"action_heading5", "<h5>یک<br>دو</h5>"},
                {"action_heading1", "<h1>یک<br>دو</h1>"}, {"action_heading1", "یک<br>دو"},
                {"action_align_center", "<div style=\"text-align:center\">یک<br>دو</div>"},
                {"action_align_right", "<div style=\"text-align:right\">یک<br>دو</div>"}, {"action_undo", "<div style=\"text-align:center\">یک<br>دو</div>"},
                {"action_undo", "یک<br>دو"}, {"action_insert_bullets", "<ul><li>یک</li><li>دو</li></ul>"}, {"action_undo", "یک<br>دو"},
                {"action_insert_numbers", "<ol><li>یک</li><li>دو</li></ol>"}};
        for (String[] step : steps) {
            text.findViewById(text.getResources().getIdentifier(step[0], "id", text.getPackageName())).performClick();
            assertEquals(step[0], step[1], text.wysiwygEditor.getHtml());
        }
        text.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("<ol><li>یک</li><li>دو</li></ol>", shadowOf(text).getResultIntent().getData().toString());
    }
}

package com.renlario.store;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.models.SettingHolderFactor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.handlers.FontSizeCheckListener;
import app.order.ui.ActivityHelper;
import app.order.ui.StoreSettings;

/**
 * Invoice (factor) settings of the selected store: the texts printed on the invoice, the logo and
 * signature images, the invoice font size and the store name of each item. The form shows
 * StoreSettings.factor, and saving writes every field back to it and to dataStore as
 * "<key>Factor" rows of the store (StoreSettings.saveFactorSettings), the rows the invoice
 * settings are loaded from at start.
 */
public final class FactorSetting extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The invoice font size: "100", "200" or "300" for font1, font2 and font3 (FontSizeCheckListener).
     */
    public String fontCode = "200";
    /**
     * Paths of the images copied into the app's files; "" when none is set.
     */
    public String logoPath = "";
    public String logoType = "";
    public String stampPath = "";
    public final ActivityResultLauncher<String> logoLauncher;
    public final ActivityResultLauncher<String> stampLauncher;

    public FactorSetting() {
        // Registered in the constructor: androidx accepts registerForActivityResult only before
        // the activity is started.
        this.logoLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri != null) {
                    logoPath = copyImage(uri, "logo_factor");
                    String type = getContentResolver().getType(uri);
                    logoType = type == null ? "" : type.substring(type.indexOf('/') + 1);
                    showImage(R.id.img_logo_factor, logoPath);
                }
            }
        });
        this.stampLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri != null) {
                    stampPath = copyImage(uri, "emz_factor");
                    showImage(R.id.img_emz_factor, stampPath);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.Companion.applyLocale(this);
        ActivityHelper.Companion.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_factor_setting);
        String siteName = this.getIntent().getStringExtra("siteName");
        // The settings tab passes the text "null" when it has no store name yet.
        if (siteName == null || siteName.equals("null")) {
            siteName = "";
        }
        ((TextView) this.findViewById(R.id.tv_factor_title)).setText(("تنظیمات فاکتور " + siteName).trim());
        SettingHolderFactor factor = StoreSettings.factor;
        ((EditText) this.findViewById(R.id.edit_name_factor)).setText(factor.getNameFactor());
        ((EditText) this.findViewById(R.id.edit_site_factor)).setText(factor.getSiteFactor());
        ((EditText) this.findViewById(R.id.edit_phone_factor)).setText(factor.getPhoneFactor());
        ((EditText) this.findViewById(R.id.edit_email_factor)).setText(factor.getEmailFactor());
        ((EditText) this.findViewById(R.id.edit_address_factor)).setText(factor.getAddressFactor());
        ((EditText) this.findViewById(R.id.edit_post_factor)).setText(factor.getPostFactor());
        ((EditText) this.findViewById(R.id.edit_des_factor)).setText(factor.getDesFactor());
        ((Switch) this.findViewById(R.id.switch_show_store)).setChecked("true".equals(factor.getShowStore()));
        this.logoPath = factor.getLogoFactor();
        this.logoType = factor.getLogoTypeFactor();
        this.stampPath = factor.getEmzFactor();
        this.showImage(R.id.img_logo_factor, this.logoPath);
        this.showImage(R.id.img_emz_factor, this.stampPath);
        this.fontCode = factor.getFontFactor();
        // The stored code checks its button before the listener is set, so opening changes nothing.
        switch (this.fontCode) {
            case "100":
                ((RadioButton) this.findViewById(R.id.font1)).setChecked(true);
                break;
            case "300":
                ((RadioButton) this.findViewById(R.id.font3)).setChecked(true);
                break;
            default:
                ((RadioButton) this.findViewById(R.id.font2)).setChecked(true);
                break;
        }
        ((RadioGroup) this.findViewById(R.id.grb_font_factor)).setOnCheckedChangeListener(new FontSizeCheckListener(this));
        ((MaterialButton) this.findViewById(R.id.btn_logo_factor)).setOnClickListener(v -> logoLauncher.launch("image/*"));
        ((MaterialButton) this.findViewById(R.id.btn_emz_factor)).setOnClickListener(v -> stampLauncher.launch("image/*"));
        ((MaterialButton) this.findViewById(R.id.btn_save_factor)).setOnClickListener(v -> saveSettings());
    }

    /**
     * Copies the form into StoreSettings.factor and stores every field under the selected store.
     */
    public final void saveSettings() {
        SettingHolderFactor factor = StoreSettings.factor;
        factor.setNameFactor(this.textOf(R.id.edit_name_factor));
        factor.setSiteFactor(this.textOf(R.id.edit_site_factor));
        factor.setPhoneFactor(this.textOf(R.id.edit_phone_factor));
        factor.setEmailFactor(this.textOf(R.id.edit_email_factor));
        factor.setAddressFactor(this.textOf(R.id.edit_address_factor));
        factor.setPostFactor(this.textOf(R.id.edit_post_factor));
        factor.setDesFactor(this.textOf(R.id.edit_des_factor));
        factor.setShowStore(String.valueOf(((Switch) this.findViewById(R.id.switch_show_store)).isChecked()));
        factor.setLogoFactor(this.logoPath);
        factor.setLogoTypeFactor(this.logoType);
        factor.setEmzFactor(this.stampPath);
        factor.setFontFactor(this.fontCode);
        // A null response writes the fields of factor as they are, and marks is_factor "true".
        new StoreSettings().saveFactorSettings(this, StoreSettings.lastValue, null);
        Toast.makeText(this, "اطلاعات با موفقیت ذخیره شد", Toast.LENGTH_SHORT).show();
    }

    public final String textOf(int id) {
        return ((EditText) this.findViewById(id)).getText().toString();
    }

    /**
     * Shows the image at path, or nothing when the file is missing or can't be decoded (the
     * invoice then leaves it out too).
     */
    public final void showImage(int id, String path) {
        ImageView image = (ImageView) this.findViewById(id);
        File file = new File(path);
        image.setImageBitmap(path.length() > 0 && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null);
    }

    /**
     * Copies the picked image into the app's files under name, replacing the previous one, and
     * returns its path; "" when it can't be read.
     */
    public final String copyImage(Uri uri, String name) {
        File file = new File(this.getFilesDir(), name);
        File temp = new File(this.getFilesDir(), name + ".tmp");
        try (InputStream in = this.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(temp)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            return temp.renameTo(file) ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            temp.delete();
            Toast.makeText(this, "خواندن تصویر ممکن نشد", Toast.LENGTH_SHORT).show();
            return "";
        }
    }
}

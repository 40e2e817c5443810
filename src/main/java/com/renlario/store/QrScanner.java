/*
 * Runs a camera QR scanner whose decoded results go to a QrResultHandler built with this activity.
 * The scanner is created in onCreate when camera permission is already held, or in
 * onRequestPermissionsResult once it is granted. onResume starts its preview and onPause releases
 * its resources, and both skip this work while no scanner exists.
 */
package com.renlario.store;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.handlers.QrResultHandler;

public final class QrScanner extends AppCompatActivity {

    public static final int noneId = 0;
    public CodeScanner codeScanner;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        // Without camera permission only the request (code 1) is made. codeScanner stays null until
        // the request result grants the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            codeScanner = new CodeScanner(this, (CodeScannerView) findViewById(R.id.scanner_qr));
            codeScanner.setDecodeCallback(new QrResultHandler(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner is only created once the camera permission is granted
        if (codeScanner != null) {
            codeScanner.startPreview();
        }
    }

    @Override
    public void onPause() {
        if (codeScanner != null) {
            // Released on every pause and started again by the next onResume.
            codeScanner.releaseResources();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on the request made in onCreate (code 1). An empty grantResults, as when the
        // request is cancelled, or an existing scanner leaves everything unchanged.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && codeScanner == null) {
            codeScanner = new CodeScanner(this, (CodeScannerView) findViewById(R.id.scanner_qr));
            codeScanner.setDecodeCallback(new QrResultHandler(this));
            // The preview starts here directly instead of waiting for the next onResume.
            codeScanner.startPreview();
        }
    }
}

/*
 * Requests storage and both location permissions as soon as the screen is created, and again each
 * time its button is tapped. The result callback opens Main_Screen and finishes this screen only
 * when every requested permission came back granted. Any denial leaves the user here to tap again.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the three permissions that SplashScreen checks. Opens Main_Screen once all are granted;
 * while any is denied it stays, and its button asks again.
 */
public class PermissionActivity extends AppCompatActivity {
    static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(PermissionActivity.this, PERMISSIONS, 1);
            }
        });
        // This asks once on open, without waiting for a tap. The callback never checks request
        // code 1, so automatic requests and button requests are handled alike.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, leaves the screen open. Without
        // this check the loop below would find no denial and open Main_Screen with nothing
        // granted.
        if (grantResults.length == 0) {
            return;
        }
        // One denial is enough to stay. For example, results {GRANTED, DENIED, GRANTED} return at
        // the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startActivity(new Intent(this, Main_Screen.class));
        // Finishing removes this screen from the back stack, so Back from Main_Screen does not
        // return to it.
        finish();
    }
}

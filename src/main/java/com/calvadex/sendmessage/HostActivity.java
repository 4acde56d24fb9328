/*
 * Sets the host layout as the activity's content, then checks that the nav_host_fragment view
 * exists and has a NavController attached, failing during startup if either is missing.
 */
package com.calvadex.sendmessage;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class HostActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_host);
        // Looks up the NavController attached to the navigation host view
        View view;
        // On API 28 and later, requireViewById throws if the id is missing; older versions use
        // findViewById and throw the same way by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = requireViewById(R.id.nav_host_fragment);
        } else {
            view = findViewById(R.id.nav_host_fragment);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = Navigation.findNavController(view);
        // A missing controller ends onCreate with an IllegalStateException that shows the id as
        // its integer value.
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
        }
        Intrinsics.checkExpressionValueIsNotNull(controller, "Navigation.findNavContro\u2026, R.id.nav_host_fragment)");
    }
}

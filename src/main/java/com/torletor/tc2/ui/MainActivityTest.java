/*
 * Activity whose onCreate only inflates the activity_main_test layout, with no view binding,
 * listeners or other logic.
 */
package com.torletor.tc2.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.app.R;

public class MainActivityTest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
    }
}

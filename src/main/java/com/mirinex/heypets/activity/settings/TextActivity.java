/*
 * Shows a titled text page whose content comes from intent extras. applyIntent runs on creation
 * and again for each new intent. TITLE holds a string resource id for the heading, and the privacy
 * block is shown only when the heading equals the privacy title string. CONTENT names an asset
 * whose text fills the mainWords view.
 */
package com.mirinex.heypets.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.pets.core.foundation.AppContextHolder;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.app.BaseActivity;

import d.h.a.m;

import java.io.InputStream;

public class TextActivity extends BaseActivity {


    public TextView tv_text_title;
    public ConstraintLayout cl_privacy_policy;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_text);
        applyIntent(getIntent());
    }

    public final void applyIntent(Intent intent) {
        // Without TITLE, the heading keeps whatever text it already has, and that text still
        // drives the privacy check below.
        if (intent.hasExtra("TITLE")) {
            tv_text_title.setText(getString(intent.getIntExtra("TITLE", 0)));
        }
        if (tv_text_title.getText().toString().equals(getString(R.string.settings_title_privacy))){
            cl_privacy_policy.setVisibility(View.VISIBLE);
        } else {
            cl_privacy_policy.setVisibility(View.GONE);
        }

        if (intent.hasExtra("CONTENT")) {
            String name = intent.getStringExtra("CONTENT");
            TextView tv = findViewById(R.id.mainWords);

            String text = null;
            InputStream is = null;
            // If opening or reading the asset throws, the trace is printed and text stays null
            // before it is set on the view. m.a(is) runs in every case, including when is is still
            // null.
            try {
                is = AppContextHolder.getInstance().context.getAssets().open(name);
                text = m.a(is, "UTF-8");
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                m.a(is);
            }
            tv.setText(text);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is applied directly; getIntent() keeps returning the first intent, since
        // setIntent is never called.
        applyIntent(intent);
        super.onNewIntent(intent);
    }

    public void setViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_ic_toolbar_back_black_pressed) {
            finish();
        }
    }
}

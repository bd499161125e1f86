package com.alvomex.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.utils.AppManager;

/**
 * Base of the MVP screens. Each one is tracked by AppManager while it lives, so clearAll can close it.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Hook for screens that must tidy up before they close; does nothing by default.
     */
    protected void finishActivity() {
    }

    /**
     * Shows the plain page layout: a back button (as the device's back), the title, a text and an empty body, which is returned.
     */
    protected ViewGroup showPage(CharSequence title, CharSequence content) {
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText(title);
        ((TextView) findViewById(R.id.page_content)).setText(content);
        findViewById(R.id.page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return findViewById(R.id.page_body);
    }
}

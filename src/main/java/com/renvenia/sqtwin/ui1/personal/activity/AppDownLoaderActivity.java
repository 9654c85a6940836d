/*
 * Shows a fixed layout whose only wired control is the ivLeft arrow, which finishes the activity;
 * initPresenter is empty, so no presenter or model work happens on this screen.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;

public class AppDownLoaderActivity extends BasePGActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_down_loader;
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

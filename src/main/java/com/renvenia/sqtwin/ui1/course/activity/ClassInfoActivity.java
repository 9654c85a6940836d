/*
 * Shows the instruction page for a course type, opened from ClassActivity with a
 * ClassInstructionInfor under the "Info" extra. It sets the title from that object and loads its
 * imgUrl into a WebView. The WebView has file access turned off and a transparent background, so
 * the themed llBg background shows behind the page. It also reads the theme from the "config"
 * preferences in onCreate and again in onResume.
 */
package com.renvenia.sqtwin.ui1.course.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;

public class ClassInfoActivity extends BasePGActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.llBg)
    LinearLayout llBg;

    private ClassInstructionInfor infoBean;
    private int typeId;
    private SharedPreferences mSp;

    /**
     * No presenter is used here, so there is nothing to connect.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    public void initView() {
        // Expects the Serializable that ClassActivity.returnClassInstructionInfor stores under
        // "Info".
        infoBean = (ClassInstructionInfor) getIntent().getExtras().getSerializable("Info");
        tvTitle.setText(infoBean.getTitle());

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebSettings webSettings = wb.getSettings();

        webSettings.setAllowFileAccess(false); // 不允许访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // A wide viewport with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Color 0 plus a zero-alpha background keep the WebView transparent over the themed llBg.
        wb.setBackgroundColor(0); // 设置背景色
        wb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wb.loadUrl(infoBean.getImgUrl());
    }
}

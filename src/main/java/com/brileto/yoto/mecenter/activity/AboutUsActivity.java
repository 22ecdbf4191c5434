package com.brileto.yoto.mecenter.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

/**
 * 关于我们，静态文字。
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("关于我们");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}

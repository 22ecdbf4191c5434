/*
 * Static agreement screen: it sets the toolbar title and makes the back button finish the
 * activity, while the agreement content itself comes from the activity_user_agreement layout.
 */
package com.brileto.yoto.mecenter.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("YOTO用户注册协议");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.this.finish();
            }
        });
    }

    /**
     * There is nothing to fetch, so the body is empty.
     */
    @Override
    protected void loadData() {

    }
}

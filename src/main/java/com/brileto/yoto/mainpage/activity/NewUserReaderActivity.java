/*
 * Shows an introductory list under a white toolbar whose back button closes the screen. The stored
 * "user_status" picks the list: 0, or no stored value, uses HomeUserReaderAdapter, and any other
 * value uses HomeUserReaderManagerAdapter. The toolbar is set up in initViewsAndEvents, while the
 * layout manager and adapter are set together in loadData.
 */
package com.brileto.yoto.mainpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.adapter.HomeUserReaderAdapter;
import com.brileto.yoto.mainpage.adapter.HomeUserReaderManagerAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.PreferencesUtils;

public class NewUserReaderActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    private Context context;
    private HomeUserReaderAdapter userReaderAdapter;
    private HomeUserReaderManagerAdapter managerReaderAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_new_user_reader;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // loadData builds the layout manager from this context.
        context = this;
        titleLayout.setTitle("YOTO让出行更轻松");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        recyContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The default of 0 means a user with no saved status sees the user list, not the manager
        // one.
        if (PreferencesUtils.getInt("user_status", 0) == 0) {
            userReaderAdapter = new HomeUserReaderAdapter();
            recyContent.setAdapter(userReaderAdapter);
        } else {
            managerReaderAdapter = new HomeUserReaderManagerAdapter();
            recyContent.setAdapter(managerReaderAdapter);
        }
    }
}

/*
 * Hosts three tab fragments in one container and switches between them from a RadioGroup. The home
 * fragment is chosen once at start from the stored "user_status". All three fragments are added
 * through BaseActivity.loadMultipleRootFragment. Each tab change then hides the fragment at
 * currentTab and shows the new one, so currentTab must always index the visible fragment.
 */
package com.brileto.yoto.mainpage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.fragment.HomeFragmentManager;
import com.brileto.yoto.mainpage.fragment.HomeFragmentUser;
import com.brileto.yoto.mainpage.fragment.MeFragment;
import com.brileto.yoto.mainpage.fragment.MessageFragment;
import com.brileto.yoto.utils.PreferencesUtils;

/**
 * 主页：首页、消息、我的三个标签。首页按 user_status 选用户首页或管家首页，
 * 切换身份后由 MeFragment / MySettingActivity 重新启动本页面。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_main_tabs)
    RadioGroup rgMainTabs;

    /**
     * Indexed by tab: 0 is home, 1 is message, 2 is me; the listener below relies on this order.
     */
    private Fragment[] mFragments = new Fragment[3];
    private int currentTab = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Status 1 picks the manager home; any other value, including the default 0 when nothing
        // is stored, picks the user home.
        if (PreferencesUtils.getInt("user_status", 0) == 1) {
            mFragments[0] = HomeFragmentManager.newInstance();
        } else {
            mFragments[0] = HomeFragmentUser.newInstance();
        }
        mFragments[1] = MessageFragment.newInstance();
        mFragments[2] = MeFragment.newInstance();
        loadMultipleRootFragment(R.id.frame_main_content, 0, mFragments);
        // 只显示首页，其余标签先隐藏
        showHideFragment(mFragments[0], mFragments[1]);
        showHideFragment(mFragments[0], mFragments[2]);

        setTabColor(R.id.rb_main_home);
        rgMainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setTabColor(checkedId);
                // Any checked id other than the message or me button maps to tab 0, the home tab.
                int tab;
                if (checkedId == R.id.rb_main_message) {
                    tab = 1;
                } else if (checkedId == R.id.rb_main_me) {
                    tab = 2;
                } else {
                    tab = 0;
                }
                // Reselecting the current tab skips the transaction, so the same fragment is never
                // hidden and shown in one step.
                if (tab != currentTab) {
                    showHideFragment(mFragments[tab], mFragments[currentTab]);
                    currentTab = tab;
                }
            }
        });
    }

    /**
     * Colours the checked button's text with colorPrimary and every other child dark grey; each
     * child is cast to RadioButton, so the group must contain only radio buttons.
     */
    private void setTabColor(int checkedId) {
        for (int i = 0; i < rgMainTabs.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgMainTabs.getChildAt(i);
            button.setTextColor(button.getId() == checkedId
                    ? getResources().getColor(R.color.colorPrimary) : 0xFF333333);
        }
    }

    @Override
    protected void loadData() {

    }
}

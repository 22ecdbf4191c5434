/*
 * Gives subclasses a fixed onCreate order and fragment helpers built on the support
 * FragmentManager. The helpers show, hide, replace or add fragments inside a container.
 */
package com.brileto.yoto.mainpage.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类，子类依次执行：getContentViewLayoutId（可在其中做设置内容视图之前的准备），
 * setContentView，绑定视图，initViewsAndEvents，loadData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate before any subclass hook runs, so the hooks can already use it.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewLayoutId());
        // 绑定在 initViewsAndEvents 之前，使 @BindView 字段可用
        ButterKnife.bind(this);
        initViewsAndEvents(savedInstanceState);
        loadData();
    }

    /**
     * 获取视图ID
     */
    protected abstract int getContentViewLayoutId();

    /**
     * 初始化控件事件
     */
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 隐藏显示,目标frangment显示隐藏的frangment
     *
     * @param to   要显示的Fragment
     * @param from 要隐藏的Fragment
     */
    protected void showHideFragment(Fragment to, Fragment from) {
        // Hiding and showing share one transaction, so both are applied together.
        // commitAllowingStateLoss does not throw after the state is saved, but that change may be
        // lost on restore.
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     */
    protected void replaceFrament(@IdRes int fragmentRootLyId, Fragment fragment) {
        // Unlike the other helpers, this uses commit, which throws if called after the activity
        // has saved its state.
        getSupportFragmentManager().beginTransaction().replace(fragmentRootLyId, fragment).commit();
    }

    /**
     * 把所有 fragment 加入容器，并显示 showPosition 处的那个
     */
    protected void loadMultipleRootFragment(@IdRes int containerId, int showPosition, Fragment... toFragments) {
        // Each fragment is added in its own transaction and hidden right after unless it sits at
        // showPosition, which must be a valid index. Example: three fragments with showPosition 0
        // add 0, add and hide 1, add and hide 2, then show 0.
        for (int i = 0; i < toFragments.length; i++) {
            getSupportFragmentManager().beginTransaction().add(containerId, toFragments[i]).commitAllowingStateLoss();
            if (i != showPosition) getSupportFragmentManager().beginTransaction().hide(toFragments[i]).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().show(toFragments[showPosition]).commitAllowingStateLoss();
    }
}

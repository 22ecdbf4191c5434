/*
 * Base for fragments that inflate a layout, bind it with ButterKnife and load data in a fixed
 * order. onCreateView inflates the subclass's layout, binds its fields and calls
 * initViewsAndEvents. onActivityCreated later calls loadData, so loadData can rely on views that
 * are already bound. The helper methods switch child fragments inside this fragment through
 * getChildFragmentManager, and onDestroy releases the bindings.
 */
package com.brileto.yoto.mainpage.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    Unbinder unbinder;
    public View view;

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so container is ignored here; the framework
        // attaches the returned view itself.
        view = View.inflate(getContext(),getContentViewLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initViewsAndEvents();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }
    /**
     * 获取视图ID
     */
    protected abstract int getContentViewLayoutId();

    /**
     * 初始化控件事件
     */
    protected abstract void initViewsAndEvents();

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
        // commitAllowingStateLoss lets this run even after the state is saved, at the cost of the
        // change being lost if the fragment is restored.
        getChildFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     */
    protected void replaceFrament(@IdRes int fragmentRootLyId, Fragment fragment) {
        // Unlike the other helpers, this uses commit, which throws if it is called after the
        // fragment manager has saved its state.
        getChildFragmentManager().beginTransaction().replace(fragmentRootLyId, fragment).commit();
    }

    /**
     * showPosition must be within 0 to toFragments.length - 1 or this throws. Every fragment but
     * the one at showPosition is hidden, so only that one shows.
     */
    protected void loadMultipleRootFragment(@IdRes int containerId, int showPosition, Fragment... toFragments) {
        for (int i = 0; i < toFragments.length; i++) {
            getChildFragmentManager().beginTransaction().add(containerId,toFragments[i]).commitAllowingStateLoss();
            if (i != showPosition) getChildFragmentManager().beginTransaction().hide(toFragments[i]).commitAllowingStateLoss();
        }
        getChildFragmentManager().beginTransaction().show(toFragments[showPosition]).commitAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

/*
 * ButterKnife binding for SearchActivity. The constructor looks up each view by id, casts it into
 * the matching activity field, and wires the text_clear and text_cancel clicks to clickClear and
 * clickCancel through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once.
 */
package com.brileto.yoto.mainpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brileto.yoto.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept so that unbind can remove the click listener from the text_clear view.
     */
    private View view2131755559;

    /**
     * Kept so that unbind can remove the click listener from the text_cancel view.
     */
    private View view2131755507;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        // A single lookup serves both the textClear field and its click handler.
        view = Utils.findRequiredView(source, R.id.text_clear, "field 'textClear' and method 'clickClear'");
        target.textClear = Utils.castView(view, R.id.text_clear, "field 'textClear'", TextView.class);
        view2131755559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClear();
            }
        });
        target.flowRecentSearch = Utils.findRequiredViewAsType(source, R.id.flow_recent_search, "field 'flowRecentSearch'", TagFlowLayout.class);
        target.flowHotSearch = Utils.findRequiredViewAsType(source, R.id.flow_hot_search, "field 'flowHotSearch'", TagFlowLayout.class);
        target.recyResult = Utils.findRequiredViewAsType(source, R.id.recy_result, "field 'recyResult'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.reQuickSearch = Utils.findRequiredViewAsType(source, R.id.re_quick_search, "field 'reQuickSearch'", RelativeLayout.class);
        // text_cancel has no field; the view is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'clickCancel'");
        view2131755507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.textClear = null;
        target.flowRecentSearch = null;
        target.flowHotSearch = null;
        target.recyResult = null;
        target.refreshLayout = null;
        target.reQuickSearch = null;

        view2131755559.setOnClickListener(null);
        view2131755559 = null;
        view2131755507.setOnClickListener(null);
        view2131755507 = null;
    }
}

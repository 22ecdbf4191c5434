/*
 * Binds the two text views of a pay-detail row to its view holder and releases them again. The
 * constructor looks both views up in the row, and unbind clears them; unbind may run only once per
 * binding.
 */
package com.brileto.yoto.linedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;

public class PrepareMoneyDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PrepareMoneyDetailAdapter.MyViewHolder target;

    @UiThread
    public PrepareMoneyDetailAdapter$MyViewHolder_ViewBinding(PrepareMoneyDetailAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in the row and the view to be a TextView, or binding
        // fails with the quoted field name in its message.
        target.payItem = Utils.findRequiredViewAsType(source, R.id.pay_item, "field 'payItem'", TextView.class);
        target.payNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'payNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareMoneyDetailAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payItem = null;
        target.payNumber = null;
    }
}

/*
 * Shows one row of three edit boxes for each bean in the caller's list and copies every edit back
 * into that bean. Each holder adds its three text watchers once, in its constructor, and they
 * write to whatever bean the holder currently points to; binding a row swaps that pointer. The
 * order of steps in onBindViewHolder keeps text that the adapter sets itself from landing in the
 * wrong bean.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;
import com.brileto.yoto.publishtripline.activity.PrepareMoneyItemBean;

import java.util.ArrayList;

/**
 * Editable reserve-fund rows: a name and a start and end amount. Typing writes straight into the
 * bean of the row; an emptied box sets its field back to null, which the screen reads as "not
 * filled in".
 */
public class PrepareMoneyItemAdapter extends RecyclerView.Adapter<PrepareMoneyItemAdapter.MyViewHolder> {
    /**
     * Shared with the caller; a null list shows no rows.
     */
    private ArrayList<PrepareMoneyItemBean> datas;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public PrepareMoneyItemAdapter(ArrayList<PrepareMoneyItemBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prepare_money_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The watchers write to holder.bean, so it is cleared while the boxes are refilled.
        holder.bean = null;
        // Example: a holder that showed row 0 is reused for row 3. Without the null above, setText
        // with row 3's name would fire the watcher and overwrite row 0's name.
        PrepareMoneyItemBean bean = datas.get(position);
        holder.editName.setText(bean.getName());
        holder.editStartMoney.setText(bean.getStartMoney());
        holder.editEndMoney.setText(bean.getEndMoney());
        // Only from here on do typed changes go to this row's bean.
        holder.bean = bean;
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Maps null or empty text to null and anything else to its string, so "" becomes null while "
     * " stays " ".
     */
    private static String valueOf(Editable editable) {
        return TextUtils.isEmpty(editable) ? null : editable.toString();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_money_name)
        EditText editName;
        @BindView(R.id.edit_start_money)
        EditText editStartMoney;
        @BindView(R.id.edit_end_money)
        EditText editEndMoney;
        /**
         * Null while the boxes are being refilled, and the watchers skip their writes then.
         */
        PrepareMoneyItemBean bean;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The watchers are added here rather than in onBindViewHolder, so each box keeps
            // exactly one however often the holder is rebound.
            editName.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (bean != null)
                        bean.setName(valueOf(editable));
                }
            });
            editStartMoney.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (bean != null)
                        bean.setStartMoney(valueOf(editable));
                }
            });
            editEndMoney.addTextChangedListener(new AfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (bean != null)
                        bean.setEndMoney(valueOf(editable));
                }
            });
        }
    }

    /**
     * Gives empty before and on callbacks, so each watcher above only has to supply
     * afterTextChanged.
     */
    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }
}

/*
 * Shows an editable list of trip points, where each row lets the user set a point's type, time,
 * name, description and picture. onBindViewHolder copies a YotoTripPoint from datas into the row
 * and writes defaults for kind and begin time straight onto that bean. It then wires pickers and
 * text watchers that write each edit back into the same bean, so the list itself holds the edited
 * state. Taps on a picture are not handled here; they go, with the row position, to an
 * OnClickPictureListener set by the owner. setdata swaps the list without notifying the
 * RecyclerView, so the caller must trigger a refresh.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoTripPoint;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PointViewAdapter extends RecyclerView.Adapter<PointViewAdapter.MyViewHolder> {
    /**
     * The caller's list is stored as is, so edits made through the rows change the caller's beans.
     */
    private ArrayList<YotoTripPoint> datas;
    private Context context;
    /**
     * Last type code (1 to 3) picked in any row's type picker; it is used only to build the kind
     * string.
     */
    private int type;
    private OnClickPictureListener onClickPictureListener;

    public PointViewAdapter(Context context, ArrayList<YotoTripPoint> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setdata(ArrayList<YotoTripPoint> datas) {
        this.datas = datas;
    }

    @Override
    public PointViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new PointViewAdapter.MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_line_view_point, parent, false));
    }

    @Override
    public void onBindViewHolder(final PointViewAdapter.MyViewHolder holder, final int position) {
        // Every listener created below captures this bean, so an edit made later goes into the
        // point bound in this pass.
        final YotoTripPoint bean = datas.get(position);
        // The row may have shown another point (of another day) before: its watchers go before the
        // texts below are set, so they write only into the point shown now.
        holder.editViewName.removeTextChangedListener(holder.nameWatcher);
        holder.editViewContent.removeTextChangedListener(holder.contentWatcher);
        // Kind "1" and "2" show the first two type labels and any other non-null value shows the
        // third. A null kind is stored as "3", the code the type picker gives its third option, and
        // shows the third label too.
        if (bean.getKind() != null) {
            if (bean.getKind().equals("1")) {
                holder.textChoseViewType.setText("购物");
            } else if (bean.getKind().equals("2")) {
                holder.textChoseViewType.setText("餐饮");
            } else {
                holder.textChoseViewType.setText("景点");
            }
        } else {
            bean.setKind("3");
            holder.textChoseViewType.setText("景点");
        }
        if (bean.getBeginTimeString() == null) {
            // An untouched row still gets a begin time, the current hour and minute, so the check
            // below always finds a value.
            bean.setBeginTimeString(CalendarUtil.getHourMinute(Calendar.getInstance()));
        }
        // A country value containing "/" is loaded by Glide as a full image location. Otherwise a
        // picture name is loaded relative to the media host. With neither, only the add button
        // shows.
        if (bean.getCountry() != null && bean.getCountry().contains("/")) {
            holder.picture.setVisibility(View.VISIBLE);
            // Exactly one of the two image views is visible in each branch, so a recycled row
            // never shows both.
            holder.addPicture.setVisibility(View.GONE);
            Glide.with(context).load(datas.get(position).getCountry()).into(holder.picture);
        } else {
            if (bean.getPicture() != null) {
                holder.picture.setVisibility(View.VISIBLE);
                holder.addPicture.setVisibility(View.GONE);
                Glide.with(context).load("http://media.example/" + datas.get(position).getPicture()).into(holder.picture);
            } else {
                holder.picture.setVisibility(View.GONE);
                holder.addPicture.setVisibility(View.VISIBLE);
                holder.addPicture.setBackgroundResource(R.drawable.add_picture);
            }
        }
        if (bean.getBeginTimeString() != null) {
            holder.textChoseViewTime.setText(bean.getBeginTimeString());
        }
        if (bean.getName() != null) {
            holder.editViewName.setText(bean.getName());
        } else {
            // Null text becomes "" so a recycled row does not keep the previous point's name; the
            // same goes for the description below.
            holder.editViewName.setText("");
        }
        if (bean.getDescription() != null) {
            holder.editViewContent.setText(bean.getDescription());
        } else {
            holder.editViewContent.setText("");
        }
        // Positions 0 to 8 get a leading zero, so position 0 shows "01", 8 shows "09" and 9 shows
        // "10".
        if (position < 9) {
            holder.textNumberOrder.setText("0" + (position + 1));
        } else {
            holder.textNumberOrder.setText("" + (position + 1));
        }

        //时间选择器的日期范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based: 0 is January and 11 is December.
        startDate.set(1900, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);
        //时间选择器 (each row has its own, so a choice goes into that row's bean and label)
        final TimePickerView timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                holder.textChoseViewTime.setText(CalendarUtil.getHourMinute(calendar));
                bean.setBeginTimeString(CalendarUtil.getHourMinute(calendar));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();

        // Each bind replaces the click listener, so a click opens the picker built for the point
        // currently in this row.
        holder.textChoseViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerView.show();
            }
        });
        //类型选择器
        String[] options = {"购物", "餐饮", "景点"};
        // The cast needs the adapter's context to be an Activity; any other context throws on
        // every bind.
        final OptionPicker typePicker = new OptionPicker((Activity) context, options);
        typePicker.setOffset(3); //偏移量
        typePicker.setSelectedIndex(0);
        typePicker.setTextSize(14);
        typePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // Picker positions 0 to 2 become kinds "1" to "3", the same codes the bind reads
                // back. For example, picking the third option stores "3".
                type = position + 1;
                bean.setKind(type + "");
                if (position == 0) {
                    holder.textChoseViewType.setText("购物");
                } else if (position == 1) {
                    holder.textChoseViewType.setText("餐饮");
                } else {
                    holder.textChoseViewType.setText("景点");
                }
            }
        });
        holder.textChoseViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePicker.show();
            }
        });
        // The assignment inside the call keeps this watcher in the holder, so the next bind of
        // this row can remove it.
        holder.editViewContent.addTextChangedListener(holder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length against 100. For example, 37 characters
                // show "37/100".
                holder.textWordNumber.setText(editable.toString().length() + "/100");
                bean.setDescription(editable.toString());
            }
        });
        holder.editViewName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setName(editable.toString());
            }
        });
        // Both image views report the position captured at bind time; the view argument tells the
        // owner which one was tapped.
        holder.addPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPictureListener != null) {
                    onClickPictureListener.onitemClick(view, position);
                }
            }
        });
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPictureListener != null) {
                    onClickPictureListener.onitemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_number_order)
        TextView textNumberOrder;
        @BindView(R.id.text_chose_view_type)
        TextView textChoseViewType;
        @BindView(R.id.edit_view_name)
        EditText editViewName;
        @BindView(R.id.text_chose_view_time)
        TextView textChoseViewTime;
        @BindView(R.id.edit_view_content)
        EditText editViewContent;
        @BindView(R.id.text_word_number)
        TextView textWordNumber;
        @BindView(R.id.image_add_picture)
        ImageView addPicture;
        @BindView(R.id.image_picture)
        ImageView picture;
        /**
         * Kept so a rebind can detach the previous point's watchers; they are null until the first
         * bind.
         */
        TextWatcher nameWatcher;
        TextWatcher contentWatcher;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickPictureListener(OnClickPictureListener onClickPictureListener) {
        this.onClickPictureListener = onClickPictureListener;
    }

    /**
     * Receives taps on either image view, with the adapter position of the row.
     */
    public interface OnClickPictureListener {
        void onitemClick(View view, int position);
    }

}

/*
 * Shows one mixed list of trip lines and managers, each a Gson LinkedTreeMap, in two row layouts.
 * setData and addData put each page's lines ahead of its managers in one internal list.
 * getItemViewType separates the two kinds by whether a row has a non-null "title".
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it after checking
 * the holder's class. Row clicks go to an optional listener with the bound position.
 */
package com.brileto.yoto.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;

/**
 * Search results: each page's trip lines, then its managers, page after page, in the order the
 * screen keeps its own copy. A map with a "title" is a trip line; anything else is a manager.
 */
public class HomeSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LINE = 0;
    private static final int TYPE_MANAGER = 1;

    private Context context;
    /**
     * Owned by the adapter and never null: addAll copies the caller's elements in, so later
     * changes to the caller's lists do not reach these rows until they are added again.
     */
    private ArrayList<LinkedTreeMap> datas = new ArrayList<>();
    private YotoOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows with one page: lines first, then managers. The caller notifies.
     */
    public void setData(ArrayList<LinkedTreeMap> lines, ArrayList<LinkedTreeMap> managers) {
        // Clearing first turns setData into a full replace. Example: a page of 2 lines and 3
        // managers gives lines at rows 0–1 and managers at rows 2–4.
        datas.clear();
        addData(lines, managers);
    }

    /**
     * Appends one more page: lines first, then managers. The caller notifies.
     */
    public void addData(ArrayList<LinkedTreeMap> lines, ArrayList<LinkedTreeMap> managers) {
        // Both arguments must be non-null, since ArrayList.addAll throws on null; empty lists are
        // fine and add nothing.
        datas.addAll(lines);
        datas.addAll(managers);
    }

    @Override
    public int getItemViewType(int position) {
        // Any map with a non-null "title" is drawn as a line and any other map as a manager, so
        // the key alone decides the layout.
        return datas.get(position).get("title") != null ? TYPE_LINE : TYPE_MANAGER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent on every holder creation and used by Glide and
        // for resources while binding.
        context = parent.getContext();
        if (viewType == TYPE_LINE) {
            return new LineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_search_line, parent, false));
        }
        return new ManagerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_search_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LinkedTreeMap bean = datas.get(position);
        if (viewHolder instanceof LineViewHolder) {
            LineViewHolder holder = (LineViewHolder) viewHolder;
            // title is non-null here, because TYPE_LINE, and so a LineViewHolder, is chosen only
            // when "title" is set.
            holder.title.setText(bean.get("title").toString());
            if (bean.get("price") != null) {
                // price is a Gson Double turned into a float string, so 1280 arrives as 1280.0 and
                // prints "1280.0" inside the trip_pay format.
                holder.pay.setText(String.format(context.getResources().getString(R.string.trip_pay), "" + ((Double) bean.get("price")).floatValue()));
            } else {
                holder.pay.setText("");
            }
            if (bean.get("arriveCity") != null) {
                // Cities come joined by hyphens, so "A-B" is shown as "A/B".
                holder.places.setText(bean.get("arriveCity").toString().replace('-', '/'));
            } else {
                holder.places.setText("");
            }
            // Line pictures are always treated as paths under the image host, with no "http" check
            // as for photos.
            if (bean.get("picture") != null) {
                // Only the first of the comma-separated pictures is shown.
                Glide.with(context).load("http://images.example/" + bean.get("picture").toString().split(",")[0]).into(holder.pic);
            } else {
                holder.pic.setImageDrawable(null);
            }
        } else {
            ManagerViewHolder holder = (ManagerViewHolder) viewHolder;
            holder.name.setText(bean.get("name") != null ? bean.get("name").toString() : "");
            // reputation is a Gson Double narrowed to float for the stars; a missing value resets
            // the recycled bar to zero.
            if (bean.get("reputation") != null) {
                holder.ratingBar.setStar(((Double) bean.get("reputation")).floatValue());
            } else {
                holder.ratingBar.setStar(0);
            }
            if (bean.get("tag") != null) {
                // Tags come joined by "-", e.g. "Beach-Hiking".
                holder.tag.setText(bean.get("tag").toString().replace("-", " "));
            } else {
                holder.tag.setText("");
            }
            if (bean.get("photo") != null) {
                String photo = bean.get("photo").toString();
                // A photo containing "http" loads as is; any other value is prefixed with the
                // image host.
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).into(holder.photo);
                } else {
                    Glide.with(context).load("http://images.example/" + photo).into(holder.photo);
                }
            } else {
                // Clearing the image keeps a recycled row from showing the previous manager's
                // photo.
                holder.photo.setImageDrawable(null);
            }
        }
        // The position is the one bound for this row; the listener is read at click time and may
        // be null.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class LineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pic)
        ImageView pic;
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.text_pay)
        TextView pay;
        @BindView(R.id.text_places)
        TextView places;

        public LineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_photo)
        RoundImageView photo;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.rating_star)
        MyRatingBar ratingBar;
        @BindView(R.id.text_tag)
        TextView tag;

        public ManagerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a swipe-menu list of collected suppliers, one row per entry, where each entry is a map
 * whose "supplier" value holds the row's fields. The base adapter asks onCreateContentView for the
 * row layout and onCompatCreateViewHolder to wrap it. onBindViewHolder then fills the holder from
 * the map and wires the row and its delete area to two optional listeners. The listener setters
 * take effect on the next click, and setDatas on the next bind.
 */
package com.brileto.yoto.mecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnDeleteClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.view.RoundImageView;
import com.brileto.yoto.view.swiperecyclerview.SwipeMenuAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MyCollectedManagerAdapter extends SwipeMenuAdapter<MyCollectedManagerAdapter.DefaultViewHolder>{

    /**
     * Entries as parsed by Gson; a null list shows zero rows.
     */
    private List<LinkedTreeMap> collections;

    private Context context;
    private YotoOnItemClickListener mOnItemClickListener;
    private YotoOnDeleteClickListener yotoOnDeleteClickListener;

    public MyCollectedManagerAdapter(List<LinkedTreeMap> collections, Context context) {
        this.collections = collections;
        this.context = context;
    }

    /**
     * Only swaps the reference; rows stay as drawn until the caller notifies the adapter of the
     * change.
     */
    public void setDatas(List<LinkedTreeMap> collections) {
        this.collections = collections;
    }

    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return collections == null? 0 : collections.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the list's layout params without
        // adding it to the list here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_manager, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyCollectedManagerAdapter.DefaultViewHolder holder, final int position) {
        // Every entry must hold a "supplier" map; a missing one leaves bean null and the first get
        // below throws.
        LinkedTreeMap bean = (LinkedTreeMap) collections.get(position).get("supplier");
        // A recycled row is blanked first, so a missing field shows nothing of the previous supplier.
        holder.textManagerName.setText("");
        Glide.clear(holder.imageManagerPhoto);
        holder.textPlace.setText("");
        holder.textOrder.setText("");
        holder.textStar.setText("");
        holder.textCollection.setText("");
        holder.flowTags.removeAllViews();
        if(bean.get("name") != null){
            holder.textManagerName.setText((String)bean.get("name"));
        }
        // A value containing "http" is loaded as a full URL; anything else is treated as a path on
        // the media host, e.g. "p/1.jpg" becomes the host prefix followed by "p/1.jpg".
        if(bean.get("photo") != null){
            if(bean.get("photo").toString().contains("http")){
                Glide.with(context).load(bean.get("photo")).into(holder.imageManagerPhoto);
            }else{
                Glide.with(context).load("http://media-bucket.example/" + bean.get("photo")).into(holder.imageManagerPhoto);
            }
        }
        if(bean.get("address")!=null){
            holder.textPlace.setText(bean.get("address").toString());
        }
        // Gson parses JSON numbers as Double, so counts arrive as e.g. 12.0 and intValue drops the
        // fraction, giving "12"; 4.7 would show as "4". A value of any other type here throws
        // ClassCastException.
        if(bean.get("orderQuantity") != null){
            holder.textOrder.setText("" + ((Double) bean.get("orderQuantity")).intValue());
        }
        if(bean.get("reputation") != null){
            holder.textStar.setText("" + ((Double) bean.get("reputation")).intValue());
        }
        if(bean.get("collectTimes") != null){
            holder.textCollection.setText("" + ((Double) bean.get("collectTimes")).intValue());
        }
        if(bean.get("tag") != null){
            // Tags come as one dash-separated string: "quiet-local-fast" yields three chips, and a
            // string with no dash yields one.
            String[] tags = bean.get("tag").toString().split("-");
            // Each bind installs a new TagAdapter; its getView inflates one tag layout per string
            // and puts the string in that layout's text view.
            holder.flowTags.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RelativeLayout tagLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_my_collection_manager_tag, holder.flowTags, false);
                    TextView tv = (TextView) tagLayout.findViewById(R.id.text_tag);
                    tv.setText(s);
                    return tagLayout;
                }
            });
        }
        // The listener captures the position passed to this bind, so clicks report that index
        // until the row is bound again. The item listener is read at click time, and a null one
        // makes the click do nothing.
        holder.reContentView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        // Delete clicks go to the listener set through setOnYotoDeleteClickListener, with the same
        // bound position.
        holder.liDeleteItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(yotoOnDeleteClickListener != null){
                    yotoOnDeleteClickListener.onClickDelete(view, position);
                }
            }
        });
    }

    public void setOnYotoDeleteClickListener(YotoOnDeleteClickListener yotoOnDeleteClickListener) {
        this.yotoOnDeleteClickListener = yotoOnDeleteClickListener;
    }

    /**
     * Holds the row's views; ButterKnife.bind in the constructor fills every annotated field and
     * fails if the layout lacks any of the ids.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image_manager_photo)
        RoundImageView imageManagerPhoto;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.image_map_point)
        ImageView imageMapPoint;
        @BindView(R.id.text_place)
        TextView textPlace;
        @BindView(R.id.text_order)
        TextView textOrder;
        @BindView(R.id.text_star)
        TextView textStar;
        @BindView(R.id.text_collection)
        TextView textCollection;
        @BindView(R.id.flow_tags)
        TagFlowLayout flowTags;
        @BindView(R.id.li_delete_item)
        LinearLayout liDeleteItem;
        @BindView(R.id.re_content_view)
        RelativeLayout reContentView;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

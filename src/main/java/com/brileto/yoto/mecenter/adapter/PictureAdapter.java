/*
 * Shows picked pictures in a list with a trailing "add" tile, capped at nine cells. getItemCount
 * and onBindViewHolder share one rule: with n pictures and n below nine, there are n+1 cells and
 * the last is the add tile; with nine or more, there are nine cells, all pictures. A path
 * containing "/" is loaded as given, while a bare name is loaded from the media host. Cell taps
 * and delete taps are reported by adapter position through two separate listeners.
 */
package com.brileto.yoto.mecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brileto.yoto.R;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.MyViewHolder> {
    private Context context;
    /**
     * Picture paths in display order. This may be null, which is shown the same as an empty list.
     */
    private ArrayList<String> data;
    private LayoutInflater inflater;

    public PictureAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        // Every cell is rebound because the count and the add tile's position both depend on the
        // list size.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is handed over when the holder is created. Holders made before
        // setPictureClickListener is called keep the old, possibly null, value, so set it before
        // the list is shown.
        return new MyViewHolder(inflater.inflate(R.layout.item_picture, parent, false), pictureClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With no pictures, the only cell, position 0, is the add tile.
        if (data == null || data.size() == 0) {
            holder.imageView.setImageResource(R.drawable.add_picture);
        } else {
            // Fewer than nine pictures: positions 0 to n-1 are pictures and position n is the add
            // tile. For n=3, cells 0-2 show pictures and cell 3 is the add tile.
            if (data.size() < 9) {
                if (position < data.size()) {
                    String path = data.get(position);
                    // A path containing "/" is loaded as it is. A bare file name gets the media
                    // host prefix.
                    if (path.contains("/")) {
                        Glide.with(context).load(path).into(holder.imageView);
                    } else {
                        Glide.with(context).load("http://media.example/" + path).into(holder.imageView);
                    }
                } else {
                    holder.imageView.setImageResource(R.drawable.add_picture);
                }
            } else {
                // With nine or more pictures, getItemCount limits positions to 0-8, so this index
                // is always within the list.
                String path = data.get(position);
                if (path.contains("/")) {
                    Glide.with(context).load(path).into(holder.imageView);
                } else {
                    Glide.with(context).load("http://media.example/" + path).into(holder.imageView);
                }
            }
        }
        // The delete icon is hidden on the add tile, which sits at position data.size(). For an
        // empty list that is position 0. With nine or more pictures no position reaches the size,
        // so every cell shows the icon.
        if (data == null || position == data.size()) {
            holder.deletePic.setVisibility(View.GONE);
        } else {
            holder.deletePic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Examples: null or empty gives 1 cell, 4 pictures give 5 cells, and 12 pictures give 9
        // cells.
        return data == null || data.size() == 0 ? 1 : data.size() < 9 ? data.size() + 1 : 9;
    }

    private PictureClickListener pictureClickListener;
    private PictureDeleteListener pictureDeleteListener;

    public void setPictureClickListener(PictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    public void setPictureDeleteListener(PictureDeleteListener pictureDeleteListener) {
        this.pictureDeleteListener = pictureDeleteListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deletePic;
        /**
         * This copy of the listener is fixed when the holder is created and does not change later.
         */
        private PictureClickListener addListener;

        public MyViewHolder(final View view, final PictureClickListener addListener) {
            super(view);
            this.addListener = addListener;
            imageView = (ImageView) view.findViewById(R.id.image_item_pic);
            deletePic = (ImageView) view.findViewById(R.id.image_delete);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != addListener) {
                        // The position is read at click time, so it follows any moves since the
                        // cell was bound. For the add tile it equals the number of pictures.
                        addListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the click listener, the delete listener is read from the adapter
                    // field at click time, so setting it at any point takes effect.
                    if (null != pictureDeleteListener) {
                        pictureDeleteListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Called with the tapped cell's position. Callers can tell the add tile apart because its
     * position equals the picture count.
     */
    public interface PictureClickListener {
        public void onItemClick(View view, int position);
    }

    public interface PictureDeleteListener {
        public void onItemClick(View view, int position);
    }
}

/*
 * Binds a list of PozeVideoModule items to RecyclerView rows, loading each thumbnail URL with
 * Glide and setting the title text. The list is held by reference, so the owning activity adds
 * items to that same list and calls notifyDataSetChanged to refresh the rows.
 */
package com.obrotra.topsong.mcpoze.pozevideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrotra.topsong.mcpoze.R;
import com.obrotra.topsong.mcpoze.pozemodule.PozeVideoModule;

import java.util.List;

public class PozeAdapterVideo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Typed as Object, so every element must be a PozeVideoModule or the cast in
         * onBindViewHolder throws ClassCastException.
         */
        List<Object> pozevideolist;
        Context context;
        public PozeAdapterVideo(Context context, List<Object> data) {
                this.context = context;
                pozevideolist = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // still passed so the row gets its layout params.
                View view = inflater.inflate(R.layout.poze_video_views, parent, false);
                return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolder pozevideoholder = (ViewHolder) holder;
                PozeVideoModule pozevideomodule = (PozeVideoModule) pozevideolist.get(position);
                // asBitmap decodes the image as a single still bitmap, so an animated thumbnail
                // shows one frame.
                Glide.with(context).load(pozevideomodule.getImg_video())
                        .asBitmap().into(pozevideoholder.pozevideoImage);
                pozevideoholder.pozevideoTitle.setText(pozevideomodule.getTxt_video());
        }

        @Override
        public int getItemCount() {
                // Reads the shared list's size on each call, so rows the activity appends appear
                // once it notifies the adapter.
                return pozevideolist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
                public TextView pozevideoTitle;
                public ImageView pozevideoImage;
                public ViewHolder(View itemView) {
                        super(itemView);
                        pozevideoImage = itemView.findViewById(R.id.terbawa);
                        pozevideoTitle = itemView.findViewById(R.id.sungai);
                }
        }
}

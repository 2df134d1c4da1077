/*
 * Shows background images from the app's assets in a RecyclerView and reports taps by adapter
 * position. Each item's image name is appended to the assets backgrounds folder URI and loaded by
 * Glide as a bitmap sized to 720 by 800. A tap calls OnItemClick with the bound position when a
 * listener is present.
 */
package com.veltador.babyMaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_BackgroundsModel;

import java.util.ArrayList;

public class certificate_BackgroundAdapter extends RecyclerView.Adapter<certificate_BackgroundAdapter.ViewHolder> {
    public Context activity;
    public OnItemClick listener = null;
    public ArrayList<certificate_BackgroundsModel> backgrounds;

    public interface OnItemClick {
        void onClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.sticker_iv);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly with no check.
        return this.backgrounds.size();
    }

    public certificate_BackgroundAdapter(ArrayList<certificate_BackgroundsModel> arrayList, Context context, OnItemClick onItemClick) {
        this.backgrounds = arrayList;
        this.activity = context;
        this.listener = onItemClick;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        Uri uri = Uri.parse("file:///android_asset/backgrounds/" + this.backgrounds.get(i).getImageuri());
        Glide.with(this.activity)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(720, 800))
                .into(viewHolder.imageView);
        // The position i is fixed when the item is bound, and a null listener makes the tap do
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (certificate_BackgroundAdapter.this.listener != null) {
                    certificate_BackgroundAdapter.this.listener.onClick(i);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_background, viewGroup, false));
    }
}

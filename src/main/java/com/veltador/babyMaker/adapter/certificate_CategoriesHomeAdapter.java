/*
 * Shows category images in a RecyclerView, with the number of items capped at ten. Each image is
 * loaded by Glide at the width and height given to the constructor, and a tap passes the bound
 * position to the OnItemClick listener when one is set.
 */
package com.veltador.babyMaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_Categories_HomeimageModel;

import java.util.ArrayList;

public class certificate_CategoriesHomeAdapter extends RecyclerView.Adapter<certificate_CategoriesHomeAdapter.MyViewHolder> {
    public int height;
    public Context context;
    public ArrayList<certificate_Categories_HomeimageModel> images_arraylist;
    public OnItemClick listener = null;
    public int width;

    public interface OnItemClick {
        void onClick(int i);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.categories_iv);
        }
    }

    // Shows at most 10 categories
    public int getItemCount() {
        // With 14 entries the count is 10, so entries past index 9 are never bound; with 6 entries
        // it is 6.
        return this.images_arraylist.size() > 10 ? 10 : this.images_arraylist.size();
    }

    /**
     * width and height are passed straight to Glide's override as the decoded size of every item.
     */
    public certificate_CategoriesHomeAdapter(ArrayList<certificate_Categories_HomeimageModel> arrayList, Context context, OnItemClick onItemClick, int width, int height) {
        this.images_arraylist = arrayList;
        this.context = context;
        this.listener = onItemClick;
        this.width = width;
        this.height = height;
    }
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // getImage is handed to Glide as it is, so its value must be a model type that Glide can
        // load.
        Glide.with(this.context).load( images_arraylist.get(i).getImage()).apply(new RequestOptions().override(this.width, this.height)).into(myViewHolder.imageView);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (certificate_CategoriesHomeAdapter.this.listener != null) {
                    // A null listener makes the tap do nothing.
                    certificate_CategoriesHomeAdapter.this.listener.onClick(i);
                }
            }
        });
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categories_homeiv, viewGroup, false));
    }
}

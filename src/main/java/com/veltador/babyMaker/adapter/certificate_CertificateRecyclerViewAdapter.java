/*
 * Lists saved certificate images from files on the device, each loaded at the file's own pixel
 * size. For each item it first reads only the file's dimensions with BitmapFactory and then has
 * Glide load the same path at that size, with a placeholder bitmap and full disk caching. Taps are
 * reported by position only while isClickable is true and a listener is set.
 */
package com.veltador.babyMaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_CertificatedemoModel;

import java.io.File;
import java.util.ArrayList;

public class certificate_CertificateRecyclerViewAdapter extends RecyclerView.Adapter<certificate_CertificateRecyclerViewAdapter.MyViewHolder> {
    public ArrayList<certificate_CertificatedemoModel> certificates;
    public Context context;
    /**
     * Starts true; while false, taps on every item are dropped, checked at tap time rather than at
     * bind time.
     */
    public boolean isClickable = true;
    public OnItemClick listener;

    public interface OnItemClick {
        void onClick(int i);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView certificateiv;

        public MyViewHolder(View view) {
            super(view);
            this.certificateiv = view.findViewById(R.id.certificateiv);
        }
    }

    public int getItemCount() {
        return this.certificates.size();
    }

    public certificate_CertificateRecyclerViewAdapter(ArrayList<certificate_CertificatedemoModel> arrayList, Context context, OnItemClick onItemClick) {
        this.certificates = arrayList;
        this.context = context;
        this.listener = onItemClick;
    }

    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Read only the image dimensions to size the request
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled,
        // and they stay -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File( certificates.get(i).getFull_image()).getAbsolutePath(), options);

        // Glide is told to decode at the file's own size, so a 1080 by 1920 file is loaded at 1080
        // by 1920 rather than scaled to the view.
        Glide.with(this.context)
                .asBitmap()
                .load(this.certificates.get(i).getFull_image())
                .apply(new RequestOptions().override(options.outWidth, options.outHeight))
                .apply(new RequestOptions().placeholder(new BitmapDrawable(this.context.getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) this.context.getResources().getDrawable(R.drawable.ic_back)).getBitmap(), 720, 1280, true))))
                .apply(new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL))
                .into(myViewHolder.certificateiv);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (certificate_CertificateRecyclerViewAdapter.this.isClickable && certificate_CertificateRecyclerViewAdapter.this.listener != null) {
                    certificate_CertificateRecyclerViewAdapter.this.listener.onClick(i);
                }
            }
        });
    }

    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectcertificateiv, viewGroup, false));
    }
}

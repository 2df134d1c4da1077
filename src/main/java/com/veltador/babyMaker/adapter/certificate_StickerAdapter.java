/*
 * Shows sticker images from the assets path "stickers/" plus the given folder name, decoding each
 * file at bind time and scaling it to 500 by 500 pixels. Tapping a sticker reports its position to
 * an OnItemClick listener. The list entries supply only the file names inside that folder.
 */
package com.veltador.babyMaker.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_StickerListModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class certificate_StickerAdapter extends RecyclerView.Adapter<certificate_StickerAdapter.ViewHolder> {
    public ArrayList<certificate_StickerListModel> stickerlist;
   public  FragmentActivity activity;
    public OnItemClick listener;
   public String foldername;

    public certificate_StickerAdapter(ArrayList<certificate_StickerListModel> stickerlist, FragmentActivity activity, OnItemClick listener, String foldername) {
        this.stickerlist = stickerlist;
        this.activity = activity;
        this.listener = listener;
        this.foldername = foldername;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_background, parent, false)));
    }

    @Override
    public int getItemCount() {
        return stickerlist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each bind opens and decodes the asset again, on the thread that calls onBindViewHolder,
        // with no cache.
        try {
            // get input stream
            InputStream ims = activity.getAssets().open("stickers/" + foldername + File.separator + stickerlist.get(position).getImageuri());
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            // The bitmap is scaled to 500 x 500 whatever its aspect ratio, so a 1000 x 250 image
            // is stretched vertically into a square.
            BitmapDrawable ob = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, 500, 500, true));
            // set image to ImageView
            holder.imageView.setImageDrawable(ob);

        } catch (IOException ex) {
            // When opening the asset fails, the ImageView keeps whatever image it last showed.
            ex.printStackTrace();
        }


        // Every bind sets a new listener that captures the bound position, so the listener
        // receives that index into stickerlist.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });



    }

    public interface OnItemClick {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_iv);
        }
    }
}

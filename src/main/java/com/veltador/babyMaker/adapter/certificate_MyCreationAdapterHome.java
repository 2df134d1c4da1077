/*
 * Shows up to ten saved creations on the home screen, each card holding a Glide-loaded image over
 * a background drawable picked by position from bgGradients. Taps report the item's position and
 * file path to an OnItemClick listener. bgGradients is indexed by the same position as the file
 * list, so it must contain at least as many drawable ids as there are cards shown.
 */
package com.veltador.babyMaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class certificate_MyCreationAdapterHome extends RecyclerView.Adapter<certificate_MyCreationAdapterHome.MyViewHolder> {
  public   List<certificate_FileModel> certificatesList;
  /**
   * Drawable resource ids, one per shown position. The constructor replaces this empty default
   * list with the list passed in.
   */
  public  ArrayList<Integer> bgGradients = new ArrayList<>();
  public    Context context;
    public    OnItemClick listener;
    public certificate_MyCreationAdapterHome(Context context, List<certificate_FileModel> certificatesList, OnItemClick listener, ArrayList<Integer> bgGradients) {
        this.certificatesList = certificatesList;
        this.context = context;
        this.listener = listener;
        this.bgGradients = bgGradients;
    }



    @Override
    public int getItemCount() {
        // Caps the list at ten: 25 files show 10 cards, while 4 files show 4.
        return certificatesList.size() > 10 ? 10 : certificatesList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mycreation_home, parent, false)));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {


        // Reads only the image header into options, without allocating pixel memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(new File(certificatesList.get(position).getPath()).getAbsolutePath(),options);

        // These are read during binding, before the new content is laid out; a view that has not
        // yet been measured reports 0.
        int width = holder.lin_main.getWidth();
        int height = holder.img_blur.getHeight();

        // Position 3 takes bgGradients.get(3). A list shorter than the number of cards shown
        // throws IndexOutOfBoundsException here.
        Drawable myIcon = ResourcesCompat.getDrawable(context.getResources(), bgGradients.get(position), null);
        holder.lin_main.setBackground(myIcon);

        // DiskCacheStrategy.ALL keeps both the original data and the resized result in Glide's
        // disk cache, so later binds of the same path can load from the cache.
        Glide.with(context).load(certificatesList.get(position).getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_image);

    }
    public interface OnItemClick {
        void onClick(int position, String uri);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_image;
        public ImageView img_blur;
        public LinearLayout lin_main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            img_blur = itemView.findViewById(R.id.img_blur);
            lin_main = itemView.findViewById(R.id.lin_main);

            img_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Both the path and the reported position come from getAdapterPosition, read
                    // at tap time. It is -1 while the item is being removed or before layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final String file_path = certificatesList.get(getAdapterPosition()).getPath();
                    if (listener != null) {
                        // The position is read again here; within the same callback it matches the
                        // one used to look up the path.
                        listener.onClick(getAdapterPosition(), file_path);
                    }
                }
            });

        }
    }
}

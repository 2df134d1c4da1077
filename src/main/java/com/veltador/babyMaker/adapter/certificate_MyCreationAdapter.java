/*
 * Shows saved creations as images loaded by Glide from each certificate_FileModel path, and passes
 * the tapped item's file path to a Certificate_onClickCreation callback. The click handler reads
 * the list at tap time through getAdapterPosition, so it follows the list's current contents
 * rather than the position seen at bind time.
 */
package com.veltador.babyMaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.utils.Certificate_onClickCreation;
import com.veltador.babyMaker.viewmodel.certificate_FileModel;

import java.io.File;
import java.util.List;

public class certificate_MyCreationAdapter extends RecyclerView.Adapter<certificate_MyCreationAdapter.MyViewHolder> {
  public   List<certificate_FileModel> certificatesList;
  public   Context context;
    public    OnItemClick listener;
 /**
  * Receives the file path of a tapped image; when it is null, taps do nothing.
  */
 public    Certificate_onClickCreation certificate_onClickCreation;
    public certificate_MyCreationAdapter(Context context, List<certificate_FileModel> certificatesList, OnItemClick listener, Certificate_onClickCreation certificate_onClickCreation) {
        this.certificatesList = certificatesList;
        this.context = context;
        this.listener = listener;
        this.certificate_onClickCreation = certificate_onClickCreation;
    }



    @Override
    public int getItemCount() {
        // One item per file model. The list is held by reference, so later changes to it appear
        // after a notify call.
        return certificatesList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_layout, parent, false)));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {


        // With inJustDecodeBounds set, decodeFile reads only the image header into options
        // (outWidth, outHeight) and allocates no pixel memory. A missing or undecodable file makes
        // decodeFile return null and leaves those fields unset.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(new File(certificatesList.get(position).getPath()).getAbsolutePath(),options);


        // asBitmap makes Glide decode the path to a static Bitmap, so an animated file shows a
        // single frame.
        Glide.with(context).asBitmap().load(certificatesList.get(position).getPath()).into(holder.img_image);

    }


    public interface OnItemClick {
        void onClick(int position, String uri);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);

            img_image.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while the item is being removed or has not
                    // been laid out; such a tap does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The path is read from the list at tap time.
                    final String file_path = certificatesList.get(getAdapterPosition()).getPath();
                    if (certificate_onClickCreation != null) {
                        certificate_onClickCreation.clicked(file_path);

                    }

                }
            });

        }
    }
}

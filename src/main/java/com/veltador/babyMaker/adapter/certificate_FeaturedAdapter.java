/*
 * Shows certificate thumbnails from the assets certi_thumbs folder in a RecyclerView. Adapter
 * positions 10 to 19 count as pro, and this one range drives both the badge shown on the item and
 * the showAd flag passed to the listener on a tap. Any other position hides the badge and reports
 * false.
 */
package com.veltador.babyMaker.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.viewmodel.certificate_PreCertificatesModel;

import java.util.ArrayList;

public class certificate_FeaturedAdapter extends RecyclerView.Adapter<certificate_FeaturedAdapter.ViewHolder> {
    public ArrayList<Integer> bgGradients = new ArrayList<>();
    public FragmentActivity activity;
    public OnItemClick listener = null;
    public ArrayList<certificate_PreCertificatesModel> preCertificates;

    /**
     * position is the adapter position; showAd is true only for positions 10 to 19 inclusive.
     */
    public interface OnItemClick {
        void onClick(int position, boolean showAd);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,imagePro, img_blur;
        public LinearLayout lin_main;
        public CardView lin_main2;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img_image);
            img_blur = view.findViewById(R.id.img_blur);
            lin_main = view.findViewById(R.id.lin_main);
            lin_main2 =view.findViewById(R.id.lin_main2);
            this.imagePro = view.findViewById(R.id.imagePro);

        }
    }

    public int getItemCount() {
        return this.preCertificates.size();
    }

    public certificate_FeaturedAdapter(ArrayList<certificate_PreCertificatesModel> arrayList, FragmentActivity fragmentActivity, OnItemClick onItemClick, ArrayList<Integer> bgGradients) {
        this.preCertificates = arrayList;
        this.activity = fragmentActivity;
        this.listener = onItemClick;
        this.bgGradients = bgGradients;
    }

    @SuppressLint("NewApi")
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // getImage is a file name inside the certi_thumbs asset folder.
        String uri = "file:///android_asset/certificates/certi_thumbs/" + this.preCertificates.get(i).getImage();
        Glide.with(this.activity)
                .load(Uri.parse(uri))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.imageView);
        // Items 10 to 19 are pro certificates
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both ends are inclusive: position 9 reports false, 10 and 19 report true,
                    // and 20 reports false.
                    if ((i >= 10) && (i <= 19)) {
                        listener.onClick(i, true);
                    }
                    else {
                        listener.onClick(i, false);
                    }
                }
            }
        });

        // Visibility is set in both branches because holders are reused; without the GONE branch,
        // a badge shown for position 12 would stay when the holder is rebound to position 3.
        if ((i >= 10) && (i <= 19)) {
            viewHolder.imagePro.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imagePro.setVisibility(View.GONE);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pre_certificates_home, viewGroup, false));
    }
}

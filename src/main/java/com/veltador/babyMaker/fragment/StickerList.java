/*
 * Shows a two-column grid of the files in the assets folder "stickers/<folder>" and returns the
 * tapped one to the hosting activity. The folder comes from the two-argument constructor, or from
 * the "folder" argument after recreation. onCreateView finds the RecyclerView and calls
 * AddStickerRecycler, which wraps each listed name in a model and attaches an adapter with the
 * click listener. The listener looks the tapped position up in StickerArrayList.
 */
package com.veltador.babyMaker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltador.babyMaker.R;
import com.veltador.babyMaker.adapter.certificate_StickerAdapter;
import com.veltador.babyMaker.viewmodel.certificate_StickerListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerList extends Fragment {
    public Context context;
    public String foldername;
    public String[] stickerFiles;
    /**
     * Rebuilt on every AddStickerRecycler call and handed to the new adapter at the same moment,
     * so adapter positions and the listener's lookups refer to the same list.
     */
    public ArrayList<certificate_StickerListModel> StickerArrayList = new ArrayList<>();
    public RecyclerView recyclerView;
    public certificate_StickerAdapter adapter;
    public certificate_StickerListModel model;
    /**
     * Also stores the listing in stickerFiles, which AddStickerRecycler indexes directly. Path
     * example: foldername "cake" lists "stickers/cake".
     */
    private List<String> getImage(Context context, String foldername) throws IOException {
        AssetManager mg = context.getAssets();
         stickerFiles = mg.list("stickers" + "/" + foldername);
        return Arrays.asList(stickerFiles);
    }

    /**
     * Needs recyclerView to be set first, which onCreateView does. An IOException from the asset
     * listing is passed on before any adapter is attached.
     */
    public void AddStickerRecycler(String foldername) throws IOException {

        StickerArrayList = new ArrayList<>();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each getImage call refreshes stickerFiles, so stickerFiles[i] below always matches the
        // size checked here.
        for (int i = 0; i < getImage(getActivity(),foldername).size(); i++) {

            model = new certificate_StickerListModel();

            // Stores only the bare file name as listed, for example "a.png"; the folder goes
            // separately to the adapter and into the click result.
            model.setImageuri(stickerFiles[i]);

            StickerArrayList.add(model);
        }
        adapter = new certificate_StickerAdapter(StickerArrayList,getActivity(),listener,foldername);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The system uses this empty constructor when it recreates the fragment. Then context stays
     * null and foldername is read back from the arguments.
     */
    public StickerList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sticker1, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // A folder set by the constructor takes priority; after the empty constructor it is read
        // back from the arguments.
        if (foldername == null && getArguments() != null) {
            foldername = getArguments().getString("folder");
        }

        // On failure only the stack trace is printed and the view is returned with no adapter, so
        // the grid shows nothing.
        try {
            AddStickerRecycler(foldername);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @SuppressLint("ValidFragment")
    public StickerList(Context c, String foldername) {
        this.context = c;
        this.foldername = foldername;
        // Kept in the arguments, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("folder", foldername);
        setArguments(args);
    }

    /**
     * Puts the tapped file name under "image" and the folder under "folder" in the result Intent,
     * sets RESULT_OK and finishes the activity, so the starting activity can read both from the
     * result.
     */
    public certificate_StickerAdapter.OnItemClick listener = new certificate_StickerAdapter.OnItemClick() {
        @Override
        public void onClick(int position) {
            Bundle args = new Bundle();
            args.putString("image",  StickerArrayList.get(position).getImageuri());
            args.putString("folder", foldername);
            Intent intent = new Intent();
            intent.putExtras(args);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };
}

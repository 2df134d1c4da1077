/*
 * Lists font files from the assets "fonts/" folder as preview cards, each drawing "Abcd" in its
 * typeface, and applies a tapped font to the sticker currently selected in
 * certificate_MainActivity.stickerView. The font names, context and highlighted row are static
 * fields, so every instance of the adapter shares them. Binding sizes each card from the screen
 * metrics and gives the highlighted row an accent-to-primary gradient. A tap restyles the sticker
 * while keeping its bold/italic style and alignment, records the font in the activity, then moves
 * the highlight and rebinds the whole list.
 */
package com.veltador.babyMaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltador.babyMaker.R;
import com.veltador.babyMaker.activity.certificate_MainActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class certificate_FontAdapter extends RecyclerView.Adapter<certificate_FontAdapter.MyViewHolder> {
    public static ArrayList<String> fontsArrayList;
    public static Context mContext;
    /**
     * Position of the highlighted card. onBindViewHolder compares each position against it, and
     * the card click handler sets it.
     */
    public static int row_index;

    /**
     * Overwrites the shared static list and context, so the most recently built adapter replaces
     * them for every instance.
     */
    public certificate_FontAdapter(ArrayList<String> fontsArrayList, Context mContext) {
        certificate_FontAdapter.fontsArrayList = fontsArrayList;
        certificate_FontAdapter.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return fontsArrayList.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_font_adapter, parent, false);

        // The holder keeps whichever sticker is current when it is created. Its click handler only
        // edits the sticker view when that captured object is a TextSticker.
        return new MyViewHolder(certificate_MainActivity.Currenttextsticker,view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one font is never reused at
        // another position.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        float display_width = mContext.getResources().getDisplayMetrics().widthPixels;
        float display_height = mContext.getResources().getDisplayMetrics().heightPixels;


        // Card width is the screen width divided by 3.5, and card height is the screen height
        // divided by 11. On a 1080 x 2340 screen, 1080 / 3.5 = 308.57 rounds to 309, and 2340 / 11
        // = 212.7 rounds to 213.
        double dynamic_width = display_width / 3.5;

        double final_width = Math.round(dynamic_width);

        int final_height = Math.round((display_height / 11));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) final_width, final_height);
        holder.card_font.setLayoutParams(params);


        // The position is stored as a string tag so the click handler can parse it back into an
        // index into fontsArrayList.
        holder.textView.setTag("" + position);
        holder.card_font.setTag("" + position);


        AssetManager assetManager = mContext.getAssets();
        // A new Typeface is created from the asset on every bind.
        holder.textView.setTypeface(Typeface.createFromAsset(assetManager, "fonts/" + fontsArrayList.get(position)));
        holder.textView.setText("Abcd");

        // The gradient runs from (0,0) to (60,20) pixels, and CLAMP paints any text beyond that
        // span in the end color, colorPrimary.
        if (row_index == position) {
            LinearGradient gradient = new LinearGradient(0, 0, 60, 20,
                    new int[]{mContext.getResources().getColor(R.color.colorAccent), mContext.getResources().getColor(R.color.colorPrimary)},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);

            holder.textView.getPaint().setShader(gradient);
            holder.card_font.setCardBackgroundColor(mContext.getResources().getColor(R.color.selected_card_color));

        } else {

            // Both stops are default_font_text, which gives a solid colour. A shader is still set
            // so that it replaces any gradient an earlier highlighted binding left on this paint.
            LinearGradient gradient = new LinearGradient(0, 0, 60, 20,
                    new int[]{mContext.getResources().getColor(R.color.default_font_text), mContext.getResources().getColor(R.color.default_font_text)},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);

            holder.textView.getPaint().setShader(gradient);
            holder.card_font.setLayoutParams(params);
            holder.card_font.setCardBackgroundColor(mContext.getResources().getColor(R.color.default_card_color));
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView textView;

        public CardView card_font;

        public MyViewHolder(Sticker sticker, View view) {
            super(view);

            textView = view.findViewById(R.id.txtfonts);
            card_font = view.findViewById(R.id.card_font);
            card_font.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                public void onClick(View view2) {
                        // The tag set in onBindViewHolder gives the font index.
                        final int position = Integer.parseInt(view2.getTag().toString());

                        try {
                            String file = "file:///android_asset/fonts/" + fontsArrayList.get(position);
                            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsArrayList.get(position));
                            // The check uses the sticker captured when the holder was created, but
                            // the edit applies to the sticker view's current sticker. If the
                            // current sticker is of another type, the cast throws and the catch
                            // below absorbs it.
                            if (sticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) certificate_MainActivity.stickerView.getCurrentSticker();
                                if (textSticker != null) {
                                    // Each branch applies the new face with the sticker's existing
                                    // style and writes the same texttype value back.
                                    if (textSticker.texttype == 0) {
                                        textSticker.textPaint.setTypeface(typeface);
                                        textSticker.texttype = 0;
                                    } else if (textSticker.texttype == 1) {
                                        textSticker.textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
                                        textSticker.texttype = 1;
                                    } else if (textSticker.texttype == 2) {
                                        textSticker.textPaint.setTypeface(Typeface.create(typeface, Typeface.ITALIC));
                                        textSticker.texttype = 2;
                                    } else if (textSticker.texttype == 3) {
                                        textSticker.textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC));
                                        textSticker.texttype = 3;
                                    }


                                    // The background drawable is sized to the width of the
                                    // sticker's longest line, measured in the new typeface with the
                                    // sticker's style (texttype 0 to 3 are Typeface's NORMAL, BOLD,
                                    // ITALIC and BOLD_ITALIC), by the sticker height.
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setCornerRadius(1);
                                    String text = textSticker.getmaxstring();
                                    textSticker.textPaint.setTypeface(Typeface.create(typeface, textSticker.texttype));
                                    // The width is the measured pixel width of the longest line,
                                    // so a wider font widens the sticker's drawable.
                                    int width = (int) textSticker.textPaint.measureText(text);
                                    int height = textSticker.getHeight();
                                    gradientDrawable.setSize(width, height);
                                    textSticker.setDrawable(gradientDrawable);
                                    // replace is called again after each alignment change below.
                                    certificate_MainActivity.stickerView.replace(textSticker);
                                    // textalign 1 centres the text, 2 uses ALIGN_OPPOSITE, and any
                                    // other value falls back to ALIGN_NORMAL.
                                    if (textSticker.textalign == 1) {
                                        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER, 0);
                                      certificate_MainActivity.stickerView.replace(textSticker);

                                    } else if (textSticker.textalign == 2) {
                                        textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE, 0);
                                        certificate_MainActivity.stickerView.replace(textSticker);

                                    } else {
                                        textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL, 0);
                                        certificate_MainActivity.stickerView.replace(textSticker);

                                    }


                                    textSticker.mTag = file;

                                    // Stored in the activity as the font of the latest text edit.
                                    certificate_MainActivity.current_text_font = typeface;
                                }
                            }
                            // Incremented on every tap that reaches this point without an
                            // exception, whether or not a text sticker was changed.
                            certificate_MainActivity.AddCounter++;



                        }
                        catch (Exception e) {
                            // A failure, such as a missing font asset or a current sticker that is
                            // not text, is only printed; the highlight below still moves.
                            e.printStackTrace();
                        }


                // This runs after the try block, so the tapped card is highlighted even when
                // applying the font failed. notifyDataSetChanged rebinds every card, which clears
                // the old highlight.
                row_index = position;
                notifyDataSetChanged();
            }
        });

        }

    }
}

/*
 * Builds a screen with a tab bar over a pager of five StickerList pages, one per sticker category
 * string resource, where the same string is also the tab title. onCreate links the tab bar to the
 * pager first and then sets the adapter in alltabs, so TabLayout builds one tab per adapter page
 * from the page titles. fonts() runs after that because it works on the tab views those tabs
 * create. A tab listener makes the selected title bold and the unselected ones normal. The back
 * icon and the toolbar home item both go to onBackPressed, and a banner ad is requested last.
 */
package com.veltador.babyMaker.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.fragment.StickerList;

import java.util.ArrayList;
import java.util.List;

public class certificate_StickerCategoriesActivity extends AppCompatActivity {

    public ViewPager viewpager;
    public TabLayout tabLayout;
    public TextView textView;

    public ImageView back;

    /**
     * Keeps two parallel lists where index i in both describes the same page; getCount uses only
     * the fragment list, so the title list must grow in step with it.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Appends to both lists together so getItem(i) and getPageTitle(i) stay paired, e.g. the
         * third addFrag call fills index 2 of each.
         */
        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int i) {
            return this.mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.mFragmentTitleList.get(i);
        }
    }

    /**
     * Page order follows the addFrag calls, so stick_cat_1 is position 0 and stick_cat_5 is
     * position 4; each page gets its category string to choose what it lists.
     */
    private void alltabs(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new StickerList(this, getResources().getString(R.string.stick_cat_1)), getResources().getString(R.string.stick_cat_1));
        viewPagerAdapter.addFrag(new StickerList(this, getResources().getString(R.string.stick_cat_2)), getResources().getString(R.string.stick_cat_2));
        viewPagerAdapter.addFrag(new StickerList(this, getResources().getString(R.string.stick_cat_3)), getResources().getString(R.string.stick_cat_3));
        viewPagerAdapter.addFrag(new StickerList(this, getResources().getString(R.string.stick_cat_4)), getResources().getString(R.string.stick_cat_4));
        viewPagerAdapter.addFrag(new StickerList(this, getResources().getString(R.string.stick_cat_5)), getResources().getString(R.string.stick_cat_5));
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Child 0 of the TabLayout is taken as the strip holding one view per tab, and every TextView
     * inside each tab view gets the font; if this ran before the adapter was set the strip would
     * have no children and nothing would change.
     */
    public void fonts() {
        ViewGroup tabStrip = (ViewGroup) this.tabLayout.getChildAt(0);
        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            int tabChildCount = tabView.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                View childAt = tabView.getChildAt(j);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/poppins_semibold.ttf"));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.stickercategories);
        this.textView = findViewById(R.id.select_graphics_txt);
        this.textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bentonsansboldregular.otf"));
        this.viewpager = findViewById(R.id.view_pager);
        this.tabLayout = findViewById(R.id.tabs);
        // Linking before setAdapter still yields tabs, because TabLayout rebuilds its tabs when
        // the pager's adapter changes.
        this.tabLayout.setupWithViewPager(this.viewpager);
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                certificate_StickerCategoriesActivity.this.onBackPressed();
            }
        });
        // The tab's title TextView is the second child of each tab view
        this.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // The casts assume each tab view is a LinearLayout with a TextView at index 1;
                // another tab layout would throw ClassCastException here.
                TextView title = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Passing the current typeface keeps the font family set by fonts() and only
                // changes the weight.
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                title.setTypeface(title.getTypeface(), Typeface.NORMAL);
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // alltabs must come before fonts(), since fonts() can only restyle tabs that already
        // exist.
        alltabs(this.viewpager);
        fonts();
        ((AdView) findViewById(R.id.banner1)).loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only the toolbar home item is handled here; every other item goes to the superclass, and
     * home returns true to mark the event consumed.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void onResume() {
        super.onResume();
    }
}

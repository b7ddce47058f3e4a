/*
 * Shows a full-screen, swipeable run of five introduction images loaded from app assets, with a
 * row of radio-button bars that mark the current page. onCreate sets the layout, then builds the
 * adapter and one bar per image. setListeners keeps the checked bar in step with the selected
 * page. Only the last page shows its text button. That button opens the main screen, stores a
 * version-specific flag saying the introduction was shown, and closes this screen.
 */
package com.app.jrs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.io.IOException;
import java.io.InputStream;

/**引导页*/
@SuppressLint("InflateParams")
public class IntroductionActivity extends BaseActivity {
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.radiogroup) RadioGroup radiogroup;

    /**
     * Asset file names in page order; the array's length sets both the page count and the number
     * of bars.
     */
    private String[] imgs = new String[] { "introduction_1.jpg", "introduction_2.jpg", "introduction_3.jpg", "introduction_4.jpg", "introduction_5.jpg"};
    IntroductionAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_introduction);
        super.onCreate(savedInstanceState);

        // initpage reads mViewPager and radiogroup, so both must already be bound at this point.
        initpage();
    }

    private void initpage() {
        adapter = new IntroductionAdapter();
        mViewPager.setAdapter(adapter);

        // Each bar is 20 by 3 dp with a 5 dp margin on every side, so neighbouring bars sit 10 dp
        // apart.
        int dp_20 = JrsUtil.dip2px(this, 20);
        int dp_3 = JrsUtil.dip2px(this, 3);
        int dp_5 = JrsUtil.dip2px(this, 5);
        // Bars are added in image order, so child i of the group belongs to page i, which
        // onPageSelected relies on.
        for (int i = 0; i < imgs.length; i ++) {
            RadioButton checkbox = (RadioButton) getLayoutInflater().inflate(R.layout.checkbox_introduction, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dp_20, dp_3);
            params.setMargins(dp_5, dp_5, dp_5, dp_5);
            checkbox.setLayoutParams(params);
            radiogroup.addView(checkbox);
        }
        ((RadioButton)radiogroup.getChildAt(0)).setChecked(true);
    }

    @Override public void setListeners() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i2) { }

            // Checking a RadioButton inside a RadioGroup unchecks the one checked before, so only
            // the current page's bar stays checked.
            @Override public void onPageSelected(int i) {
                ((RadioButton)radiogroup.getChildAt(i)).setChecked(true);
            }

            @Override public void onPageScrollStateChanged(int i) { }
        });
    }

    private void toMain() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);

        // The key starts with the version name: a version named "1.2" stores
        // "1.2introductionShowed", so each new version name gets a fresh key.
        OurSharedPrference.set(this, JrsUtil.getVersionName(this) + "introductionShowed", "true");

        // Finishing takes this screen off the back stack, so Back from the main screen does not
        // return to it.
        finish();
    }

    @SuppressLint("InflateParams")
    private class IntroductionAdapter extends PagerAdapter {
        /** The page built for each position, whatever order the pager asked for them in. */
        private View[] pages = new View[imgs.length];

        @Override public int getCount() {
            return imgs.length;
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough.
         */
        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Pages are never removed from the container. instantiateItem depends on this to hand
         * back a page built before.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * A page is inflated and filled only the first time its position is asked for. Every later
         * request returns the cached view.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = pages[position];
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.pageritem_introduction, null);
                ViewHolder holder = new ViewHolder(view);

                // try-with-resources closes the asset stream after decoding. If opening fails, the
                // trace is printed and the page still shows, just without an image.
                try (InputStream in = getAssets().open(imgs[position])) {
                    BitmapDrawable d = new BitmapDrawable(in);
                    holder.imageview.setImageDrawable(d);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Only the last position, index 4 for five images, shows the button that calls
                // toMain.
                if (position == imgs.length -1) {
                    holder.textview.setVisibility(View.VISIBLE);
                } else {
                    holder.textview.setVisibility(View.GONE);
                }

                holder.textview.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        toMain();
                    }});

                // Each page is added to the container once, when it is built. A cached page is
                // never added again.
                container.addView(view);
                pages[position] = view;
            }
            return view;
        }
    }

    class ViewHolder extends OurViewHolder {
        @Bind(R.id.imageview) ImageView imageview;
        @Bind(R.id.textview) TextView textview;

        /**
         * The constructor uses textview right after super(view), so the binding must be complete
         * by then.
         */
        public ViewHolder(View view) {
            super(view);
            textview.setTypeface(JrsUtil.getTypeFace());
        }
    }
}

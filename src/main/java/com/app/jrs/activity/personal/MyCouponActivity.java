/*
 * Shows the user's vouchers on three pages (unused, expired and used), each a CouponFragment
 * inside a ViewPager. A RadioGroup of tabs stays in step with the pager, and three indicator views
 * show only the one for the current page. onCreate sets the layout, applies fonts, gathers the
 * indicators, sends the COUPONCAL count request and builds the pages. setListeners links tab
 * changes and page changes in both directions. The server reply reaches onCallDataSuccess, which
 * writes each count into its tab label, or onCallDataFailed, which shows the server's message.
 */
package com.app.jrs.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragmentActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.fragment.personal.CouponFragment;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseFragmentActivity {

    @Bind(R.id.title_left)
    ImageButton title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.rbtn_unuse)
    RadioButton rbtn_unuse;
    @Bind(R.id.rbtn_outdate)
    RadioButton rbtn_outdate;
    @Bind(R.id.rbtn_used)
    RadioButton rbtn_used;

    /**
     * Created once by refreshData; any later call only notifies it of changes.
     */
    private CouponAdapter adapter;

    /**
     * Indicator views by page position: index 0 to 2 must match the page order, because
     * setViewsVisible shows only the entry at the selected index.
     */
    private ArrayList<View> views = new ArrayList();
    /**
     * Pages in pager order. Index 0, 1 and 2 match rbtn_unuse, rbtn_outdate and rbtn_used, as
     * mapped in both listeners.
     */
    private ArrayList<Fragment> fragments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycoupon);
        // settypeface and the views.add calls read bound fields, so they come after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        settypeface();
        // Adding view1, view2 and view3 in this order makes them positions 0, 1 and 2.
        views.add(view1);
        views.add(view2);
        views.add(view3);
        getCouponCal();
        initPage();
    }

    /**
     * 设置字体样式
     */
    private void settypeface() {
        rbtn_outdate.setTypeface(JrsUtil.getTypeFace());
        rbtn_unuse.setTypeface(JrsUtil.getTypeFace());
        rbtn_used.setTypeface(JrsUtil.getTypeFace());
        title_text.setTypeface(JrsUtil.getTypeFace());
    }

    /**
     * 请求各种代金券数量
     */
    private void getCouponCal() {
        Map<String, Object> map = new HashMap();
        map.put("token", JrsUtil.getToken());
        // The token is the only parameter. The reply is matched by COUPONCAL in onCallDataSuccess
        // or onCallDataFailed.
        toHttpExecute(JrsNetModelList.COUPONCAL, map);
    }

    private void initPage() {
        fragments.add(new CouponFragment(1));
        fragments.add(new CouponFragment(2));
        fragments.add(new CouponFragment(3));
        // With three pages and a limit of 3, the pager keeps every page alive instead of
        // rebuilding it when swiping.
        viewpager.setOffscreenPageLimit(3);
        refreshData();
    }

    private void refreshData() {
        // The first call creates the adapter and attaches it to the pager; a repeat call only
        // refreshes the existing adapter.
        if (adapter == null) {
            adapter = new CouponAdapter(getSupportFragmentManager());
            viewpager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_left})
    public void onViewClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_left:
                MyCouponActivity.this.finish();
                break;
        }
    }

    @Override
    public void setListeners() {
        title_text.setText("我的代金券");
        title_right.setVisibility(View.GONE);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps a checked tab id to its page index; ids that are not listed are ignored.
                switch (i) {
                    case R.id.rbtn_unuse:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rbtn_outdate:
                        viewpager.setCurrentItem(1);
                        break;
                    case R.id.rbtn_used:
                        viewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Checking a button here fires the group's listener, which then requests the page
                // already shown.
                setViewsVisible(i);
                switch (i) {
                    case 0:
                        rbtn_unuse.setChecked(true);
                        break;
                    case 1:
                        rbtn_outdate.setChecked(true);
                        break;
                    case 2:
                        rbtn_used.setChecked(true);
                        break;
                }
            }

            // For example, i = 1 makes view2 visible and hides view1 and view3. An index outside 0
            // to 2 hides all three.
            private void setViewsVisible(int i) {
                for (int k = 0; k < views.size(); k++) {
                    if (i == k) {
                        views.get(k).setVisibility(View.VISIBLE);
                    } else {
                        views.get(k).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onBeforeCallServer(OkNetModel okNetModel) {
        super.onBeforeCallServer(okNetModel);
    }

    @Override
    public void onCallDataSuccess(OkNetModel okNetModel, String s) {
        // getObject returns the JrsNetModelList given to toHttpExecute, which tells the responses
        // apart.
        JrsNetModelList netModelList = (JrsNetModelList) okNetModel.getObject();
        switch (netModelList) {
            case COUPONCAL:
                try {
                    // For example, {"not_used":"2","expired":"0","has_used":"5"} gives the labels
                    // 未使用(2), 已过期(0) and 已使用(5). A missing key throws before any label is set, so
                    // all three keep their old text.
                    JSONObject jsonObject = new JSONObject(s);
                    String not_used = jsonObject.getString("not_used");// 未使用
                    String expired = jsonObject.getString("expired");// 已过期
                    String has_used = jsonObject.getString("has_used");// 已使用
                    rbtn_unuse.setText("未使用(" + not_used + ")");
                    rbtn_outdate.setText("已过期(" + expired + ")");
                    rbtn_used.setText("已使用(" + has_used + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel okNetModel) {
        super.onFailedCallServer(okNetModel);
    }

    @Override
    public void onAfterCallServer(OkNetModel okNetModel) {
        super.onAfterCallServer(okNetModel);
    }

    @Override
    public void onCallDataFailed(OkNetModel okNetModel, JrsNetResult result) {

        // Uses the same request dispatch as onCallDataSuccess; a failed COUPONCAL shows the
        // server's message in a dialog.
        JrsNetModelList netModelList = (JrsNetModelList) okNetModel.getObject();
        switch (netModelList) {
            case COUPONCAL:
                showTextDialog(result.getMsg());
                break;
        }
    }

    /**
     * Serves pages straight from the shared fragments list, so the page count and order follow
     * that list.
     */
    private class CouponAdapter extends FragmentPagerAdapter {

        public CouponAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

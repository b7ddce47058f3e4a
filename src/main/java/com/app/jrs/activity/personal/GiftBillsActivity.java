/*
 * Shows the user's order list as six swipeable pages, one GiftBillFragment per status tab, with a
 * count badge on each tab. onCreate registers a broadcast receiver, styles the tab labels and
 * requests the counts from the server. It then builds the pages and opens the one given by the
 * "type" intent extra. Tapping a tab frame or swiping moves the ViewPager, and the page-change
 * listener calls setTopViews to restyle the tab row. Each "com.jrs.ordercal" broadcast repeats the
 * count request, and onCallDataSuccess writes the six numbers into the badges.
 */
package com.app.jrs.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragmentActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.fragment.personal.GiftBillFragment;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftBillsActivity extends BaseFragmentActivity {

	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.title_left)
	ImageButton title_left;

	@Bind(R.id.viewpager)
	ViewPager viewpager;

	@Bind(R.id.img_all)
	ImageView img_all;
	@Bind(R.id.img_unpay)
	ImageView img_unpay;
	@Bind(R.id.img_unsend)
	ImageView img_unsend;
	@Bind(R.id.img_sign)
	ImageView img_sign;
	@Bind(R.id.img_finish)
	ImageView img_finish;
	@Bind(R.id.img_return)
	ImageView img_return;

	@Bind(R.id.tv_all)
	TextView tv_all;
	@Bind(R.id.tv_unpay)
	TextView tv_unpay;
	@Bind(R.id.tv_unsend)
	TextView tv_unsend;
	@Bind(R.id.tv_sign)
	TextView tv_sign;
	@Bind(R.id.tv_finish)
	TextView tv_finish;
	@Bind(R.id.tv_return)
	TextView tv_return;

	@Bind(R.id.view1)
	View view1;
	@Bind(R.id.view2)
	View view2;
	@Bind(R.id.view3)
	View view3;
	@Bind(R.id.view4)
	View view4;
	@Bind(R.id.view5)
	View view5;
	@Bind(R.id.view6)
	View view6;

	/**
	 * Count badges, in tab order, filled from num1 through num6 of the ORDERCAL response.
	 */
	@Bind(R.id.numtotal)
	TextView numtotal;
	@Bind(R.id.numunpay)
	TextView numunpay;
	@Bind(R.id.numunsend)
	TextView numunsend;
	@Bind(R.id.numsign)
	TextView numsign;
	@Bind(R.id.numfinish)
	TextView numfinish;
	@Bind(R.id.numreturn)
	TextView numreturn;

	/**
	 * Holds the six page fragments. Its index equals the ViewPager position and the tab index used
	 * by onViewClick and setTopViews.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private IntentFilter iFilter;
	private BillAdapter adapter;
	/**
	 * Starting page index, read from the "type" extra in getExtras and applied in initPage.
	 */
	private int type;

	/**
	 * Maps each tab frame to a fixed page: fl_all 0, fl_unpay 1, fl_unsend 2, fl_sign 3, fl_finish
	 * 4, fl_return 5. title_left closes the activity.
	 */
	@OnClick({ R.id.title_left, R.id.fl_all, R.id.fl_unpay, R.id.fl_unsend, R.id.fl_sign,
			R.id.fl_finish, R.id.fl_return })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.fl_all:
			viewpager.setCurrentItem(0);
			break;
		case R.id.fl_unpay:
			viewpager.setCurrentItem(1);
			break;
		case R.id.fl_unsend:
			viewpager.setCurrentItem(2);
			break;
		case R.id.fl_sign:
			viewpager.setCurrentItem(3);
			break;
		case R.id.fl_finish:
			viewpager.setCurrentItem(4);
			break;
		case R.id.fl_return:
			viewpager.setCurrentItem(5);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before the base class's onCreate runs, so the views exist by the
		// time that call returns.
		setContentView(R.layout.activity_giftbills);
		super.onCreate(savedInstanceState);

		// Must stay paired with the unregisterReceiver call in onDestroy. The receiver field is
		// already set here because field initializers run at construction.
		iFilter = new IntentFilter("com.jrs.ordercal");
		registerReceiver(receiver, iFilter);

		settypeface();

		// Fetches the badge counts once at start. Later refreshes come only from the broadcast.
		orderCal();

		initPage();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Only the "com.jrs.ordercal" action triggers work, and the filter registers only that action.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case "com.jrs.ordercal":
				orderCal();
				break;
			default:
				break;
			}
		}
	};

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		tv_all.setTypeface(JrsUtil.getTypeFace());
		tv_unpay.setTypeface(JrsUtil.getTypeFace());
		tv_unsend.setTypeface(JrsUtil.getTypeFace());
		tv_sign.setTypeface(JrsUtil.getTypeFace());
		tv_finish.setTypeface(JrsUtil.getTypeFace());
		tv_return.setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * Sends the user's token with the ORDERCAL request. The reply is handled in onCallDataSuccess.
	 */
	private void orderCal() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		toHttpExecute(JrsNetModelList.ORDERCAL, params);
	}

	private void initPage() {

		// Builds six fragments with indexes 0 to 5, matching the six tabs.
		for (int i = 0; i < 6; i++) {
			fragments.add(new GiftBillFragment(i));
		}

		// A limit of 6 keeps all six pages alive around any position, so no page is torn down
		// while the user swipes between tabs.
		viewpager.setOffscreenPageLimit(6);
		refreshData();
		// A "type" outside 0 to 5 is clamped by ViewPager to the nearest valid page. For example,
		// 9 opens page 5.
		viewpager.setCurrentItem(type);
	}

	/**
	 * The first call creates the adapter and attaches it. Later calls only tell the existing
	 * adapter that the data changed.
	 */
	private void refreshData() {
		if (adapter == null) {
			adapter = new BillAdapter(getSupportFragmentManager());
			viewpager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Serves pages straight from fragments, so the page count is the list size, which is 6 after
	 * initPage.
	 */
	private class BillAdapter extends FragmentPagerAdapter {

		public BillAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void setListeners() {
		title_text.setText("我的订单");
		title_right.setVisibility(View.GONE);
		// Only page selection is handled. Each selected position is passed to setTopViews to
		// restyle the tab row.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setTopViews(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Resets all six tabs to their normal icon, hidden underline and light_black text, then
	 * highlights only the selected one. A position outside 0 to 5 leaves every tab in the normal
	 * state.
	 */
	private void setTopViews(int position) {
		img_all.setImageResource(R.drawable.bill_all_n);
		img_unpay.setImageResource(R.drawable.bill_unpay_n);
		img_unsend.setImageResource(R.drawable.bill_unsend_n);
		img_sign.setImageResource(R.drawable.bill_sign_n);
		img_finish.setImageResource(R.drawable.bill_finish_n);
		img_return.setImageResource(R.drawable.bill_return_n);
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);
		view5.setVisibility(View.GONE);
		view6.setVisibility(View.GONE);
		tv_all.setTextColor(getResources().getColor(R.color.light_black));
		tv_unpay.setTextColor(getResources().getColor(R.color.light_black));
		tv_unsend.setTextColor(getResources().getColor(R.color.light_black));
		tv_sign.setTextColor(getResources().getColor(R.color.light_black));
		tv_finish.setTextColor(getResources().getColor(R.color.light_black));
		tv_return.setTextColor(getResources().getColor(R.color.light_black));
		switch (position) {
		case 0:
			img_all.setImageResource(R.drawable.bill_all_c);
			view1.setVisibility(View.VISIBLE);
			tv_all.setTextColor(getResources().getColor(R.color.main));
			break;
		case 1:
			img_unpay.setImageResource(R.drawable.bill_unpay_c);
			view2.setVisibility(View.VISIBLE);
			tv_unpay.setTextColor(getResources().getColor(R.color.main));
			break;
		case 2:
			img_unsend.setImageResource(R.drawable.bill_unsend_c);
			view3.setVisibility(View.VISIBLE);
			tv_unsend.setTextColor(getResources().getColor(R.color.main));
			break;
		case 3:
			img_sign.setImageResource(R.drawable.bill_sign_c);
			view4.setVisibility(View.VISIBLE);
			tv_sign.setTextColor(getResources().getColor(R.color.main));
			break;
		case 4:
			img_finish.setImageResource(R.drawable.bill_finish_c);
			view5.setVisibility(View.VISIBLE);
			tv_finish.setTextColor(getResources().getColor(R.color.main));
			break;
		case 5:
			img_return.setImageResource(R.drawable.bill_return_c);
			view6.setVisibility(View.VISIBLE);
			tv_return.setTextColor(getResources().getColor(R.color.main));
			break;
		default:
			break;
		}
	}

	@Override
	public void getExtras() {
		// Defaults to page 0 when the caller sends no "type" extra.
		type = getIntent().getIntExtra("type", 0);
	}

	/**
	 * This hook and the other server callbacks below, except onCallDataSuccess, only defer to the
	 * base class.
	 */
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		super.onAfterCallServer(netModel);
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		// The request type comes back attached to the model. Only ORDERCAL replies are processed.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCAL:
			try {
				JSONObject json = new JSONObject(result);
				// All six values are read before any badge changes. If any key is missing, getInt
				// throws and no badge is updated.
				int num1 = json.getInt("num1");
				int num2 = json.getInt("num2");
				int num3 = json.getInt("num3");
				int num4 = json.getInt("num4");
				int num5 = json.getInt("num5");
				int num6 = json.getInt("num6");
				numtotal.setText(num1 + "");
				numunpay.setText(num2 + "");
				numunsend.setText(num3 + "");
				numsign.setText(num4 + "");
				numfinish.setText(num5 + "");
				numreturn.setText(num6 + "");
				// A zero count hides its badge. For example, num2 = 3 shows "3" on numunpay, while
				// num2 = 0 sets "0" but hides the badge.
				if (num1 != 0) {
					numtotal.setVisibility(View.VISIBLE);
				} else {
					numtotal.setVisibility(View.GONE);
				}
				if (num2 != 0) {
					numunpay.setVisibility(View.VISIBLE);
				} else {
					numunpay.setVisibility(View.GONE);
				}
				if (num3 != 0) {
					numunsend.setVisibility(View.VISIBLE);
				} else {
					numunsend.setVisibility(View.GONE);
				}
				if (num4 != 0) {
					numsign.setVisibility(View.VISIBLE);
				} else {
					numsign.setVisibility(View.GONE);
				}
				if (num5 != 0) {
					numfinish.setVisibility(View.VISIBLE);
				} else {
					numfinish.setVisibility(View.GONE);
				}
				if (num6 != 0) {
					numreturn.setVisibility(View.VISIBLE);
				} else {
					numreturn.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		super.onCallDataFailed(netModel, netResult);
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		super.onFailedCallServer(netModel);
	}
}

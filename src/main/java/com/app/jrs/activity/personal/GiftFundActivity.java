/*
 * Two-page fund screen: page 0 shows FundPartnerFragment and page 1 shows FundWithdrawFragment in
 * a ViewPager. Tapping a tab title switches the page, and either that tap or a swipe updates which
 * arrow marks the active tab. The fragments list supplies the pages to WithdrawAdapter. On every
 * resume the balance is refreshed from the login user.
 */
package com.app.jrs.activity.personal;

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
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.fragment.personal.FundPartnerFragment;
import com.app.jrs.fragment.personal.FundWithdrawFragment;
import com.app.jrs.model.User;

import java.util.ArrayList;

public class GiftFundActivity extends BaseFragmentActivity {

	@Bind(R.id.tv_withdraw)
	TextView withdraw;
	@Bind(R.id.tv_partner)
	TextView partner;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.tv_moneys)
	TextView tv_moneys;
	@Bind(R.id.arrow_partner)
	ImageView arrow_partner;
	@Bind(R.id.moneys)
	TextView moneys;
	@Bind(R.id.arrow_withdraw)
	ImageView arrow_withdraw;

	/**
	 * setArrow is also called directly, because setCurrentItem to the page already shown does not
	 * fire onPageSelected.
	 */
	@OnClick({ R.id.tv_withdraw, R.id.tv_partner, R.id.title_left })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.tv_withdraw:
			viewpager.setCurrentItem(1);
			setArrow();
			break;

		case R.id.tv_partner:
			viewpager.setCurrentItem(0);
			setArrow();
			break;

		case R.id.title_left:
			finish();
			break;
		}
	}

	/**
	 * Exactly one arrow is visible: on page 0 arrow_partner shows; on page 1 or any other index
	 * arrow_withdraw shows.
	 */
	private void setArrow() {
		arrow_partner.setVisibility(viewpager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
		arrow_withdraw.setVisibility(viewpager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);

	}

	public User user;
	/**
	 * The order of adds in initPage fixes the page indices used by onViewClick and setArrow.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	WithdrawAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myfund);
		super.onCreate(savedInstanceState);
		settypeface();

		initPage();
	}

	private void settypeface() {
		tv_moneys.setTypeface(JrsUtil.getTypeFace());
		moneys.setTypeface(JrsUtil.getTypeFace());
		partner.setTypeface(JrsUtil.getTypeFace());
		withdraw.setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * The fragments must be added before refreshData, because setting the adapter makes the pager
	 * ask for getCount and getItem.
	 */
	private void initPage() {
		fragments.add(new FundPartnerFragment());
		fragments.add(new FundWithdrawFragment());
		refreshData();
	}

	@Override
	public void setListeners() {
		super.setListeners();
		// A swipe changes pages without a tab click, so this listener keeps the arrows in step
		// with the shown page.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setArrow();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so the shown balance stays current. getLoginUser must not return
		// null here.
		user = JrsApplication.getInstance().getLoginUser();
		moneys.setText(user.getMoneys());
	}

	/**
	 * The first call creates the adapter and attaches it. Later calls only tell the existing
	 * adapter that the fragment list changed.
	 */
	private void refreshData() {
		if (adapter == null) {
			adapter = new WithdrawAdapter(getSupportFragmentManager());
			viewpager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * getItem hands back the same fragment instances held in the list, and the page count is the
	 * list size, which is 2 after initPage.
	 */
	private class WithdrawAdapter extends FragmentPagerAdapter {

		public WithdrawAdapter(FragmentManager fm) {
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
}

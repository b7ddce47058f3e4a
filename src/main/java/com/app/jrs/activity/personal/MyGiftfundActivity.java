/*
 * Shows the user's crowdfunding list as two pages in a ViewPager, each a MyfundFragment, switched
 * either by swiping or by tapping a radio group above it. A page change checks the matching radio
 * button and shows the indicator view for it. A radio check moves the pager, so the two listeners
 * keep each other in step. onCreate sets the layout and fonts and builds the pages, and
 * setListeners sets the title and wires both listeners.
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
import com.app.jrs.fragment.personal.MyfundFragment;

import java.util.ArrayList;

/**
 * 我的众筹列表
 */
public class MyGiftfundActivity extends BaseFragmentActivity {

	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.radiogroup)
	RadioGroup radiogroup;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.view2)
	View view2;
	@Bind(R.id.view1)
	View view1;
	@Bind(R.id.rbtn_finish)
	RadioButton rbtn_finish;
	@Bind(R.id.rbtn_funding)
	RadioButton rbtn_funding;

	private ArrayList<Fragment> fragments = new ArrayList<>();
	private FundAdapter adapter;

	/**
	 * Only title_left is routed here, and it closes the screen.
	 */
	@OnClick({ R.id.title_left })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		default:

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and settypeface then uses the @Bind fields, so
		// they must be bound once super.onCreate returns.
		setContentView(R.layout.activity_giftfund);
		super.onCreate(savedInstanceState);
		settypeface();
		initPage();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		rbtn_finish.setTypeface(JrsUtil.getTypeFace());
		rbtn_funding.setTypeface(JrsUtil.getTypeFace());
	}

	private void initPage() {
		// i goes from 1 to 2, so pager position 0 holds MyfundFragment(1) and position 1 holds
		// MyfundFragment(2).
		for (int i = 1; i <= 2; i++) {
			fragments.add(new MyfundFragment(i));
		}

		refreshData();
	}

	private void refreshData() {
		// The first call creates the adapter and attaches it, and later calls only tell the pager
		// that the list changed.
		if (adapter == null) {
			adapter = new FundAdapter(getSupportFragmentManager());
			viewpager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListeners() {

		title_text.setText("我的众筹");
		title_right.setVisibility(View.GONE);

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Checking the radio button here fires onCheckedChanged, which asks the pager for
				// the page it already shows.
				setViewsState(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// For example, tapping rbtn_finish moves to page 1, and onPageSelected(1)
						// then shows view2 and hides view1.
						switch (checkedId) {
						case R.id.rbtn_funding:
							viewpager.setCurrentItem(0);

							break;
						case R.id.rbtn_finish:
							viewpager.setCurrentItem(1);
						
							break;
						}
					}
				});
	}

	private void setViewsState(int position) {

		// Exactly one of view1 and view2 is visible afterwards, and any position other than 0 or 1
		// changes nothing.
		switch (position) {
		case 0:
			radiogroup.check(R.id.rbtn_funding);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			break;

		case 1:
			radiogroup.check(R.id.rbtn_finish);
			view2.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * getItem only indexes the activity's fragment list, so positions must stay within 0 and size
	 * minus 1.
	 */
	private class FundAdapter extends FragmentPagerAdapter {

		public FundAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {

			// The count is the list size, two after initPage.
			return fragments.size();
		}
	}
}

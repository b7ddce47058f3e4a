/*
 * Lets the user pick a province, then a city, then a district, across three pager pages that
 * appear one at a time. initPage loads the provinces and builds the three fragments.
 * refreshProvince and refreshCity record a choice and reload the next level into the shared lists.
 * They then call refreshData, which updates the page count, asks the city and region fragments to
 * redraw, and advances a page. The tab labels above the pager show the current choices and jump
 * back to a level when tapped.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragmentActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.db.DistrictDBManager;
import com.app.jrs.fragment.personal.DeliveryCityFragment;
import com.app.jrs.fragment.personal.DeliveryProvinceFragment;
import com.app.jrs.fragment.personal.DeliveryRegionFragment;
import com.app.jrs.model.PriBean;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级地址选择
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class AddressSelectActivity extends BaseFragmentActivity {

	@Bind(R.id.tv_province)
	TextView tv_province;
	@Bind(R.id.view2)
	View view2;
	@Bind(R.id.tv_city)
	TextView tv_city;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.view1)
	View view1;
	@Bind(R.id.tv_region)
	TextView tv_region;
	@Bind(R.id.view3)
	View view3;
	@Bind(R.id.viewpager)
	ViewPager viewpager;

	@Bind(R.id.title_right)
	TextView title_right;

	private VpAdapter adapter;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public ArrayList<PriBean> provinces;
	// cities and regions are only cleared and refilled, never reassigned, so anything holding
	// these list references sees each reload.
	public ArrayList<PriBean> cities = new ArrayList<PriBean>();
	public ArrayList<PriBean> regions = new ArrayList<PriBean>();

	public PriBean province;
	public PriBean city;

	private DistrictDBManager distric;

	// The back button closes the screen; each tab label jumps to its page index, 0 to 2.
	@OnClick({ R.id.tv_province, R.id.tv_city, R.id.tv_region, R.id.title_left })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.tv_province:
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_city:
			viewpager.setCurrentItem(1);
			break;
		case R.id.tv_region:
			viewpager.setCurrentItem(2);
			break;
		default:
			break;
		}

	}

	private class VpAdapter extends FragmentPagerAdapter {

		public VpAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// Pages unlock as data arrives: no cities gives 1 page, cities but no regions gives 2,
			// and both give 3.
			return isListNull(cities) ? 1 : isListNull(regions) ? 2 : 3;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_delivery);
		super.onCreate(savedInstanceState);
		settypeface();
		initPage();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		tv_province.setTypeface(JrsUtil.getTypeFace());
		tv_city.setTypeface(JrsUtil.getTypeFace());
		tv_region.setTypeface(JrsUtil.getTypeFace());

	}

	@Override
	public void setListeners() {
		title_text.setText("选择配送区域");
		// INVISIBLE rather than GONE keeps the tabs' layout space until a province or city is
		// chosen.
		tv_region.setVisibility(View.INVISIBLE);
		tv_city.setVisibility(View.INVISIBLE);

		title_right.setVisibility(View.GONE);

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Every indicator and label is reset first, so exactly one tab is highlighted
				// after each page change.
				view1.setVisibility(View.INVISIBLE);
				view2.setVisibility(View.INVISIBLE);
				view3.setVisibility(View.INVISIBLE);
				tv_province.setTextColor(getResources().getColor(
						R.color.light_black));
				tv_city.setTextColor(getResources().getColor(
						R.color.light_black));
				tv_region.setTextColor(getResources().getColor(
						R.color.light_black));
				switch (position) {
				case 0:
					view1.setVisibility(View.VISIBLE);
					tv_province.setTextColor(getResources().getColor(
							R.color.main));
					break;
				case 1:
					view2.setVisibility(View.VISIBLE);
					tv_city.setTextColor(getResources().getColor(R.color.main));
					break;
				case 2:
					view3.setVisibility(View.VISIBLE);
					tv_region.setTextColor(getResources().getColor(
							R.color.main));
					break;
				default:
					break;
				}

			}
		});

	}

	private void initPage() {
		distric = new DistrictDBManager(this);
		// The open/close pass is skipped once the stored "addaddress" value is "1"; provinces are
		// read either way.
		if (!"1".equals(OurSharedPrference.get(this, "addaddress"))) {
			distric.openDatabase();
			distric.closeDatabase();
		}
		provinces = distric.getAddress(0);
		fragments.add(new DeliveryProvinceFragment());
		fragments.add(new DeliveryCityFragment());
		fragments.add(new DeliveryRegionFragment());

		// false builds the adapter without moving off the province page.
		refreshData(false);
	}

	private boolean isListNull(ArrayList<PriBean> list) {
		return list == null || list.size() == 0;
	}

	private void refreshData(boolean isRefresh) {
		if (adapter == null) {
			adapter = new VpAdapter(getSupportFragmentManager());
			viewpager.setAdapter(adapter);
			// A limit of 2 keeps all three pages alive, so the city and region fragments exist
			// when they are looked up below.
			viewpager.setOffscreenPageLimit(2);

		} else {
			adapter.notifyDataSetChanged();
		}
		System.out.println(adapter.getCount() + "----count");
		// The fragment manager's list is read by positions 1 and 2, so the instanceof checks skip
		// an entry of another type or a page not yet added.
		List<Fragment> fs = getSupportFragmentManager().getFragments();
		if (fs != null && fs.size() > 1) {

			Fragment frag1 = fs.get(1);
			if (frag1 != null && frag1 instanceof DeliveryCityFragment) {
				((DeliveryCityFragment) frag1).refreshAdapter();
			}
			if (fs.size() > 2) {

				Fragment frag2 = fs.get(2);
				if (frag2 != null && frag2 instanceof DeliveryRegionFragment) {
					((DeliveryRegionFragment) frag2).refreshAdapter();
				}
			}

		}

		if (isRefresh) {
			toNextPage();
		}

	}

	private void toNextPage() {
		// ViewPager clamps an index past the last page, so on the final page this leaves the pager
		// where it is.
		viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
	}

	public void refreshProvince(PriBean province) {
		this.province = province;
		// isSelect is read before the loop below updates the flags, so it tells whether this
		// province was already chosen; in that case only the page advances and the loaded lists
		// are kept.
		if (province.isSelect()) {
			toNextPage();
		} else {

			cities.clear();
			regions.clear();
			tv_city.setVisibility(View.VISIBLE);
			tv_city.setText("请选择");
			tv_region.setVisibility(View.INVISIBLE);
			getCities();

			refreshData(true);
		}
		// Selection is matched by name, so only entries named like the chosen province end up
		// selected.
		for (PriBean priBean : provinces) {
			if (priBean.getPriName().equals(province.getPriName())) {
				priBean.setSelect(true);
			} else {
				priBean.setSelect(false);
			}
		}
		tv_province.setText(province.getPriName());
	}

	/**
	 * 根据省份名获得城市list
	 */
	private void getCities() {
		ArrayList<PriBean> list = distric.getAddress(province.getPriName());
		cities.addAll(list);
	}

	/**
	 * 根据城市名获得地区list
	 */
	private void getRegions() {
		ArrayList<PriBean> list = distric.getAddress(city.getPriName());
		System.out.println(list.size() + "----regionsize");
		for (PriBean priBean : list) {
			System.out.println(priBean.toString());
		}
		if(list==null||list.size()==0){
			list=new ArrayList<PriBean>();
			// An empty district list becomes one placeholder entry with code "-1", so regions is
			// nonempty and getCount reaches 3.
			list.add(new PriBean("全城", "-1"));
		}
		regions.addAll(list);
	}

	public void refreshCity(PriBean city) {
		this.city = city;
		// Same already-selected shortcut as refreshProvince; a new city resets only the regions
		// and keeps the province's cities.
		if (city.isSelect()) {
			toNextPage();
		} else {
			regions.clear();
			tv_region.setVisibility(View.VISIBLE);

			tv_region.setText("请选择");
			getRegions();
			refreshData(true);
		}
		for (PriBean priBean : cities) {
			if (priBean.getPriName().equals(city.getPriName())) {
				priBean.setSelect(true);
			} else {
				priBean.setSelect(false);
			}
		}
		tv_city.setText(city.getPriName());
	}

}

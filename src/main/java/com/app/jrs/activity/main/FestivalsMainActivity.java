/*
 * Shows a two-page festival gift screen whose ViewPager of FestivalTypeFragment pages is kept in
 * step with a radio-button tab bar and underline views. onCreate starts a server request for share
 * data and builds the pages; the reply fills shares in onCallDataSuccess, and the share button
 * later reads it to start ShareActivity for whichever page is showing. The fragments and shares
 * lists are the state these paths share, with fragments also backing the adapter.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.app.jrs.BaseFragmentActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.fragment.FestivalTypeFragment;
import com.app.jrs.model.HolidayShare;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 此Activity为首页Festivals页面
 */
@SuppressLint({"ViewTag","InflateParams"})
public class FestivalsMainActivity extends BaseFragmentActivity{
	
	// Filled by the view binder's bind and set back to null by its unbind.
	@Bind(R.id.title_text) TextView title_text;
	
	@Bind(R.id.viewpager) ViewPager viewpager;
	@Bind(R.id.radiogroup) RadioGroup radiogroup;
	@Bind(R.id.line1) View line1;
	@Bind(R.id.line2) View line2;
	@Bind(R.id.line3) View line3;
	@Bind(R.id.line4) View line4;
	
	@Bind(R.id.title_left) ImageButton title_left;
	@Bind(R.id.title_right) ImageButton title_right;
	@Bind(R.id.title_divider) View title_divider;
	
	private FestivalAdapter adapter;
	// Index matches pager position: position 0 holds a type-2 fragment and position 1 a type-1
	// fragment.
	private ArrayList<FestivalTypeFragment> fragments = new ArrayList<>();
	// Empty until the share request succeeds, so a share click before then does nothing.
	private ArrayList<HolidayShare> shares = new ArrayList<>();
	
	@OnClick({R.id.title_left,R.id.title_right})
	public void onViewClick(View v){
		switch(v.getId()){
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right://分享
			// A share click needs the share list loaded and an entry whose type matches the
			// current page; otherwise nothing happens.
			if(shares.size()!=0){
				HolidayShare hs;
				final String urlImage;
				hs = getShare();
				if(hs!=null){
					// The screenshot is taken before ShareActivity starts so it shows this screen,
					// and it is handed over through the application singleton rather than the
					// intent.
					Bitmap bitmap = OurImageUtil.myShot(this);
					JrsApplication.getInstance().bitmap = bitmap;
					Intent intent = new Intent(this,ShareActivity.class);
					// The share's image path is relative, so the file root is prefixed to make a
					// full URL.
					urlImage = JrsUtil.getFileRoot() + hs.getImage();
					intent.putExtra("imageurl", urlImage);
					intent.putExtra("shareurl", hs.getShare_url());
					intent.putExtra("title", hs.getTitle());
					intent.putExtra("text", hs.getContent());
					startActivity(intent);
					overridePendingTransition(R.anim.flush_in, 0);
				}
			}
			break;
		default:break;
		}
	}
	
	//获取分享内容
	private HolidayShare getShare(){
		String type;
		// The current page index is turned into a share type string, and the first share with that
		// exact type is returned; for example, page 1 gives "2", so the first share with type "2"
		// is returned, or null if none has it.
		int index = viewpager.getCurrentItem();
		type = getType(index);
		for(HolidayShare hs:shares){
			if(type.equals(hs.getType())){
				return hs;
			}
		}
		return null;
	}
	
	private String getType(int index){
		// Maps 0 to "4", 1 to "2", 2 to "1" and 3 to "3"; any other index keeps the default "1".
		String type = "1";
		switch(index){
		case 0:
			type = "4";
			break;
		case 1:
			type = "2";
			break;
		case 2:
			type = "1";
			break;
		case 3:
			type = "3";
			break;
		default:break;
		}
		return type;
	}

	@OnPageChange(value=R.id.viewpager,callback=OnPageChange.Callback.PAGE_SELECTED)
	public void onPageSelected(int position){
		// The radio check fires the group's listener, which sets the pager to the page already
		// shown, so the two listeners do not keep triggering each other; other positions change
		// nothing.
		switch(position){
		case 0:
			radiogroup.check(R.id.rbtn_2);
			toSetLines(0);
			break;
		case 1:
			radiogroup.check(R.id.rbtn_3);
			toSetLines(1);
			break;
		}
	}
	//根据选中的位置，将对应位置的View显示
	private void toSetLines(int index){
		// Both underlines are hidden first, so only the one for index ends up visible; line3 and
		// line4 are left untouched.
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		switch(index){
		case 0:
			line1.setVisibility(View.VISIBLE);
			break;
		case 1:
			line2.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_allfestivals);
		super.onCreate(savedInstanceState);
		// The request is asynchronous; its result arrives later through onCallDataSuccess.
		holidaysShare();
		initPage();
	}
	
	private void holidaysShare(){
		Map<String,Object> params = new HashMap<>();
		toHttpExecute(JrsNetModelList.HOLIDAYSSHARE, params);
	}
	//初始化节日的fragment
	private void initPage(){
		// A limit of 4 exceeds the two pages, so neither fragment is destroyed when it goes off
		// screen.
		viewpager.setOffscreenPageLimit(4);
		Integer type = 0;
		// Two passes: i=0 builds a type-2 fragment and i=1 a type-1 fragment.
		for(Integer i = 0;i<2;i++){
			switch(i){
			case 0:type = 2;break;
			case 1:type = 1;break;
			default:break;
			}
			FestivalTypeFragment fairShowFragment = new FestivalTypeFragment(type);
			fragments.add(fairShowFragment);
		}
		// On the first call the adapter is created and attached; on a later call the existing
		// adapter is told that the fragment list has changed.
		if(null == adapter){
			adapter = new FestivalAdapter(getSupportFragmentManager());
			viewpager.setAdapter(adapter);		
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void setListeners() {
		title_text.setTextColor(getResources().getColor(R.color.light_black));
		title_right.setImageResource(R.drawable.title_share);
		title_left.setImageResource(R.drawable.title_back);
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_divider.setVisibility(View.GONE);
		title_text.setText("节日送礼");
		// Tab to page mapping: rbtn_2 selects page 0 and rbtn_3 selects page 1, the reverse of
		// onPageSelected.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rbtn_2:
					viewpager.setCurrentItem(0);
					break;
				case R.id.rbtn_3:
					viewpager.setCurrentItem(1);
					break;
				}
			}
		});
	}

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
		// The model's attached object identifies which request this reply belongs to.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch(net){
		case HOLIDAYSSHARE:
			// A TypeToken keeps the ArrayList<HolidayShare> element type for Gson, which erased
			// generics alone would lose.
			Type fetivalType = new TypeToken<ArrayList<HolidayShare>>(){}.getType();
			ArrayList<HolidayShare> festivals = new Gson().fromJson(result, fetivalType);
			// Clearing first makes a repeated reply replace the list instead of adding duplicates.
			shares.clear();
			shares.addAll(festivals);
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
	
	/**
	 * 为viewpager提供的适配器
	 */
	private class FestivalAdapter extends FragmentPagerAdapter{

		public FestivalAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Pages come from the list prepared in initPage, not built on demand, and the count is
			// that list's size, two after initPage.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}
}

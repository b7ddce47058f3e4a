/*
 * Shows a festival gift page: a list with pull-to-refresh and load-more, whose header holds a
 * banner pager with indicators, a three-entry type grid and the current festival, followed by that
 * festival's gifts. onCreate requests the banners and the festival and fills the type grid. The
 * festival reply fills the header and then asks for the first gift page, since gifts are requested
 * by festival id. Server replies come back through callbacks that switch on the request type and
 * share the page counter and the gift and banner lists with the adapters, while scrolling reports
 * its direction to the host MainActivity.
 */
package com.app.jrs.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.buy.OrderAndFundActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.main.FestivalDetailActivity;
import com.app.jrs.activity.main.FestivalsMainActivity;
import com.app.jrs.activity.main.FilterSelectActivity;
import com.app.jrs.activity.main.PleaseWaitActivity;
import com.app.jrs.activity.main.SearchActivity;
import com.app.jrs.model.Banner;
import com.app.jrs.model.Festival;
import com.app.jrs.model.Gift;
import com.app.jrs.model.SysInitInfo;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ViewTag" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FestivalGiftFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {

	@Bind(R.id.progressbar)
	ProgressBar progressbar;

	@Bind(R.id.listview)
	ListView listview;

	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;

	// Created on the first refreshData call, after the festival arrives; until then the list has
	// no adapter.
	private GiftAdapter adapter;
	
	// Null until the HOLIDAY reply arrives; goosList reads its id, and the header image tap does
	// nothing while it is null.
	private Festival festival;
	
	// Shared with GiftAdapter: page 1 replaces its contents, later pages append to it, and collect
	// replies edit entries in place.
	private ArrayList<Gift> gifts = new ArrayList<Gift>();
	
	// Replaced as a whole on each banner reply; both the pager adapter and the indicator buttons
	// take their size from it.
	private ArrayList<Banner> banners = new ArrayList<Banner>();
	
	private View topView,emptyView;
	
	private TopViewHolder topHolder;
	
	private TopAdAdapter adAdapter;
	
	// GridAdapter shows one cell per label, and its position switches assume exactly these three,
	// in this order.
	private String[] types = new String[] { "节日送礼", "福利分发", "兑换中心"};  
	
	private GridAdapter typeAdapter;
	
	// Pixel sizes for 9dp and 2dp, computed once in onCreate and used for the indicator buttons.
	private int dp_9,dp_2;
	
	// The next gift page to request, starting at 1: load-more raises it before the request and a
	// failed load-more lowers it again. goosList sends it with toString.
	private Integer page = 1;

	@OnClick(R.id.ll_search)
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
		case R.id.ll_search:
			// A screenshot of the current activity is stored on the application instance before
			// the search screen opens and slides in with bottom_in.
			Bitmap bitmap= OurImageUtil.myShot(getActivity());
			JrsApplication.getInstance().bitmap = bitmap;
			Intent itSearch = new Intent(getActivity(), SearchActivity.class);
			startActivity(itSearch);
			getActivity().overridePendingTransition(R.anim.bottom_in, 0);
			break;
		case R.id.title_right:
			Intent itFilter = new Intent(getActivity(), FilterSelectActivity.class);
			startActivity(itFilter);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_gift);
		
		super.onCreate(savedInstanceState);
		
		dp_9 = JrsUtil.dip2px(getActivity(), 9);
		
		dp_2 = JrsUtil.dip2px(getActivity(), 2);

		// initPage reaches topHolder through refreshTypeData, so setListener must already have
		// created the header holder by this point.
		initPage();
	}
	
	private void initPage(){		
		// The banner and festival replies may come in either order, since each one only touches
		// its own header views.
		getBanners();
		getLastFestival();
		refreshTypeData();
	}
	
	private void getLastFestival(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keytype", "2");
		params.put("id", "0");
		// The reply, a single Festival object, is handled in the HOLIDAY case of
		// onCallDataSuccess, which then starts the gift request.
		toHttpExecute(JrsNetModelList.HOLIDAY, params);
	}
	
	private void getBanners(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("module_type","1");
		toHttpExecute(JrsNetModelList.BANNERS, params);
	}
	
	private void refreshTypeData(){
		// The grid shows the fixed types array, so after the first call later calls only redraw
		// it.
		if(typeAdapter == null){
			typeAdapter = new GridAdapter(getActivity());
			topHolder.gridview.setAdapter(typeAdapter);
		}
		else{
			typeAdapter.notifyDataSetChanged();
		}
	}
	
	private void refreshData(){
		// The recommended-gifts block in the header shows only when at least one gift is loaded; a
		// null or empty list hides it.
		if(gifts == null || gifts.size() == 0){
			topHolder.gifttop.setVisibility(View.GONE);
		}
		else{
			topHolder.gifttop.setVisibility(View.VISIBLE);
		}
		
		if(adapter == null){
			adapter = new GiftAdapter(getActivity());
			listview.setAdapter(adapter);
		}
		else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setListener() {
		// The header and footer must be added here, before refreshData first calls setAdapter,
		// because on older Android versions ListView rejects a header added after the adapter.
		topView = LayoutInflater.from(getActivity()).inflate(R.layout.item_gifttop, null);
		topHolder = new TopViewHolder(topView);
		listview.addHeaderView(topView);
		
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, null);
		// The footer is added whatever the gift count, so it stays at the end of the list.
		listview.addFooterView(emptyView);
		
		listview.setOnScrollListener(this);
		
		// A tap on the festival image in the header goes to onClick, which opens the festival
		// detail only once the festival is known.
		topHolder.imageview.setOnClickListener(this);
		
		layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
			
			@Override
			public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
				// A refresh restarts at page 1, and the success handler then clears the list; a short
				// page may have turned load-more off, so it is on again until the next one. Without
				// the festival, which the gift list needs, the refresh asks for the festival again.
				page = 1;
				layout.setLoadmoreable(true);
				if(festival == null){
					getLastFestival();
				}
				else{
					goosList();
				}
			}
			
			@Override
			public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout) {
				// The page is raised before the request, so the success and failure handlers see
				// the page that was asked for.
				page ++;
				goosList();
			}
		});
	}
	
	// The gift's id goes out as keyid, and the success handler reads that parameter back from the
	// net model to find the gifts to update.
	private void toCollectHandle(Gift g){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "2");
		params.put("keyid", g.getId());
		toHttpExecute(JrsNetModelList.COLLECTHANDLE, params);
	}
	
	private void showWaitDialog(){
		Intent intent = new Intent(getActivity(), PleaseWaitActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The image can be tapped before the HOLIDAY reply arrives; with no festival there is no
		// id to open, so the tap is ignored.
		if(festival != null){
			switch (v.getId()) {
			case R.id.imageview:
				Intent intent = new Intent(getActivity(), FestivalDetailActivity.class);
				intent.putExtra("id", festival.getId());
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case GOODS:
			// After a GOODS call the full-screen progress bar gives way to the list layout, and
			// the COLLECTHANDLE dialog opened in onBeforeCallServer is closed here.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;
		case COLLECTHANDLE:
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COLLECTHANDLE:
			showProgressDialog("正在操作");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case BANNERS:
			Type listType = new TypeToken<ArrayList<Banner>>() {}.getType();
			banners = new Gson().fromJson(result,listType);
			// The indicators are rebuilt before the pager is set, because the pager's page-change
			// listener checks an indicator by index.
			addRbtns();
			setTopAdData();
			break;
		case HOLIDAY:
			// initFestival fills the header and sends the first gift request, and refreshData then
			// shows or hides the gift block.
			festival = new Gson().fromJson(result, Festival.class);
			initFestival();
			refreshData();
			break;
		case GOODS:
			Type giftType = new TypeToken<ArrayList<Gift>>() {}.getType();
			// This local list shadows the field; this.gifts below is the shared list that the
			// adapter reads.
			ArrayList<Gift> gifts = new Gson().fromJson(result,giftType);
			// Page 1 comes from the first load or a pull-to-refresh, so the old gifts are dropped
			// before the new ones are added.
			if(page == 1){
				this.gifts.clear();
				layout.refreshSuccess();
			}
			else{
				layout.loadmoreSuccess();
			}
			// A page shorter than 20 is taken as the last one: a third page of 12 gifts turns
			// load-more off and appends 12 rows.
			if(gifts.size() < 20){
				layout.setLoadmoreable(false);
			}
			this.gifts.addAll(gifts);
			refreshData();
			break;
		case COLLECTHANDLE:
			JSONObject json;
			try {
				// A missing tips or state key throws JSONException, which is only logged; if only
				// state is missing, the tips dialog has already appeared but no gift changes.
				json = new JSONObject(result);
				String tips = json.getString("tips");
				showTextDialog(tips);	
				
				String productid = netModel.getParam("keyid");
				
				String state = json.getString("state");
				
				// Every gift with the sent id is updated, not only the first. State "1" calls
				// setCollectsAdd, any other value calls setCollectsJian, and refreshData redraws
				// the love icons and counts.
				for (Gift gift : this.gifts) {
					if(gift.getId().equals(productid)){
						gift.setIs_collect(state);
						if("1".equals(state)){
							gift.setCollectsAdd();
						}
						else{
							gift.setCollectsJian();
						}
					}
				}
				
				refreshData();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	// This creates one indicator per banner, each dp_9 square with dp_2 side margins, and checks
	// the first one, if there is one.
	private void addRbtns(){
		// The old indicators are removed first, so the group always ends with one button per
		// banner.
		topHolder.radiogroup.removeAllViews();
		for(int i = 0; i < banners.size(); i ++){
			RadioButton rbtn = new RadioButton(getActivity());		
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.width = dp_9;
            params.height = dp_9;
            params.setMargins(dp_2, 0, dp_2, 0);
            rbtn.setBackgroundResource(R.drawable.checkbox_topad);
            // A transparent button drawable hides the stock radio circle, leaving the
            // checkbox_topad background as the indicator.
            rbtn.setButtonDrawable(android.R.color.transparent);
            rbtn.setLayoutParams(params);
			topHolder.radiogroup.addView(rbtn);
		}
		if(banners.size() > 0){
			RadioButton rb = (RadioButton) topHolder.radiogroup.getChildAt(0);
			rb.setChecked(true);
		}
	}
	
	private void setTopAdData(){
		// The pager adapter and its listener are set up only once; later banner replies take the
		// else branch.
		if(adAdapter == null){
			adAdapter = new TopAdAdapter();
			topHolder.viewpager.setAdapter(adAdapter);
			topHolder.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// Looping makes page numbers exceed the banner count, so the position is
					// reduced modulo that count: with 3 banners, page 30000 gives 0 and checks the
					// first indicator, and page 30004 gives 1.
					RadioButton rb = (RadioButton) topHolder.radiogroup.getChildAt(position % banners.size());
					rb.setChecked(true);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}	
		else{
			adapter.notifyDataSetChanged();
		}
		
		// start far into the looping pager so it can be swiped both ways
		topHolder.viewpager.setCurrentItem(banners.size() * 10000);
	}

	private void initFestival(){
		// The image URL is the init info's file root followed by the festival's mobile image path.
		getImageLoader().displayImage(JrsApplication.getInstance().getInitInfo().getFile_root() + festival.getMobile_image(), topHolder.imageview,ImageLoderUtil.getOptions(R.drawable.default_img_long));
			
		topHolder.name.setText(festival.getName());
		topHolder.englishname.setText(festival.getEname());
		topHolder.date.setText(festival.getHoliday_date());
		
		// goosList reads the festival's id, which is set by this point.
		goosList();
	}
	
	// Puts a middle dot between the characters of the festival name: "ABC" becomes "·A·B·C" in the
	// loop and "A·B·C" once the leading dot is cut.
	private String getDealFestival(){
		char[] ws = festival.getName().toCharArray();
		String res = "";
		for(char w : ws){
			res += "·"+w;
		}
		if(!isNull(res)){
			res = res.substring(1);
		}
		return res;
	}
	
	private void goosList(){
		// Users who are not logged in still get gifts, with the token sent as an empty string.
		User user = JrsApplication.getInstance().getLoginUser();
				
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", user == null ? "" : user.getToken());
		params.put("keytype", "2");
		params.put("keyid", festival.getId());
		params.put("keyword", "全部");
		// The request asks for whatever page currently holds, so the callers set it first.
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.GOODS, params);
	}

	// Unlike onCallDataFailed, this callback gets no result object, so fixed messages are shown.
	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case BANNERS:
			showTextDialog("获取广告图失败");
			break;
		case HOLIDAY:
			festivalFailed("获取节日详情失败");
			break;
		case GOODS:
			// The failure closes either the refresh or the load-more spinner, according to page. A
			// failed load-more steps the page back, so the next one asks for the same page again.
			if(page == 1){
				layout.refreshFailed();
			}
			else{
				layout.loadmoreFailed();
				page--;
			}
			break;
		case COLLECTHANDLE:
			showTextDialog("操作失败");
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case BANNERS:
		case COLLECTHANDLE:
			showTextDialog(netResult.getMsg());
			break;
		case HOLIDAY:
			festivalFailed(netResult.getMsg());
			break;
		case GOODS:
			// This is the same rollback as in onFailedCallServer: a failed load-more of page 3
			// leaves page at 2, so the next load-more asks for 3 again.
			if(page == 1){
				layout.refreshFailed();
			}
			else{
				layout.loadmoreFailed();
				page--;
			}
			break;
		}
	}

	// Without the festival no gift list can be asked for: the spinner gives way to the list with
	// no gifts and load-more off, and a pull-to-refresh asks for the festival again.
	private void festivalFailed(String msg){
		progressbar.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
		layout.setLoadmoreable(false);
		layout.refreshFailed();
		showTextDialog(msg);
	}

	// The first visible child's index and top pixel offset from the previous onScroll call, the
	// baseline for the direction test.
	private int mLastTopIndex = 0;
	private int mLastTopPixel = 0;

	// Direction codes for onScroll: UP means the content moved toward the top, bringing later
	// items into view.
	private int SCROLL_UP = -1;
	private int SCROLL_DOWN = 1;
	private int SCROLL_STOP = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list has no child, so the offset falls back to 0.
		View v = view.getChildAt(0);
		int top = 0;
		if (v == null) {
			top = 0;
		} else {
			top = v.getTop();
		}
		int scrollDirection = SCROLL_STOP;

		// compare first visible item and its offset with the previous call
		if (firstVisibleItem > mLastTopIndex) {
			scrollDirection = SCROLL_UP;
		} else if (firstVisibleItem < mLastTopIndex) {
			scrollDirection = SCROLL_DOWN;
		} else if (top < mLastTopPixel) {
			scrollDirection = SCROLL_UP;
		} else if (top > mLastTopPixel) {
			scrollDirection = SCROLL_DOWN;
		}

		mLastTopIndex = firstVisibleItem;
		mLastTopPixel = top;
		// Only a detected move is reported: with index 3 at -40 px and then 3 at -60 px the top
		// shrank, which gives UP and true, while an unchanged position reports nothing.
		if (scrollDirection == SCROLL_DOWN) {
			onScrollDirection(false);
		} else if (scrollDirection == SCROLL_UP) {
			onScrollDirection(true);
		}
	}

	// The host activity must be a MainActivity, or the cast throws ClassCastException; true means
	// the list scrolled up.
	private void onScrollDirection(boolean direction) {
		((MainActivity) getActivity()).onScrollDirection(direction);
	}
	
	// Holds one type grid cell; the typeface is set once here, so recycled cells keep it.
	class TypeViewHolder extends OurViewHolder {
		@Bind(R.id.toptext)
		TextView toptext;

		@Bind(R.id.textview)
		TextView textview;

		public TypeViewHolder(View view) {
			super(view);
			
			textview.setTypeface(JrsUtil.getTypeFace());
			toptext.setTypeface(JrsUtil.getTypeFace());
		}
	}
	
	private class GridAdapter extends JrsAdapter {

		public GridAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return types.length;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			TypeViewHolder viewHolder;
			// A new cell is inflated only when there is no view to reuse. The holder goes under a
			// keyed tag, so the plain tag stays free for the position.
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.griditem_indextype, null);
				viewHolder = new TypeViewHolder(view);
				view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
			} else {
				viewHolder = (TypeViewHolder) view.getTag(R.id.TAG_VIEWHOLDER);
			}

			viewHolder.textview.setText(types[position]);
			
			switch (position) {
			case 0:
				viewHolder.toptext.setBackgroundResource(R.drawable.cornerbg_type_festival);
				viewHolder.toptext.setText("节");
				break;
			case 1:
				viewHolder.toptext.setBackgroundResource(R.drawable.cornerbg_type_weal);
				viewHolder.toptext.setText("发");
				break;
			case 2:
				viewHolder.toptext.setBackgroundResource(R.drawable.cornerbg_type_exchange);
				viewHolder.toptext.setText("兑");
				break;
			}
			
			// The listener reads the position back from the plain tag, because a reused view may
			// have shown another position before.
			view.setTag(position);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int position = (Integer)v.getTag();
					// Cell 0 opens the festivals screen, and cells 1 and 2 both open the
					// please-wait screen.
					switch (position) {
					case 0:
						Intent intent = new Intent(getActivity(), FestivalsMainActivity.class);
						startActivity(intent);
						break;
					case 1:
					case 2:
						showWaitDialog();
						break;
					}
				}
			});

			return view;
		}
	}
	
	class BannerViewHolder extends OurViewHolder {

		@Bind(R.id.imageview)
		ImageView imageview;

		public BannerViewHolder(View view) {
			super(view);
		}
	}
	
	// This is the banner pager. With one banner it has exactly one page, with none no page, and
	// it does not loop.
	private class TopAdAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// more than one banner: endless paging
			if(banners.size() > 1){
				return Integer.MAX_VALUE;
			}
			else{
				return banners.size();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The position is used as a child index, and ViewGroup.getChildAt returns null past
			// the last child, so at large looping positions a fresh page is inflated and added.
			View view = container.getChildAt(position);
			BannerViewHolder viewHolder;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.pageritem_topad, null);
				viewHolder = new BannerViewHolder(view);
				view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
				container.addView(view);
			}
			else{
				viewHolder = (BannerViewHolder) view.getTag(R.id.TAG_VIEWHOLDER);
			}
			
			// Pages map to banners by position modulo count: with 3 banners, page 30001 shows
			// banner 1.
			Banner banner = banners.get(position % banners.size());
			SysInitInfo info= JrsApplication.getInstance().getInitInfo();
			
			getImageLoader().displayImage(info.getFile_root() + banner.getImage(),viewHolder.imageview, ImageLoderUtil.getOptions(R.drawable.default_img_long));
			
			// The banner goes in the plain tag for the click listener, while the holder stays
			// under its keyed tag.
			view.setTag(banner);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Banner banner = (Banner) v.getTag();
					// Keytype "1" opens a product and "2" opens a festival, both by keyid; any
					// other keytype makes the tap do nothing.
					if("1".equals(banner.getKeytype())){
						Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
						intent.putExtra("id", banner.getKeyid());
						startActivity(intent);
					}
					else if("2".equals(banner.getKeytype())){
						Intent intent = new Intent(getActivity(), FestivalDetailActivity.class);
						intent.putExtra("id", banner.getKeyid());
						startActivity(intent);
					}
				}
			});
			
			return view;
		}
			
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returns the page view itself, as isViewFromObject expects, so
			// removing it from the container is enough.
			View view = (View) object;
			container.removeView(view);
		}
	}
	
	// Rows for the shared gifts list, read at draw time, so changes reach the screen on
	// notifyDataSetChanged.
	private class GiftAdapter extends JrsAdapter {

		public GiftAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return gifts.size();
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			GiftViewHolder viewHolder;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_maingift, null);
				viewHolder = new GiftViewHolder(view);
				view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
			} else {
				viewHolder = (GiftViewHolder) view.getTag(R.id.TAG_VIEWHOLDER);
			}
			
			// The top block shows only above the first gift, and both branches are needed because
			// a recycled row may come from either position.
			if(position == 0){
				viewHolder.top.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.top.setVisibility(View.GONE);
			}
			
			Gift entity = gifts.get(position);
			
			getImageLoader().displayImage(JrsApplication.getInstance().getInitInfo().getFile_root() + entity.getMobile_image(), viewHolder.imageview,ImageLoderUtil.getRCornersOptions(R.drawable.default_img_long, JrsUtil.dip2px(getActivity(), 3)));
			
			viewHolder.name.setText(entity.getTitle());
			viewHolder.content.setText(entity.getContent());
			viewHolder.price.setText("￥" + entity.getPrice());
			viewHolder.love.setText(entity.getCollects());
			
			// Is_collect "1" shows main_love and anything else shows main_love_n; both are set
			// because rows are reused.
			if("1".equals(entity.getIs_collect())){
				viewHolder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love, 0, 0, 0);
			}
			else{
				viewHolder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love_n, 0, 0, 0);
			}
			
			// Each button carries its row's gift in its tag, so its listener acts on the gift now
			// shown.
			viewHolder.love.setTag(entity);
			viewHolder.love.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Gift g = (Gift) v.getTag();
					// The collect request is sent only when checkLoginState allows it.
					if(JrsUtil.checkLoginState(getActivity())){
						toCollectHandle(g);
					}
				}
			});
			
			viewHolder.tv_fund.setTag(entity);
			viewHolder.tv_fund.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(JrsUtil.checkLoginState(getActivity())){
						Gift gift = (Gift) v.getTag();
						Intent intent = new Intent(getActivity(), OrderAndFundActivity.class);
						// The fund button sends type 1 and the buy button sends type 2 to the same
						// order screen, with the Gift object as an extra.
						intent.putExtra("type", 1);
						intent.putExtra("gift", gift);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.bottom_in, 0);
					}
				}
			});
			
			viewHolder.tv_buy.setTag(entity);
			viewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(JrsUtil.checkLoginState(getActivity())){
						Gift gift = (Gift) v.getTag();
						Intent intent = new Intent(getActivity(), OrderAndFundActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("gift", gift);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.bottom_in, 0);
					}
				}
			});
			
			view.setTag(entity);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Gift gift = (Gift) v.getTag();
					Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
					intent.putExtra("id", gift.getId());
					startActivity(intent);
				}
			});

			return view;
		}
	}
	
	class GiftViewHolder extends OurViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.tv_fund)
		TextView tv_fund;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.love)
		TextView love;
		@Bind(R.id.top)
		View top;
		@Bind(R.id.tv_buy)
		TextView tv_buy;
		@Bind(R.id.imageview)
		ImageView imageview;

		/**
		 * The typeface is applied once to the six text views; the image and top views need none.
		 */
		public GiftViewHolder(View view) {
			super(view);
			
			tv_fund.setTypeface(JrsUtil.getTypeFace());
			tv_buy.setTypeface(JrsUtil.getTypeFace());
			name.setTypeface(JrsUtil.getTypeFace());
			price.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			love.setTypeface(JrsUtil.getTypeFace());
		}
	}

	class TopViewHolder extends OurViewHolder {
		@Bind(R.id.tv_zhuanti)
		TextView tv_zhuanti;
		@Bind(R.id.tv_tuijian)
		TextView tv_tuijian;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.englishname)
		TextView englishname;
		@Bind(R.id.gridview)
		GridView gridview;
		@Bind(R.id.gifttop)
		LinearLayout gifttop;
		@Bind(R.id.radiogroup)
		RadioGroup radiogroup;
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.viewpager)
		ViewPager viewpager;

		/**
		 * Five header labels take the custom typeface, while the grid, pager, radio group and
		 * image keep their own look.
		 */
		public TopViewHolder(View view) {
			super(view);
			
			tv_zhuanti.setTypeface(JrsUtil.getTypeFace());
			tv_tuijian.setTypeface(JrsUtil.getTypeFace());
			name.setTypeface(JrsUtil.getTypeFace());
			englishname.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
		}
	}

}

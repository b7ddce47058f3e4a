/*
 * Shows one festival: it sends the intent's id in a HOLIDAY request, fills a list header from the
 * reply, then pages through the festival's gifts with GOODS requests. BaseActivity's callbacks
 * route each response by the JrsNetModelList value carried in the net model. A HOLIDAY success
 * stores festival and triggers the first gift request. GOODS results replace or extend the shared
 * gifts list, depending on page. page also tells every GOODS handler whether a pull-to-refresh or
 * a load-more is ending, and the refresh layout's gestures reset or advance it before asking
 * again.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.model.Festival;
import com.app.jrs.model.Gift;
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

@SuppressLint({ "InflateParams", "ViewTag" })
public class FestivalDetailActivity extends BaseActivity {
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.title_right)
	ImageButton title_right;
	@Bind(R.id.title_left)
	ImageButton title_left;
	
	// The header added to the list in setListeners. setTopData writes into it, so setListeners
	// must have run before the HOLIDAY reply arrives.
	private DetailViewHolder topHolder;
	private View topView;
	// Festival id taken from the "id" extra and sent with the HOLIDAY request.
	private String id;
	private FundAdapter adapter;
	// Rows shown by FundAdapter; a page 1 result replaces the contents, and later pages append.
	private ArrayList<Gift> gifts = new ArrayList<Gift>();
	// Null until HOLIDAY succeeds; the share button and goosList both read it.
	private Festival festival;
	// One-based gift page, sent as a string. A value of 1 means the pending GOODS request came
	// from a refresh.
	private Integer page = 1;
	
	

	@OnClick({R.id.title_left,R.id.title_right})
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			// The screenshot reaches ShareActivity through the application instance; only the
			// image URL and share texts travel as extras. Until the HOLIDAY response has set
			// festival there is nothing to share, and the tap does nothing.
			if (festival == null) {
				break;
			}
			Bitmap bitmap = OurImageUtil.myShot(FestivalDetailActivity.this);
			JrsApplication.getInstance().bitmap = bitmap;
			
			Intent intent = new Intent(this, ShareActivity.class);
			// The share image URL is the file root followed by the festival's relative mobile
			// image path.
			intent.putExtra("imageurl",
					JrsUtil.getFileRoot() + festival.getMobile_image());
			intent.putExtra("shareurl", festival.getShare_url());
			intent.putExtra("text", festival.getShare_content());
			intent.putExtra("title", festival.getShare_title());
			startActivity(intent);
			overridePendingTransition(R.anim.flush_in, 0);
			break;

		default:
			break;
		}
	}
	
	// The constructor sets typefaces straight after super(view), so the bound fields must already
	// be filled by then.
	class DetailViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.title)
		TextView tilte;
		@Bind(R.id.date)
		TextView date;

		public DetailViewHolder(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			tilte.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
		}
	}

	// Like DetailViewHolder, the fields are used right after super(view) and must be bound by that
	// point.
	class FundViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.fund)
		TextView fund;
		@Bind(R.id.textview)
		TextView textview;

		public FundViewHolder(View view) {
			super(view);
			fund.setTypeface(JrsUtil.getTypeFace());
			textview.setTypeface(JrsUtil.getTypeFace());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate. The festival is requested next, and the
		// gift list waits for that reply.
		setContentView(R.layout.activity_festivaldetail);
		super.onCreate(savedInstanceState);
		getLastFestival();
	}

	// keytype "1" plus the festival id; the reply comes back through the HOLIDAY cases of the
	// callbacks.
	private void getLastFestival() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keytype", "1");
		params.put("id", id);
		toHttpExecute(JrsNetModelList.HOLIDAY, params);
	}

	// Needs festival to be set. It fills the title and header, then requests gifts using whatever
	// page currently holds.
	private void initPage() {
		title_text.setText(festival.getName());
		setTopData();
		goosList();
	}

	// A logged-out user sends an empty token rather than none. keytype "4" with keyid ties the
	// query to this festival, and the reply arrives as GOODS.
	private void goosList() {
		User user = JrsApplication.getInstance().getLoginUser();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", user == null ? "" : user.getToken());
		params.put("keytype", "4");
		params.put("keyid", festival.getId());
		params.put("keyword", "全部");
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.GOODS, params);
	}

	private void setTopData() {
		topHolder.name.setText(festival.getName());
		// Until the image loads, the header shows the long default drawable.
		getImageLoader().displayImage(
				JrsUtil.getFileRoot() + festival.getMobile_image(),
				topHolder.imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img_long));
		topHolder.tilte.setText(festival.getTitle());
		topHolder.content.setText(festival.getRelatedata());
		topHolder.date.setText(festival.getHoliday_date());
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// The adapter reads gifts directly, so after the first call it only needs to be told the
		// data changed.
		if (adapter == null) {
			adapter = new FundAdapter(this);
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	// Backed by the activity's gifts list. The count covers gift rows only; the header view is
	// added to the ListView separately.
	private class FundAdapter extends JrsAdapter {
		public FundAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return gifts.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FundViewHolder holder;
			// A new row inflates the layout and stores its holder under TAG_VIEWHOLDER; a recycled
			// row reads the holder back.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.listitem_buyfund,
						null);
				holder = new FundViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (FundViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			Gift gift = gifts.get(position);
			holder.textview.setText(gift.getTitle());
			getImageLoader().displayImage(
					JrsUtil.getFileRoot() + gift.getImage(), holder.imageview,
					ImageLoderUtil.getOptions(R.drawable.default_img));
			// The gift is stored as a tag and read at click time, so a recycled row opens the gift
			// it currently shows.
			holder.imageview.setTag(R.id.TAG, gift);
			holder.imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Gift gift = (Gift) v.getTag(R.id.TAG);
					Intent intent = new Intent(FestivalDetailActivity.this,
							ProductDetailActivity.class);
					intent.putExtra("id", gift.getId());
					startActivity(intent);
				}
			});
			holder.fund.setTag(gift);
			// Unlike the image tap, this path opens the product only when JrsUtil.checkLoginState
			// returns true.
			holder.fund.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(JrsUtil.checkLoginState(FestivalDetailActivity.this)){
						Gift gift = (Gift) v.getTag();
						Intent intent = new Intent(FestivalDetailActivity.this,
								ProductDetailActivity.class);
						intent.putExtra("id", gift.getId());
						startActivity(intent);
					}
				}
			});
			return convertView;
		}
	}

	@Override
	public void getExtras() {
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void setListeners() {
		title_text.setText("");
		title_text.setTextColor(getResources().getColor(R.color.light_black));
		title_right.setImageResource(R.drawable.title_share);
		title_left.setImageResource(R.drawable.title_back);
		title_text.setTypeface(JrsUtil.getTypeFace());
		
		// The header is added here, before refreshData first calls setAdapter; older Android
		// versions throw if addHeaderView comes after setAdapter.
		topView = getLayoutInflater()
				.inflate(R.layout.item_festivaltop, null);
		topHolder = new DetailViewHolder(topView);
		listview.addHeaderView(topView);
		
		layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {

			@Override
			public void onStartRefresh(OurRefreshLoadmoreLayout layout) {
				// Resetting to 1 makes the next response clear gifts instead of appending; a short
				// page may have turned load-more off, so it is on again until the next one.
				page = 1;
				layout.setLoadmoreable(true);
				goosList();
			}

			@Override
			public void onStartLoadmore(OurRefreshLoadmoreLayout layout) {
				// page is advanced before the request. Both failure handlers step it back, so a
				// retry asks for the same page.
				page++;
				goosList();
			}
		});
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// Only GOODS swaps the progress bar for the list. A failed HOLIDAY leaves the progress bar
		// showing.
		switch ((JrsNetModelList) netModel.getObject()) {
		case GOODS:
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		switch ((JrsNetModelList) netModel.getObject()) {
		case HOLIDAY:
			// A failed festival load only shows a dialog; no gift request follows, because
			// initPage never runs.
			showTextDialog("获取节日详情失败");
			break;
		case GOODS:
			showTextDialog("获取礼物列表失败");
			// Ends whichever gesture started the request, chosen by the current page. A failed
			// load-more steps the page back, so the next one asks for the same page again.
			if(1 == page){
				layout.refreshFailed();
			}else {
				layout.loadmoreFailed();
				page--;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {

		switch ((JrsNetModelList) netModel.getObject()) {
		case HOLIDAY:
			// The whole result body is parsed as one Festival object.
			festival = new Gson().fromJson(result, Festival.class);
			initPage();
			break;
		case GOODS:
			// The gesture is closed before parsing: page 1 ends a refresh, and any other page ends
			// a load-more.
			if(page==1){
				layout.refreshSuccess();
			}else {
				layout.loadmoreSuccess();
			}
			Type giftType = new TypeToken<ArrayList<Gift>>() {
			}.getType();
			ArrayList<Gift> newGifts = new Gson().fromJson(result, giftType);
			if(page == 1){
				gifts.clear();
			}
			gifts.addAll(newGifts);
			// A reply of fewer than 20 items is treated as the last page. For example, if page 2
			// returns 12 gifts, the list grows by 12 and load-more stays off until a refresh turns
			// it back on.
			if(newGifts.size()<20){
				layout.setLoadmoreable(false);
			}
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		// Server-reported errors get the same handling as transport failures, but the dialog shows
		// the server's own message.
		switch ((JrsNetModelList) netModel.getObject()) {
		case HOLIDAY:
			showTextDialog(netResult.getMsg());
			break;
		case GOODS:
			showTextDialog(netResult.getMsg());
			if(1 == page){
				layout.refreshFailed();
			}else {
				layout.loadmoreFailed();
				page--;
			}
			break;

		default:
			break;
		}
	}
}

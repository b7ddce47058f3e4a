/*
 * Shows one crowdfunding item, picked by the id extra, as a list whose header holds the item's
 * goods and amounts and whose rows list its supporters. getFund sends a FUND request. Its success
 * in onCallDataSuccess stores fund, starts the SUPPORT request through getFunders, fills the
 * header in initPage and calls refreshData; the SUPPORT reply then refills funders and calls
 * refreshData again. The fields fund, funders and isFinished are shared by those callbacks, the
 * header button listeners and FundAdapter. setListeners must add the header before refreshData
 * first sets the adapter, and a RESULT_OK return for request code 1 runs getFund again.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.app.jrs.model.Fund;
import com.app.jrs.model.Funder;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * InflateParams covers the two inflate calls below that pass a null parent.
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class FundDetailActivity extends BaseActivity {

	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_text)
	TextView title_text;

	// Read from the "id" extra in getExtras, sent as the id parameter of both requests and passed
	// on to the self-support screen.
	private String id;
	// Null until the first FUND reply; initPage, getLastMoney and the header button listeners all
	// read it, and the listeners are attached only after it is set.
	private Fund fund;
	// The adapter reads this list object directly, so a SUPPORT reply refills it in place instead
	// of replacing it.
	private ArrayList<Funder> funders = new ArrayList<Funder>();

	private FundAdapter adapter;

	private View topView;
	private TopViewHolder topHolder;

	// The layout is set before super.onCreate, and bound fields such as progressbar are used right
	// after it, so they have to be filled by then.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_filterresult);
		super.onCreate(savedInstanceState);

		// The progress bar is hidden and the list is shown straight away, before any request
		// returns.
		progressbar.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);

		getFund();
	}

	// Requests the fund details with the token and id; called on create and again after a
	// successful self-support return, and each reply runs the whole FUND branch again.
	private void getFund() {
		// 众筹详情
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("id", id);
		toHttpExecute(JrsNetModelList.FUND, params);
	}

	// A missing extra leaves id null, and that null goes into both requests.
	@Override
	public void getExtras() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
	}

	// Fills the header from fund and sets both button listeners; it runs again on each FUND reply,
	// and setOnClickListener replaces the earlier listeners rather than adding to them.
	private void initPage() {
		// 设置信息
		getImageLoader().displayImage(JrsUtil.getFileRoot() + fund.getGoods_image(),
				topHolder.imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
		topHolder.name.setText(fund.getGoods_title());
		// Price and quantity get a currency sign and an X prefix, so 99 and 2 show as "￥99" and
		// "X2".
		topHolder.price.setText("￥"+fund.getPrice());
		topHolder.content.setText(fund.getGoods_content());
		topHolder.buycount.setText("X"+fund.getQuantity());
		topHolder.money.setText(fund.getMoney());
		topHolder.hasfunded.setText(fund.getPaymoney());
		topHolder.total.setText("共"+fund.getBuy_htc()+"人支持众筹");
		topHolder.totalmoney.setText(fund.getMoney());
		topHolder.hasfundmoney.setText(fund.getPaymoney());
		// The remaining amount decides the state: money 500 and paymoney 500 give 0.0, so
		// isFinished is true; 500 and 320.5 give 179.5, shown as 179 because intValue drops the
		// fraction.
		Double lastMoney=getLastMoney();
		topHolder.lastmoney.setText(lastMoney.intValue()+"");
		isFinished=(lastMoney<=0)?true:false;
		if (!isFinished) {
			topHolder.button1.setText("支持自己");
			topHolder.button2.setText("分享众筹");
		}else {
			// When fully paid, button1 becomes the order link and the share button is hidden.
			topHolder.button1.setText("查看订单");
			topHolder.button2.setVisibility(View.GONE);
		}
		
		topHolder.button1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// isFinished is read at click time, so the latest FUND reply decides which screen
				// opens.
				if(isFinished){
					Intent intent = new Intent(FundDetailActivity.this,BillDetailActivity.class);
					intent.putExtra("id", fund.getOrder_id());
					startActivity(intent);
				}
				else {
					Intent intent = new Intent(FundDetailActivity.this,SelfSupportActivity.class);
					intent.putExtra("id", id);
					// The remaining amount is recomputed as a whole number at click time; request
					// code 1 is what onActivityResult checks before reloading.
					intent.putExtra("money", getLastMoney().intValue());
					startActivityForResult(intent, 1);
				}
			}
		});
		topHolder.button2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 分享
				Bitmap bitmap=OurImageUtil.myShot(FundDetailActivity.this);
				// The screenshot of this screen travels through a field on the application
				// instance rather than as an intent extra.
				JrsApplication.getInstance().bitmap=bitmap;
				Intent intent = new Intent(FundDetailActivity.this,
						ShareActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("title",fund.getTitle());
				intent.putExtra("text", fund.getContent());
				intent.putExtra("imageurl", JrsUtil.getFileRoot()+fund.getImagecode());
				intent.putExtra("shareurl", fund.getShare_url());
				startActivity(intent);
				
				
			}
		});
		
		
	}

	// Total minus paid, from the fund loaded last; a negative result, when more than the total was
	// paid, also counts as finished.
	private Double getLastMoney() {
		Double totalMoney=Double.valueOf(fund.getMoney());
		Double paidMoney=Double.valueOf(fund.getPaymoney());
		return totalMoney-paidMoney;
	}


	private void refreshData() {
		// The header's supporter area is hidden when there are no supporters, but the count text
		// is still written, e.g. "0 位好友支持".
		if (funders.size() == 0) {
			topHolder.fl_top.setVisibility(View.GONE);
		}else {
			topHolder.fl_top.setVisibility(View.VISIBLE);
		}
		topHolder.textview.setText(funders.size() + " 位好友支持");
		// The adapter is created on the first detail or supporter response, so the header shows
		// even when the supporter request fails. The header was added in
		// setListeners before this, and older ListView versions need headers added before
		// setAdapter.
		if (adapter == null) {
			adapter = new FundAdapter(this);
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListeners() {
		title_text.setText("众筹详情");
		title_right.setVisibility(View.GONE);

		// Pull-to-refresh and load-more are both off, so the list changes only through the FUND
		// and SUPPORT replies.
		layout.setRefreshable(false);
		layout.setLoadmoreable(false);

		// The header is inflated without a parent, wrapped in TopViewHolder and then added;
		// initPage and refreshData reach it through topHolder.
		topView = getLayoutInflater().inflate(R.layout.item_funddetail_top, null);
		topHolder = new TopViewHolder(topView);
		listview.addHeaderView(topView);
	}

	// Set by initPage from the remaining amount and read by button1's listener.
	private boolean isFinished;

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		super.onAfterCallServer(netModel);
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	// Only a failed FUND request shows a dialog; a failed SUPPORT request is silent, and the rows
	// keep what funders already held.
	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUND:
			showTextDialog("获取众筹详情失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUND:
			fund = new Gson().fromJson(result, Fund.class);
			// getFunders only sends the SUPPORT request, whose reply lands in the SUPPORT case;
			// the header is filled here from fund alone.
			getFunders();
			initPage();
			refreshData();
			break;
		case SUPPORT:
			Type listType = new TypeToken<ArrayList<Funder>>() {
			}.getType();
			ArrayList<Funder> list = new Gson().fromJson(result, listType);
			// Clearing and refilling keeps the same list object the adapter reads; refreshData
			// then updates the count and the rows.
			funders.clear();
			funders.addAll(list);
			refreshData();
			break;
		default:
			break;
		}
	}

	private void getFunders() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("id", id);
		toHttpExecute(JrsNetModelList.SUPPORT, params);
	}

	// Handles replies the server rejects; only FUND shows the returned message, and SUPPORT
	// rejections are ignored.
	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUND:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; request code 1 is the self-support screen opened from
		// button1, and returning from it reloads the fund so the amounts and supporters update.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				getFund();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Holds the header's views. Every TextView field gets the app typeface in the constructor,
	// which uses the fields right after super(view), so they must be bound by then.
	class TopViewHolder extends OurViewHolder {
		@Bind(R.id.yuan_h)
		TextView yuan_h;
		@Bind(R.id.hasfundmoney)
		TextView hasfundmoney;
		@Bind(R.id.tv_t)
		TextView tv_t;
		@Bind(R.id.yuan_t)
		TextView yuan_t;
		@Bind(R.id.hasfunded)
		TextView hasfunded;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.button2)
		TextView button2;
		@Bind(R.id.button1)
		TextView button1;
		@Bind(R.id.tv_hasfunded)
		TextView tv_hasfunded;
		@Bind(R.id.yuan_hasfunded)
		TextView yuan_hasfunded;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.tv_h)
		TextView tv_h;
		@Bind(R.id.buycount)
		TextView buycount;
		@Bind(R.id.money)
		TextView money;
		@Bind(R.id.textview)
		TextView textview;
		@Bind(R.id.tv_money)
		TextView tv_money;
		@Bind(R.id.yuan_money)
		TextView yuan_money;
		@Bind(R.id.totalmoney)
		TextView totalmoney;
		@Bind(R.id.tv_l)
		TextView tv_l;
		@Bind(R.id.lastmoney)
		TextView lastmoney;
		@Bind(R.id.yuan_l)
		TextView yuan_l;
		@Bind(R.id.total)
		TextView total;
		@Bind(R.id.ll_hasfunded)
		LinearLayout ll_hasfunded;
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.ll_total)
		LinearLayout ll_total;
		@Bind(R.id.fl_top)
		FrameLayout fl_top;

		public TopViewHolder(View view) {
			super(view);

			tv_t.setTypeface(JrsUtil.getTypeFace());
			tv_h.setTypeface(JrsUtil.getTypeFace());
			tv_l.setTypeface(JrsUtil.getTypeFace());
			
			
			yuan_t.setTypeface(JrsUtil.getTypeFace());
			yuan_h.setTypeface(JrsUtil.getTypeFace());
			yuan_l.setTypeface(JrsUtil.getTypeFace());
			
			name.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			
			price.setTypeface(JrsUtil.getTypeFace());
			buycount.setTypeface(JrsUtil.getTypeFace());
			money.setTypeface(JrsUtil.getTypeFace());
			hasfunded.setTypeface(JrsUtil.getTypeFace());
			total.setTypeface(JrsUtil.getTypeFace());
			button1.setTypeface(JrsUtil.getTypeFace());
			button2.setTypeface(JrsUtil.getTypeFace());
			totalmoney.setTypeface(JrsUtil.getTypeFace());
			hasfundmoney.setTypeface(JrsUtil.getTypeFace());
			lastmoney.setTypeface(JrsUtil.getTypeFace());
			tv_money.setTypeface(JrsUtil.getTypeFace());
			yuan_money.setTypeface(JrsUtil.getTypeFace());
			tv_hasfunded.setTypeface(JrsUtil.getTypeFace());
			yuan_hasfunded.setTypeface(JrsUtil.getTypeFace());
			textview.setTypeface(JrsUtil.getTypeFace());
			
		}

	}

	// Holds one supporter row's views; the constructor sets the typeface on the four text views
	// but not on avatar.
	class FundViewHolder extends OurViewHolder {
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.money)
		TextView money;
		@Bind(R.id.avatar)
		ImageView avatar;

		public FundViewHolder(View view) {
			super(view);

			name.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
			money.setTypeface(JrsUtil.getTypeFace());
		}

	}

	// Rows come straight from funders. The ListView adds the header itself and offsets positions
	// past it, so getCount excludes the header and position 0 is the first supporter.
	private class FundAdapter extends JrsAdapter {

		public FundAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return funders.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FundViewHolder mHolder;
			// A new row is inflated and its holder is stored under TAG_VIEWHOLDER; a recycled row
			// returns its stored holder, so every field is set again below.
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.listitem_myfundbottom, null);
				mHolder = new FundViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, mHolder);
			} else {
				mHolder = (FundViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			Funder funder = funders.get(position);
			// 设置信息
			getImageLoader().displayImage(JrsUtil.getFileRoot() + funder.getImage(),
					mHolder.avatar, ImageLoderUtil.getRoundedOptions(R.drawable.default_av));
			mHolder.name.setText(funder.getUsername());
			mHolder.content.setText(funder.getContent());
			mHolder.date.setText(funder.getCreate_time());
			// The amount is wrapped in fixed text, so money 50 shows as "支持50元".
			mHolder.money.setText("支持" + funder.getMoney() + "元");
			return convertView;
		}

	}
}

/*
 * Shows the user's coupons of one type in a list. onCreate reads the type from the arguments and
 * sends one COUPONLIST request carrying token, keytype and page. Replies come back through the
 * four server hooks, each keyed by the JrsNetModelList value. On success the reply is parsed into
 * Coupon objects and merged into the coupons field, which CouponAdapter reads directly when
 * drawing rows. Pull-to-refresh and load-more are both switched off, and page stays 1 in this
 * class, so each success replaces the whole list.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Coupon;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券
 */
@SuppressLint("ViewTag")
public class CouponFragment extends BaseFragment {
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	private CouponAdapter adapter;
	private ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * page chooses between refreshSuccess and loadmoreSuccess and decides whether old rows are
	 * cleared; with page 1, a reply of 5 coupons leaves exactly 5 rows.
	 */
	private Integer page = 1;
	private int type;
	
	/**
	 * type is sent as the keytype request parameter and also picks the row style. 1 draws rows as
	 * usable; any other value draws them as used. It travels in the arguments, so the system can
	 * re-create the fragment through the no-argument constructor.
	 */
	public CouponFragment(){
	}

	public CouponFragment(int type){
		Bundle args=new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getArguments() must be non-null here, which the int constructor ensures; a Bundle
		// without "type" yields 0, which draws rows as used.
		type=getArguments().getInt("type");
		// The layout id is handed over before super.onCreate, and the request goes out only after
		// that call returns.
		setContentView(R.layout.pageritem_rllistview_progress);
		super.onCreate(savedInstanceState);
		initPage();
	}

	private void initPage() {
		getCoupons();
	}

	private void getCoupons() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", type + "");
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.COUPONLIST, params);
	}

	private void refreshData() {
		// The adapter is created on the first successful reply; later replies only notify it,
		// because it reads the coupons field rather than a copy.
		if (adapter == null) {
			adapter = new CouponAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setListener() {
		// With both gestures off, the layout changes state only through the success and failure
		// calls made in the hooks below.
		layout.setRefreshable(false);
		layout.setLoadmoreable(false);
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONLIST:
			// For COUPONLIST this is the only place the progress bar is hidden and the list made
			// visible.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {

		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONLIST:
			if (1 == page) {
				layout.refreshSuccess();
			} else {
				layout.loadmoreSuccess();
			}
			Type listType = new TypeToken<ArrayList<Coupon>>(){}.getType();
			// The body must be a bare JSON array of coupons. This local list shadows the field,
			// which is why the field is reached through this.coupons.
			ArrayList<Coupon> coupons=new Gson().fromJson(result, listType);
			if(1==page){
				this.coupons.clear();
			}
			this.coupons.addAll(coupons);
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONLIST:
			// Both failure hooks call refreshFailed whatever the page. This one shows the server's
			// message, while onFailedCallServer shows a fixed text.
			layout.refreshFailed();
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONLIST:
			layout.refreshFailed();
			showTextDialog("获取优惠券失败");
			break;
		default:
			break;
		}
	}

	private class CouponAdapter extends JrsAdapter {
		public CouponAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one row so that getView can return the empty view: 0
			// coupons gives a count of 1, 3 coupons gives 3.
			return isEmpty() ? 1 : coupons.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isEmpty()) {
				return getEmptyView(parent);
			}
			CouponViewHolder holder=null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_coupon, null);
				holder = new CouponViewHolder(convertView);
				// The holder is stored under a resource-id key, since View.setTag(int, Object)
				// requires one.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			
			Coupon coupon = coupons.get(position);
			holder.money.setText(coupon.getMoney());
			holder.title.setText(coupon.getTitle());
			holder.content.setText(coupon.getMiaoshu());
			holder.period.setText(coupon.getPeriod());			
			// 优惠券可用(未使用)
			switch (type) {
			// The background and all three colours are set on every bind, so a recycled row always
			// matches this fragment's type and not the style it had before.
			case 1:
				holder.ll_coupon.setBackgroundResource(R.drawable.coupon_unuse);
				holder.left.setBackgroundColor(getResources().getColor(R.color.coupon_unuse));
				holder.dollar.setTextColor(getResources().getColor(R.color.coupon_unuse));
				holder.money.setTextColor(getResources().getColor(R.color.coupon_unuse));
				break;
			// 优惠券不可用
			default:
				holder.ll_coupon.setBackgroundResource(R.drawable.coupon_used);
				holder.left.setBackgroundColor(getResources().getColor(R.color.coupon_used));
				holder.dollar.setTextColor(getResources().getColor(R.color.coupon_used));
				holder.money.setTextColor(getResources().getColor(R.color.coupon_used));
				break;
			}
			return convertView;
		}

		@Override
		public boolean isEmpty() {
			// getView uses the same test to pick the placeholder, so the count and the drawn rows
			// agree on what counts as empty.
			return (coupons == null || coupons.size() == 0);
		}
	}
	
	/**
	 * Its fields are read right after super(view), so they must be bound by then; typefaces are
	 * applied once per inflated row, not on each bind.
	 */
	class CouponViewHolder extends OurViewHolder{
		@Bind(R.id.money)
		TextView money;
		@Bind(R.id.dollar)
		TextView dollar;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.period)
		TextView period;
		@Bind(R.id.left)
		View left;
		@Bind(R.id.ll_coupon)
		LinearLayout ll_coupon;
		public CouponViewHolder(View view) {
			super(view);
			dollar.setTypeface(JrsUtil.getTypeFace());
			money.setTypeface(JrsUtil.getTypeFace());
			title.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			period.setTypeface(JrsUtil.getTypeFace());
		}
	}
}

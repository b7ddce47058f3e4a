/*
 * Loads the fund records for the current token and shows them in a list. The list has two modes,
 * chosen by type. onCreate reads type, sets the layout and calls fundList, which sends a FUNDLIST
 * request. The result comes back through the callbacks here: on success the JSON is parsed into
 * funds and refreshData attaches or refreshes FundAdapter; once the call is done the progress bar
 * gives way to the list; on failure a dialog appears. FundAdapter reads the shared funds list and
 * type to build each row, and its buttons open the share, order or detail screens for that row's
 * Fund.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.activity.personal.FundDetailActivity;
import com.app.jrs.model.Fund;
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
 * Lint is quiet here for the inflate with a null parent in getView and for the view tags set on
 * rows.
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class MyfundFragment extends BaseFragment {
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;

	@Bind(R.id.listview)
	ListView listview;

	// Stays null until the first successful load, when refreshData creates it.
	private FundAdapter adapter;
	// The list is filled in place and never replaced, so the adapter always reads the current
	// contents.
	ArrayList<Fund> funds = new ArrayList<Fund>();
	private int type;

	// type selects the list. 1 shows the funded amount, the supporter count and a share button.
	// Any other value hides those rows and shows an order button instead. It travels in the
	// arguments, so the system can re-create the fragment through the no-argument constructor.
	public MyfundFragment() {
	}

	public MyfundFragment(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// If the arguments have no "type" key, the value read is 0, and getView treats 0 like any
		// value other than 1.
		type = getArguments().getInt("type");
		setContentView(R.layout.pageritem_rllistview_progress);
		super.onCreate(savedInstanceState);
		initPage();
	}

	private void initPage() {
		fundList();
	}

	// keytype is sent as a string, so type 1 becomes "1". The reply reaches onCallDataSuccess or
	// one of the failure callbacks, tagged FUNDLIST.
	private void fundList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "" + type);
		toHttpExecute(JrsNetModelList.FUNDLIST, params);
	}

	// The first call attaches the adapter, which then reads funds directly. Later calls only tell
	// the list that the data has changed.
	private void refreshData() {
		if (adapter == null) {
			adapter = new FundAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	// Pull-to-refresh and load-more are both off, so the list is loaded only once, from onCreate.
	@Override
	protected void setListener() {
		layout.setRefreshable(false);
		layout.setLoadmoreable(false);
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// getObject returns the JrsNetModelList value that was passed to toHttpExecute, which
		// tells the callbacks which request this was.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUNDLIST:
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
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUNDLIST:
			Type listType = new TypeToken<ArrayList<Fund>>() {
			}.getType();
			// The result is read as a JSON array of Fund. clear followed by addAll swaps in the
			// new records without creating a new list.
			ArrayList<Fund> newFunds = new Gson().fromJson(result, listType);
			funds.clear();
			funds.addAll(newFunds);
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
		case FUNDLIST:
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
		case FUNDLIST:
			showTextDialog("获取众筹列表失败");
			break;
		default:
			break;
		}
	}

	// Builds one row per Fund, or a single placeholder row when there are none.
	private class FundAdapter extends JrsAdapter {
		public FundAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// One row is reported when the list is empty, so the placeholder can appear. With 0
			// funds the count is 1; with 3 funds it is 3.
			return isEmpty() ? 1 : funds.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isEmpty()) {
				return getEmptyView(parent);
			}

			FundViewHolder holder = null;
			// Recycled rows reuse their holder, which is kept under the TAG_VIEWHOLDER key. This
			// keeps it apart from the plain tag set later on the same view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_myfund, null);
				holder = new FundViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (FundViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			// Visibility and labels are set on every bind, because a recycled row keeps whatever
			// the previous bind gave it.
			if (1 == type) {
				holder.ll_hasfunded.setVisibility(View.VISIBLE);
				holder.ll_total.setVisibility(View.VISIBLE);
				holder.button1.setText("分享众筹");
				holder.button2.setText("查看详情");
			} else {
				holder.ll_hasfunded.setVisibility(View.GONE);
				holder.ll_total.setVisibility(View.GONE);
				holder.button1.setText("查看订单");
				holder.button2.setText("查看详情");
			}

			Fund fund = funds.get(position);
			// The image address is the file root followed by the record's goods_image path.
			getImageLoader().displayImage(JrsUtil.getFileRoot() + fund.getGoods_image(), holder.imageview,
					ImageLoderUtil.getOptions(R.drawable.default_img));
			holder.name.setText(fund.getGoods_title());
			holder.price.setText("￥" + fund.getPrice());
			holder.content.setText(fund.getGoods_content());
			holder.buycount.setText("X" + fund.getQuantity());
			holder.money.setText(fund.getMoney());// 目标金额
			holder.hasfunded.setText(fund.getPaymoney());// 已筹款
			holder.total.setText("共" + fund.getBuy_htc() + "人支持众筹");// 支持人数

			// Each button carries its Fund as a tag, so its click handler acts on the record this
			// row shows now.
			holder.button1.setTag(fund);
			holder.button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Fund fund = (Fund) v.getTag();
					switch (type) {
					case 1:
						// The current screen is captured into a field on the application before
						// ShareActivity starts.
						JrsApplication.getInstance().bitmap = OurImageUtil.myShot(getActivity());
						Intent intent = new Intent(getActivity(), ShareActivity.class);
						intent.putExtra("type", 1);
						intent.putExtra("title", fund.getTitle());
						intent.putExtra("text", fund.getContent());
						intent.putExtra("imageurl", JrsUtil.getFileRoot()+ fund.getImagecode());
						intent.putExtra("shareurl", fund.getShare_url());
						startActivity(intent);
						break;

					default:
						// For every type other than 1, the first button opens the order for this
						// record.
						Intent billIntent = new Intent(getActivity(), BillDetailActivity.class);
						billIntent.putExtra("id", fund.getOrder_id());
						startActivity(billIntent);
						break;
					}
				}
			});
			holder.button2.setTag(fund);
			holder.button2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Fund fund = (Fund) v.getTag();
					Intent intent = new Intent(getActivity(), FundDetailActivity.class);
					intent.putExtra("id", fund.getId());
					startActivity(intent);
				}
			});
			// The row's plain tag holds its Fund, and tapping the row opens the same detail screen
			// as button2.
			convertView.setTag(fund);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Fund fund = (Fund) v.getTag();
					Intent intent = new Intent(getActivity(), FundDetailActivity.class);
					intent.putExtra("id", fund.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public boolean isEmpty() {
			// A null list also counts as empty.
			return funds == null || 0 == funds.size();
		}
	}

	// Holds one row's views. Its constructor gives every TextView field the app's typeface, while
	// the ImageView and both LinearLayouts keep their defaults.
	class FundViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.yuan_money)
		TextView yuan_money;
		@Bind(R.id.yuan_hasfunded)
		TextView yuan_hasfunded;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.button2)
		TextView button2;
		@Bind(R.id.total)
		TextView total;
		@Bind(R.id.hasfunded)
		TextView hasfunded;
		@Bind(R.id.ll_total)
		LinearLayout ll_total;
		@Bind(R.id.buycount)
		TextView buycount;
		@Bind(R.id.tv_hasfunded)
		TextView tv_hasfunded;
		@Bind(R.id.button1)
		TextView button1;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.money)
		TextView money;
		@Bind(R.id.tv_money)
		TextView tv_money;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.ll_hasfunded)
		LinearLayout ll_hasfunded;

		public FundViewHolder(View view) {
			// The fields used below must already be filled when super(view) returns.
			super(view);
			tv_money.setTypeface(JrsUtil.getTypeFace());
			yuan_money.setTypeface(JrsUtil.getTypeFace());
			tv_hasfunded.setTypeface(JrsUtil.getTypeFace());
			yuan_hasfunded.setTypeface(JrsUtil.getTypeFace());
			name.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			price.setTypeface(JrsUtil.getTypeFace());
			buycount.setTypeface(JrsUtil.getTypeFace());
			money.setTypeface(JrsUtil.getTypeFace());
			hasfunded.setTypeface(JrsUtil.getTypeFace());
			total.setTypeface(JrsUtil.getTypeFace());
			button1.setTypeface(JrsUtil.getTypeFace());
			button2.setTypeface(JrsUtil.getTypeFace());
		}
	}
}

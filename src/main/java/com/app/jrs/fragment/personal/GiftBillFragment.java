/*
 * Shows the user's gift orders for one order category in a pull-to-refresh list and drives each
 * order's follow-up actions. getOrders posts ORDERLIST, onCallDataSuccess refills the shared bills
 * list, and refreshData creates or notifies BillAdapter, whose setButtons picks each row's buttons
 * from the order's keytype. Row buttons open other screens or request red-bag data, and the bill
 * field remembers the order last picked through button2 for the later share and payment steps.
 * Payment outcomes arrive three ways: an Alipay worker thread posting to a handler, WeChat flags
 * read from preferences in onResume, and server responses; successes end in totoRecord, which
 * broadcasts and reloads.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.buy.BillConfirmActivity;
import com.app.jrs.activity.buy.CardRecordActivity;
import com.app.jrs.activity.buy.GiftBillingActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.activity.main.ReturnDetailActivity;
import com.app.jrs.activity.personal.ApplyReturnActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.alipay.Result;
import com.app.jrs.model.Bill;
import com.app.jrs.model.RedBag;
import com.app.jrs.model.WechatPay;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品订单
 */
@SuppressLint({ "InflateParams", "ViewTag" })
public class GiftBillFragment extends BaseFragment implements View.OnClickListener {
	// Shared by the network callback, which replaces its contents in place, and BillAdapter, which
	// reads it for every row; the field is never reassigned.
	private ArrayList<Bill> bills = new ArrayList<Bill>();
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	private BillAdapter adapter;
	// Order last chosen through a row's button2; toPay and toSendRedBag read it, so they depend on
	// that click having happened first.
	private Bill bill;

	// Created anew and registered on each WeChat payment in goWeixin.
	IWXAPI msgApi;

	int type;
	// The header view and its holder are built in setListener for every type, even when the header
	// is never added to the list.
	private View topView;
	private TopViewHolder holder;

	// type selects the order list. It is sent as keytype type + 1, and only type 5 gets the
	// apply-return header. It travels in the arguments, so the system can re-create the fragment
	// through the no-argument constructor.
	public GiftBillFragment() {
	}

	// The category goes into the arguments Bundle because onCreate reads it back from there, not
	// from a field.
	public GiftBillFragment(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requires arguments; a missing type key yields 0 from getInt, which then requests keytype
		// "1".
		type = getArguments().getInt("type");
		setContentView(R.layout.pageritem_rllistview_progress);
		super.onCreate(savedInstanceState);
		initPage();
	}

	private void initPage() {
		getOrders();
	}

	// Called for the first load, on pull-to-refresh, after a successful payment and after an OK
	// result for request code 1; the response reaches onCallDataSuccess or a failure callback.
	private void getOrders() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		// Integer addition runs before the string concatenation, so type 5 becomes 6 and then "6",
		// not "51".
		params.put("keytype", type + 1 + "");
		toHttpExecute(JrsNetModelList.ORDERLIST, params);
	}

	// The adapter is made only on the first successful load; later loads just notify it, since it
	// reads the same bills list.
	private void refreshData() {
		if (adapter == null) {
			adapter = new BillAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setListener() {
		// Inflated with no parent so it can be added as a list header.
		topView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_billstop, null);
		holder = new TopViewHolder(topView);
		holder.apply_return.setOnClickListener(this);
		if (type == 5) {
			listview.addHeaderView(topView);
		}
		layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
				getOrders();
			}

			@Override
			public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout) {
			}
		});
		// Only refresh is supported: load-more is turned off and its callback is empty, so the
		// list always holds exactly the response of one ORDERLIST call.
		layout.setLoadmoreable(false);
	}

	// Opens the recording screen for the given order; button2 uses it when the keytype is "3".
	private void toRecord(String order_id) {
		Intent intent = new Intent(getActivity(), CardRecordActivity.class);
		intent.putExtra("order_id", order_id);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the header's apply-return text registers this fragment as its listener, so just
		// that id is handled.
		switch (v.getId()) {
		case R.id.apply_return:
			Intent intent = new Intent(getActivity(),
					ApplyReturnActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERLIST:
			layout.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
			break;
		case PAYTEST:
		case ALIPAY:
		case WXPAY:
		case REDBAGINFO:
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case PAYTEST:
			showProgressDialog("正在付款");
			break;
		case ALIPAY:
			showProgressDialog("正在获取支付宝信息");
			break;
		case WXPAY:
			showProgressDialog("正在获取微信信息");
			break;
		case REDBAGINFO:
			showProgressDialog("正在获取红包");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERLIST:
			layout.refreshSuccess();
			// The anonymous TypeToken keeps the ArrayList<Bill> element type, so Gson builds Bill
			// objects rather than generic maps.
			Type giftType = new TypeToken<ArrayList<Bill>>() {
			}.getType();
			ArrayList<Bill> bills = new Gson().fromJson(result, giftType);

			// Clearing and refilling keeps the same list object that BillAdapter reads; the local
			// bills only holds the parsed response.
			this.bills.clear();
			this.bills.addAll(bills);

			refreshData();
			break;
		case PAYTEST:
			showTextDialog("付款成功");
			totoRecord();
			break;
		case ALIPAY:
			try {
				// The alipaysign string is handed unchanged to the Alipay worker thread; a JSON
				// parse failure is only printed, so no payment starts.
				String alipaysign = new JSONObject(result)
						.getString("alipaysign");
				toAlipay(alipaysign);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case WXPAY:
			WechatPay wxPay = new Gson().fromJson(result, WechatPay.class);
			goWeixin(wxPay);
			break;
		case REDBAGINFO:
			RedBag redbag = new Gson().fromJson(result, RedBag.class);
			toSendRedBag(redbag);
			break;
		}
	}

	private void goWeixin(WechatPay wxpay) {
		// onResume later reads this payment's outcome from the weixinpay and status preferences.
		msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");

		PayReq request = new PayReq();
		// Every PayReq field, the sign included, is copied as is from the server's WechatPay
		// response.
		request.appId = wxpay.getAppid();
		request.partnerId = wxpay.getPartnerid();
		request.prepayId = wxpay.getPrepayid();
		request.packageValue = wxpay.getWxpackage();
		request.nonceStr = wxpay.getNoncestr();
		request.timeStamp = wxpay.getTimestamp();
		request.sign = wxpay.getSign();
		msgApi.sendReq(request);
	}

	private void totoRecord() {
		// Announces the order change with a broadcast on action com.jrs.ordercal, then reloads
		// this list so the paid order shows its new state.
		Intent intent = new Intent("com.jrs.ordercal");
		getActivity().sendBroadcast(intent);
		getOrders();
	}

	// Holds the fragment explicitly; a Handler built with no looper argument runs on the looper of
	// the thread that constructs AlipayThread, so the dialogs appear there and not on the worker
	// thread.
	private static class AlipayHandler extends Handler {
		GiftBillFragment activity;

		public AlipayHandler(GiftBillFragment a) {
			activity = a;
		}

		@Override
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);

			// Only result status 9000 counts as success and triggers totoRecord; every other
			// status shows the failure dialog.
			switch (result.getResultStatus()) {
			case 9000:
				activity.showTextDialog("支付成功");
				activity.totoRecord();
				break;
			default:
				activity.showTextDialog("支付失败");
				break;
			}
		}
	}

	private class AlipayThread extends Thread {
		AlipayHandler alipayHandler;
		String orderInfo;

		public AlipayThread(String orderInfo) {
			this.orderInfo = orderInfo;
			alipayHandler = new AlipayHandler(GiftBillFragment.this);
		}

		@Override
		public void run() {
			// PayTask.pay is a blocking call, so it runs on this worker thread, and its result
			// string travels to the handler inside a Message.
			PayTask alipay = new PayTask(getActivity());
			String result = alipay.pay(orderInfo);
			Message msg = new Message();
			msg.obj = result;
			alipayHandler.sendMessage(msg);
		}
	}

	private void toAlipay(String alipaysign) {
		new AlipayThread(alipaysign).start();
	}

	@Override
	public void onResume() {
		super.onResume();

		// A weixinpay value of "1" marks a WeChat payment awaiting its outcome; it is reset to "0"
		// first so the outcome is handled once across resumes.
		String weixinpay = OurSharedPrference.get(getActivity(), "weixinpay");
		if (weixinpay != null && weixinpay.equals("1")) {
			OurSharedPrference.set(getActivity(), "weixinpay", "0");
			String status = OurSharedPrference.get(getActivity(), "status");
			// Status "-1" means failure and "-2" cancellation; any other value, a missing one
			// included, counts as success and reloads through totoRecord.
			if ("-1".equals(status)) {
				showTextDialog("支付失败!");
			} else if ("-2".equals(status)) {
				showTextDialog("您取消了支付!");
			} else {
				totoRecord();
			}
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERLIST:
			layout.refreshFailed();
			showTextDialog(netResult.getMsg());
			break;
		case PAYTEST:
		case ALIPAY:
		case WXPAY:
			showTextDialog(netResult.getMsg());
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERLIST:
			layout.refreshFailed();
			showTextDialog("获取订单列表失败");
			break;
		case PAYTEST:
		case ALIPAY:
		case WXPAY:
			showTextDialog("支付失败");
			break;
		}
	}

	private class BillAdapter extends JrsAdapter {
		public BillAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one row so getView can return the empty placeholder;
			// zero orders give a count of 1.
			return isEmpty() ? 1 : bills.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isEmpty()) {
				return getEmptyView(parent);
			}
			BillViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.listview_giftbill, null);
				holder = new BillViewHolder(convertView);
				// The holder sits under the TAG_VIEWHOLDER key because setData puts the Bill in
				// the same view's plain tag, and the two must not overwrite each other.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (BillViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}

			setData(position, holder, convertView);

			return convertView;
		}

		private void setData(int position, BillViewHolder holder,
				View convertView) {
			final Bill bill = bills.get(position);
			// The image URL is the file root followed by the order's relative image path.
			getImageLoader().displayImage(
					JrsUtil.getFileRoot() + bill.getGoods_images(),
					holder.imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
			holder.name.setText(bill.getGoods_title());
			holder.price.setText("￥" + bill.getPrice());
			holder.content.setText(bill.getGoods_content());
			holder.buycount.setText("X" + bill.getQuantity());
			holder.indeedpay.setText("实际付款:  ￥" + bill.getMoney());
			holder.date.setText(bill.getCreate_time());

			setButtons(holder, bill);

			// Each clickable view carries its row's Bill as a tag, and the listeners read the Bill
			// back from the view, so a recycled row acts on the order it currently shows.
			holder.imageview.setTag(R.id.TAG, bill);
			holder.imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bill bill = (Bill) v.getTag(R.id.TAG);
					Intent intent = new Intent(getActivity(),
							ProductDetailActivity.class);
					intent.putExtra("id", bill.getGoods_id());
					startActivity(intent);
				}
			});

			holder.button1.setTag(bill);
			holder.button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bill bill = (Bill) v.getTag();
					String keytype = bill.getKeytype();
					// Only keytype "4" acts here: it opens receipt confirmation, and an OK result
					// for request code 1 reloads the list.
					switch (keytype) {
					case "4":// 确认收货
						Intent confirmIntent = new Intent(getActivity(),
								BillConfirmActivity.class);
						confirmIntent.putExtra("bill", bill);
						startActivityForResult(confirmIntent, 1);
						break;
					}
				}
			});

			holder.button2.setTag(bill);
			holder.button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Kept in the fragment field because toSendRedBag needs this order's id after
					// the REDBAGINFO response arrives.
					GiftBillFragment.this.bill = (Bill) v.getTag();
					System.out.println(GiftBillFragment.this.bill.toString());
					String keytype = GiftBillFragment.this.bill.getKeytype();
					switch (keytype) {
					case "2":// 前去付款
						Intent billingIntent = new Intent(getActivity(),
								GiftBillingActivity.class);
						billingIntent.putExtra("bill", GiftBillFragment.this.bill);
						startActivity(billingIntent);
						break;
					case "3":// 重新录音
						toRecord(GiftBillFragment.this.bill.getId());
						break;
					case "4":	//查看物流
						Intent logisticsIntent = new Intent(getActivity(),
								BillDetailActivity.class);
						logisticsIntent.putExtra("id", GiftBillFragment.this.bill.getId());
						// Started from the host activity, so its result goes to the activity's
						// onActivityResult rather than to this fragment's request.
						getActivity().startActivityForResult(logisticsIntent, 1);
						break;
					case "5"://去发红包
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("token", JrsUtil.getToken());
						params.put("order_id", GiftBillFragment.this.bill.getId());
						// Requests the order's red-bag data; a successful REDBAGINFO response is
						// passed on to toSendRedBag.
						toHttpExecute(JrsNetModelList.REDBAGINFO, params);
						break;
					}

				}
			});

			holder.button4.setTag(bill);
			holder.button4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bill b = (Bill) v.getTag();
					Intent intent = new Intent(getActivity(),
							ReturnDetailActivity.class);
					intent.putExtra("id", b.getId());
					startActivity(intent);
				}
			});

			convertView.setTag(bill);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bill b = (Bill) v.getTag();
					Intent intent = new Intent(getActivity(),
							BillDetailActivity.class);
					intent.putExtra("id", b.getId());
					startActivity(intent);
				}
			});
		}

		/**
		 * Rows are recycled, so every branch sets indeedpay and all four buttons, leaving nothing
		 * over from the order the row showed before; unlisted keytypes such as "6" hide all four
		 * buttons.
		 */
		private void setButtons(BillViewHolder holder, Bill bill) {
			String keytype = bill.getKeytype();
			switch (keytype) {
			case "2":// 前去付款
				holder.indeedpay.setVisibility(View.GONE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button2.setText("前去付款");
				holder.button3.setVisibility(View.GONE);
				holder.button4.setVisibility(View.GONE);
				break;
			case "3":// 重新录音
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button2.setText("重新录音");
				holder.button3.setVisibility(View.GONE);
				holder.button4.setVisibility(View.GONE);
				break;
			case "4":// 确认收货
				holder.indeedpay.setVisibility(View.GONE);
				holder.button1.setVisibility(View.VISIBLE);
				holder.button3.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button1.setText("确认收货");
				holder.button2.setText("查看物流");
				holder.button4.setVisibility(View.GONE);
				break;

			case "5"://去发红包
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button2.setText("去发红包");
				holder.button3.setVisibility(View.GONE);
				holder.button4.setVisibility(View.GONE);
				// An is_redbad of "1" hides the red-bag button that was just made visible; any
				// other value, or none, keeps it.
				if ("1".equals(bill.getIs_redbad())) {
					holder.button2.setVisibility(View.GONE);
				} else {
					holder.button2.setVisibility(View.VISIBLE);
				}
				break;
			case "7":// 审核中
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.GONE);
				holder.button3.setVisibility(View.VISIBLE);
				holder.button3.setText("审核中");
				// button3 is the status label, and it gets a colour in each of the three branches
				// that show it.
				holder.button3.setTextColor(getResources().getColor(
						R.color.main));
				holder.button4.setVisibility(View.VISIBLE);
				break;
			case "8":// 退款完成
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.GONE);
				holder.button3.setVisibility(View.VISIBLE);
				holder.button3.setText("退款完成");
				holder.button3.setTextColor(getResources().getColor(
						R.color.light_black));
				holder.button4.setVisibility(View.VISIBLE);
				break;
			case "9":// 已关闭
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.GONE);
				holder.button3.setVisibility(View.VISIBLE);
				holder.button3.setText("已关闭");
				holder.button3.setTextColor(getResources().getColor(
						R.color.light_black));
				holder.button4.setVisibility(View.VISIBLE);
				break;
			default:
				holder.indeedpay.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.GONE);
				holder.button3.setVisibility(View.GONE);
				holder.button4.setVisibility(View.GONE);
				break;
			}
		}

		@Override
		public boolean isEmpty() {
			// A null or empty list both count as empty, which switches getCount and getView to the
			// placeholder row.
			return bills == null || bills.size() == 0;
		}
	}

	// Requests payment data for the bill picked last: type 1 selects ALIPAY and any other value
	// WXPAY. total_fee is the total minus the card amount, so "100" and "30" give 70.0, sent as
	// "70.0"; a non-numeric string makes Double.valueOf throw.
	private void toPay(int type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "1");
		params.put("keyid", bill.getId());
		params.put(
				"total_fee",
				(Double.valueOf(bill.getTotalamount()) - Double.valueOf(bill
						.getCard())) + "");
		toHttpExecute(1 == type ? JrsNetModelList.ALIPAY
				: JrsNetModelList.WXPAY, params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. Code 1 reloads the orders; code 2 reads the
		// chosen payment type, where a missing extra yields 0 and toPay treats that as WeChat.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				getOrders();
				break;
			case 2:
				int type = data.getIntExtra("type", 0);
				toPay(type);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@SuppressWarnings("unchecked")
	class BillViewHolder extends OurViewHolder {
		@Bind(R.id.buycount)
		TextView buycount;// 数量
		@Bind(R.id.button3)
		TextView button3;
		@Bind(R.id.button2)
		TextView button2;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.indeedpay)
		TextView indeedpay;// 实际付款金额
		@Bind(R.id.button1)
		TextView button1;// 确认
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.button4)
		TextView button4;

		/**
		 * The fields are used right after super, so the base constructor must already have bound
		 * them; every text then gets the app typeface.
		 */
		public BillViewHolder(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
			price.setTypeface(JrsUtil.getTypeFace());
			buycount.setTypeface(JrsUtil.getTypeFace());
			indeedpay.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
			button1.setTypeface(JrsUtil.getTypeFace());
			button2.setTypeface(JrsUtil.getTypeFace());
			button3.setTypeface(JrsUtil.getTypeFace());
			button4.setTypeface(JrsUtil.getTypeFace());
		}
	}

	@SuppressWarnings("unchecked")
	class TopViewHolder extends OurViewHolder {
		@Bind(R.id.apply_return)
		TextView apply_return;

		public TopViewHolder(View view) {
			super(view);
			// The apply-return text must already be bound when super returns, since it is given
			// the app typeface at once.
			apply_return.setTypeface(JrsUtil.getTypeFace());
		}
	}

	private void toSendRedBag(RedBag redbag) {
		// A screenshot of the current activity is kept in a static JrsApplication field before the
		// share screen starts.
		JrsApplication.bitmap = OurImageUtil.myShot(getActivity());

		Intent intent = new Intent(getActivity(), ShareActivity.class);
		intent.putExtra("type", 5);
		intent.putExtra("title", redbag.getTitle());
		intent.putExtra("text", redbag.getContent());
		intent.putExtra("imageurl",
				JrsUtil.getFileRoot() + redbag.getImage());
		intent.putExtra("shareurl", redbag.getUrl());
		// The order id comes from the bill field, set by the button2 click that requested this red
		// bag.
		intent.putExtra("order_id", bill.getId());

		startActivity(intent);
	}

}

/*
 * Runs the checkout for a gift order, from coupon lookup through order creation to payment with
 * Alipay or WeChat. It has two modes, chosen by whether the intent carried a Bill. Without one, it
 * builds a new order from the Gift, Attrs and Chima extras and lets the user change the quantity
 * and pick a receiver and a giver. With one, it shows that existing order read-only and pays it
 * directly. Every server call goes through toHttpExecute with a JrsNetModelList key, and the four
 * server callbacks switch on that key: COUPONGET fills couponid and last_price, ORDERCREATE stores
 * order_id and calls toPay, and ALIPAY or WXPAY pass the response to the payment SDK. A successful
 * payment opens the bill detail screen after one second.
 */
package com.app.jrs.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.activity.personal.BillDetailActivity;
import com.app.jrs.activity.personal.ContactSaveActivity;
import com.app.jrs.alipay.Result;
import com.app.jrs.model.Address;
import com.app.jrs.model.Bill;
import com.app.jrs.model.Gift;
import com.app.jrs.model.WechatPay;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物结算页
 */
public class GiftBillingActivity extends BaseActivity {

	@Bind(R.id.tv_addreceiver)TextView tv_addreceiver;
	@Bind(R.id.tv_addphone)TextView tv_addphone;
	@Bind(R.id.fl_wechat)FrameLayout fl_wechat;
	@Bind(R.id.tv_postfee)TextView tv_postfee;
	@Bind(R.id.tv_youhui)TextView tv_youhui;
	@Bind(R.id.tv_comobile)TextView tv_comobile;
	@Bind(R.id.receiver_address)TextView receiver_address;
	@Bind(R.id.buycount)TextView buycount;
	@Bind(R.id.title_left)ImageButton title_left;
	@Bind(R.id.no)TextView no;
	@Bind(R.id.title_right)TextView title_right;
	@Bind(R.id.tv_couponmpney)TextView tv_couponmpney;
	@Bind(R.id.postfee)TextView postfee;
	@Bind(R.id.couponmoney)TextView couponmoney;
	@Bind(R.id.price)TextView price;
	@Bind(R.id.name)TextView name;
	@Bind(R.id.tv_payindeed)TextView tv_payindeed;
	@Bind(R.id.payindeed)TextView payindeed;
	@Bind(R.id.tv_phone)TextView tv_phone;
	@Bind(R.id.jj)ImageButton jj;
	@Bind(R.id.ll_addphone)LinearLayout ll_addphone;
	@Bind(R.id.rule)TextView rule;
	@Bind(R.id.tv_reinfo)TextView tv_reinfo;
	@Bind(R.id.imageview)ImageView imageview;
	@Bind(R.id.ll_receiver)LinearLayout ll_receiver;
	@Bind(R.id.receiver_name)TextView receiver_name;
	@Bind(R.id.receiver_phone)TextView receiver_phone;
	@Bind(R.id.title_text)TextView title_text;
	@Bind(R.id.pp)ImageButton pp;
	@Bind(R.id.fl_alipay)FrameLayout fl_alipay;
	@Bind(R.id.ll_addreceiver)LinearLayout ll_addreceiver;
	
	/**
	 * gift, attrs and chima come from the intent. chima supplies the unit price, the spec text and
	 * the attrid sent when the order is created. bcount is the quantity and defaults to 1.
	 */
	private Gift gift;
	private Gift.Attrs attrs;
	private Gift.Chima chima;
	private Integer bcount;
	
	/**
	 * When bill is non-null the screen works on an existing order. Quantity, receiver and giver
	 * clicks are then ignored, and the pay buttons skip order creation.
	 */
	private Bill bill;
	
	private Address address;
	private String givers_name;
	private String givers_mobile;
	/**
	 * couponid is set only by a successful COUPONGET response. Both pay buttons do nothing while
	 * it is empty, so payment waits until the coupon lookup has returned.
	 */
	private String couponid;
	
	private String money;//优惠券金额
	/**
	 * total is computed only for new orders. For a bill, the bill's own total amount is sent
	 * instead.
	 */
	private Double total;//总金额
	private String last_price;//实付款
	
	/**
	 * order_id is filled by the ORDERCREATE response. toPay and totoRecord use it whenever bill is
	 * null.
	 */
	private String order_id;
	
	/**
	 * unitPrice is parsed from chima's money in initPage and must be set before toGetCoupon
	 * multiplies it by bcount.
	 */
	private Double unitPrice;
	
	/**
	 * maxnum is the upper bound for bcount, parsed from the gift's max_number.
	 */
	private Integer maxnum;
	
	/**
	 * isAli is set by the pay button clicked last. toPay reads it to choose the ALIPAY or WXPAY
	 * call, including when toPay runs later from the ORDERCREATE callback.
	 */
	private boolean isAli;
	
	@OnClick({R.id.title_left,R.id.jj,R.id.pp,R.id.ll_addreceiver,R.id.ll_addphone,R.id.fl_wechat,R.id.fl_alipay})
	public void onViewClick(View v){
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.jj:
			// The count is lowered only for new orders and never below 1. For example, bcount 2
			// becomes 1, the minus icon turns grey, and the coupon is fetched again for the
			// smaller total.
			if (bill==null && bcount>1) {
				bcount--;
				setPpJj();
				buycount.setText(bcount.toString());
				// The total depends on bcount, so the coupon and the amount to pay are requested
				// again after each change.
				toGetCoupon();
			}
			break;
		case R.id.pp:
			// The count is raised only while it is below maxnum. With maxnum 3 and bcount 3, the
			// click is ignored.
			if (bill==null && maxnum>bcount) {
				bcount++;
				setPpJj();
				buycount.setText(bcount.toString());
				toGetCoupon();
			}
			break;
		case R.id.ll_addreceiver:
			if (bill==null) {
				Intent itReceiver=new Intent(this, AddressListActivity.class);
				 // Request code 1 matches the address branch in onActivityResult.
				 startActivityForResult(itReceiver, 1);
			}
			
			break;
		case R.id.ll_addphone:
			if (bill==null) {
				Intent itContact=new Intent(this, ContactSaveActivity.class);
				// The current giver is passed along so ContactSaveActivity can show it. The result
				// comes back under request code 2.
				itContact.putExtra("name", givers_name);
				itContact.putExtra("mobile", givers_mobile);
				startActivityForResult(itContact, 2);
			}
			
			break;
		case R.id.fl_wechat://微信支付
			// Nothing happens until a coupon response has set couponid.
			if (!isNull(couponid)) {
				isAli=false;
				// An existing bill already has an order, so it goes straight to payment. A new
				// order first needs a receiver and a giver name, and then the ORDERCREATE response
				// continues into toPay.
				if (bill!=null) {
					toPay();
				}else {
					if (address==null) {
						showTextDialog("请选择收货人");
						return;
					}
					if (isNull(givers_name)) {
						showTextDialog("请添加收货人信息");
						return;
					}
					toCardRecord();
				}
			}
			
			break;
		case R.id.fl_alipay://支付宝
			if (!isNull(couponid)) {
				// Same steps as the WeChat branch, except that the Alipay channel is selected.
				isAli=true;
				if (bill!=null) {
					toPay();
				}else {
					if (address==null) {
						showTextDialog("请选择收货人");
						return;
					}
					if (isNull(givers_name)) {
						showTextDialog("请添加收货人信息");
						return;
					}
					toCardRecord();	
				}
			}
			
			break;
		}
	}
	
	/**
	 * The minus icon is grey at a count of 1 or less, and the plus icon is grey once the count
	 * reaches maxnum. For example, with maxnum 5 and bcount 1, minus is grey and plus is active.
	 * maxnum must be set before this runs.
	 */
	private void setPpJj(){
		if (bcount<=1) {
			jj.setImageResource(R.drawable.after_jj_grey);
		}else {
			jj.setImageResource(R.drawable.after_jj);
		}
		if (maxnum<=bcount) {
			pp.setImageResource(R.drawable.after_pp_grey);
		}else {
			pp.setImageResource(R.drawable.after_pp);
		}
	}

	
	/**
	 * 生成购物记录
	 */
	private void toCardRecord(){
		// Needs address, gift and chima to be non-null. Quantity is sent as a string, and the
		// server's reply is handled in the ORDERCREATE branch of onCallDataSuccess.
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("addressid", address.getId());
		params.put("givers_name", givers_name);
		params.put("givers_mobile", givers_mobile);
		params.put("goodsid", gift.getId());
		params.put("quantity", bcount.toString());
		params.put("couponid", isNull(couponid)?"":couponid);
		params.put("attrid", chima.getId());
		
		toHttpExecute(JrsNetModelList.ORDERCREATE, params);
	}
	
	private void toRecord(){
		Intent it=new Intent(this, CardRecordActivity.class);
		it.putExtra("order_id", order_id);
		startActivity(it);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_billing);
		super.onCreate(savedInstanceState);
		settypeface();
		// A null bill builds a new order from the gift extras. A non-null bill shows the stored
		// order.
		if (bill==null) {
			initPage();
		}else {
			setData();
		}
		
	}
	
	/**
	 * 设置数据
	 */
	private void setData(){
		// Both quantity icons are greyed because a stored order's count cannot change. The rest of
		// the page is filled from the bill, and then the coupon is fetched against the bill's
		// total.
		jj.setImageResource(R.drawable.after_jj_grey);
		pp.setImageResource(R.drawable.after_pp_grey);
		getImageLoader().displayImage(JrsUtil.getFileRoot()+bill.getGoods_images(), imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(bill.getGoods_title());//商品名
		buycount.setText(bill.getQuantity());//单份商品数
		no.setText("编号:  "+bill.getGoods_id());//编号
		rule.setText("规格:  "+bill.getYanse()+"、"+bill.getChima());//规格
		price.setText("￥"+bill.getPrice());//单价
		postfee.setText(bill.getFare()+"元");//邮费
		
		tv_addreceiver.setVisibility(View.GONE);
		ll_receiver.setVisibility(View.VISIBLE);
		receiver_name.setText(bill.getRealname());
		receiver_phone.setText(bill.getMobile());
		receiver_address.setText(bill.getAddress());
		tv_addphone.setVisibility(View.GONE);
		tv_phone.setVisibility(View.VISIBLE);
		tv_phone.setText(bill.getGivers_name()+" "+bill.getGivers_mobile());
		
		toGetCoupon();
	}
	
	/**
	 * Applies the app typeface to the screen's labels. Each pay FrameLayout's first child is cast
	 * to TextView, so the layout must keep a TextView in that position.
	 */
	private void settypeface(){
		title_text.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		no.setTypeface(JrsUtil.getTypeFace());
		rule.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		tv_reinfo.setTypeface(JrsUtil.getTypeFace());
		tv_comobile.setTypeface(JrsUtil.getTypeFace());
		tv_youhui.setTypeface(JrsUtil.getTypeFace());
		tv_couponmpney.setTypeface(JrsUtil.getTypeFace());
		payindeed.setTypeface(JrsUtil.getTypeFace());
		tv_postfee.setTypeface(JrsUtil.getTypeFace());
		tv_payindeed.setTypeface(JrsUtil.getTypeFace());
		tv_addreceiver.setTypeface(JrsUtil.getTypeFace());
		receiver_name.setTypeface(JrsUtil.getTypeFace());
		receiver_phone.setTypeface(JrsUtil.getTypeFace());
		receiver_address.setTypeface(JrsUtil.getTypeFace());
		tv_addphone.setTypeface(JrsUtil.getTypeFace());
		tv_phone.setTypeface(JrsUtil.getTypeFace());
		postfee.setTypeface(JrsUtil.getTypeFace());
		couponmoney.setTypeface(JrsUtil.getTypeFace());
		((TextView)fl_wechat.getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
		((TextView)fl_alipay.getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
	}
	
	private void initPage(){
		// The giver's name and mobile are cached in shared preferences under keys that start with
		// the logged-in user's id. The contact line replaces the add prompt only when both values
		// are present.
		givers_name= OurSharedPrference.get(this, JrsApplication.getInstance().getLoginUser().getId()+"name");
		givers_mobile= OurSharedPrference.get(this, JrsApplication.getInstance().getLoginUser().getId()+"mobile");
		if (!isNull(givers_name) && !isNull(givers_mobile)) {
			tv_addphone.setVisibility(View.GONE);
			tv_phone.setVisibility(View.VISIBLE);
			tv_phone.setText(givers_name+" "+givers_mobile);
		}
		
		// maxnum has to be parsed before setPpJj, which compares against it.
		maxnum=Integer.valueOf(gift.getMax_number());
		setPpJj();
		
		
		getImageLoader().displayImage(JrsUtil.getFileRoot()+gift.getMobile_image(), imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(gift.getTitle());//商品名
		buycount.setText(bcount.toString());//单份商品数
		no.setText("编号:  "+gift.getId());//编号
		rule.setText("规格:  "+attrs.getYanse()+"、"+chima.getChima());//规格
		price.setText("￥"+chima.getMoney());//单价
		postfee.setText(gift.getExpressfee()+"元");//邮费
		
		// unitPrice is set last, right before toGetCoupon uses it to compute the total.
		unitPrice=Double.valueOf(chima.getMoney());
		
		toGetCoupon();
	}
	
	/**
	 * 获取优惠券
	 */
	private void toGetCoupon(){
		//计算总金额
		if (bill==null) {
			// For example, unitPrice 50.0, bcount 2 and express fee "10" give total 110.0, which
			// is sent as "110.0".
			total=unitPrice*bcount+Double.valueOf(gift.getExpressfee());
		}
		
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		// For an existing bill, the server-side total amount and goods id are sent instead of the
		// values computed here.
		params.put("total_price", bill==null?total.toString():bill.getTotalamount());
		params.put("goods_id", bill==null?gift.getId():bill.getGoods_id());
		
		toHttpExecute(JrsNetModelList.COUPONGET, params);
	}
	
	@Override
	public void setListeners() {
		title_text.setText("礼物订单");
		title_right.setVisibility(View.GONE);
	}

	@Override
	public void getExtras() {
		gift=(Gift) getIntent().getSerializableExtra("gift");
		attrs=(Gift.Attrs) getIntent().getSerializableExtra("attrs");
		chima=(Gift.Chima) getIntent().getSerializableExtra("chima");
		// The quantity defaults to 1 when the caller sent no buycount.
		bcount=getIntent().getIntExtra("buycount", 1);
		// Whether bill is null here decides which mode the whole screen runs in.
		bill=(Bill) getIntent().getSerializableExtra("bill");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves address and contact unchanged. Request 1
		// returns an Address, request 2 a giver name and mobile.
		if (RESULT_OK==resultCode) {
			switch (requestCode) {
			case 1:
				tv_addreceiver.setVisibility(View.GONE);
				ll_receiver.setVisibility(View.VISIBLE);
				address=(Address) data.getSerializableExtra("address");
				receiver_name.setText(address.getRealname());
				receiver_phone.setText(address.getCellphone());
				receiver_address.setText(address.getProvince()+" "+address.getCity()+" "+address.getArea()+" "+address.getAddress());
				break;
			case 2:
				tv_addphone.setVisibility(View.GONE);
				tv_phone.setVisibility(View.VISIBLE);
				givers_name=data.getStringExtra("name");
				givers_mobile=data.getStringExtra("mobile");
				tv_phone.setText(givers_name+" "+givers_mobile);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		// All five keys fall through to close the progress dialog that onBeforeCallServer opened.
		switch (net) {
		case COUPONGET:
			//获取优惠券
		case ORDERCREATE:
			//生成订单
		case PAYTEST:
		case ALIPAY://支付宝支付
		case WXPAY://微信支付
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONGET:
			//获取优惠券
			showProgressDialog("正在获取优惠券");
			break;
		case ORDERCREATE:
			//生成订单
			showProgressDialog("正在生成订单");
			break;
		case PAYTEST:
			showProgressDialog("正在付款");
			break;
		case ALIPAY:
			showProgressDialog("正在获取支付宝信息");
			break;
		case WXPAY:
			showProgressDialog("正在获取微信信息");
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		// Each key shows a fixed message here, whereas onCallDataFailed shows the message carried
		// in the server result.
		switch (net) {
		case COUPONGET:
			showTextDialog("获取优惠券失败");
			break;
		case ORDERCREATE:
			showTextDialog("生成订单失败");
			break;
		case PAYTEST:
		case ALIPAY:
		case WXPAY:
			showTextDialog("支付失败");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONGET:
			//获取优惠券
			try {
				// The response must contain id, last_price and money. On a JSONException the
				// earlier values are kept, so couponid may stay empty and the pay buttons stay
				// inactive.
				JSONObject json=new JSONObject(result);
				couponid=json.getString("id");
				last_price=json.getString("last_price");
				money=json.getString("money");
				couponmoney.setText("-"+money+"元");
				payindeed.setText("￥"+last_price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case ORDERCREATE:
			//生成订单
			try {
				JSONObject json=new JSONObject(result);
				// A created order goes straight to payment on the channel chosen by the click that
				// started it.
				order_id=json.getString("order_id");
				toPay();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case PAYTEST:
			showTextDialog("付款成功");
			totoRecord();
			break;
		case ALIPAY:
			try {
				JSONObject obj=new JSONObject(result);
				// The signed order string from the server is paid on a background thread.
				String alipaysign=obj.getString("alipaysign");
				toAlipay(alipaysign);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case WXPAY:
			// Gson maps the response onto WechatPay, whose fields are copied into the PayReq in
			// goWeixin.
			WechatPay wxPay=new Gson().fromJson(result, WechatPay.class);
			goWeixin(wxPay);
			break;
		}
	}
	
	/**
	 * The WeChat API object is created when the activity instance is constructed and shared by all
	 * payment attempts.
	 */
	IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	
	/**
	 * Copies the server-prepared payment fields into a PayReq and sends it. The outcome does not
	 * come back to this method; onResume reads it from shared preferences.
	 */
	private void goWeixin(WechatPay wxpay){
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		PayReq request = new PayReq();
		request.appId = wxpay.getAppid();
		request.partnerId =wxpay.getPartnerid();
		request.prepayId= wxpay.getPrepayid();
		request.packageValue = wxpay.getWxpackage();
		request.nonceStr= wxpay.getNoncestr();
		request.timeStamp= wxpay.getTimestamp();
		request.sign= wxpay.getSign();
		msgApi.sendReq(request);
	}
	
	/**
	 * Waits 1000 ms on the current thread's looper, then opens BillDetailActivity with the new
	 * order_id or the bill's id and finishes this screen.
	 */
	private void totoRecord(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent it=new Intent(GiftBillingActivity.this, BillDetailActivity.class);
				it.putExtra("id", bill==null?order_id:bill.getId());
				startActivity(it);
				
				finish();
			}
		}, 1000);
	}
	
	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it is called on its own thread rather than
	 * the UI thread.
	 */
	private void toAlipay(String alipaysign){
		AlipayThread alipayThread=new AlipayThread(alipaysign);
		alipayThread.start();
	}
	
	/**
	 * 调用支付宝
	 */
	private class AlipayThread extends Thread{
		String orderInfo;
		AlipayHandler alipayHandler;
		public AlipayThread(String orderInfo){
			this.orderInfo=orderInfo;
			// The handler is created in the constructor, which runs on the thread calling
			// toAlipay. The result message posted from run is therefore handled on that thread's
			// looper, not on the payment thread.
			alipayHandler=new AlipayHandler(GiftBillingActivity.this);
		}
		
		@Override
		public void run() {
			PayTask alipay=new PayTask(GiftBillingActivity.this);
			// Blocks until the payment flow returns its raw result string, which is then passed to
			// the handler as msg.obj.
			String result=alipay.pay(orderInfo);
			
			Message msg=new Message();
			msg.obj=result;
			alipayHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 支付宝处理Handler
	 */
	private static class AlipayHandler extends Handler{
		GiftBillingActivity activity;
		public AlipayHandler(GiftBillingActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			Result result=new Result((String)msg.obj);
			int status=result.getResultStatus();
			// Every status other than 9000 is reported as a failure.
			switch (status) {
			case 9000://付款成功
				activity.showTextDialog("支付成功");
				activity.totoRecord();
				break;

			default:
				activity.showTextDialog("支付失败");
				break;
			}
		}
	}
	
	private void toPay(){
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "1");
		// keyid is the new order_id, or the bill's id for an existing order. total_fee is
		// last_price from the coupon response, so the coupon lookup must have succeeded first.
		params.put("keyid", bill==null?order_id:bill.getId());
		params.put("coupon_id", couponid);
		params.put("total_fee", last_price);
		
		toHttpExecute(isAli?JrsNetModelList.ALIPAY:JrsNetModelList.WXPAY, params);
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case COUPONGET:
		case ORDERCREATE:
		case PAYTEST:
		case ALIPAY://支付宝支付
		case WXPAY://微信支付
			// Server-reported failures show the message returned by the server, for every key.
			showTextDialog(netResult.getMsg());
			break;
		}
	}
	
	/**
	 * 监听微信支付
	 */
	@Override
	protected void onResume() {
		String weixinpay=OurSharedPrference.get(this, "weixinpay");
		// A weixinpay flag of "1" means a WeChat result is waiting. It is reset to "0" first so
		// each result is handled once. The status "-1" and "-2" each show their own dialog, and
		// any other status is treated as success.
		if (weixinpay!=null && weixinpay.equals("1")) {
			OurSharedPrference.set(this, "weixinpay", "0");
			String status=OurSharedPrference.get(this, "status");
			if ("-1".equals(status)) {
				showTextDialog("支付失败!");
			}else if ("-2".equals(status)) {
				showTextDialog("您取消了支付!");
			}else {
				totoRecord();
			}
		}
		super.onResume();
	}
	
}

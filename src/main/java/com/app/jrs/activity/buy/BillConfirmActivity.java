/*
 * Shows one order passed in by the caller and lets the user confirm it on the server. The order
 * arrives as a serializable Bill extra through getExtras, and initPage fills the views from it.
 * The confirm button posts the order id with the user token under ORDERCONFIRM. The BaseActivity
 * callbacks react only to that request: a progress dialog surrounds the call, failures show a
 * dialog, and success returns RESULT_OK to the caller after one second.
 */
package com.app.jrs.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Bill;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

public class BillConfirmActivity extends BaseActivity {

	@Bind(R.id.title_left)
	ImageButton title_left;

	@Bind(R.id.name)
	TextView name;

	@Bind(R.id.price)
	TextView price;
	
	@Bind(R.id.no)
	TextView no;

	@Bind(R.id.buycount)
	TextView buycount;
	
	@Bind(R.id.indeedpay)
	TextView indeedpay;
	
	@Bind(R.id.title_right)
	TextView title_right;
	
	@Bind(R.id.date)
	TextView date;

	@Bind(R.id.imageview)
	ImageView imageview;
	
	@Bind(R.id.confirm)
	TextView confirm;
	
	@Bind(R.id.title_text)
	TextView title_text;

	@Bind(R.id.content)
	TextView content;

	private void settypeface() {
		name.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		indeedpay.setTypeface(JrsUtil.getTypeFace());
		date.setTypeface(JrsUtil.getTypeFace());
		no.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * Only the confirm button and the back arrow are routed here, and any other id falls through
	 * and does nothing.
	 */
	@OnClick({ R.id.confirm,R.id.title_left })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			orderConfirm();
			break;
		case R.id.title_left:
			finish();
			break;
		}
	}

	/**
	 * Sends the order id and the current token. The reply is handled in the server callbacks
	 * below, which match on the same ORDERCONFIRM key.
	 */
	private void orderConfirm() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("order_id", bill.getId());
		toHttpExecute(JrsNetModelList.ORDERCONFIRM, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_billconfirm);
		super.onCreate(savedInstanceState);
		settypeface();
		initPage();
	}

	/**
	 * Reads bill, which only getExtras assigns, so getExtras must have run first. The image URL is
	 * the file root joined to the goods image path, with default_img as the placeholder. Values
	 * get fixed prefixes, for example price 12.5 shows as ￥12.5 and quantity 3 as X3.
	 */
	private void initPage() {
		getImageLoader().displayImage(
				JrsUtil.getFileRoot() + bill.getGoods_images(), imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(bill.getGoods_title());
		price.setText("￥" + bill.getPrice());
		content.setText(bill.getGoods_content());
		buycount.setText("X" + bill.getQuantity());
		indeedpay.setText("实际付款:  " + bill.getMoney());
		date.setText(bill.getCreate_time());
		no.setText("订单编号: " + bill.getId());
	}

	private Bill bill;

	@Override
	public void getExtras() {
		// Reads the order stored under the key bill. Every later use of bill assumes this extra
		// was present.
		bill = (Bill) getIntent().getSerializableExtra("bill");
	}

	@Override
	public void setListeners() {
		title_text.setText("确认订单");
		title_right.setVisibility(View.GONE);
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCONFIRM:
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCONFIRM:
			showProgressDialog("正在操作");
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCONFIRM:
			showTextDialog("确认订单失败");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCONFIRM:

			showTextDialog("确定成功");
			// Finishing is delayed one second after the success dialog is shown. The launching
			// intent is handed back with RESULT_OK so the caller can tell the confirmation went
			// through.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent i = getIntent();
					BillConfirmActivity.this.setResult(RESULT_OK, i);
					BillConfirmActivity.this.finish();
				}
			}, 1000);
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERCONFIRM:
			// Shows the message returned by the server rather than a fixed text.
			showTextDialog(netResult.getMsg());
			break;
		}
	}
}

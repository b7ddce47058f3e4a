/*
 * Shows the details of one order. It sends an ORDERONE request with the user token and the order
 * id, parses the JSON reply into a Bill and writes its values into the bound views, hiding the
 * logistics rows when the order has no express number. Network results come back through the
 * BaseActivity callbacks, each of which switches on the JrsNetModelList constant. Only ORDERONE is
 * handled. bill stays null until the request succeeds, so tapping the image does nothing before
 * then.
 */
package com.app.jrs.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.model.Bill;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

public class BillDetailActivity extends BaseActivity {
	/**
	 * Read from the intent extra "id" in getExtras and sent as the "id" request parameter; if
	 * getExtras has not run, null is sent, which HashMap accepts.
	 */
	private String id;
	/**
	 * Set only in onCallDataSuccess; null before that, which onViewClick checks.
	 */
	private Bill bill;
	// 返回
	@Bind(R.id.title_left)
	ImageButton title_left;
	// 标题
	@Bind(R.id.title_text)
	TextView title_text;
	// 商品图片
	@Bind(R.id.imageview)
	ImageView imageview;
	// 商品名称
	@Bind(R.id.name)
	TextView name;
	// 商品价格
	@Bind(R.id.price)
	TextView price;
	// 商品属性
	@Bind(R.id.content)
	TextView content;
	// 购物数量
	@Bind(R.id.buycount)
	TextView buycount;
	// 实付款
	@Bind(R.id.indeedpay)
	TextView indeedpay;
	// 成交时间
	@Bind(R.id.date)
	TextView date;
	// 订单编号
	@Bind(R.id.no)
	TextView no;

	// 收件人
	@Bind(R.id.expressname)
	TextView expressname;
	// 联系电话
	@Bind(R.id.expressmobile)
	TextView expressmobile;
	// 收货地址
	@Bind(R.id.expressaddress)
	TextView expressaddress;
	// 快递公司
	@Bind(R.id.expresscompany)
	TextView expresscompany;
	/**
	 * ll_company, line_company and line_no, together with ll_expressno, form the group that
	 * initPage hides when there is no express number.
	 */
	@Bind(R.id.ll_company)
	LinearLayout ll_company;
	@Bind(R.id.line_company)
	View line_company;
	@Bind(R.id.line_no)
	View line_no;
	// 快递单号
	@Bind(R.id.expressno)
	TextView expressno;

	/**
	 * The tv_ views are only given the typeface in settypeface; no text is set on them here.
	 */
	@Bind(R.id.tv_expressname)
	TextView tv_expressname;
	@Bind(R.id.tv_expressmobile)
	TextView tv_expressmobile;
	@Bind(R.id.tv_expressaddress)
	TextView tv_expressaddress;
	@Bind(R.id.tv_expresscompany)
	TextView tv_expresscompany;
	@Bind(R.id.tv_expressno)
	TextView tv_expressno;
	// 快递单布局
	@Bind(R.id.ll_expressno)
	LinearLayout ll_expressno;
	@Bind(R.id.title_right)
	TextView title_right;

	/**
	 * Made visible as soon as an ORDERONE reply succeeds, before the reply is parsed.
	 */
	@Bind(R.id.ll_gift)
	LinearLayout ll_gift;

	/**
	 * title_left closes the screen; imageview opens ProductDetailActivity with the order's goods
	 * id as the "id" extra.
	 */
	@OnClick({ R.id.title_left, R.id.imageview })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.imageview:
			// 订单详情尚未加载时不跳转
			if (bill == null) {
				break;
			}
			Intent intent = new Intent(BillDetailActivity.this,
					ProductDetailActivity.class);
			intent.putExtra("id", bill.getGoods_id());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_billdetail);
		super.onCreate(savedInstanceState);
		settypeface();
		// The request goes out last, after the views are styled; its result arrives later through
		// the callbacks below.
		getOrder();
	}

	/**
	 * Applies the typeface from JrsUtil to each text view; every field must already be bound, or
	 * the first call on a null field throws a NullPointerException.
	 */
	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		indeedpay.setTypeface(JrsUtil.getTypeFace());
		date.setTypeface(JrsUtil.getTypeFace());
		no.setTypeface(JrsUtil.getTypeFace());
		expressname.setTypeface(JrsUtil.getTypeFace());
		expressmobile.setTypeface(JrsUtil.getTypeFace());
		expressaddress.setTypeface(JrsUtil.getTypeFace());
		expresscompany.setTypeface(JrsUtil.getTypeFace());
		expressno.setTypeface(JrsUtil.getTypeFace());
		tv_expressname.setTypeface(JrsUtil.getTypeFace());
		tv_expressmobile.setTypeface(JrsUtil.getTypeFace());
		tv_expressaddress.setTypeface(JrsUtil.getTypeFace());
		tv_expresscompany.setTypeface(JrsUtil.getTypeFace());
		tv_expressno.setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * Two parameters, "token" and "id"; the ORDERONE constant passed here is what each callback
	 * switches on.
	 */
	private void getOrder() {
		Map<String, Object> params = new HashMap<>();
		params.put("token", JrsUtil.getToken());
		params.put("id", id);
		toHttpExecute(JrsNetModelList.ORDERONE, params);
	}

	@Override
	public void getExtras() {
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void setListeners() {
		// No listeners are registered here, because the clicks are wired by the view binder.
		title_text.setText("我的订单");
		title_right.setVisibility(View.GONE);
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// With only a default branch, this callback and onBeforeCallServer do nothing for any
		// request.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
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
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERONE:
			// A failed call shows this fixed message, while onCallDataFailed shows the message the
			// server returns.
			showTextDialog("获取订单详情失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERONE:
			ll_gift.setVisibility(View.VISIBLE);
			Gson gson = new Gson();
			// Gson maps the JSON fields of the whole reply onto Bill by name; malformed JSON makes
			// fromJson throw, leaving bill unchanged and initPage not called.
			bill = gson.fromJson(result, Bill.class);
			initPage();
			break;
		default:
			break;
		}
	}

	private void initPage() {
		// The image URL is the file root with the goods_images path appended; default_img is shown
		// until it loads or if it fails.
		getImageLoader().displayImage(JrsUtil.getFileRoot()+bill.getGoods_images(), imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(bill.getGoods_title());
		price.setText("￥" + bill.getPrice());
		content.setText(bill.getGoods_content());
		// Quantity 2 shows as "X2", and a price of 9.9 as "￥9.9".
		buycount.setText("X" + bill.getQuantity());
		indeedpay.setText("实际付款:  " + bill.getMoney());
		date.setText(bill.getCreate_time());
		no.setText("订单编号: " + bill.getId());
		expressname.setText(bill.getRealname());
		expressmobile.setText(bill.getMobile());
		expresscompany.setText(bill.getExpress_msg());
		expressaddress.setText(bill.getAddress());
		expressno.setText(bill.getExpress_no());
		// 无快递单号时隐藏物流信息
		if (isNull(bill.getExpress_no())) {
			ll_expressno.setVisibility(View.GONE);
			ll_company.setVisibility(View.GONE);
			line_company.setVisibility(View.GONE);
			line_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ORDERONE:
			// The error text comes from the server's JrsNetResult rather than a fixed string.
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
}

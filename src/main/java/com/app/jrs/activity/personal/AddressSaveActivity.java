/*
 * Lets the user enter or edit a delivery address and store it on the server. If the starting
 * intent carries an Address, its values fill the form. The region line comes either from that
 * Address or from a "com.jrs.address" broadcast that carries province, city and region picks. Save
 * checks the fields in order and sends them as ADDRESSSTORE. The network callbacks then show
 * progress, errors or success, and success hands RESULT_OK back to the caller.
 */
package com.app.jrs.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.main.AddressSelectActivity;
import com.app.jrs.model.Address;
import com.app.jrs.model.PriBean;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 收货地址编辑保存界面
 * 
 */
public class AddressSaveActivity extends BaseActivity {
	/**
	 * These fields are package-private because the view binder assigns them directly.
	 */
	@Bind(R.id.title_text) TextView title_text;
	@Bind(R.id.title_left) ImageButton title_left;
	@Bind(R.id.title_right) TextView title_right;
	@Bind(R.id.name) EditText name;
	@Bind(R.id.mobile) EditText mobile;
	@Bind(R.id.code) EditText code;
	@Bind(R.id.address) TextView address;
	@Bind(R.id.addressdetail) EditText addressdetail;
	/**
	 * The *p strings hold what will be sent. They are filled from the form on save, from an
	 * existing Address in initPage, or, for the three region parts, by the broadcast receiver.
	 */
	private String namep;
	private String mobilep;
	private String codep;
	private String provincep;
	private String cityp;
	private String regionp;
	private String addressdetailp;
	private PriBean province;
	private PriBean region;
	private PriBean city;
	/**
	 * Holds the address being edited, or null when adding a new one. It decides which id is sent.
	 */
	private Address add;
	
	@OnClick({R.id.title_left,  R.id.title_right, R.id.address})
	public void onViewClick(View view) {
		// Opening AddressSelectActivity does not wait for a result. The chosen region comes back
		// through the receiver registered in onCreate.
		switch (view.getId()) {
		case R.id.address:
			Intent intent = new Intent(AddressSaveActivity.this,
					AddressSelectActivity.class); 
			startActivity(intent);
			break;
		case R.id.title_left:
			finish();
			break;
		// Checks stop at the first blank value, so only one prompt shows. The region is checked
		// through provincep alone, which only initPage or the receiver set. cityp and regionp are
		// not checked.
		case R.id.title_right:
			namep = getEdittextContent(name);
			if (isNull(namep)) {
				showTextDialog("请输入收货人姓名");
				return;
			}
			mobilep = getEdittextContent(mobile);
			if (isNull(mobilep)) {
				showTextDialog("请输入手机号");
				return;
			}
			codep = getEdittextContent(code);
			if (isNull(codep)) {
				showTextDialog("请输入邮编");
				return;
			}
			if (isNull(provincep)) {
				showTextDialog("请选择收货地区");
				return;
			}
			addressdetailp = getEdittextContent(addressdetail);
			if (isNull(addressdetailp)) {
				showTextDialog("请输入详细地址");
				return;
			}
			AddressAddStore();
			break;
		default:
			break;
		}
	}
	/**
	 * Builds the request body from the checked fields. A new address sends id "0". An edited
	 * address sends its own id, so an address with id 12 sends 12.
	 */
	private void AddressAddStore() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("id",add==null?"0":add.getId());
		params.put("realname", namep);
		params.put("cellphone", mobilep);
		params.put("province", provincep);
		params.put("city", cityp);
		params.put("area", regionp);
		params.put("address", addressdetailp);
		params.put("zipcode", codep);
		// The callbacks below react to this request by matching the ADDRESSSTORE model.
		toHttpExecute(JrsNetModelList.ADDRESSSTORE, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// settypeface reads the bound fields, so they must be bound by the time super.onCreate
		// returns.
		setContentView(R.layout.activity_addresssave);
		super.onCreate(savedInstanceState);
		settypeface();
		iFilter = new IntentFilter("com.jrs.address");
		// The receiver is registered here and unregistered in onDestroy. Region picks therefore
		// arrive for the whole life of the screen, even while the picker is in front.
		registerReceiver(receiver, iFilter);
		// add is non-null only when getExtras found an "address" extra in the starting intent.
		if (add != null) {
			initPage();
		}
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		address.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		mobile.setTypeface(JrsUtil.getTypeFace());
		code.setTypeface(JrsUtil.getTypeFace());
		addressdetail.setTypeface(JrsUtil.getTypeFace());
	}

	private void initPage() {
		addressdetailp = add.getAddress();
		namep = add.getRealname();
		mobilep = add.getCellphone();
		codep =add.getZipcode();
		provincep = add.getProvince();
		cityp = add.getCity();
		regionp = add.getArea();
		name.setText(namep);
		mobile.setText(mobilep);
		code.setText(codep);
		addressdetail.setText(addressdetailp);
		// Joins the three region parts with spaces. Province A, city B and area C become "A B C".
		address.setText(provincep + " " + cityp + " " + regionp);

	}

	private IntentFilter iFilter;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A pick overwrites both the shown text and the three region strings, so it replaces
			// any region loaded from an existing Address. All three PriBean extras are read
			// without checks.
			if ("com.jrs.address".equals(action)) {
				city = (PriBean) intent.getSerializableExtra("city");
				region = (PriBean) intent.getSerializableExtra("region");
				province = (PriBean) intent.getSerializableExtra("province");
				address.setText(new StringBuilder("").append(province.getPriName()).append(" ")
						.append(city.getPriName()).append(" ").append(region.getPriName()).toString());

				provincep = province.getPriName();
				cityp = city.getPriName();
				regionp = region.getPriName();

			}
		};
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	};

	@Override
	public void getExtras() {
		add = (Address) getIntent().getSerializableExtra("address");
	}

	@Override
	public void setListeners() {
		title_text.setText("收货人信息");
		title_right.setText("保存");
		title_right.setTextColor(getResources().getColor(R.color.main));
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// Each callback reads the request's model from getObject and ignores every model except
		// ADDRESSSTORE. Here that only closes the progress dialog.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSSTORE:
			cancelProgressDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSSTORE:
			showProgressDialog("正在保存");
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSSTORE:
			showTextDialog("保存失败");
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSSTORE:
			showTextDialog("保存成功");
			// The one-second delay keeps the success message on screen before the activity
			// finishes. The starting intent is handed back with RESULT_OK.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = getIntent();
					setResult(RESULT_OK, intent);
					finish();
				}
			}, 1000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSSTORE:
			// Shows the server's own message. onFailedCallServer shows a fixed text instead.
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
}

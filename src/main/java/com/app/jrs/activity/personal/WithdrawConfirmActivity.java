/*
 * Collects a withdrawal request made of amount, real name, ID number, WeChat id, bank name and
 * card number, and checks it when confirm is tapped. It then posts the request as the CASH call,
 * together with the stored token. The network callbacks read the JrsNetModelList value from each
 * model and act only on CASH. They show a progress dialog before the call and hide it afterwards,
 * and they show failures as text dialogs. On success they open a non-cancellable dialog whose
 * cancel button returns RESULT_OK and closes the screen.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * showConfirmDialog inflates the dialog layout with a null parent, because the view has no parent
 * until the dialog takes it.
 */
@SuppressLint("InflateParams")
public class WithdrawConfirmActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.title_left)
	ImageButton title_left;

	@Bind(R.id.title_text)
	TextView title_text;

	@Bind(R.id.title_right)
	TextView title_right;

	@Bind(R.id.money)
	EditText money;
	@Bind(R.id.realname)
	EditText realname;
	@Bind(R.id.idcard)
	EditText idcard;

	@Bind(R.id.wechatno)
	EditText wechatno;

	@Bind(R.id.bankname)
	EditText bankname;

	@Bind(R.id.bankcard)
	EditText bankcard;

	@Bind(R.id.tv_money)
	TextView tv_money;

	@Bind(R.id.tv_realname)
	TextView tv_realname;

	@Bind(R.id.tv_idcard)
	TextView tv_idcard;

	@Bind(R.id.tv_wechatno)
	TextView tv_wechatno;

	@Bind(R.id.tv_bankname)
	TextView tv_bankname;

	@Bind(R.id.tv_bankcard)
	TextView tv_bankcard;

	@Bind(R.id.confirm)
	TextView confirm;

	// 提示对话框
	private Dialog dialog;

	/**
	 * Created together with the dialog on the first success, and kept for the life of the
	 * activity.
	 */
	private ApplyViewHolder holder;

	/**
	 * Holds the cancel button of dialog_applyconfirm. The field must be filled when the
	 * constructor returns, since showConfirmDialog sets its listener right after.
	 */
	class ApplyViewHolder extends OurViewHolder {

		@Bind(R.id.cancel)
		TextView cancel;

		public ApplyViewHolder(View view) {
			super(view);
		}

	}

	/**
	 * 点击提交申请或返回
	 * 
	 * @param view
	 */
	@OnClick({ R.id.confirm, R.id.title_left })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.confirm:
			String moneyp = getEdittextContent(money);
			// Checks run one at a time in form order. The first failure shows its message and
			// returns, so the fields after it are not checked.
			if (isNull(moneyp)) {
				showTextDialog("请输入提现金额");
				return;
			}
			Integer m;
			try {
				// A leading minus sign still parses; for example "-500" becomes -500, and the next
				// check rejects it.
				m = Integer.valueOf(moneyp);
			} catch (NumberFormatException e) {
				// Past the int range, e.g. eleven digits.
				showTextDialog("提现金额不正确");
				return;
			}
			// Example: 1500 % 500 is 0, so it passes. 1200 leaves 200 and is rejected. A value of
			// 0, e.g. from "00", fails the m > 0 test.
			if (m > 0 && m % 500 == 0) {

			} else {
				showTextDialog("提现金额只能是500的整数倍");
				return;
			}
			String realnamep = getEdittextContent(realname);
			if (isNull(realnamep)) {
				showTextDialog("请填写真实姓名");
				return;
			}
			String idcardp = getEdittextContent(idcard);
			if (isNull(idcardp)) {
				showTextDialog("请填写身份证号码");
				return;
			}
			// Only the length is tested. Any 18 characters pass.
			if (idcardp.length() != 18) {
				showTextDialog("请填写正确的身份证号码");
				return;
			}
			String wechatp = getEdittextContent(wechatno);
			if (isNull(wechatp)) {
				showTextDialog("请填写微信号码");
				return;
			}
			String banknamep = getEdittextContent(bankname);
			if (isNull(banknamep)) {
				showTextDialog("请填写提现银行");
				return;
			}
			String bankcardp = getEdittextContent(bankcard);
			if (isNull(bankcardp)) {
				showTextDialog("请填写银行卡号");
				return;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("token", JrsUtil.getToken());
			// The amount is sent as the typed text rather than the parsed m. For example, "0500"
			// goes out unchanged.
			params.put("money", moneyp);
			params.put("name", realnamep);
			params.put("idnumber", idcardp);
			params.put("weixin", wechatp);
			params.put("bank", banknamep);
			params.put("bank_no", bankcardp);
			// The CASH value tags this request, and every callback below switches on it.
			toHttpExecute(JrsNetModelList.CASH, params);
			break;
		case R.id.title_left:
			// Closes without setResult, so the caller gets the default RESULT_CANCELED.
			WithdrawConfirmActivity.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is built once and shown again on any later success. It cannot be cancelled, so
	 * only its cancel button dismisses it.
	 */
	private void showConfirmDialog() {
		if (dialog == null) {
			dialog = new Dialog(WithdrawConfirmActivity.this, R.style.dialog);
			View view = WithdrawConfirmActivity.this.getLayoutInflater()
					.inflate(R.layout.dialog_applyconfirm, null);
			holder = new ApplyViewHolder(view);
			holder.cancel.setOnClickListener(this);
			dialog.setCancelable(false);
			dialog.setContentView(view);
		}
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. settypeface then reads the bound fields.
		this.setContentView(R.layout.activity_applywithdraw);
		super.onCreate(savedInstanceState);
		settypeface();
	}

	/**
	 * Applies one typeface to fourteen text views. The two title buttons are left out.
	 */
	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		money.setTypeface(JrsUtil.getTypeFace());
		realname.setTypeface(JrsUtil.getTypeFace());
		idcard.setTypeface(JrsUtil.getTypeFace());
		wechatno.setTypeface(JrsUtil.getTypeFace());
		bankname.setTypeface(JrsUtil.getTypeFace());
		bankcard.setTypeface(JrsUtil.getTypeFace());
		tv_money.setTypeface(JrsUtil.getTypeFace());
		tv_realname.setTypeface(JrsUtil.getTypeFace());
		tv_idcard.setTypeface(JrsUtil.getTypeFace());
		tv_wechatno.setTypeface(JrsUtil.getTypeFace());
		tv_bankname.setTypeface(JrsUtil.getTypeFace());
		tv_bankcard.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void setListeners() {
		title_text.setText("余额提现");
		title_right.setVisibility(View.GONE);
		money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				// Clears a lone "0", so the amount cannot begin with zero when typed into an empty
				// field. Typing "05" ends up as "5".
				if (content.length() == 1 && "0".equals(content)) {
					s.clear();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			if (dialog != null) {
				dialog.cancel();
			}
			// Returns the launching intent, unchanged, as the result data. RESULT_OK tells the
			// caller that a request was accepted.
			Intent intent = this.getIntent();
			WithdrawConfirmActivity.this.setResult(RESULT_OK, intent);
			WithdrawConfirmActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASH:
			// Hides the progress dialog that onBeforeCallServer opened for the same call.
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
		case CASH:
			showProgressDialog("正在提交");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASH:
			// Shows a fixed message, whereas onCallDataFailed shows the message carried in the
			// JrsNetResult.
			showTextDialog("提现申请提交失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASH:
			// The dialog opens only here. Submitting again after a success reuses the same dialog.
			showConfirmDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASH:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
}

/*
 * Feedback screen: the user types feedback and a contact, and confirm checks that both are filled
 * in before sending them with the login token as an ADVICESAVE request. The base class's server
 * callbacks then show a progress dialog, hide it, report failure or the server's message, or show
 * success and close the screen one second later. The validated texts are held in contentp and
 * contactp between the click and toAdvice. A background image is loaded from the app's init info.
 */
package com.app.jrs.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.SysInitInfo;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
	@Bind(R.id.fl_advice)
	FrameLayout fl_advice;
	@Bind(R.id.contact)
	EditText contact;
	@Bind(R.id.content)
	EditText content;
	@Bind(R.id.bg_advice)
	ImageView bg_advice;
	@Bind(R.id.tv1)
	TextView tv1;
	@Bind(R.id.close)
	ImageButton close;
	@Bind(R.id.confirm)
	TextView confirm;
	@Bind(R.id.tv2)
	TextView tv2;

	/**
	 * Content is checked before contact, so when both are empty only the content prompt is shown
	 * and nothing is sent.
	 */
	@OnClick({ R.id.confirm, R.id.close })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.confirm:
			contentp = getEdittextContent(content);
			if (isNull(contentp)) {
				showTextDialog("请填写意见");
				return;
			}
			contactp = getEdittextContent(contact);
			if (isNull(contactp)) {
				showTextDialog("请填写联系方式");
				return;
			}
			toAdvice();

			break;

		case R.id.close:
			finish();
			break;
		}
	}

	/**
	 * The contact text is sent under the key cellphone exactly as typed, with no format check.
	 * Replies arrive in the callbacks below, which pick the request by the JrsNetModelList value
	 * stored as the model's object.
	 */
	private void toAdvice() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("content", contentp);
		params.put("cellphone", contactp);
		toHttpExecute(JrsNetModelList.ADVICESAVE, params);

	}

	/**
	 * Set only by onViewClick after each value has passed its isNull check, and read by toAdvice.
	 */
	private String contentp;
	private String contactp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and settypeface then uses bound fields. Those
		// fields must therefore be bound by the time super.onCreate returns.
		setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
		settypeface();
	}

	private void settypeface() {
		tv1.setTypeface(JrsUtil.getTypeFace());
		tv2.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
		contact.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void setListeners() {
		getImageLoader().displayImage(getBgUrl(), bg_advice,
				ImageLoderUtil.getOptions(R.drawable.default_img_long));
	}

	/**
	 * Returns an empty string while the init info is null. Otherwise it joins the file root and
	 * the advice background path directly, so the root must already end in whatever separator the
	 * path needs.
	 */
	private String getBgUrl() {
		SysInitInfo info = JrsApplication.getInstance().getInitInfo();
		return info == null ? "" : info.getFile_root() + info.getAdvice_bg_img();
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// The cast assumes every request made here carries a JrsNetModelList as its object; any
		// other type throws ClassCastException.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADVICESAVE:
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
		case ADVICESAVE:
			showProgressDialog("正在提交");
			break;

		default:
			break;
		}

	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		// Covers calls that failed outright and shows a fixed message. A reply that the server
		// rejected goes to onCallDataFailed instead.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADVICESAVE:
			showTextDialog("提交失败");
			break;

		default:
			break;
		}

	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADVICESAVE:
			showTextDialog("意见提交成功");
			// close the screen shortly after the success message
			new Handler().postDelayed(new Runnable() {
				public void run() {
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
		case ADVICESAVE:
			// Shows whatever message the server put in its reply.
			showTextDialog(netResult.getMsg());
			break;

		default:
			break;
		}

	}
}

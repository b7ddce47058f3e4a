/*
 * Phone-binding screen: the user enters a number, requests an SMS code and then submits the code
 * to bind the number. onViewClick checks the input and starts one of two requests through
 * toHttpExecute, each tagged with a JrsNetModelList value. The inherited network callbacks switch
 * on that tag to show progress, errors or results. A successful code send sets hasVerified and
 * starts a 60-second Timer countdown that updates sendcode through handler. A successful bind
 * stores the returned user and token and moves on to the next screen.
 */
package com.app.jrs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.activity.personal.PersonalInfoActivity;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.OurActivtiyManager;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机绑定
 *
 */
@SuppressLint("HandlerLeak")
public class MobileBindActivity extends BaseActivity
{
	@Bind(R.id.sendcode) TextView sendcode;
	@Bind(R.id.close) ImageButton close;
	@Bind(R.id.edit_code) EditText edit_code;
	@Bind(R.id.edit_phone) EditText edit_phone;
	@Bind(R.id.confirm) TextView confirm;
	@Bind(R.id.notice) TextView notice;
	/**
	 * False from a successful code send until the countdown handler sees 0.
	 */
	private boolean canSend=true;// 是否可以发送验证码
	private String keytype;
	private String mobile;
	private String code;
	private User user;
	private CodeTimerTask timerTask;// 定时器
	private Timer timer;
	/**
	 * Becomes true only in onCallDataSuccess for CODESEND, and the confirm button refuses to
	 * submit until then.
	 */
	private boolean hasVerified;// 是否验证过手机号

	// 发送短信定时器
	private class CodeTimerTask extends TimerTask {
		/**
		 * run posts the current value and then decrements it, so the ticks carry 60, 59 … 0 (61
		 * ticks one second apart), and the task cancels itself right after posting 0.
		 */
		public int count=60;

		@Override
		public void run() {
			// run executes on the Timer thread, so the value is passed as the message's what and
			// the view update happens in handleMessage.
			handler.sendEmptyMessage(count);
			count--;
			// 倒计时结束后停止
			if (count < 0) {
				cancel();
			}
		}
	}

	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int what=msg.what;
			// what is the number of seconds left, shown in red before the resend hint; for
			// example, what = 42 shows "42秒后重新发送".
			String mess="<font color=\"#C60103\">"
					+ what
					+ "</font>秒后重新发送";
			sendcode.setText(Html.fromHtml(mess));			
			// On the final tick the label is restored, sending is allowed again and the timer is
			// cancelled, which ends its thread.
			if (what <=0) {

				sendcode.setText("发送验证码");
				canSend=true;
				timer.cancel();
			}
		}
	};
	@OnClick({ R.id.sendcode, R.id.close, R.id.confirm })	
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.sendcode:
			// The number is kept in a field so that the success toast and a later bind request use
			// the same value.
			mobile = getEdittextContent(edit_phone);
			if(isNull(mobile))
			{
				showTextDialog("请填写手机号");
			}
			else
			{	
				// While the countdown runs, a click with a filled-in number does nothing.
				if(canSend)
				{
					toCodeSend();
				}
			}
			break;
		case R.id.close:
			finish();
			break;
		case R.id.confirm:
			if(!hasVerified)
			{
				showTextDialog("请先验证手机号");
			}
			else
			{
				code=getEdittextContent(edit_code);
				if(isNull(code))
				{
					showTextDialog("请填写验证码");
				}
				else
				{
					toMobileBind();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定
	 */
	private void toMobileBind()
	{
		Map<String, Object> params=new HashMap<String, Object>();
		// The token comes from the login user read in onCreate, and keytype comes from the
		// launching intent.
		params.put("token", user.getToken());
		params.put("keytype", keytype);
		params.put("mobile", mobile);
		params.put("code", code);
		this.toHttpExecute(JrsNetModelList.MOBILEBIND, params);
	}
	/**
	 * 发送验证码
	 */
	private void toCodeSend()
	{
		Map<String, Object> params=new HashMap<String, Object>();		
		params.put("mobile", mobile);
		this.toHttpExecute(JrsNetModelList.CODESEND, params);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mobilebind);
		super.onCreate(savedInstanceState);
		user=JrsApplication.getInstance().getLoginUser();
		this.settypeface();
	}

	@Override
	public void getExtras() {
		// getStringExtra returns null when the intent has no "keytype" extra, and that null is
		// then sent in the bind request.
		keytype = getIntent().getStringExtra("keytype");
	}

	/**
	 * 设置字体
	 */
	private void settypeface() {	 
		notice.setTypeface(JrsUtil.getTypeFace());
		edit_phone.setTypeface(JrsUtil.getTypeFace());
		edit_code.setTypeface(JrsUtil.getTypeFace());
		sendcode.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case CODESEND:
		case MOBILEBIND:
			// Both requests close the progress dialog that onBeforeCallServer opened for them.
			this.cancelProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case CODESEND:
			this.showProgressDialog("正在发送验证码");
			break;
		case MOBILEBIND:
			this.showProgressDialog("正在绑定");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case CODESEND:
			this.showTextDialog("发送验证码失败");
			break;
		case MOBILEBIND:
			this.showTextDialog("绑定手机号失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel,String result) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		Gson gson;
		switch (net) {
		case CODESEND:
			// Locks the send button and unlocks confirm before the countdown starts.
			canSend=false;
			hasVerified=true;
			OurToast.showShortToast(this, "验证码已发送到"+mobile);
			//开始计时
			timer=new Timer();
			timerTask=new CodeTimerTask();
			// With zero delay the first tick shows 60 at once, then one tick follows every 1000
			// ms.
			timer.schedule(timerTask,0,1000);
			break;
		case MOBILEBIND:
			gson =new Gson();
			// The response body is parsed as a User and replaces the application's login user, and
			// its token is saved under "jrs_token".
			User user = gson.fromJson(result, User.class);
			JrsApplication.getInstance().setUser(user);
			OurSharedPrference.set(this, "jrs_token",user.getToken());
			// A user with no username is sent to PersonalInfoActivity, and any open LoginActivity
			// is closed as well; otherwise the user goes to MainActivity.
			if(isNull(user.getUsername()))
			{
				Intent intent=new Intent(this ,PersonalInfoActivity.class);
				startActivity(intent);
				//结束登录页
				Activity loginActivity=OurActivtiyManager.getActivityByClassName(LoginActivity.class);
				if(loginActivity!=null)
				{
					loginActivity.finish();
				}
				finish();
			}
			else
			{
				Intent intent =new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel,JrsNetResult netResult) {
		JrsNetModelList net=(JrsNetModelList) netModel.getObject();
		switch (net) {
		case CODESEND:
		case MOBILEBIND:
			// Shows the message the server returned for either request.
			this.showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the task stops further tick messages from reaching views after destroy, and
		// cancelling the timer ends its thread.
		if(timerTask!=null)
		{
			timerTask.cancel();
			timer.cancel();
		}
		super.onDestroy();
	}
}

/*
 * Shows a full-screen splash, asks the server for start-up settings (INIT), and then opens the
 * introduction or main screen after a delay the server sets. Each network callback switches on
 * which request it answers. A successful INIT either schedules the switch at once or, when a token
 * is stored, chains TOKENREFRESH and then USERINFO before scheduling it. Results go to the
 * application object (init info, user) and to shared preferences (token). leftseconds is set only
 * by the INIT reply, and every path to toMain runs after that reply.
 */
package com.app.jrs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.SysInitInfo;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页面
 */
public class StartActivity extends BaseActivity {

	@Bind(R.id.imageview)
	ImageView imageview;
	
	/**
	 * Splash delay in seconds. It comes from start_page_time, or is 1 when that will not parse,
	 * and toMain multiplies it by 1000.
	 */
	Integer leftseconds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		Map<String, Object> params = new HashMap<String, Object>();
		toHttpExecute(JrsNetModelList.INIT, params);
	}

	private void toMain() {
		final Handler handler = new Handler();
		Runnable run = new Runnable(){
        	@Override
				public void run() {
					totoMain();
				}
        };
        // For start_page_time "3", 3 * 1000 gives a 3000 ms wait before totoMain runs.
        handler.postDelayed(run, leftseconds*1000);
	}
	
	
	private void totoMain() {
		// Back on the splash during the delay has left it already, so nothing more opens.
		if (isFinishing()) {
			return;
		}
		// The key joins the version name with introductionShowed, for example
		// 1.2introductionShowed. The introduction therefore shows again for each new version name
		// until "true" is stored under that key.
		String str = OurSharedPrference.get(this,JrsUtil.getVersionName(this)+"introductionShowed");
		
		//引导页未显示过时先显示引导页
		if(!"true".equals(str)){
			Intent intent = new Intent(this, IntroductionActivity.class);
			startActivity(intent);
			finish();
		}else{
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		
	}
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// No request needs work after its call, so every value falls to default.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		
			
		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		// No request needs work before its call, so every value falls to default.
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
		case INIT:
			SysInitInfo initInfo = new Gson().fromJson(result, SysInitInfo.class);
			JrsApplication.getInstance().setInitInfo(initInfo);
			try{
				// A missing or non-numeric start_page_time makes the Integer constructor throw, so
				// the splash falls back to one second.
				leftseconds = new Integer(initInfo.getStart_page_time());
			}catch(Exception e){
				leftseconds = 1;
			}
			//显示开关开着
			if(!"0".equals(initInfo.getStart_page_show()))
			//获取最新的闪屏页面
			ImageLoader.getInstance().displayImage(JrsUtil.getFileRoot()+initInfo.getStart_page_url().get(initInfo.getStart_page_url().size()-1).getUrl(), imageview,ImageLoderUtil.getOptions(R.drawable.start));
			
			// With no stored token the delayed switch starts at once; with one, a refresh runs
			// first.
			String token = OurSharedPrference.get(StartActivity.this,
					"jrs_token");
			if (isNull(token)) {
				toMain();
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("token", OurSharedPrference.get(StartActivity.this,
						"jrs_token"));
				// The refresh reply triggers USERINFO, so the screen switch waits for both calls.
				toHttpExecute(JrsNetModelList.TOKENREFRESH, params);
			}
			break;	
		case USERINFO:
			// The user gets the token sent with this request, which is the refreshed one just
			// saved in TOKENREFRESH.
			String sentToken = netModel.getParam("token");
			User user = new Gson().fromJson(result, User.class);
			user.setToken(sentToken);
			JrsApplication.getInstance().setUser(user);
			toMain();
			break;	
		case TOKENREFRESH:
			String refreshedToken;
			try {
				// A reply with no token string throws JSONException. That skips the save and the
				// user fetch, and the old token stays stored.
				refreshedToken = new JSONObject(result).getString("token");
				OurSharedPrference.set(StartActivity.this,
						"jrs_token", refreshedToken);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("token", refreshedToken);
				toHttpExecute(JrsNetModelList.USERINFO, params);
			} catch (JSONException e) {
				e.printStackTrace();
				showTextDialog("刷新失败");
				toMain();
			}
			
			
			break;	
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {

		
		// An INIT failure only shows a dialog, since every later call needs its reply. A failed
		// refresh or user info still goes on to the main screen, with no user set.
		case INIT:
			showTextDialog(netResult.getMsg());
			break;	
		case USERINFO:
			showTextDialog(netResult.getMsg());
			toMain();
			break;	
		case TOKENREFRESH:
			showTextDialog(netResult.getMsg());
			toMain();
			break;	
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {

		
		// As in onCallDataFailed, a failed INIT schedules no switch, so the splash stays open.
		case	INIT:
		showTextDialog("请求服务器失败");
		break;
		
		case USERINFO:
			showTextDialog("获取用户信息失败");
			toMain();
			break;	
		case TOKENREFRESH:
			showTextDialog("刷新失败");
			toMain();
			break;		
		default:
			break;
		}
	}

}

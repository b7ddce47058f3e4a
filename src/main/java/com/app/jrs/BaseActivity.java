/*
 * Base class for the app's activities. It wraps the parent class's HTTP calls so callers pass a
 * JrsNetModelList entry instead of a URL. It keeps one lazily created progress, text and button
 * dialog per activity. It routes each raw server reply down a success, failure or token-retry
 * path. onCallServerSuccess parses the reply: a success passes the "infor" payload to
 * onCallDataSuccess, error "400" queues the request in failedmodels and asks for a new token, and
 * the token reply re-sends the queued request. Subclasses override the empty hooks, and finish and
 * onDestroy dismiss dialogs and act on the shared ImageLoader.
 */
package com.app.jrs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.app.jrs.activity.MainActivity;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.net.JrsNetUtil;
import com.app.jrs.views.JrsButtonDialog;
import com.app.jrs.views.JrsProgressDialog;
import com.app.jrs.views.JrsTextDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.ours.OurActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseActivity extends OurActivity {

	private JrsTextDialog textDialog;
	private JrsButtonDialog buttonDialog;
	/**
	 * Requests rejected with error "400", in arrival order. Each refresh-token reply re-sends and
	 * removes the entry at index 0, so one refresh call is issued per queued request.
	 */
	private ArrayList<OkNetModel> failedmodels = new ArrayList<OkNetModel>();
	/**
	 * Both flags are false, so image loading keeps running during scroll and fling.
	 */
	public PauseOnScrollListener onScrollListener = new PauseOnScrollListener(
			ImageLoader.getInstance(), false, false);
	private JrsProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * The enum entry is resolved to a URL and also passed as the request tag. onCallServerSuccess
	 * reads it back through getObject to recognise a refresh-token reply.
	 */
	public void toHttpExecute(JrsNetModelList net, Map<String, Object> params) {
		super.toHttpExecute(JrsNetUtil.getRequestUrl(net), params, net);
	}
	
	public void toHttpExecute(JrsNetModelList net, Map<String, Object> params,
			Map<String, String> fileParams) {
		super.toHttpExecuteWithFiles(JrsNetUtil.getRequestUrl(net), params, fileParams, net);
		
	}
	
	public JrsApplication getApplicationContext() {
		return (JrsApplication) super.getApplicationContext();
	}
	
	@Override
	public void getExtras() {
		super.getExtras();
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(String text) {
		if(!isFinishing()){
			if (progressDialog == null) {
				progressDialog = new JrsProgressDialog(this);
			}
			progressDialog.setText(text);
			progressDialog.setCancelable(true);
			progressDialog.show();		
		}		
	}
	@SuppressWarnings("deprecation")
	public void showProgressDialog(String text,boolean flag) {
		if (progressDialog == null) {
			progressDialog = new JrsProgressDialog(this);
		}
		progressDialog.setText(text);
		progressDialog.setCancelable(flag);
		progressDialog.show();
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(int resid) {
		if(!isFinishing()){
			if (progressDialog == null) {
				progressDialog = new JrsProgressDialog(this);
			}
			progressDialog.setText(resid);
			progressDialog.setCancelable(false);
			progressDialog.show();		
		}		
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(int resid,boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new JrsProgressDialog(this);
		}
		progressDialog.setText(resid);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	public void cancelProgressDialog() {
		if (progressDialog != null){
			progressDialog.setCancelable(false);
			progressDialog.cancel();
		}
	}


	public void showTextDialog(String content) {
		if(!isFinishing()){
			if (textDialog == null) {
				textDialog = new JrsTextDialog(BaseActivity.this);

			}
			textDialog.setText(content);
			textDialog.show();		
		}		
	}
	
	public void showTextDialog(int resid) {
		if(!isFinishing()){
			if (textDialog == null) {
				textDialog = new JrsTextDialog(BaseActivity.this);

			}
			textDialog.setText(resid);
			textDialog.show();		
		}		
	}

	public void cancelTextDialog() {
		if (textDialog != null)
			textDialog.cancel();
	}

	/**
	 * Reuses one dialog, replacing its text and listener on each call. The left button is labelled
	 * cancel and the right one confirm.
	 */
	public void showButtonDialog(String content,
			JrsButtonDialog.OnButtonListener listener) {
		if (buttonDialog == null) {
			buttonDialog = new JrsButtonDialog(BaseActivity.this);
		}
		buttonDialog.setText(content);
		buttonDialog.setButtonListener(listener);
		buttonDialog.setLeftButtonText("取消");
		buttonDialog.setRightButtonText("确定");
		buttonDialog.show();
	}

	public void cancelButtonDialog() {
		if (buttonDialog != null)
			buttonDialog.cancel();
	}

	@Override
	public void finish() {
		cancelTextDialog();
		cancelButtonDialog();
		if (progressDialog != null) {
			progressDialog.cancelImmediately();
		}

		ImageLoader.getInstance().stop();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		cancelTextDialog();
		cancelButtonDialog();
		if (progressDialog != null) {
			progressDialog.cancelImmediately();
		}

		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}
	
	@Override
	public boolean isNull(String content) {
		// Trims first, so " " counts as empty here, unlike isNull in BaseFragment and
		// BaseFragmentActivity.
		return content == null||"".equals(content.trim());
		
	}
	
	private String getEditContent(EditText edittext){
		// A null field yields "" rather than throwing.
		return edittext == null?"":edittext.getText().toString().trim();
	}
	
	public String getEdittextContent(EditText edittext){
		// Unlike getEditContent, this throws on a null EditText.
		return edittext.getText().toString().trim();
	}
	
	protected boolean hasExtra(String pExtraKey) {
		// Returns false when there is no launch intent.
		return getIntent() != null ? getIntent().hasExtra(pExtraKey) : false;
		
	}

	@Override
	public void setListeners() {
		
	}
	
	
	@Override
	public void onBeforeCallServer(OkNetModel modelObj) {
		
	}
	
	@Override
	protected void onCallServerSuccess(OkNetModel modelObj, String ret) {
		System.out.println("返货结果:"+ret);
		
		try {
			JrsNetResult netResult = new Gson().fromJson(ret,JrsNetResult.class);
			
			// 解析数据
			if ("1".equals(netResult.getSuccess())) {
				JSONObject infor = new JSONObject(ret);
				Object data = infor.get("infor");
				// A refresh-token reply with nothing queued falls through to onCallDataSuccess
				// like any other request.
				if ((JrsNetModelList)modelObj.getObject() == JrsNetModelList.REFRESHTOKEN && failedmodels.size() != 0){
					JSONObject jsonobj = new JSONObject(data.toString());
					String token = jsonobj.getString("token");
					// retry the request that failed with an expired token
					OkNetModel failedModel = failedmodels.get(0);
					Map<String, Object> map = failedModel.getParamsObject();
					// The new token overwrites the "token" entry in the queued request's params
					// map, which is then re-sent with its own enum entry.
					map.put("token", token);
					this.toHttpExecute( (JrsNetModelList)failedModel.getObject(), map);
					// The entry is removed only after re-sending, so if re-sending throws, it
					// stays queued.
					failedmodels.remove(0);
				}else{
					this.onCallDataSuccess(modelObj, data.toString());
				}
			}else {
				System.out.println("errorcode--"+netResult.getError_code());
				// "400" reuses the failing request's params for the refresh call. "401" opens
				// MainActivity without finishing this one. Any other code goes to
				// onCallDataFailed.
				if("400".equals(netResult.getError_code())){
					failedmodels.add(modelObj);
					this.toHttpExecute(JrsNetModelList.REFRESHTOKEN, modelObj.getParamsObject());
				}else if("401".equals(netResult.getError_code())){
					this.startActivity(new Intent(BaseActivity.this, MainActivity.class));
				}else{
					this.onCallDataFailed(modelObj, netResult);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailedCallServer(modelObj);
		}
	}
	/**
	 * Override to consume the "infor" value as a string. For example,
	 * {"success":"1","infor":{"a":1}} delivers the text {"a":1}.
	 */
	public void onCallDataSuccess(OkNetModel modelObj, String data){
		
	}
	public void onCallDataFailed(OkNetModel modelObj, JrsNetResult netResult){
		
	}
	
	@Override
	public void onFailedCallServer(OkNetModel modelObj) {
		
	}
	
	@Override
	public void onAfterCallServer(OkNetModel modelObj) {
		
	}

}

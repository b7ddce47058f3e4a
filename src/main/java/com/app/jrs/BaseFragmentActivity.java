/*
 * Base class for the app's fragment-hosting activities, and the host that BaseFragment forwards
 * its dialog calls to. It keeps one lazily built progress, text and button dialog and resolves
 * JrsNetModelList entries to request URLs. It classifies server replies: success hands the "infor"
 * payload to onCallDataSuccess, while error "400" queues the request and fetches a new token. The
 * token reply then re-sends the oldest queued request with that token. finish dismisses the
 * dialogs and stops the shared ImageLoader, and onDestroy clears its memory cache.
 */
package com.app.jrs;

import android.content.Intent;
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
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.ours.OurFragmentActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFragmentActivity extends OurFragmentActivity{
	private JrsProgressDialog progressDialog;
	private JrsTextDialog textDialog;
	private JrsButtonDialog buttonDialog;
	/**
	 * Requests rejected with "400", in arrival order. One refresh call is issued per entry, and
	 * each refresh reply consumes index 0.
	 */
	private ArrayList<OkNetModel> failedmodels = new ArrayList<OkNetModel>();
	
	/**
	 * The enum entry doubles as the request tag that is read back in onCallServerSuccess.
	 */
	public void toHttpExecute(JrsNetModelList net, Map<String, Object> params) {
		super.toHttpExecute(JrsNetUtil.getRequestUrl(net), params, net);
	}
	

	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(String text) {
		if(!isFinishing()){
			if (progressDialog == null) {
				progressDialog = new JrsProgressDialog(BaseFragmentActivity.this);
			}
			progressDialog.setText(text);
			progressDialog.show();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(String text,boolean flag) {
		if (progressDialog == null) {
			progressDialog = new JrsProgressDialog(BaseFragmentActivity.this);
		}
		progressDialog.setText(text);
		progressDialog.setCancelable(flag);
		progressDialog.show();
	}

	/**
	 * Always non-cancelable, and unlike the text variant, shown even while the activity is
	 * finishing.
	 */
	public void showProgressDialog(int resid) {
		if (progressDialog == null) {
			progressDialog = new JrsProgressDialog(BaseFragmentActivity.this);
		}
		progressDialog.setText(resid);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public void showProgressDialog(int resid,boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new JrsProgressDialog(BaseFragmentActivity.this);
		}
		progressDialog.setText(resid);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	/**
	 * Sets cancelable to false first, so a later showProgressDialog(String) opens non-cancelable.
	 */
	public void cancelProgressDialog() {
		if (progressDialog != null){
			progressDialog.setCancelable(false);
			progressDialog.cancel();
		}
	}

	public void showTextDialog(String content) {
		if(!isFinishing()){
			if (textDialog == null) {
				textDialog = new JrsTextDialog(BaseFragmentActivity.this);
				
			}
			textDialog.setText(content);
			textDialog.show();
		}
	}
	
	public void showTextDialog(int resid) {
		if(!isFinishing()){
			if (textDialog == null) {
				textDialog = new JrsTextDialog(BaseFragmentActivity.this);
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
	 * Dialogs are dismissed here rather than in onDestroy, with cancelImmediately for the progress
	 * dialog. ImageLoader.stop halts image loads across the whole process.
	 */
	public void finish() {
		cancelTextDialog();
		
		if (progressDialog != null){
			progressDialog.cancelImmediately();
		}
		
		if (buttonDialog != null){
			cancelButtonDialog();
		}
			
		ImageLoader.getInstance().stop();
		super.finish();
	}
	
	public JrsApplication getApplicationContext() {
		return (JrsApplication)super.getApplicationContext(); 
	}
	
	/**
	 * Skipped while the activity is finishing. The one shared dialog has its text and listener
	 * replaced on each call, with cancel on the left and confirm on the right.
	 */
	public void showButtonDialog(String content, JrsButtonDialog.OnButtonListener listener) {
		if (!isFinishing()) {
			if (buttonDialog == null) {
				buttonDialog = new JrsButtonDialog(BaseFragmentActivity.this);
			}
			buttonDialog.setText(content);
			buttonDialog.setButtonListener(listener);
			buttonDialog.setLeftButtonText("取消");
			buttonDialog.setRightButtonText("确定");
			if(!isFinishing()){
				buttonDialog.show();				
			}
			
		}
	}

	public void cancelButtonDialog() {
		if (buttonDialog != null)
			buttonDialog.cancel();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Only clears the shared in-memory image cache, since dialog dismissal happens in finish.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}
	
	public boolean isNull(String content) {
		// Does not trim: null and "" count as empty, but " " does not.
		return content == null||"".equals(content);
		
	}
	
	private String getEditContent(EditText edittext){
		// A null EditText gives "", otherwise the trimmed text is returned.
		return edittext == null?"":edittext.getText().toString().trim();
	}
	
	@Override
	public void setListeners() {
		
	}
	
	@Override
	public void onBeforeCallServer(OkNetModel modelObj) {
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCallServerSuccess(OkNetModel modelObj, String ret) {
		System.out.println("返货结果:"+ret);
		try {
			JrsNetResult netResult = new Gson().fromJson(ret,JrsNetResult.class);
			// 解析数据
			if ("1".equals(netResult.getSuccess())) {
				JSONObject infor = new JSONObject(ret);
				Object data = infor.get("infor");
				// A refresh-token reply with nothing queued is delivered to onCallDataSuccess like
				// other data.
				if ((JrsNetModelList)modelObj.getObject() == JrsNetModelList.REFRESHTOKEN && failedmodels.size() != 0){
					JSONObject jsonobj = new JSONObject(data.toString());
					String token = jsonobj.getString("token");
					// retry the request that failed with an expired token
					OkNetModel failedModel = failedmodels.get(0);
					Map<String, Object> map = failedModel.getParamsObject();
					map.put("token", token);
					this.toHttpExecute(  (JrsNetModelList)failedModel.getObject(), map);
					// Dequeued after re-sending, so each refresh reply retries exactly one
					// request.
					failedmodels.remove(0);
				}else{
					this.onCallDataSuccess(modelObj, data.toString());
				}
			}else {
				// "400" queues this request and refreshes the token using its params. "401" opens
				// MainActivity on top without finishing this one. Any other code reaches
				// onCallDataFailed.
				if("400".equals(netResult.getError_code())){
					failedmodels.add(modelObj);
					this.toHttpExecute(JrsNetModelList.REFRESHTOKEN, modelObj.getParamsObject());
				}else if("401".equals(netResult.getError_code())){
					startActivity(new Intent(this, MainActivity.class));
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
	 * Override to consume the "infor" value as JSON text.
	 */
	public void onCallDataSuccess(OkNetModel modelObj, String ret){
		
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

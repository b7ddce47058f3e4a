/*
 * Base class for the app's fragments. HTTP calls go through the parent class, with a
 * JrsNetModelList entry serving as both URL source and tag. Dialog calls are forwarded to the host
 * activity. Server replies follow the same token-refresh flow as the activities, but each fragment
 * keeps its own queue of requests rejected with "400", separate from the host's. Subclasses
 * override the empty hooks, and onDestroy stops the shared ImageLoader and clears its memory
 * cache.
 */
package com.app.jrs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.jrs.activity.MainActivity;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.net.JrsNetUtil;
import com.app.jrs.views.JrsButtonDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.ours.OurFragment;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends OurFragment {

	/**
	 * FIFO of requests awaiting a new token. Index 0 is re-sent on each refresh-token reply.
	 */
	private ArrayList<OkNetModel> failedmodels = new ArrayList<OkNetModel>();
	@Override
	protected void findView() {
	}
	
	public void toHttpExecute(JrsNetModelList net, Map<String, Object> params) {
		super.toHttpExecute(JrsNetUtil.getRequestUrl(net), params, net);
	}
	
	/**
	 * Searches inside rootView rather than the activity, and returns null while rootView is null.
	 */
	public View findViewById(int id) {
		View view = null;
		if (rootView != null)
			view = rootView.findViewById(id);
		return view;
	}
		
	public void showButtonDialog(String content, JrsButtonDialog.OnButtonListener listener){
		// The forwarding methods cast the host to BaseFragmentActivity, so a fragment hosted by
		// another activity type throws ClassCastException. A detached fragment, with a null
		// activity, does nothing.
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null)
			activity.showButtonDialog(content, listener);
	}
	
	@SuppressWarnings("deprecation")
	public void showProgressDialog(String text){
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if(activity != null){
			activity.showProgressDialog(text);
		}
	}
	
	public void showProgressDialog(int text){
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null) {
			activity.showProgressDialog(text);
		}
	}
	
	public void cancelProgressDialog(){
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null) {
			activity.cancelProgressDialog();
		}
	}

	public void showTextDialog(String text) {
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null) {
			activity.showTextDialog(text);
		}
	}
	
	public void showTextDialog(int text) {
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null) {
			activity.showTextDialog(text);
		}
	}
	
	public void cancelTextDialog() {
		BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
		if (activity != null) {
			activity.cancelTextDialog();
		}
	}
	
	/**
	 * Returns the rootView field after the parent call and ignores the parent's return value.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	public void onDestroy() {
		// Stops and clears the process-wide ImageLoader whenever any fragment is destroyed, which
		// also affects other screens' loads.
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}
	
	public boolean isNull(String content) {
		// Does not trim, so " " is not treated as empty.
		return content == null||"".equals(content);
		
	}
	
	private String getEditContent(EditText edittext){
		return edittext == null?"":edittext.getText().toString().trim();
	}
	
	@Override
	protected void setListener() {
		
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
				// A refresh-token reply with an empty queue goes to onCallDataSuccess instead.
				if ((JrsNetModelList)modelObj.getObject() == JrsNetModelList.REFRESHTOKEN && failedmodels.size() != 0){
					JSONObject jsonobj = new JSONObject(data.toString());
					String token = jsonobj.getString("token");
					// modelObj now refers to the queued request. An exception after this line
					// therefore reports that request, not the refresh call, to onFailedCallServer.
					modelObj = failedmodels.get(0);
					Map<String, Object> map = modelObj.getParamsObject();
					map.put("token", token);
					this.toHttpExecute(  (JrsNetModelList)modelObj.getObject(), map);
					failedmodels.remove(0);
				}else{
					this.onCallDataSuccess(modelObj, data.toString());
				}
			}else {
				// "400" queues this request and asks for a token with its params. "401" opens
				// MainActivity from the host. Any other code goes to onCallDataFailed.
				if("400".equals(netResult.getError_code())){
					failedmodels.add(modelObj);
					this.toHttpExecute(JrsNetModelList.REFRESHTOKEN, modelObj.getParamsObject());
				}else if("401".equals(netResult.getError_code())){
					this.startActivity(new Intent(this.getActivity(), MainActivity.class));
				}else{
					this.onCallDataFailed(modelObj, netResult);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFailedCallServer(modelObj);
		}catch(Exception e){
			e.printStackTrace();
			onFailedCallServer(modelObj);
		}
	}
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

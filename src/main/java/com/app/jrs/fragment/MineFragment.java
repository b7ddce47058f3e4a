/*
 * Drives the user profile page, which shows an avatar, a nickname, order-count badges and rows
 * that open other screens. onResume either shows a logged-out state or fills the views from the
 * cached user and sends two requests, USERINFO and ORDERCAL. The replies come back through
 * onCallDataSuccess, which stores a refreshed User and updates the badges. A receiver registered
 * in onCreate and removed in onDestroy asks for user info again whenever a "com.jrs.userinfo"
 * broadcast arrives. Every click goes through onViewClick, which checks login in most cases before
 * starting the target activity.
 */
package com.app.jrs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.activity.personal.GiftBillsActivity;
import com.app.jrs.activity.personal.GiftFundActivity;
import com.app.jrs.activity.personal.MyCardsActivity;
import com.app.jrs.activity.personal.MyCouponActivity;
import com.app.jrs.activity.personal.MyGiftfundActivity;
import com.app.jrs.activity.personal.MyloveActivity;
import com.app.jrs.activity.personal.PersonalInfoActivity;
import com.app.jrs.activity.personal.SettingActivity;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment{
	
	/**
	 * Holds the single action the receiver handles; it is used only to register the receiver.
	 */
	private IntentFilter iFilter;


	/**
	 * These fields are package-private because MineFragment$$ViewBinder, in this same package,
	 * assigns them directly.
	 */
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_right)
	ImageButton title_right;

	@Bind(R.id.fl_unpay)
	FrameLayout fl_unpay;
	@Bind(R.id.fl_unsend)
	FrameLayout fl_unsend;
	@Bind(R.id.fl_sign)
	FrameLayout fl_sign;
	@Bind(R.id.fl_over)
	FrameLayout fl_over;
	@Bind(R.id.fl_return)
	FrameLayout fl_return;
	
	@Bind(R.id.numunpay)
	TextView numunpay;
	@Bind(R.id.numunsend)
	TextView numunsend;
	@Bind(R.id.numsign)
	TextView numsign;
	@Bind(R.id.numfinish)
	TextView numfinish;
	@Bind(R.id.numreturn)
	TextView numreturn;
	
	
	@Bind(R.id.tv_unpay)
	TextView tv_unpay;
	@Bind(R.id.tv_unsend)
	TextView tv_unsend;
	@Bind(R.id.tv_sign)
	TextView tv_sign;
	@Bind(R.id.tv_over)
	TextView tv_over;
	@Bind(R.id.tv_return)
	TextView tv_return;
	@Bind(R.id.nickname)
	TextView nickname;
	
	@Bind(R.id.ll_cards)
	LinearLayout ll_cards;
	@Bind(R.id.ll_address)
	LinearLayout ll_address;
	@Bind(R.id.ll_love)
	LinearLayout ll_love;
	@Bind(R.id.ll_fund)
	LinearLayout ll_fund;
	@Bind(R.id.ll_coupon)
	LinearLayout ll_coupon;
	@Bind(R.id.ll_allfund)
	LinearLayout ll_allfund;
	@Bind(R.id.divider)
	View divider;
	@Bind(R.id.giftlist)
	TextView giftlist;
	
	@Bind(R.id.avatar)
	ImageView avatar;
	
	
	
	
	 /**
	  * A single handler covers all fifteen ids in this list, with one case per id. Every case
	  * except title_left first calls JrsUtil.checkLoginState, and does nothing further when that
	  * call returns false.
	  */
	 @OnClick({R.id.ll_info,R.id.ll_allbills,R.id.fl_unpay,R.id.fl_unsend,R.id.fl_sign,R.id.fl_over,R.id.fl_return,
		 R.id.ll_fund,R.id.ll_allfund,R.id.ll_love,R.id.ll_cards,R.id.ll_coupon,R.id.ll_address,R.id.title_left,R.id.title_right})
	 public void onViewClick(View view) {
		 
		 	Intent intent;
		 	
	      switch (view.getId())
	      {
		  // ll_info and title_right both open PersonalInfoActivity through the same login-gated
		  // path.
		  case R.id.ll_info:
			  if(JrsUtil.checkLoginState(getActivity())){
				 
				  Intent itInfo = new Intent(getActivity(), PersonalInfoActivity.class);
				  startActivity(itInfo);
			  }
			  break;
		  // The bills screen receives a type code for each entry: ll_allbills sends 0, fl_unpay 1,
		  // fl_unsend 2, fl_sign 3, fl_over 4 and fl_return 5.
		  case R.id.ll_allbills:
			  if(JrsUtil.checkLoginState(getActivity())){
				  toGiftBills(0);
			  }
			  break;
	        case R.id.fl_unpay:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		toGiftBills(1);
	        	}
	          break;
	        case R.id.fl_unsend:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		toGiftBills(2);
	        	}
	          break;
	        case R.id.fl_sign:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		toGiftBills(3);
	        	}
	          break;
	        case R.id.fl_over:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		toGiftBills(4);
	        	}
	          break;
	        case R.id.fl_return:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		toGiftBills(5);
	        	}
	          break;
	        case R.id.ll_fund:
	        	if(JrsUtil.checkLoginState(getActivity())){
		        	 Intent itFund = new Intent(getActivity(),GiftFundActivity.class);
				     startActivity(itFund);
	        	}
	          break;
	        case R.id.ll_allfund:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 Intent itMyfund = new Intent(getActivity(),MyGiftfundActivity.class);
	        		 startActivity(itMyfund);
	        	}
	          break;
	        case R.id.ll_love:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 Intent itLove = new Intent(getActivity(),MyloveActivity.class);
	        		 startActivity(itLove);
	        	}
	          break;
	        case R.id.ll_cards:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 Intent itCards = new Intent(getActivity(),MyCardsActivity.class);
	        		 startActivity(itCards);
	        	}
	          break;
	        case R.id.ll_coupon:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 Intent itcoupon = new Intent(getActivity(),MyCouponActivity.class);
	        		 startActivity(itcoupon);
	        	}
	          break;
	        case R.id.ll_address:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 Intent itAddress = new Intent(getActivity(), AddressListActivity.class);
	   				 // Passes type 1 to AddressListActivity, which reads its meaning.
	   				 itAddress.putExtra("type", 1);
	   				 startActivity(itAddress);
	        	}
	          break;
	        // This is the only case with no login check, so the settings screen opens even when
	        // logged out.
	        case R.id.title_left:
	        	Intent itSetting = new Intent(getActivity(),SettingActivity.class);
				startActivity(itSetting);
	            break;
	        case R.id.title_right:
	        	if(JrsUtil.checkLoginState(getActivity())){
	        		 intent = new Intent(getActivity(), PersonalInfoActivity.class);
	        		 startActivity(intent);
	        	}
	          break;
	        default:
	          break;
	      }
	    }

	
	/**
	 * Puts type under the "type" extra; onViewClick holds the mapping from each view to its code.
	 */
	private void toGiftBills(int type){
		 Intent itBills = new Intent(getActivity(), GiftBillsActivity.class);
		 itBills.putExtra("type", type);
		 startActivity(itBills);
	 }
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. setTypeFace dereferences the bound view fields,
		// so it must come after both calls.
		setContentView(R.layout.fragment_mine);
		super.onCreate(savedInstanceState);
		setTypeFace();
		
		// receiver is a field initializer, so it already exists when it is registered here.
		iFilter = new IntentFilter("com.jrs.userinfo");
	    // Paired with unregisterReceiver in onDestroy. Both calls go through getActivity(), so the
	    // fragment must be attached to its activity at both points.
	    getActivity().registerReceiver(receiver, iFilter);
	}

	/**
	 * Sends only the login token. The ORDERCAL reply is handled in onCallDataSuccess, which fills
	 * the five badges.
	 */
	private void orderCal(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",JrsUtil.getToken());
		   
		toHttpExecute(JrsNetModelList.ORDERCAL, params);
	}
	
	/**
	 * Every getChildAt(1) cast assumes the row's second child is a TextView. If a layout change
	 * moves or removes that child, this code fails with a ClassCastException or a
	 * NullPointerException.
	 */
	private void setTypeFace(){
		title_text.setTypeface(JrsUtil.getTypeFace());
		giftlist.setTypeface(JrsUtil.getTypeFace());
		tv_unpay.setTypeface(JrsUtil.getTypeFace());
		tv_unsend.setTypeface(JrsUtil.getTypeFace());
		tv_sign.setTypeface(JrsUtil.getTypeFace());
		tv_over.setTypeface(JrsUtil.getTypeFace());
		tv_return.setTypeface(JrsUtil.getTypeFace());
		
		nickname.setTypeface(JrsUtil.getTypeFace());
		
		((TextView)ll_fund.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView)ll_allfund.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView)ll_love.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView)ll_cards.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView)ll_coupon.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
		((TextView)ll_address.getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
	}
	
	 @Override
	public void onDestroy() {
		 // Must match the registration in onCreate: unregistering a receiver that was never
		 // registered throws an IllegalArgumentException.
		 getActivity().unregisterReceiver(receiver);//注销广播
		super.onDestroy();
	}


	@Override
	 public void onResume() {
		
		// Runs on every return to the fragment, so the user data and counts are refreshed each
		// time the page is shown.
		User user = JrsApplication.getInstance().getLoginUser();
		// In the logged-out state, the avatar and name are reset and all five badges are hidden.
		// Without this, the last counts shown would stay on screen, because only an ORDERCAL reply
		// changes them.
		if(user == null){
			avatar.setImageResource(R.drawable.default_av);
			nickname.setText("请登录");
			numunpay.setVisibility(View.GONE);
			numunsend.setVisibility(View.GONE);
			numsign.setVisibility(View.GONE);
			numfinish.setVisibility(View.GONE);
			numreturn.setVisibility(View.GONE);
		}else{
			// The cached user is drawn first so that the page is filled before either request
			// returns.
			setData(user);
			getUserInfo();
			orderCal();
		}
	    super.onResume();

	 }
	
	/**
	 * Sends the token; the reply is parsed into a User in onCallDataSuccess and then displayed
	 * through setData.
	 */
	private void getUserInfo(){
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("token",JrsUtil.getToken());
		  
		toHttpExecute(JrsNetModelList.USERINFO, params);
	}
	
	private void setData(User user){
		// A path starting with "http" is used as it is; any other path is appended to
		// JrsUtil.getFileRoot(). For example, "/a.png" becomes getFileRoot()+"/a.png".
		if(!isNull(user.getImage())){
			  getImageLoader().displayImage(user.getImage().startsWith("http")?user.getImage():JrsUtil.getFileRoot()+user.getImage(), avatar,ImageLoderUtil.getRoundedOptions(R.drawable.default_av));	
		  }else{
			  avatar.setImageResource(R.drawable.default_av);	
		  }

		  nickname.setText(user.getUsername());
		  
		  // "0".equals is null-safe: a null value, or any value other than "0", shows the fund row
		  // and its divider.
		  if ("0".equals(user.getIs_salesman())) {
				ll_fund.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
		  } else {
				ll_fund.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
		  }
	}

	
	/**
	 * This callback and the other three that follow only delegate to BaseFragment, so a failed
	 * request leaves the views as they were.
	 */
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
			super.onAfterCallServer(netModel);
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		   // The enum stored on the net model tells which request this reply answers.
		   JrsNetModelList  net = (JrsNetModelList) netModel.getObject();
		   switch (net) {
		   case USERINFO:
			   // The token sent with the request is copied onto the parsed User before that User
			   // replaces the application's user and is drawn.
			   String token = netModel.getParam("token");
			   Gson gson = new Gson();
			   User user = gson.fromJson(result, User.class);
			   user.setToken(token);
			   JrsApplication.getInstance().setUser(user);
			   setData(user);
			   break;
		   case ORDERCAL:
			   try {
				// order counts per state; a badge is shown only when its count is non-zero
				JSONObject json = new JSONObject(result);
				// All five counts are read before any view changes. A missing or non-integer key
				// therefore throws a JSONException and leaves every badge as it was.
				int unpayNum = json.getInt("num2");
				int unsendNum = json.getInt("num3");
				int signNum = json.getInt("num4");
				int finishNum = json.getInt("num5");
				int returnNum = json.getInt("num6");
				
				// For example, num2 = 3 and num3 = 0 set "3" on numunpay and "0" on numunsend; the
				// checks below then show the first badge and hide the second.
				numunpay.setText(unpayNum+"");
				numunsend.setText(unsendNum+"");
				numsign.setText(signNum+"");
				numfinish.setText(finishNum+"");
				numreturn.setText(returnNum+"");
				
				if(unpayNum != 0){
					numunpay.setVisibility(View.VISIBLE);
				}else{
					numunpay.setVisibility(View.GONE);
				}
				if(unsendNum != 0){
					numunsend.setVisibility(View.VISIBLE);
				}else{
					numunsend.setVisibility(View.GONE);
				}
				if(signNum != 0){
					numsign.setVisibility(View.VISIBLE);
				}else{
					numsign.setVisibility(View.GONE);
				}
				if(finishNum != 0){
					numfinish.setVisibility(View.VISIBLE);
				}else{
					numfinish.setVisibility(View.GONE);
				}
				if(returnNum != 0){
					numreturn.setVisibility(View.VISIBLE);
				}else{
					numreturn.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			   break;
		default:
			break;
		   }
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		super.onCallDataFailed(netModel, netResult);
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		super.onFailedCallServer(netModel);
	}	
	
	/**
	 * Created as a field initializer, so it exists before onCreate registers it and stays the same
	 * object for the unregister call in onDestroy.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter lets through only this action, so each broadcast triggers a new USERINFO
			// request. Its reply updates the stored user and the header views.
			switch (action) {
			case "com.jrs.userinfo":
				getUserInfo();
				break;
		}
			
		}
		
	};
	

}

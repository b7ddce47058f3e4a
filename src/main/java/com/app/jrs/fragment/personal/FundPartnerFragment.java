/*
 * Shows a paged list of invited people under a header carrying the logged-in user's invite, order
 * and commission figures plus a link to a code screen. `onCreate` requests page 1, and
 * `setListener` builds the header and installs refresh and load-more listeners that reset or
 * advance the shared `page` counter before each request. The network callbacks read that same
 * counter: a page-1 success replaces the list, a later page appends, and a failed later page steps
 * the counter back. `refreshData` and `onResume` dereference `topHolder`, so they rely on
 * `setListener` having run first.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.personal.My2vCodeActivity;
import com.app.jrs.model.Invite;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout.OnStartListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "ViewTag", "InflateParams" })
public class FundPartnerFragment extends BaseFragment implements OnClickListener {
	@Bind(R.id.refreshLoadmoreLayout) RefreshLoadmoreLayout layout;
	@Bind(R.id.progressbar) ProgressBar progressbar;
	@Bind(R.id.listview) ListView listview;
	
	private InviteAdapter adapter;
	// Backing data read directly by the adapter; cleared on a page-1 success and appended to on
	// later pages.
	private ArrayList<Invite> invites = new ArrayList<Invite>();
	// 1-based page number of the request in flight; the callbacks compare it to 1 to choose
	// between replace and append, and between refresh and load-more status.
	private Integer page = 1;
	private View topView;
	private TopViewHolder topHolder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.item_giftfund);
		super.onCreate(savedInstanceState);
		// The first page is requested at once, so the list fills without user action; the progress
		// bar stays until the reply arrives.
		getInvites();
	}

	// The page is sent as text alongside the login token; the reply comes back through the
	// callbacks below.
	private void getInvites() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.INVITELIST, params);
	}

	// An empty result hides the header panel. The adapter is created on the first result and only
	// notified afterwards, since it reads `invites` itself.
	private void refreshData() {
		if (invites.size() == 0) {
			topHolder.fl_top.setVisibility(View.GONE);
		} else {
			topHolder.fl_top.setVisibility(View.VISIBLE);
		}
		if (adapter == null) {
			adapter = new InviteAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on each resume so the header counts show the current login user's values.
		User user2 = JrsApplication.getInstance().getLoginUser();
		topHolder.invite_num.setText(user2.getInvite_num());
		topHolder.order_num.setText(user2.getOrder_num());
		topHolder.commission.setText(user2.getCommission());
	}
	
	@Override
	protected void setListener() {
		// The header is inflated without a parent and added as a list header, so it scrolls with
		// the rows.
		topView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fundpartner, null);
		topHolder = new TopViewHolder(topView);
		topHolder.textview.setText("邀请到谁?");
		topHolder.ll_2vcode.setOnClickListener(this);
		listview.addHeaderView(topView);
		layout.setOnStartListener(new OnStartListener() {
			@Override
			public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
				// Resetting to 1 makes the success handler clear the old rows.
				page = 1;
				getInvites();
			}
			@Override
			public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout) {
				// The page is advanced before the request, so callbacks for this call see the new
				// value. A failure steps it back, so the next load-more asks for the same page.
				page++;
				getInvites();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the code screen with the `flush_in` enter animation and no exit animation.
		case R.id.ll_2vcode:
			Intent intent = new Intent(getActivity(), My2vCodeActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.flush_in, 0);
			break;
		}
	}

	@Override public void onBeforeCallServer(OkNetModel netModel) {}
	
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case INVITELIST:
			// Any finished invite request, whether it succeeded or failed, swaps the spinner for
			// the list layout.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case INVITELIST:
			// The type token keeps the generic element type, so Gson parses the JSON array into
			// `Invite` objects.
			Type listType = new TypeToken<ArrayList<Invite>>(){}.getType();
			ArrayList<Invite> newInvites = new Gson().fromJson(result, listType);
			if (page == 1) {
				invites.clear();
				layout.refreshSuccess();
			} else {
				layout.loadmoreSuccess();
			}
			// Example: with 20 rows, a page-2 reply of 10 calls `loadmoreSuccess` and leaves 30
			// rows.
			invites.addAll(newInvites);
			refreshData();
			break;
		}
	}
	
	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case INVITELIST:
			// Example: a load-more moved the page from 2 to 3, and this failure returns it to 2,
			// so the next load-more asks for 3 again; a failed refresh keeps the page at 1.
			if (page == 1) {
				layout.refreshFailed();
			} else {
				layout.loadmoreFailed();
				page--;
			}
			showTextDialog(netResult.getMsg());
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case INVITELIST:
			if (page == 1) {
				layout.refreshFailed();
			} else {
				layout.loadmoreFailed();
				page--;
			}
			// Same rollback as `onCallDataFailed`, but with a fixed message, since no server
			// result is available here.
			showTextDialog("获取邀请人失败");
			break;
		}
	}
	
	// Rows are backed by the outer `invites` list, so its size is the row count; the header is not
	// counted.
	private class InviteAdapter extends JrsAdapter {

		public InviteAdapter(Context mContext) {
			super(mContext);
		}
		
		@Override
		public int getCount() {
			return invites.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InviteViewHolder holder;
			// A new row stores its holder under the `TAG_VIEWHOLDER` key; a recycled row reuses
			// that holder and only rebinds its data.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_fundinvite, null);
				holder = new InviteViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (InviteViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER); 
			}
			Invite invite = invites.get(position);
			// The avatar URL is the file root joined with the invite's image path, shown with
			// rounded options built from `default_av`.
			getImageLoader().displayImage(JrsUtil.getFileRoot() + invite.getImage(), holder.avatar, ImageLoderUtil.getRoundedOptions(R.drawable.default_av));
			holder.name.setText(invite.getUsername());
			holder.date.setText(JrsUtil.getLoveTime(invite.getCreate_time()));
			return convertView;
		}
	}
	// The bound fields are read right after `super(view)`, so they must already be filled there;
	// both texts get the shared typeface.
	class InviteViewHolder extends OurViewHolder {
		@Bind(R.id.avatar) ImageView avatar;
		@Bind(R.id.name) TextView name;
		@Bind(R.id.date) TextView date;

		public InviteViewHolder(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
		}
	}
	
	class TopViewHolder extends OurViewHolder {
		@Bind(R.id.fl_top) FrameLayout fl_top;
		@Bind(R.id.textview) TextView textview;
		@Bind(R.id.ll_2vcode) LinearLayout ll_2vcode;
		@Bind(R.id.commission) TextView commission;
		@Bind(R.id.invite_num) TextView invite_num;
		@Bind(R.id.order_num) TextView order_num;
		
		/**
		 * As with the row holder, the fields are used straight after `super(view)`; every text in
		 * the header gets the shared typeface.
		 */
		public TopViewHolder(View view) {
			super(view);
			textview.setTypeface(JrsUtil.getTypeFace());
			invite_num.setTypeface(JrsUtil.getTypeFace());
			order_num.setTypeface(JrsUtil.getTypeFace());
			commission.setTypeface(JrsUtil.getTypeFace());
		}
	}
}

/*
 * Shows the user's saved shipping addresses, lets them add, edit or delete one, and in selection
 * mode returns the tapped address to the calling screen. On creation it asks the server for the
 * list; onCallDataSuccess replaces the contents of the shared address list, and refreshData either
 * attaches the adapter or tells it to redraw. Tapping a row opens the edit screen or finishes with
 * that address as the result, depending on type. A long press stores the row's address in
 * selectAddress and opens a dialog whose modify and delete actions act on that address.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Address;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "ViewTag", "InflateParams" })
public class AddressListActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.title_left)
	ImageButton title_left;
	// Read from the "type" extra, defaulting to 0 when absent: 1 means manage mode (rows open the
	// editor), and any other value means selection mode (a row is returned as the result).
	private int type;
	// The adapter reads this same instance, so updates must mutate it in place rather than replace
	// it.
	private ArrayList<Address> address = new ArrayList<>();
	private AddressAdpter adapter;
	private Dialog dialog;
	// Set by a row's click or long click before anything reads it; the dialog's modify and delete
	// actions depend on the long click having set it.
	private Address selectAddress;

	@OnClick({ R.id.title_left, R.id.title_right })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			final Intent itAdd = new Intent(this, AddressSaveActivity.class);
			// Request code 1 is the only code onActivityResult reacts to, so the list reloads when
			// the add screen returns RESULT_OK.
			startActivityForResult(itAdd, 1);
			break;
		}
	}

	/**
	 * 地址操作对话框ViewHolder
	 **/
	class DialogViewHolder extends OurViewHolder {
		@Bind(R.id.cancel)
		TextView cancel;
		@Bind(R.id.ll_modify)
		LinearLayout ll_modify;
		@Bind(R.id.ll_delete)
		LinearLayout ll_delete;

		public DialogViewHolder(View view) {
			super(view);
		}
	}

	DialogViewHolder dialogHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist before the base class's
		// creation code runs.
		setContentView(R.layout.activity_filterresult);
		super.onCreate(savedInstanceState);
		initPage();
	}

	private void initPage() {
		getAddresss();
	}

	private void getAddresss() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		toHttpExecute(JrsNetModelList.ADDRESS, params);
	}

	// The first call creates the adapter and attaches it to the list; later calls only notify it,
	// because the adapter reads the address list directly.
	private void refreshData() {
		if (adapter == null) {
			adapter = new AddressAdpter(this);
			adapter.setEmptyString("暂无收货地址");
			listview.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
	}

	@Override
	public void getExtras() {
		type = this.getIntent().getIntExtra("type", 0);
	}

	@Override
	public void setListeners() {
		title_right.setText("新增地址");
		title_right.setTextColor(this.getResources().getColor(R.color.main));
		// With type 1 the title reads "shipping address"; any other type, including the default 0,
		// shows the selection title.
		switch (type) {
		case 1:
			title_text.setText("收货地址");
			break;
		default:
			title_text.setText("选择收货地址");
			break;
		}
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		// Pull-to-refresh and load-more are both off, so the list changes only through explicit
		// reloads and deletions.
		layout.setRefreshable(false);
		layout.setLoadmoreable(false);
	}

	private class AddressAdpter extends JrsAdapter {

		public AddressAdpter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one row, so getView can show the single empty
			// placeholder built from setEmptyString.
			return isEmpty() ? 1 : address.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isEmpty()) {
				return getEmptyView(parent);
			}
			AddressViewHolder holder;
			if (null == convertView) {
				convertView = getLayoutInflater().inflate(
						R.layout.listitem_selectaddress, null);
				holder = new AddressViewHolder(convertView);
				// The holder is stored under a keyed tag, so it can sit alongside the plain tag
				// that carries the row's Address.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (AddressViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}

			Address ad = address.get(position);
			holder.name.setText(ad.getRealname());
			holder.mobile.setText(ad.getCellphone());
			// Example: province A, city B, area C and address D show as "A B C D". String.valueOf
			// turns a null province into "null", not an exception.
			holder.address.setText(new StringBuilder(String.valueOf(ad.getProvince()))
					.append(" ").append(ad.getCity()).append(" ")
					.append(ad.getArea()).append(" ").append(ad.getAddress())
					.toString());
			// The daddrss icon is visible only when the defaults value is exactly "1"; any other
			// value, including null, hides it.
			if ("1".equals(ad.getDefaults()))
				holder.daddrss.setVisibility(View.VISIBLE);
			else
				holder.daddrss.setVisibility(View.GONE);
			// The listeners read the Address from this tag instead of capturing position, so a
			// recycled row always acts on the item it currently shows.
			convertView.setTag(ad);
			convertView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					selectAddress = (Address) v.getTag();
					showAddressDialog();
					return true;
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectAddress = (Address) v.getTag();
					// Manage mode opens the editor with request code 1. Selection mode puts the
					// address into the intent that started this screen, returns it with RESULT_OK
					// and closes.
					if (1 == type) {
						final Intent itModify = new Intent(
								AddressListActivity.this,
								AddressSaveActivity.class);
						itModify.putExtra("address", selectAddress);
						startActivityForResult(itModify, 1);
					} else {
						final Intent itAddress = AddressListActivity.this
								.getIntent();
						itAddress.putExtra("address", selectAddress);
						setResult(RESULT_OK, itAddress);
						AddressListActivity.this.finish();
					}
				}
			});
			return convertView;
		}

		@Override
		public boolean isEmpty() {
			// Counts a null list as empty too, which getCount and getView both depend on.
			return address == null || address.size() == 0;
		}

	}

	class AddressViewHolder extends OurViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.mobile)
		TextView mobile;
		@Bind(R.id.address)
		TextView address;
		@Bind(R.id.daddress)
		ImageButton daddrss;

		public AddressViewHolder(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			mobile.setTypeface(JrsUtil.getTypeFace());
			address.setTypeface(JrsUtil.getTypeFace());
		}
	}

	private void showAddressDialog() {
		// The dialog is built only once and reused, with the activity itself listening to all
		// three of its views; later shows simply redisplay it.
		if (dialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_address,
					null);
			dialogHolder = new DialogViewHolder(view);
			dialogHolder.ll_delete.setOnClickListener(this);
			dialogHolder.ll_modify.setOnClickListener(this);
			dialogHolder.cancel.setOnClickListener(this);
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_modify:
			final Intent itModify = new Intent(this, AddressSaveActivity.class);
			itModify.putExtra("address", selectAddress);
			startActivityForResult(itModify, 1);
			break;
		// Deletion sends the selected address's id with the token; the local list changes only
		// when the server reports success.
		case R.id.ll_delete:
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("token", JrsUtil.getToken());
			params.put("id", selectAddress.getId());
			toHttpExecute(JrsNetModelList.ADDRESSDEL, params);
			break;
		}
		// Runs for every dialog view, so cancel needs no case of its own: it falls through to here
		// and just closes the dialog.
		if (dialog != null)
			dialog.cancel();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored entirely, including the call to super.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				getAddresss();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESS:
			// For the list request, swaps the loading spinner for the list layout.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;
		case ADDRESSDEL:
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
		case ADDRESSDEL:
			showProgressDialog("正在删除");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESSDEL:
			showTextDialog("删除失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESS:
			layout.refreshSuccess();
			// The TypeToken keeps the generic element type, so Gson builds Address objects instead
			// of generic maps.
			Type listType = new TypeToken<ArrayList<Address>>() {
			}.getType();
			Gson gson = new Gson();
			ArrayList<Address> addresses = gson.fromJson(
					result, listType);
			// Clear and addAll keep the adapter's list instance and replace its contents.
			address.clear();
			address.addAll(addresses);
			refreshData();
			break;
		case ADDRESSDEL:
			showTextDialog("删除成功");
			// Removes the held entry locally instead of fetching the list again.
			address.remove(selectAddress);
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case ADDRESS:
			// A failed list load ends the refresh state and shows the server's message; the delete
			// case shows only the message.
			layout.refreshFailed();
			showTextDialog(netResult.getMsg());
			break;
		case ADDRESSDEL:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}

}

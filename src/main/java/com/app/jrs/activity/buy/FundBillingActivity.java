/*
 * Runs the crowdfunding order screen: it shows the chosen gift with its attributes and price, and
 * lets the user change the quantity between 1 and a maximum. The user also picks a receiver
 * address and a giver contact, writes a title and reason, and attaches compressed photos before
 * submitting. Picker activities return through onActivityResult, which fills the address, the
 * contact and the imgs list. Confirm sends FUNDCREATE, and its reply provides crowdfunding_id; the
 * photos are then uploaded one FILESTORE call at a time through the shared order index, and
 * ShareActivity opens last. The compressed copies listed in imgs are deleted when removed from the
 * grid or when the screen is destroyed.
 */
package com.app.jrs.activity.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsConfig;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.activity.personal.ContactSaveActivity;
import com.app.jrs.model.Address;
import com.app.jrs.model.Gift;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.ShowLargeImageView;
import com.renleren.ourandroidutils.file.OurFileUtil;
import com.renleren.ourandroidutils.file.OurImageUtil;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 众筹订单页面
 */
@SuppressLint("ViewTag")
public class FundBillingActivity extends BaseActivity {
	@Bind(R.id.buycount)
	TextView buycount;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.no)
	TextView no;
	@Bind(R.id.rule)
	TextView rule;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.total)
	TextView total;
	@Bind(R.id.tv_reinfo)
	TextView tv_reinfo;
	@Bind(R.id.tv_comobile)
	TextView tv_comobile;
	@Bind(R.id.tv_fundtitle)
	TextView tv_fundtitle;
	@Bind(R.id.tv_reason)
	TextView tv_reason;
	@Bind(R.id.imageview)
	ImageView imageview;
	@Bind(R.id.receiver_name)
	TextView receiver_name;
	@Bind(R.id.receiver_phone)
	TextView receiver_phone;
	@Bind(R.id.receiver_address)
	TextView receiver_address;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.tv_total)
	TextView tv_total;
	@Bind(R.id.tv_addreceiver)
	TextView tv_addreceiver;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.confirm)
	TextView confirm;
	@Bind(R.id.fundtitle)
	EditText fundtitle;
	@Bind(R.id.fundreason)
	EditText fundreason;
	@Bind(R.id.ll_receiver)
	LinearLayout ll_receiver;
	@Bind(R.id.ll_addreceiver)
	LinearLayout ll_addreceiver;
	@Bind(R.id.ll_addphone)
	LinearLayout ll_addphone;
	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.jj)
	ImageButton jj;
	@Bind(R.id.pp)
	ImageButton pp;
	@Bind(R.id.father)
	LinearLayout rootview;
	@Bind(R.id.tv_addphone)
	TextView tv_addphone;
	@Bind(R.id.title_right)
	TextView title_right;

	/**
	 * Quantity being ordered, read from the buycount extra (1 if absent). The jj handler never
	 * moves it below 1, and the pp handler never moves it above maxnum.
	 */
	private Integer bcount;
	/**
	 * Upper limit for bcount, set once in initPage from the gift.
	 */
	Integer maxnum;

	private Gift gift;
	private Gift.Chima chima;
	private Gift.Attrs attrs;

	private Address address;

	private String givers_name; // 赠与人名字
	private String givers_mobile; // 赠与人电话
	/**
	 * Reason and title text captured when confirm passes validation. Both are reused by fundCreate
	 * and again by toShare.
	 */
	private String reasonp;
	private String titlep;

	/**
	 * These three fields are filled from the FUNDCREATE reply. crowdfunding_id keys every photo
	 * upload, while share_url and imagecode go to the share screen.
	 */
	private String crowdfunding_id;
	private String share_url;
	private String imagecode;

	private Double tmoney;
	private ImgAdapter adapter;
	/**
	 * Local paths of the compressed copies, not the originals. The grid adapter, the upload loop
	 * and deleteCompressPics all read this list.
	 */
	private ArrayList<String> imgs = new ArrayList<>();
	private ShowLargeImageView mView;

	@Override
	public void getExtras() {
		gift = (Gift) getIntent().getSerializableExtra("gift");
		attrs = (Gift.Attrs) getIntent().getSerializableExtra("attrs");
		chima = (Gift.Chima) getIntent().getSerializableExtra("chima");
		bcount = getIntent().getIntExtra("buycount", 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fundbilling);
		super.onCreate(savedInstanceState);
		// Both calls use bound view fields, so the views must already be bound at this point.
		settypeface();
		initPage();
	}

	@Override
	public void setListeners() {
		title_text.setText("众筹订单");
		title_right.setVisibility(View.GONE);
	}


	private void initPage() {

		// The giver's name and mobile are read from preferences under keys prefixed with the
		// logged-in user's id; for example, id 42 gives keys 42name and 42mobile. The contact row
		// replaces the add prompt only when isNull rejects neither value.
		givers_name = OurSharedPrference.get(this, JrsApplication.getInstance()
				.getLoginUser().getId() + "name");
		givers_mobile = OurSharedPrference.get(this, JrsApplication
				.getInstance().getLoginUser().getId() + "mobile");
		if (!isNull(givers_name) && !isNull(givers_mobile)) {
			tv_addphone.setVisibility(View.GONE);
			tv_phone.setVisibility(View.VISIBLE);
			tv_phone.setText(givers_name + " " + givers_mobile);
		}
		// maxnum must be set before setPpJj, because setPpJj compares it with bcount.
		maxnum = Integer.valueOf(gift.getMax_number());
		setPpJj();

		getImageLoader().displayImage(
				JrsUtil.getFileRoot() + gift.getMobile_image(), imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(gift.getTitle());
		buycount.setText(bcount.toString());
		no.setText("编号:  " + gift.getId());
		rule.setText("规格:  " + attrs.getYanse() + "、" + chima.getChima());
		price.setText("￥" + chima.getMoney());
		setTotal();
		refreshData();
	}

	/**
	 * The adapter is created and attached on the first call, and later calls only notify it. This
	 * works because the adapter reads imgs directly and keeps no copy of its own.
	 */
	private void refreshData() {
		if (adapter == null) {
			adapter = new ImgAdapter(this);
			gridview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void setTotal() {
		try {
			// For example, money "12.5" and bcount 3 give 37.5, shown as ￥37.50. If the price does
			// not parse, tmoney and the total text keep their previous values.
			tmoney = Double.valueOf(chima.getMoney()) * bcount;
			total.setText("￥" + String.format(Locale.US, "%.2f", tmoney));
		} catch (Exception e) {
		}
	}

	/**
	 * Greys the minus icon when bcount is 1 or less, and the plus icon once bcount reaches maxnum;
	 * for example, bcount 5 with maxnum 5 greys only plus. Only the icons change here, and the
	 * click handlers enforce the limits.
	 */
	private void setPpJj() {
		if (bcount <= 1) {
			jj.setImageResource(R.drawable.after_jj_grey);
		} else {
			jj.setImageResource(R.drawable.after_jj);
		}
		if (maxnum <= bcount) {
			pp.setImageResource(R.drawable.after_pp_grey);
		} else {
			pp.setImageResource(R.drawable.after_pp);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Any result other than RESULT_OK, such as a cancelled picker, is ignored and
		// super is not called.
		if (RESULT_OK == resultCode) {
			// Request codes 1 and 2 come from onViewClick, and code 3 comes from the grid's add
			// cell.
			switch (requestCode) {
			//选择收货人
			case 1:
				tv_addreceiver.setVisibility(View.GONE);
				ll_receiver.setVisibility(View.VISIBLE);
				// The address stored here is what confirm checks for null and what fundCreate
				// reads the id from.
				address = (Address) data.getSerializableExtra("address");
				receiver_name.setText(address.getRealname());
				receiver_phone.setText(address.getCellphone());
				receiver_address.setText(address.getProvince() + " "
						+ address.getCity() + " " + address.getArea() + " "
						+ address.getAddress());

				break;
			//添加赠与人
			case 2:
				tv_addphone.setVisibility(View.GONE);
				tv_phone.setVisibility(View.VISIBLE);
				// Only the in-memory contact is replaced; this method writes nothing back to
				// preferences.
				givers_name = data.getStringExtra("name");
				givers_mobile = data.getStringExtra("mobile");
				tv_phone.setText(givers_name + " " + givers_mobile);

				break;
			//选择图片
			case 3:
				ArrayList<String> iss =data.getStringArrayListExtra("imgs");
				if(iss!=null){
					for(String img : iss){
						// Each chosen picture gets its own compression task, and its compressed
						// path joins imgs when that task succeeds.
						new CompressPicTask().execute(img);
					}
				}else{
					// This return also skips the super call below.
					return;
				}

				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@OnClick({ R.id.jj, R.id.pp, R.id.confirm, R.id.ll_addreceiver,
			R.id.ll_addphone, R.id.title_left })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.jj:
			// bcount, the icons, the count text and the total are updated together so that they
			// stay in step.
			if (bcount > 1) {
				bcount--;
				setPpJj();
				buycount.setText(bcount.toString());
				setTotal();
			}
			break;
		case R.id.pp:
			if (maxnum > bcount) {
				bcount++;
				setPpJj();
				buycount.setText(bcount.toString());
				setTotal();
			}
			break;
		case R.id.confirm:// 完成
			// Checks run in the order address, giver, title, reason. The first failing check shows
			// a dialog and stops the submission.
			if(address==null){
				showTextDialog("请选择收货人");
				return;
			}else if(isNull(givers_name)){
				showTextDialog("请添加收货人信息");
				return;
			}

			titlep = getEdittextContent(fundtitle);
			if(isNull(titlep)){
				showTextDialog("请填写众筹标题");
				return;
			}
			reasonp = getEdittextContent(fundreason);
			if (isNull(reasonp)) {
				showTextDialog("请填写众筹理由");
				return;
			}
			fundCreate();
			break;
		case R.id.ll_addreceiver:// 收货人
			Intent itReceiver = new Intent(this, AddressListActivity.class);
			startActivityForResult(itReceiver, 1);
			break;
		case R.id.ll_addphone:// 添加赠与人
			Intent itContact = new Intent(this, ContactSaveActivity.class);
			// The contact screen is pre-filled with the current giver, which may be null.
			itContact.putExtra("name", givers_name);
			itContact.putExtra("mobile", givers_mobile);
			startActivityForResult(itContact, 2);
			break;
		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 众筹
	 */
	private void fundCreate() {
		// quantity is sent as a string. The reply is handled under FUNDCREATE in onCallDataSuccess
		// or onCallDataFailed.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("title", titlep);
		params.put("content", reasonp);
		params.put("addressid", address.getId());
		params.put("givers_name", givers_name);
		params.put("givers_mobile", givers_mobile);
		params.put("goodsid", gift.getId());
		params.put("quantity", bcount.toString());
		params.put("attrid", chima.getId());
		toHttpExecute(JrsNetModelList.FUNDCREATE, params);
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		no.setTypeface(JrsUtil.getTypeFace());
		rule.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		tv_reinfo.setTypeface(JrsUtil.getTypeFace());
		tv_comobile.setTypeface(JrsUtil.getTypeFace());
		tv_fundtitle.setTypeface(JrsUtil.getTypeFace());
		tv_reason.setTypeface(JrsUtil.getTypeFace());
		total.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
		tv_total.setTypeface(JrsUtil.getTypeFace());
		tv_addreceiver.setTypeface(JrsUtil.getTypeFace());
		receiver_name.setTypeface(JrsUtil.getTypeFace());
		receiver_phone.setTypeface(JrsUtil.getTypeFace());
		receiver_address.setTypeface(JrsUtil.getTypeFace());
		tv_addphone.setTypeface(JrsUtil.getTypeFace());
		tv_phone.setTypeface(JrsUtil.getTypeFace());
		fundtitle.setTypeface(JrsUtil.getTypeFace());
		fundreason.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// Closes the progress dialog that onBeforeCallServer opened, for both request kinds.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUNDCREATE:
		case FILESTORE:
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
		case FILESTORE:
			showProgressDialog("正在上传图片");
			break;
		case FUNDCREATE:
			showProgressDialog("正在保存");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			showTextDialog("上传失败");
			// Resetting order lets a later submission start uploading again from the first photo.
			order = 0;
			break;
		case FUNDCREATE:
			showTextDialog("保存失败");
			break;
		default:
			break;
		}
	}

	/**
	 * Index of the next photo to upload. toUploadFile reads it and then increments it, so after a
	 * call it equals the number of photos sent so far.
	 */
	private int order ;
	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUNDCREATE:
			try {
				JSONObject json = new JSONObject(result);
				// If any of the three keys is missing, getString throws and neither the upload nor
				// the share step starts.
				crowdfunding_id = json.getString("crowdfunding_id");
				share_url = json.getString("share_url");
				imagecode = json.getString("imagecode");
				// With no photos, the flow goes straight to sharing.
				if(imgs.size()==0){
						toShare();
				}else{
					toUploadFile();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case FILESTORE:
			// Example with three photos: the FUNDCREATE success sends imgs[0], and order becomes
			// 1. Each FILESTORE success then sends the next photo. After the third success, order
			// is 3, equal to the size, so order resets to 0 and sharing opens.
			if(order<imgs.size()){
				toUploadFile();
			}else{
				order=0;
				toShare();
			}
			break;
		default:
			break;
		}

	}
	
	private void toUploadFile() {
		// The post-increment advances order before the reply arrives, and onCallDataSuccess relies
		// on that.
		toFileUpload(imgs.get(order++));
	}

	private void toFileUpload(String path){
		Map<String,Object> params = new HashMap<>();
		params.put("token", JrsUtil.getToken());
		//参与项目
		params.put("keytype", "2");
		params.put("keyid",  crowdfunding_id);
		params.put("duration", "0");
		params.put("content", "");
		Map<String,String> files = new HashMap<>();
		// The part named file carries the local path of the compressed copy.
		files.put("file",path);
		toHttpExecute(JrsNetModelList.FILESTORE, params,files);
	}

	private void toShare() {
		// This screen is not finished here, so it stays behind the share screen.
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("title", titlep);
		intent.putExtra("type", 1);
		intent.putExtra("text", reasonp);
		intent.putExtra("imageurl", JrsUtil.getFileRoot() + imagecode);
		intent.putExtra("shareurl", share_url);
		startActivity(intent);
		overridePendingTransition(R.anim.flush_in, 0);
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FUNDCREATE:
			showTextDialog(netResult.getMsg());
			break;
		case FILESTORE:
			showTextDialog(netResult.getMsg());
			order = 0;
			break;
		default:
			break;
		}
	}



	/**
	 * Compresses one picture off the main thread into the app's temp directory. It returns 0 with
	 * compressPath set, or 1 on IOException. compressPath is read only in onPostExecute, which
	 * runs after doInBackground.
	 */
	private class CompressPicTask extends AsyncTask<String, Void, Integer> {
		String compressPath;
		@Override
		protected Integer doInBackground(String... params) {
			try {
				String path = params[0];
				String savedir = OurFileUtil.getTempFileDir(FundBillingActivity.this);
				compressPath = OurImageUtil.compressPictureWithSaveDir(path, 3000,
						JrsConfig.IMAGE_WIDTH, 100, savedir, FundBillingActivity.this);
			} catch (IOException e) {
				return 1;
			}
			return 0;
		}

		@Override
		protected void onPreExecute() {
			// Each task opens and closes its own dialog, so several picks show the dialog several
			// times.
			showProgressDialog("正在压缩图片");
		}

		@Override
		protected void onPostExecute(Integer result) {
			cancelProgressDialog();
			switch (result) {
			case 0:
				imgs.add(compressPath);
				refreshData();
				break;
			case 1:
				showTextDialog("图片压缩失败");
				break;
			}
		}
	}




	/**
	 * Shows the photos plus one trailing add cell while fewer than four are held. For example, 0
	 * photos give 1 cell, 2 give 3, and 4 or more give 4 with no add cell.
	 */
	private class ImgAdapter extends JrsAdapter{

		public ImgAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			int i = 0;
			if(imgs.size()==0){
				i=1;
			}else if(imgs.size()<4){
				i=imgs.size()+1;
			}else{
				i=4;
			}
			return i;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1, the add cell, is only ever the last position and only while fewer than four
			// photos are held.
			if (imgs.size()<4) {
				if (position == getCount() -1 ) {
					return 1;
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			ImgViewHolder holder = null;
			// Both view types share one layout and one holder, so a recycled view can come back as
			// either type.
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.griditem_imageadd, null);
				holder = new ImgViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			}
			else{
				holder = (ImgViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			switch (type) {
			case 0:
				// Type 0 positions are always below imgs.size(), so this lookup stays in range.
				String path = imgs.get(position);
				getImageLoader().displayImage("file://"+path, holder.imageview, ImageLoderUtil.getOptions(R.drawable.detail_img));
				holder.delete.setVisibility(View.VISIBLE);
				// The path is carried on the view tags so each handler reads the cell's current
				// path instead of a captured position.
				holder.imageview.setTag(R.id.TAG, path);
				holder.imageview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String p = (String) v.getTag(R.id.TAG);
						mView = new ShowLargeImageView(FundBillingActivity.this, rootview);
						mView.show();
						mView.setImagePath(p);
					}
				});
				holder.delete.setTag(path);
				holder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String p = (String) v.getTag();
						// The photo is removed from the list by value, its compressed file is
						// deleted from disk, and the grid is redrawn.
						imgs.remove(p);
						new File(p).delete();
						refreshData();
					}
				});
				break;
			case 1:
				holder.delete.setVisibility(View.GONE);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(FundBillingActivity.this, ImgsSelectActivity.class);
						intent.putExtra("type",1);
						// The picker is asked for at most the free slots; for example, 1 photo
						// held allows 3.
						intent.putExtra("limitcount",4-imgs.size());
						startActivityForResult(intent,3);
					}
				});
				break;
			}

			return convertView;
		}
	}


	/**
	 * Holds the image and delete button of one grid cell. Its fields are written by the
	 * ImgViewHolder view binder.
	 */
	class ImgViewHolder extends OurViewHolder{
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.delete)
		ImageButton delete;

		public ImgViewHolder(View view) {
			super(view);
		}
	}


	/**
	 * Deletes the compressed copies still listed in imgs. Photos removed through the delete button
	 * have already had their files deleted.
	 */
	private void deleteCompressPics(){
		for(String path : imgs){
			File file = new File(path);
			file.delete();
		}
	}

	@Override
	protected void onDestroy() {
		deleteCompressPics();
		super.onDestroy();
	}
}

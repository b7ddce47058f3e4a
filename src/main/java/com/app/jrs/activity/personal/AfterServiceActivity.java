/*
 * Lets the user file an after-sales request (type 1) or a complaint (type 2) against the order
 * passed in as the serializable "bill" extra. The quantity buttons keep bcount between 1 and the
 * order's quantity. The grid shows up to four images, which are picked in another screen and
 * compressed off the main thread into temporary files. Confirm sends REFUND or COMPLAIN with the
 * typed reason. After that request succeeds, the images in imgs are uploaded one at a time through
 * FILESTORE, with order as the cursor, and the screen then returns RESULT_OK and closes a second
 * later. Compressed files are deleted when removed from the grid and when the activity is
 * destroyed.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsConfig;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.model.Bill;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.ShowLargeImageView;
import com.renleren.ourandroidutils.file.OurFileUtil;
import com.renleren.ourandroidutils.file.OurImageUtil;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "InflateParams", "ViewTag" })
public class AfterServiceActivity extends BaseActivity {
	// 1 为申请售后，2 为申请投诉
	private int type;
	private Bill bill;
	@Bind(R.id.content)
	TextView content;// 商品内容
	@Bind(R.id.imageview)
	ImageView imageview;// 商品图片
	@Bind(R.id.name)
	TextView name;// 商品名称
	@Bind(R.id.pp)
	ImageButton pp;
	@Bind(R.id.indeedpay)
	TextView indeedpay;// 实付款
	@Bind(R.id.ll_middle)
	LinearLayout ll_middle;
	@Bind(R.id.buycount)
	TextView buycount;// 购买数量
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.reason)
	EditText reason;// 理由
	@Bind(R.id.tv_servicetype)
	TextView tv_servicetype;
	@Bind(R.id.father)
	LinearLayout rootview;
	@Bind(R.id.confirm)
	TextView confirm;// 提交
	@Bind(R.id.jj)
	ImageButton jj;
	// Upper bound for bcount, taken from the order quantity in initPage; it stays null until then,
	// so the pp branch and setPpJj rely on initPage having run.
	private Integer maxnum;
	// Requested quantity, starting at 1; onViewClick keeps it within 1..maxnum, and toRefund sends
	// it.
	private Integer bcount = 1;
	@Bind(R.id.price)
	TextView price;// 商品价格
	@Bind(R.id.tv_reason)
	TextView tv_reason;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.gridview)
	GridView gridview;
	private ImgAdapter adapter;
	// Reason captured on confirm and read by toRefund or toComplain.
	private String reasonp;
	@Bind(R.id.tv_applycount)
	TextView tv_applycount;// 申请数量

	@Bind(R.id.rbtn)
	RadioButton rbtn;
	private ArrayList<String> imgs = new ArrayList<String>();// 压缩后的图片
	@Bind(R.id.no)
	TextView no;// 订单编号
	@Bind(R.id.applycount)
	TextView applycount;// 申请数量
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.date)
	TextView date;

	// jj and pp move bcount by one only while inside the range, so at bcount 1 jj does nothing;
	// after each step the icons and applycount are refreshed. confirm first requires a reason,
	// then picks the request from type.
	@OnClick({ R.id.title_left, R.id.jj, R.id.pp, R.id.confirm })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.jj:
			if (bcount > 1) {
				bcount--;
				setPpJj();
				applycount.setText(bcount.toString());
			}
			break;
		case R.id.pp:
			if (bcount < maxnum) {
				bcount++;
				setPpJj();
				applycount.setText(bcount.toString());
			}
			break;
		case R.id.confirm:
			reasonp = getEdittextContent(reason);
			if (isNull(reasonp)) {
				showTextDialog("请填写问题描述");
				break;
			}
			// Types other than 1 and 2 send nothing.
			switch (type) {
			case 1:
				toRefund();
				break;
			case 2:
				toComplain();
				break;
			}
			break;
		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void toRefund() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("order_id", bill.getId());
		// Quantity goes as text and only with the after-sales request; a complaint sends just the
		// reason, as content.
		params.put("quantity", bcount.toString());
		params.put("rereason", reasonp);
		toHttpExecute(JrsNetModelList.REFUND, params);
	}

	private void toComplain() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("order_id", bill.getId());
		params.put("content", reasonp);
		toHttpExecute(JrsNetModelList.COMPLAIN, params);
	}

	// Greys each button at its limit. With maxnum 3: bcount 1 greys jj only, 2 greys neither, and
	// 3 greys pp only; with maxnum 1, both are grey.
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
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and settypeface and initPage then dereference
		// the view fields and bill, so whatever fills those has to have run by then.
		setContentView(R.layout.activity_afterservice);
		super.onCreate(savedInstanceState);
		settypeface();
		initPage();
		refreshData();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		indeedpay.setTypeface(JrsUtil.getTypeFace());
		date.setTypeface(JrsUtil.getTypeFace());
		no.setTypeface(JrsUtil.getTypeFace());
		tv_servicetype.setTypeface(JrsUtil.getTypeFace());
		rbtn.setTypeface(JrsUtil.getTypeFace());
		tv_applycount.setTypeface(JrsUtil.getTypeFace());
		tv_reason.setTypeface(JrsUtil.getTypeFace());
		reason.setTypeface(JrsUtil.getTypeFace());
		confirm.setTypeface(JrsUtil.getTypeFace());
		applycount.setTypeface(JrsUtil.getTypeFace());
	}

	// Creates and attaches the grid adapter on the first call; later calls only notify it, so
	// getCount is read again against the current imgs.
	private void refreshData() {
		if (adapter == null) {
			adapter = new ImgAdapter(this);
			gridview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	// Fills the order summary from bill; the image URL is the file root joined with goods_images.
	// maxnum is set before setPpJj, which compares against it.
	private void initPage() {
		getImageLoader().displayImage(
				JrsUtil.getFileRoot() + bill.getGoods_images(), imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img));
		name.setText(bill.getGoods_title());
		price.setText("￥" + bill.getPrice());
		content.setText(bill.getGoods_content());
		buycount.setText("X" + bill.getQuantity());
		indeedpay.setText("实际付款:  " + bill.getMoney());
		date.setText(bill.getCreate_time());
		no.setText("订单编号: " + bill.getId());
		maxnum = Integer.valueOf(bill.getQuantity());
		setPpJj();
	}

	@Override
	public void getExtras() {
		// type falls back to 1 (after-sales) when the extra is absent.
		type = getIntent().getIntExtra("type", 1);
		bill = (Bill) getIntent().getSerializableExtra("bill");
	}

	@Override
	public void setListeners() {
		title_right.setVisibility(View.GONE);
		// The middle section is shown only for after-sales requests and hidden for complaints.
		switch (type) {
		case 1:
			title_text.setText("申请售后");
			ll_middle.setVisibility(View.VISIBLE);
			break;
		case 2:
			title_text.setText("申请投诉");
			ll_middle.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	// Compresses one picked image into the temp directory. doInBackground stores the output path
	// and returns 0, or returns 1 on IOException. onPostExecute, back on the main thread, either
	// appends the path to imgs and redraws the grid or reports the failure. One task runs per
	// picked image, each showing and cancelling its own progress dialog.
	private class CompressPicTask extends AsyncTask<String, Void, Integer> {
		String compressPath;

		@Override
		protected Integer doInBackground(String... params) {
			try {
				String path = params[0];
				String savedir = OurFileUtil
						.getTempFileDir(AfterServiceActivity.this);
				compressPath = OurImageUtil.compressPictureWithSaveDir(path,
						3000, JrsConfig.IMAGE_WIDTH, 100,
						savedir, AfterServiceActivity.this);
				return 0;
			} catch (IOException e) {
				return 1;
			}
		}

		@Override
		protected void onPreExecute() {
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

	// Deletes each compressed file still listed; the results of delete are ignored, so a file that
	// is already gone is simply passed over.
	private void deleteCompressPics() {
		for (String imgPath : imgs) {
			File file = new File(imgPath);
			file.delete();
		}
	}

	@Override
	protected void onDestroy() {
		deleteCompressPics();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks return before super.onActivityResult is reached.
		if (RESULT_OK != resultCode) {
			return;
		}
		switch (requestCode) {
		case 3:
			// Request 3 comes from the add cell. A null list returns early; otherwise each path
			// gets its own compression task and is added to imgs when that task finishes.
			ArrayList<String> paths = data.getStringArrayListExtra("imgs");
			if (paths == null) {
				return;
			}
			for (String img : paths) {
				new CompressPicTask().execute(img);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class ImgAdapter extends JrsAdapter {

		public ImgAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// 0 images give 1 cell (only the add cell), 2 give 3, and 4 or more give 4 with no add
			// cell.
			int count = 0;
			if (imgs.size() == 0) {
				count = 1;
			} else if (imgs.size() < 4) {
				count = imgs.size() + 1;
			} else {
				count = 4;
			}
			return count;
		}

		@Override
		public int getItemViewType(int position) {
			// The add cell is the last position only while there is room: with 2 images, position
			// 2 is type 1 and positions 0 and 1 are type 0.
			if (imgs.size() < 4 && position == getCount() - 1) {
				return 1;
			}
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;
			int type = getItemViewType(position);
			ImgViewHolder holder;
			// Both view types use the same layout, and the holder is kept on the view under
			// TAG_VIEWHOLDER so a recycled cell skips the lookups. A view type count of 2 makes
			// the grid hand back only a cell of the same type.
			if (convertView == null) {
				item = getLayoutInflater().inflate(
						R.layout.griditem_imageadd, null);
				holder = new ImgViewHolder(item);
				item.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (ImgViewHolder) item.getTag(R.id.TAG_VIEWHOLDER);
			}
			switch (type) {
			case 0:
				final String path = imgs.get(position);
				getImageLoader().displayImage("file://" + path,
						holder.imageview, ImageLoderUtil.getOptions(R.drawable.detail_img));
				holder.delete.setVisibility(View.VISIBLE);
				// The path is stored in tags and read back in the listeners at click time, so a
				// recycled cell opens or deletes the image it currently shows.
				holder.imageview.setTag(R.id.TAG, path);
				holder.imageview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String p=(String) v.getTag(R.id.TAG);
						// Each click builds a new ShowLargeImageView over rootview and keeps the
						// latest one in mView.
						mView=new ShowLargeImageView(AfterServiceActivity.this, rootview);
						mView.show();
						mView.setImagePath(p);
					}
				});
				holder.delete.setTag(path);
				holder.delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String p = (String) v.getTag();
						// Removes by path rather than position, so the right image goes even after
						// cells shift. Its compressed file goes with it.
						imgs.remove(p);
						new File(p).delete();
						refreshData();
					}
				});
				break;
			case 1:
				holder.delete.setVisibility(View.GONE);
				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AfterServiceActivity.this,
								ImgsSelectActivity.class);
						intent.putExtra("type", 1);
						// The picker limit is the number of free slots: with 1 image it may return
						// up to 3 more. Request code 3 is matched in onActivityResult.
						intent.putExtra("limitcount", 4 - imgs.size());
						startActivityForResult(intent, 3);
					}
				});
				break;
			}
			return item;
		}
	}
	
	private ShowLargeImageView mView;// 查看大图

	// imageview and delete are set by AfterServiceActivity$ImgViewHolder$$ViewBinder.
	class ImgViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.delete)
		ImageButton delete;

		public ImgViewHolder(View view) {
			super(view);
		}
	}

	// Index of the next image in imgs to upload; toUploadFile reads and advances it, and it is
	// reset to 0 when an upload chain starts or finishes.
	private int order;

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			showProgressDialog("正在上传图片");
			break;
		case REFUND:
			showProgressDialog("正在提交售后申请");
			break;
		case COMPLAIN:
			showProgressDialog("正在提交投诉申请");
			break;
		default:
			break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
		case REFUND:
		case COMPLAIN:
			cancelProgressDialog();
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
			showTextDialog("图片上传失败");
			break;
		case REFUND:
			showTextDialog("提交售后申请失败");
			break;
		case COMPLAIN:
			showTextDialog("提交投诉失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			// Trace with 2 images: the submit success uploads imgs[0] and sets order to 1. That
			// upload's success sends imgs[1] and sets order to 2. The next success finds 2 < 2
			// false, resets order and calls toResult.
			if (order < imgs.size()) {
				toUploadFile();
			} else {
				order=0;
				toResult();
			}
			break;
		case REFUND:
		case COMPLAIN:
			showTextDialog("提交成功");
			// Images go only after the request itself succeeds. Only a success advances the chain,
			// so a failed upload ends it, and the next submit starts again from imgs[0].
			if(imgs.size()!=0){
				order=0;
				toUploadFile();
			}else{
				toResult();
			}
			break;
		default:
			break;
		}
	}

	// Posts imgs[order] and then advances order; both callers check that order is below
	// imgs.size() first.
	private void toUploadFile() {
		toFileUpload(imgs.get(order++));
	}

	// Sends one image file under the "file" key, tied to the order through keyid; the other fields
	// are fixed values.
	private void toFileUpload(String path) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "5");
		params.put("keyid", bill.getId());
		params.put("duration", "0");
		params.put("content", "");
		Map<String, String> files = new HashMap<String, String>();
		files.put("file", path);
		toHttpExecute(JrsNetModelList.FILESTORE, params, files);
	}

	// Waits 1000 ms, then returns RESULT_OK with the launching intent and finishes.
	private void toResult() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();
			}
		}, 1000);
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
		case REFUND:
		case COMPLAIN:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
}

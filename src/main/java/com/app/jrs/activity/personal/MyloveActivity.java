/*
 * Shows the collected gifts in a grid and lets the user delete one after confirming in a dialog.
 * onCreate sends a GOODS request, and a delete tap sends a COLLECTHANDLE request. Each base-class
 * network callback switches on the JrsNetModelList carried by the OkNetModel to update the
 * progress bar, the refresh layout and the loves list. The adapter reads loves directly and stores
 * the tapped item in love, which the dialog and the delete success handler then use. page is never
 * changed here, so every GOODS result replaces the whole list.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.model.Gift;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.JrsCommenDialog;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的 心愿
 */
@SuppressLint("ViewTag")
public class MyloveActivity extends BaseActivity {

	/**
	 * Bound fields are null until the ViewBinder runs, so they are only usable after the layout is
	 * bound.
	 */
	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	
	/**
	 * Created on the first refreshData call and reused after that.
	 */
	private LoveAdapter adapter;
	
	/**
	 * 心愿 集合
	 */
	private ArrayList<Gift> loves = new ArrayList<Gift>();
	
	
	/**
	 * Built on the first delete tap and shown again for later taps.
	 */
	private JrsCommenDialog dialog;
	/**
	 * Stays 1 in this class, so each GOODS success clears loves and each failure takes the
	 * refreshFailed branch.
	 */
	private Integer page = 1;//页码
	/**
	 * The gift picked for deletion; the delete tap writes it, and both the dialog's confirm
	 * handler and the COLLECTHANDLE success branch read it.
	 */
	private Gift love;

	@OnClick({R.id.title_left})
	public void onViewClick(View view){
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so anything the base onCreate does with the
		// views can already find them.
		setContentView(R.layout.activity_mylove);
		super.onCreate(savedInstanceState);
		initPage();
		
	}
	
	private void initPage(){
		//获取礼物列表
		goosList();
	}
	
	
	//获取礼物列表
	private void goosList() {
		User user = JrsApplication.getInstance().getLoginUser();
		//执行 网络
		Map<String, Object> params = new HashMap<String, Object>();
		// With no logged-in user, an empty token is sent instead of null.
		params.put("token", null != user ? user.getToken() : "");
		params.put("keytype", "8");
		params.put("keyid", "0");
		params.put("keyword", "全部");
		// The page is sent as a string, e.g. "1".
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.GOODS, params);
		
	}
	
	/**
	 * Attaches a new adapter on the first call and only tells it to redraw on later calls; either
	 * way it renders the current loves.
	 */
	private void refreshData(){
		if(adapter == null){
			adapter = new LoveAdapter(this);
			gridview.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListeners() {
		//标题
		title_text.setText("我的收藏");
		title_right.setVisibility(View.GONE);
		title_text.setTypeface(JrsUtil.getTypeFace());
		// Pull-to-refresh and load-more are both turned off, which is why page never advances.
		layout.setRefreshable(false);
		layout.setLoadmoreable(false);

	}
	private void showDeletdialog(){
		if(null == dialog){
			dialog = new JrsCommenDialog(this);
			dialog.setTitle("提示");
			dialog.setContent("确认删除");
			// The listener is built once but reads the love field only when the user confirms, so
			// it always deletes the most recently tapped item.
			dialog.setListener(new JrsCommenDialog.OnContentClickListener() {
				
				@Override
				public void onConetntViewClick(Dialog dialog) {
					//删除收藏
					dialog.cancel();
					toCollectHandle(love);
					
				}
				
				@Override
				public void onCancelViewClick(Dialog dialog) {
					dialog.cancel();
					
				}
			});
		}
		
		dialog.show();
		
	}
	private void toCollectHandle(Gift love){
		//执行 网络
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "2");
		// love must be set before this call; only the item delete tap sets it, and that same tap
		// opens the dialog.
		params.put("keyid", love.getId());
		toHttpExecute(JrsNetModelList.COLLECTHANDLE, params);
	};

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// Assumes every request from this activity carries a JrsNetModelList as its object.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case GOODS:
			//礼物列表
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;
		case COLLECTHANDLE:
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
		case COLLECTHANDLE:
			// Only the delete request gets a modal progress dialog; the list load uses the inline
			// progress bar.
			this.showProgressDialog("正在操作");;
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case GOODS:
			showTextDialog("获取礼物列表失败");
			if (1 == page) {
				layout.refreshFailed();
			} else {

				layout.loadmoreFailed();
			}
			break;
		case COLLECTHANDLE:
			showTextDialog("操作失败");
			break;

		default:
			break;
		}		
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case GOODS:
			// With page at 1, this calls refreshSuccess and the clear below empties loves before
			// the parsed gifts are added.
			if (page == 1) {
				layout.refreshSuccess();
			} else {
				layout.loadmoreSuccess();
			}
			//获取Gson 解析器
			Gson gson = new Gson();
			//转换所需的对象类型
			Type giftType = new TypeToken<ArrayList<Gift>>() {}.getType();
			//构建集合
			ArrayList<Gift> gifts = gson.fromJson(result, giftType);
			
			if (page == 1) {
				// Clearing on page 1 makes a reload replace the list instead of appending to it.
				loves.clear();
			}
			loves.addAll(gifts);
			refreshData();
			break;
			
		case COLLECTHANDLE:
			//删除收藏
			loves.remove(love);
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
		case GOODS:
		// The two request types share this handler, so a failed delete also shows the server
		// message and calls refreshFailed.
		case COLLECTHANDLE:
			showTextDialog(netResult.getMsg());
			if (1 == page) {
				layout.refreshFailed();
			} else {

				layout.loadmoreFailed();
			}
			break;

		default:
			break;
		}
	}
	
	private class LoveAdapter extends JrsAdapter{

		public LoveAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one row, which holds the empty placeholder; for example,
			// 0 gifts gives 1 row and 3 gifts give 3 rows.
			return isEmpty() ? 1 : loves.size();
		}
		
		@Override
		public boolean isEmpty() {
			return loves == null || loves.size() == 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(isEmpty()){
				return getEmptyView(parent);
			}
			LoveViewHolde holde = null;
			// The holder is stored under a keyed tag, so it does not clash with the plain tag that
			// later holds the Gift.
			if(null == convertView){
				convertView = getLayoutInflater().inflate(R.layout.griditem_mylove, null);
				holde = new LoveViewHolde(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holde);
			}else{
				holde = (LoveViewHolde) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			// Only the final item shows bottom; for example, with 4 gifts only position 3 shows
			// it.
			if(position == loves.size()-1){
				holde.bottom.setVisibility(View.VISIBLE);
			}else{
				holde.bottom.setVisibility(View.GONE);
			}
			Gift l = loves.get(position);
			String path = new StringBuilder()
			.append(JrsUtil.getFileRoot()).append(l.getMobile_image()).toString();
			getImageLoader().displayImage(path, holde.imageview, ImageLoderUtil.getOptions(R.drawable.default_img));//Item 图片
			holde.name.setText(l.getTitle());
			holde.date.setText(JrsUtil.getLoveTime(l.getCollect_time()));
			holde.count.setText(l.getCollects());
			// The gift rides on the delete view's tag, so the click handler knows which item to
			// delete even when the row view is recycled.
			holde.fl_delete.setTag(l);
			holde.fl_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					love = (Gift) v.getTag();
					showDeletdialog();
				}
			});
			
			// The plain tag is reset to the current gift on every bind, so the item click opens
			// the gift now shown rather than the one the view was first created for.
			convertView.setTag(l);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Gift l = (Gift) v.getTag();
					Intent intent = new Intent(MyloveActivity.this, ProductDetailActivity.class);
					intent.putExtra("id", l.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}
		
	}
	
	/**
	 * Holds one grid item's views. The fields are used right after super(view), so the superclass
	 * constructor must already have bound them.
	 */
	class LoveViewHolde extends OurViewHolder{
		//商品名字
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.bottom)
		View bottom;
		//时间
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.count)
		TextView count;
		@Bind(R.id.fl_delete)
		FrameLayout fl_delete;
		@Bind(R.id.imageview)
		ImageView imageview;
		public LoveViewHolde(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			count.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
			}
		
	}

}

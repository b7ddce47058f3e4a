/*
 * Shows one product, fetched by the id passed in the starting intent, and lets the user share it,
 * fund or buy it, and mark it as a favourite. onCreate requests the product (GOODSONE).
 * onCallDataSuccess parses the reply with Gson into gift and fills the text views through setData;
 * when there are images it also builds one dot per image and an endlessly scrolling image pager.
 * Every click handler except back does nothing while gift is still null, so actions work only
 * after the product has loaded. The favourite toggle (COLLECTHANDLE) updates gift in place and
 * redraws through setData.
 */
package com.app.jrs.activity.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.model.Gift;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 *
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class ProductDetailActivity extends BaseActivity {
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.tv_buy)
	TextView tv_buy;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_right)
	ImageButton title_right;
	@Bind(R.id.tv_fund)
	TextView tv_fund;
	@Bind(R.id.buycount)
	TextView buycount;
	@Bind(R.id.radiogroup)
	RadioGroup radiogroup;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.love)
	TextView love;


	// Null until the GOODSONE reply is parsed; the click handlers and the pager read it.
	private Gift gift;

	private String id;
	TopAdAdapter adAdapter;
	// Dot size and horizontal gap in pixels, computed once in onCreate for addRbtns.
	private int dp_9;
	private int dp_2;

	@OnClick({ R.id.title_right, R.id.title_left, R.id.tv_fund, R.id.tv_buy, R.id.love })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			if (gift != null) {
				// The screenshot goes to ShareActivity through a static field on the application
				// rather than the intent; type 3 and an image URL built from the file root plus
				// the image code go in as extras.
				Bitmap bitmap = OurImageUtil.myShot(this);
				JrsApplication.bitmap = bitmap;
				Intent i = new Intent(ProductDetailActivity.this, ShareActivity.class);
				i.putExtra("type", 3);
				i.putExtra("title", gift.getTitle());
				i.putExtra("text", gift.getContent());
				i.putExtra("imageurl", JrsUtil.getFileRoot() + gift.getImagecode());
				i.putExtra("shareurl", gift.getShare_url());
				startActivity(i);
				overridePendingTransition(R.anim.flush_in, 0);
			}
			break;
		case R.id.title_left:
			this.finish();
			break;
		case R.id.tv_fund:
			// Fund and buy open the same screen and differ only in the type extra (1 for fund, 2
			// for buy). Because && short-circuits, checkLoginState is called only once gift has
			// loaded.
			if (gift!=null&&JrsUtil.checkLoginState(this)) {
				Intent fundIntent =new Intent(ProductDetailActivity.this,OrderAndFundActivity.class);
				fundIntent.putExtra("type", 1);
				fundIntent.putExtra("gift", gift);
				startActivity(fundIntent);
					overridePendingTransition(R.anim.bottom_in, 0);
			}
			break;
		case R.id.tv_buy:
			if (gift!=null&&JrsUtil.checkLoginState(this)) {
				Intent buyIntent =new Intent(ProductDetailActivity.this,OrderAndFundActivity.class);
				buyIntent.putExtra("type", 2);
				buyIntent.putExtra("gift", gift);
				startActivity(buyIntent);
					overridePendingTransition(R.anim.bottom_in, 0);
			}
			break;
		case R.id.love:
			if (gift!=null&&JrsUtil.checkLoginState(this)) {
				// Asks the server to toggle the favourite for this product. The new state comes
				// back in onCallDataSuccess under COLLECTHANDLE.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("token", JrsUtil.getToken());
				params.put("keytype", "2");
				params.put("keyid", gift.getId());
				toHttpExecute(JrsNetModelList.COLLECTHANDLE, params);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. settypeface below dereferences the bound
		// fields, so they must already be set when it runs.
		setContentView(R.layout.activity_productdetail);
		super.onCreate(savedInstanceState);
		dp_9 = JrsUtil.dip2px(this, 9);
		dp_2 = JrsUtil.dip2px(this, 2);
		settypeface();
		initPage();
	}

	private void initPage() {
		getGood();
	}

	private void getGood() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A guest request sends an empty token instead of calling getToken. id comes from
		// getExtras and is sent as null if it was never set.
		params.put("token", JrsApplication.getInstance().getLoginUser()==null?"": JrsUtil.getToken());
		params.put("id", id);
		toHttpExecute(JrsNetModelList.GOODSONE, params);
	}

	private void addRbtns() {
		// With no image list there are no dots. onCallDataSuccess also skips the pager in that
		// case, and skips both for an empty list.
		if (gift.getMobile_imglist()==null) {
			return;
		}
		// Adds one 9dp dot with 2dp side margins per image. The dot is drawn only by its
		// background, because the radio button's own circle is made transparent.
		for (int j = 0; j < gift.getMobile_imglist().size(); j++) {
			RadioButton rbtn = new RadioButton(this);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.width = dp_9;
			params.height = dp_9;
			params.setMargins(dp_2, 0, dp_2, 0);
			rbtn.setBackgroundResource(R.drawable.checkbox_topad);
			rbtn.setButtonDrawable(android.R.color.transparent);
			rbtn.setLayoutParams(params);
			radiogroup.addView(rbtn);
		}
		((RadioButton) radiogroup.getChildAt(0)).setChecked(true);
		// Keeps as many pages on each side of the current one alive as there are images.
		viewpager.setOffscreenPageLimit(gift.getMobile_imglist().size());
	}

	private void setTopAdData() {
		adAdapter = new TopAdAdapter();
		viewpager.setAdapter(adAdapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Pager positions far exceed the image count, so the position is taken modulo the
				// count to pick the dot; with 3 images, position 15004 checks dot 1.
				RadioButton rb = (RadioButton) radiogroup.getChildAt(position % gift.getMobile_imglist().size());
				rb.setChecked(true);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Starts in the middle of the endless range so the user can swipe both ways; with 3 images
		// it starts at 15000, which maps to image 0. With one image getCount is 1, and ViewPager
		// clamps the item to 0. This call can fire onPageSelected, so the dots from addRbtns must
		// already exist.
		viewpager.setCurrentItem(gift.getMobile_imglist().size() * 5000);
	}

	@Override
	public void getExtras() {
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void setListeners() {
		title_left.setImageResource(R.drawable.title_back);
		title_text.setText("");
		title_text.setTextColor(getResources().getColor(R.color.light_black));
		title_right.setImageResource(R.drawable.title_share);
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		love.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		tv_fund.setTypeface(JrsUtil.getTypeFace());
		tv_buy.setTypeface(JrsUtil.getTypeFace());
	}

	private class TopAdAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A single image gives one fixed page. Any other count gives an effectively endless
			// range of pages, which instantiateItem maps back onto the list with position modulo
			// size.
			return gift.getMobile_imglist().size() == 1 ? 1 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// If the container has a child at this index, that view is reused and its holder is
			// read from the tag. Otherwise getChildAt returns null, and a fresh page is inflated,
			// tagged and added.
			View view = container.getChildAt(position);
			ImgViewHolder viewHolder = null;
			if (view == null) {
				view = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.pageritem_topad, null);
				viewHolder = new ImgViewHolder(view);
				view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
				container.addView(view);
			} else {
				viewHolder = (ImgViewHolder) view.getTag(R.id.TAG_VIEWHOLDER);
			}
			Gift.Image shufflingModel = gift.getMobile_imglist()
					.get(position % gift.getMobile_imglist().size());
			// The image URL is the file root plus the image's relative path; default_img is the
			// placeholder passed to the loader options.
			getImageLoader().displayImage(JrsUtil.getFileRoot() + shufflingModel.getImgurl(), viewHolder.imageview,
					ImageLoderUtil.getOptions(R.drawable.default_img));

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// Removing the view keeps the container limited to the pages the pager still holds.
			container.removeView(view);
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		// Only COLLECTHANDLE opens a progress dialog in onBeforeCallServer, so only it closes one
		// here; GOODSONE loads without a dialog.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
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
			showProgressDialog("正在操作");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case COLLECTHANDLE:
			// Only the favourite request reports this failure; a product load that ends here shows
			// nothing.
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
		case GOODSONE:
			// The parse replaces gift as a whole. The dots are added before setTopAdData, because
			// that method's first page change reads them.
			gift = new Gson().fromJson(result, Gift.class);
			 setData();
			if (gift.getMobile_imglist()!=null && gift.getMobile_imglist().size()>0) {
				addRbtns();
				setTopAdData();
			}
			break;
		case COLLECTHANDLE:
			JSONObject json;
			// The tips text is shown and the state is stored, with "1" meaning collected. The
			// count is then adjusted locally instead of being fetched again. If tips or state is
			// missing, the JSONException skips the rest and is only printed, so gift and the
			// screen keep their earlier values.
			try {
				json = new JSONObject(result);
				String tips = json.getString("tips");
				showTextDialog(tips);
				String state = json.getString("state");
				gift.setIs_collect(state);
				if("1".equals(state)){
					gift.setCollectsAdd();
				}else{
					gift.setCollectsJian();
				}
				setData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void setData() {
		title_text.setText(gift.getTitle());
		// Collect count, pre number and price are shown as the model holds them, with a yen sign
		// before the price. The heart icon is filled only when is_collect is exactly "1".
		love.setText(gift.getCollects());
		buycount.setText(gift.getPre_number());
		price.setText("￥" + gift.getPrice());
		if ("1".equals(gift.getIs_collect())) {
			love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love, 0, 0, 0);
		} else {
			love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love_n, 0, 0, 0);
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case GOODSONE:
		case COLLECTHANDLE:
			// A failed result from either request shows the server's message.
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
	// Holds the image view of one pager page; the page's view stores it under R.id.TAG_VIEWHOLDER
	// so a reused page can find it.
	class ImgViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		public ImgViewHolder(View view) {
			super(view);
		}
	}
}

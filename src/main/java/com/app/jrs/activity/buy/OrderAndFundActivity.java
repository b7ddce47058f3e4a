/*
 * Shows a product screen where the buyer picks an option, a sub-option and a quantity, then opens
 * one of two billing screens. getExtras reads the mode and the Gift from the launching Intent, and
 * onCreate lays out the page from that Gift. The selection is stored as check flags on the Gift's
 * Attrs and Chima objects. The radio button listeners write those flags, and getSelectAttrs and
 * getSelectChima read them back when confirm is pressed. bcount and maxnum drive the minus and
 * plus buttons, with setPpJj greying whichever one can go no further.
 */
package com.app.jrs.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Gift;
import com.app.jrs.model.Gift.Attrs;
import com.app.jrs.model.Gift.Chima;

public class OrderAndFundActivity extends BaseActivity {
	private Gift gift;
	/**
	 * Mode taken from the Intent: 1 opens FundBillingActivity and 2 opens GiftBillingActivity; it
	 * also picks the confirm label.
	 */
	private int type;
	@Bind(R.id.close)
	ImageButton close;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.lastcount)
	TextView lastcount;
	@Bind(R.id.imageview)
	ImageView imageview;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.tv_postfee)
	TextView tv_postfee;
	@Bind(R.id.postfee)
	TextView postfee;
	@Bind(R.id.buycount)
	TextView buycount;
	@Bind(R.id.oldprice)
	TextView oldprice;
	@Bind(R.id.confirm)
	TextView confirm;
	@Bind(R.id.tv_oldprice)
	TextView tv_oldprice;
	@Bind(R.id.jj)
	ImageButton jj;
	@Bind(R.id.pp)
	ImageButton pp;
	@Bind(R.id.weight)
	TextView weight;
	@Bind(R.id.tv_lastcount)
	TextView tv_lastcount;
	@Bind(R.id.tv_weight)
	TextView tv_weight;

	@Bind(R.id.radiogroup)
	RadioGroup radiogroup;
	@Bind(R.id.radiogroup2)
	RadioGroup radiogroup2;
	@OnClick({ R.id.jj, R.id.close, R.id.confirm, R.id.pp })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.jj:
			// Example with maxnum 3: pp moves bcount from 1 to 2 to 3, and a fourth tap does
			// nothing; jj cannot take it below 1.
			if (bcount > 1) {
				bcount--;
				setPpJj();
				buycount.setText(bcount.toString());
			}

			break;
		case R.id.pp:
			if (maxnum > bcount) {
				bcount++;
				setPpJj();
				buycount.setText(bcount.toString());
			}

			break;

		case R.id.confirm:
			// Billing needs a size, so with none to pick (no Attrs, or no Chima) nothing opens.
			if (getSelectChima() == null) {
				showTextDialog("请选择规格");
				break;
			}
			// A type other than 1 or 2 leaves confirm without any action.
			switch (type) {

			case 1:

				 // The billing screen receives the same Attrs and Chima objects the flags point
				 // to, plus the current quantity.
				 Intent intent = new Intent(this,FundBillingActivity.class);
				 intent.putExtra("gift", gift);
				 intent.putExtra("attrs", getSelectAttrs());
				 intent.putExtra("chima", getSelectChima());
				 intent.putExtra("buycount", bcount);
				 startActivity(intent);
				break;
			case 2:
				 intent = new Intent(this,GiftBillingActivity.class);
				 intent.putExtra("gift", gift);
				 intent.putExtra("attrs", getSelectAttrs());
				 intent.putExtra("chima", getSelectChima());
				 intent.putExtra("buycount", bcount);
				 startActivity(intent);
				break;

			}

			break;
		case R.id.close:
			finish();
			break;
		}
	}

	/**
	 * Returns the first checked Chima of the selected Attrs, or null when no Attrs is selected or
	 * none of its Chima is checked.
	 */
	private Chima getSelectChima() {
		Attrs selectAttrs = getSelectAttrs();
		if (selectAttrs == null || selectAttrs.getChima() == null) {
			return null;
		}
		for (Chima chima : selectAttrs.getChima()) {
			if (chima.isCheck()) {
				return chima;
			}
		}
		return null;
	}

	/**
	 * Scans the Attrs in list order and returns the first one flagged as checked, or null when the
	 * list is missing or no flag is set.
	 */
	private Attrs getSelectAttrs() {
		if (gift.getAttrs() == null) {
			return null;
		}
		for (Attrs attrs : gift.getAttrs()) {
			if (attrs.isCheck()) {
				return attrs;
			}
		}
		return null;
	}

	/**
	 * Greys jj at bcount 1 and pp once bcount reaches maxnum; for example, with maxnum 1 both
	 * buttons start grey.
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

	/**
	 * Quantity to order, starting at 1 and kept within 1..maxnum by onViewClick.
	 */
	private Integer bcount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the pixel sizes are computed before
		// initPage, which uses them for every button it creates.
		setContentView(R.layout.activity_orderandfund);
		super.onCreate(savedInstanceState);
		this.dp_10 = JrsUtil.dip2px(this, 10f);
		this.dp_5 = JrsUtil.dip2px(this, 5f);
		this.dp_12 = JrsUtil.dip2px(this, 12f);
		this.dp_30 = JrsUtil.dip2px(this, 30f);
		this.dp_20 = JrsUtil.dip2px(this, 20f);
		settypeface();
		initPage();
	}

	private void settypeface() {
		confirm.setTypeface(JrsUtil.getTypeFace());
		name.setTypeface(JrsUtil.getTypeFace());
		price.setTypeface(JrsUtil.getTypeFace());
		oldprice.setTypeface(JrsUtil.getTypeFace());
		postfee.setTypeface(JrsUtil.getTypeFace());
		lastcount.setTypeface(JrsUtil.getTypeFace());
		weight.setTypeface(JrsUtil.getTypeFace());
		buycount.setTypeface(JrsUtil.getTypeFace());
		tv_oldprice.setTypeface(JrsUtil.getTypeFace());
		tv_postfee.setTypeface(JrsUtil.getTypeFace());
		tv_lastcount.setTypeface(JrsUtil.getTypeFace());
		tv_weight.setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * Upper limit for bcount, read from the Gift in initPage; it is null until then.
	 */
	Integer maxnum;

	/**
	 * Dereferences gift, so getExtras must already have filled it. The price first comes from the
	 * Gift itself; only a tap on a button later replaces it with a Chima's money.
	 */
	private void initPage() {
		maxnum = Integer.valueOf(gift.getMax_number());
		setPpJj();
		getImageLoader().displayImage(
				JrsUtil.getFileRoot() + gift.getMobile_image(), imageview,
				ImageLoderUtil.getOptions(R.drawable.default_img));
		price.setText(gift.getPrice());
		name.setText(gift.getTitle());
		oldprice.setText("￥" + gift.getMarketprice());
		postfee.setText("￥" + gift.getExpressfee());
		lastcount.setText(String.valueOf(gift.getMax_number()) + "件");
		weight.setText(gift.getWeight());
		if (gift.getAttrs() == null) {
			radiogroup.setVisibility(View.GONE);
		}
		if (gift.getAttrs() != null) {
			for (int i = 0; i < gift.getAttrs().size(); i++) {
				RadioButton rbtn = new RadioButton(this);
				RadioGroup.LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, dp_20);
				// Each button gets a left margin and only the last one a right margin as well, so
				// three buttons sit 10dp apart with 10dp at both ends.
				if (i == gift.getAttrs().size() - 1) {
					params.setMargins(dp_10, 0, dp_10, 0);
				} else {
					params.setMargins(dp_10, 0, 0, 0);
				}
				rbtn.setPadding(dp_5, 0, dp_5, 0);
				rbtn.setMinWidth(dp_20);
				rbtn.setGravity(Gravity.CENTER);
				rbtn.setBackgroundResource(R.drawable.bgcolor_chima);
				final Attrs gc = gift.getAttrs().get(i);
				rbtn.setText(gc.getYanse());
				rbtn.setTypeface(JrsUtil.getTypeFace());
				rbtn.setTextColor(getResources().getColor(R.color.white));
				// A transparent button drawable hides the radio circle, leaving the background
				// drawable to show the checked state.
				rbtn.setButtonDrawable(android.R.color.transparent);
				// dp_12 is already in pixels, so the unit must be PX or the size would be scaled
				// twice.
				rbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_12);
				rbtn.setLayoutParams(params);
				rbtn.setTag(gc);
				// The first entry is checked before the listener is attached, so this preset does
				// not run the listener or change the price.
				if (i == 0) {
					rbtn.setChecked(true);
					gc.setCheck(true);
				}
				rbtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Clears every flag and unchecks every other button so exactly the tapped
						// entry is selected. It then shows the price of that entry's first Chima,
						// if it has one, and rebuilds the second group to match.
						if (isChecked) {
							Attrs gc = (Attrs) buttonView.getTag();
							for (Attrs c : gift.getAttrs()) {
								c.setCheck(false);
							}
							for (int n = 0; n < radiogroup.getChildCount(); n++) {
								RadioButton rb = (RadioButton) radiogroup
										.getChildAt(n);
								if (buttonView != rb) {
									rb.setChecked(false);
								}
							}
							gc.setCheck(true);
							if (gc.getChima() != null && gc.getChima().size() > 0)
								OrderAndFundActivity.this.toSetPrice(gc.getChima()
										.get(0));
							// Rebuilding the second group resets its selection to the first Chima
							// of the newly chosen entry.
							addRadiogroup2(gc);
						}
					}
				});
				radiogroup.addView(rbtn);
			}

		}
		// The second group is built once for the first entry, which matches the flag set at i ==
		// 0.
		if (gift.getAttrs() != null && gift.getAttrs().size() > 0)
			addRadiogroup2(gift.getAttrs().get(0));
	}

	private void addRadiogroup2(final Attrs gc) {
		radiogroup2.removeAllViews();
		// A single Chima whose label equals the fixed string hides the group, but it is still
		// built and checked below, so confirm still finds a selection.
		if (gc.getChima() != null && gc.getChima().size() == 1
				&& "标准".equals(gc.getChima().get(0).getChima())) {
			radiogroup2.setVisibility(View.GONE);
		} else {
			radiogroup2.setVisibility(View.VISIBLE);
		}
		if (gc.getChima() != null) {
			for (int i = 0; i < gc.getChima().size(); i++) {
				// Clears flags left over from earlier selections so only the first Chima below
				// ends up checked.
				gc.getChima().get(i).setCheck(false);
				RadioButton rbtn = new RadioButton(this);
				RadioGroup.LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, dp_20);
				if (i == gc.getChima().size() - 1) {
					params.setMargins(dp_10, 0, dp_10, 0);
				} else {
					params.setMargins(dp_10, 0, 0, 0);
				}
				rbtn.setPadding(dp_5, 0, dp_5, 0);
				rbtn.setMinWidth(dp_30);
				rbtn.setGravity(Gravity.CENTER);
				rbtn.setBackgroundResource(R.drawable.bgcolor_colors);
				final Chima chima = gc.getChima().get(i);
				rbtn.setText(chima.getChima());
				rbtn.setTypeface(JrsUtil.getTypeFace());
				rbtn.setTextColor(getResources().getColor(
						R.color.textcolor_mycoupon));
				rbtn.setButtonDrawable(android.R.color.transparent);
				rbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_12);
				rbtn.setLayoutParams(params);
				rbtn.setTag(chima);
				if (i == 0) {
					rbtn.setChecked(true);
					chima.setCheck(true);
				}
				// Moves the check flag to the tapped Chima, unchecks the other buttons and shows
				// that Chima's money as the price; unchecking calls these same listeners with
				// isChecked false, which do nothing.
				rbtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Chima chima = (Chima) buttonView.getTag();
							for (Chima c : gc.getChima()) {
								c.setCheck(false);
							}

							chima.setCheck(true);
							for (int n = 0; n < radiogroup2.getChildCount(); n++) {
								RadioButton rb = (RadioButton) radiogroup2
										.getChildAt(n);
								if (buttonView != rb) {
									rb.setChecked(false);
								}
							}
							OrderAndFundActivity.this.toSetPrice(chima);
						}
					}
				});
				radiogroup2.addView(rbtn);
			}
		}
	}

	private int dp_10;
	private int dp_5;
	private int dp_12;
	private int dp_30;
	private int dp_20;

	/**
	 * Replaces the shown price with the Chima's money; oldprice and postfee stay as set by
	 * initPage.
	 */
	private void toSetPrice(Chima chima) {
		price.setText(chima.getMoney());
	}

	@Override
	public void getExtras() {
		// A missing type defaults to 0, which matches neither mode.
		this.type = getIntent().getIntExtra("type", 0);
		this.gift = (Gift) getIntent().getSerializableExtra("gift");

	}

	@Override
	public void setListeners() {
		// With type 0 the confirm label stays as the layout defines it.
		switch (type) {
		case 1:
			confirm.setText("众筹");
			break;
		case 2:
			confirm.setText("订购");
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish, replaces the closing transition with the bottom_out exit
		// animation and no enter animation.
		this.overridePendingTransition(0, R.anim.bottom_out);
	}

}

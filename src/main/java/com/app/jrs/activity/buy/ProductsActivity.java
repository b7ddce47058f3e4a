/*
 * Shows a paged list of gifts that the user can sort and search, and lets the user collect, fund,
 * buy or open each one. Every list request goes through goosList, which sends the current sort
 * code, page number, keyword and the keytype/keyid intent extras. Sort tabs, search,
 * pull-to-refresh and load-more only change sort, page or keyword before calling it. Server
 * replies come back through the BaseActivity callbacks, switched on the JrsNetModelList value. A
 * GOODS reply replaces or extends the shared gifts list, and a COLLECTHANDLE reply updates one
 * gift's collected state and count. GiftAdapter reads gifts directly.
 */
package com.app.jrs.activity.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.app.jrs.model.Gift;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ViewTag"})
public class ProductsActivity extends BaseActivity {
    // Sort code sent with each GOODS request. It starts at "1", the fl_complex tab, and
    // setTextAndArrowColor highlights whichever tab matches it.
    private String sort = "1";

    @Bind(R.id.tv_salecount)TextView tv_salecount;
    @Bind(R.id.arrow_up)ImageView arrow_up;
    @Bind(R.id.listview)ListView listview;
    @Bind(R.id.refreshLoadmoreLayout)RefreshLoadmoreLayout layout;
    @Bind(R.id.tv_complex)TextView tv_complex;
    @Bind(R.id.progressbar)ProgressBar progressbar;
    // Every branch first resets paging to page 1 and re-enables load-more, so a new sort starts
    // from the top even if the last page had ended the list. The title_left branch does this too
    // before it finishes.
    @OnClick({R.id.title_left,R.id.fl_complex,R.id.fl_love,R.id.fl_salecount,R.id.fl_price})
    void onViewClick(View view){
        page = 1;
        layout.setLoadmoreable(true);
        switch (view.getId()){
            case R.id.title_left:finish();break;
            case R.id.fl_complex:sort = "1";goosList();break;
            case R.id.fl_love:sort = "2";goosList();break;
            case R.id.fl_salecount:sort = "3";goosList();break;
            // price toggles between ascending ("4") and descending ("5")
            case R.id.fl_price:if ( !"4".equals(sort)){
                                   // From any other tab, one tap gives "4". A second tap gives
                                   // "5", and a third gives "4" again, because only "4" switches
                                   // to "5".
                                   sort = "4";
                                   } else {
                                       sort = "5";
                                   } goosList();break;
            default:break;
        }
    }
    @Bind(R.id.title_left) ImageButton title_left;

    // Taken from the intent in getExtras and sent unchanged with every GOODS request. They are
    // null when the extra is absent.
    private String keytype,keyid;
    private String keyword;//搜索关键词
    //搜索
    @Bind(R.id.edittext)EditText edittext;
    // Used only to hide the soft keyboard after a search is submitted.
    protected InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_products);
        super.onCreate(savedInstanceState);
        //键盘
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // First load uses sort "1" and page 1. goosList touches the bound views, so they must
        // already be bound at this point.
        goosList();

    }
    // One-based page number. A new query sets it to 1, load-more increments it, and a failed
    // load-more decrements it again.
    private Integer page = 1;
    private void goosList(){
        // Recolours the tabs before the request, so the highlight follows the new sort at once
        // rather than waiting for the reply.
        setTextAndArrowColor();
        User user = JrsApplication.getInstance().getLoginUser();
        Map<String, Object> params = new HashMap<>();

        // A logged-out user sends an empty token instead of none.
        String stoken = "";
        if(user == null){
            stoken = "";
        } else {
            stoken = user.getToken();
        }
        params.put("token",stoken);
        params.put("keytype",keytype);
        params.put("keyid",keyid);
        params.put("keyword",keyword);
        // Sent as text, for example "2" for the second load-more page.
        params.put("page",page.toString());
        params.put("holiday_id","");
        params.put("obj_id","");
        params.put("sort",sort);
        toHttpExecute(JrsNetModelList.GOODS,params);
    }

    // Highlights one label for codes "1"–"4". For example, sort "5" colours tv_price with main,
    // leaves arrow_up grey and turns arrow_down red. The price label is highlighted for both "4"
    // and "5"; only the arrow tells the direction.
    private void setTextAndArrowColor(){
        tv_complex.setTextColor(getResources().getColor("1".equals(sort)?R.color.main:R.color.light_black));
        tv_love.setTextColor(getResources().getColor("2".equals(sort)?R.color.main:R.color.light_black));
        tv_salecount.setTextColor(getResources().getColor("3".equals(sort)?R.color.main:R.color.light_black));
        tv_price.setTextColor(getResources().getColor("4".equals(sort)||"5".equals(sort)?R.color.main:R.color.light_black));
        arrow_up.setImageResource("4".equals(sort)?R.drawable.arrow_up_red:R.drawable.arrow_up_grey);
        arrow_down.setImageResource("5".equals(sort)?R.drawable.arrow_down_red:R.drawable.arrow_down_grey);
    }
    @Override
    public void setListeners() {
        //刷新，加载更多
        layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
                page = 1;
                layout.setLoadmoreable(true);
                goosList();
            }

            @Override
            public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout) {
                // Increments before the request. The failure callbacks undo this, so a failed page
                // is not skipped.
                page ++;
                goosList();
            }
        });
        //搜索
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search and Go are consumed even when nothing is sent. Any other action returns
                // false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    // The typed text replaces keyword before the isNull check. A rejected entry
                    // still changes the keyword that later sort, refresh and load-more requests
                    // send.
                    keyword = v.getText().toString();
                    if (!isNull(keyword)) {
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        goSearchResult();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    // Same reset as a tab click, but keeps the current sort.
    private void goSearchResult() {
        page = 1;
        layout.setLoadmoreable(true);
        goosList();
    }

    @Override
    public void getExtras() {
        keytype = getIntent().getStringExtra("keytype");
        keyid = getIntent().getStringExtra("keyid");
        // The keyword from the intent is only the initial search. The search box can replace it
        // later.
        keyword = getIntent().getStringExtra("keyword");
    }

    // After a GOODS call, shows the list layout and hides the progress bar. After a COLLECTHANDLE
    // call, closes the dialog that onBeforeCallServer opened.
    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case GOODS:
                layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                break;
            case COLLECTHANDLE:
                cancelProgressDialog();
                break;

            default:
                break;
        }
    }

    // Only the collect request shows a blocking dialog. List loads rely on the progress bar and
    // the refresh layout instead.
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
            case GOODS:
                showTextDialog("获取商品列表失败");
                // A failed first page ends the refresh. A failed later page steps back, so page 3
                // failing leaves page at 2, and the next load-more asks for 3 again.
                if (1 == page) {
                    layout.refreshFailed();
                } else {
                    page--;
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

    // Shared by the reply handlers and GiftAdapter. It is cleared on page 1 and appended to on
    // later pages.
    private ArrayList<Gift> gifts = new ArrayList<>();

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case GOODS:
                // Ends whichever gesture started the request, judged by page.
                if (page == 1)
                    layout.refreshSuccess();
                else
                    layout.loadmoreSuccess();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Gift objects rather than maps.
                Type giftType = new TypeToken<ArrayList<Gift>>() {
                }.getType();
                ArrayList<Gift> newGifts = new Gson().fromJson(result, giftType);
                // Clearing only on page 1 lets load-more append to the rows already shown.
                if (page == 1)
                    gifts.clear();
                gifts.addAll(newGifts);
                // A page of fewer than 20 items is taken as the last one. With 35 items, page 2
                // returns 15, and load-more is switched off.
                if (newGifts.size() < 20) {
                    layout.setLoadmoreable(false);
                }
                refreshData();
                break;
            case COLLECTHANDLE:
                try {
                    JSONObject json = new JSONObject(result);
                    String tips = json.getString("tips");
                    showTextDialog(tips);

                    // The product id is read back from the request's own keyid parameter, which
                    // toCollectHandle set.
                    String productid = netModel.getParam("keyid");
                    String state = json.getString("state");
                    // Updates every gift with that id. State "1" marks it collected and raises its
                    // count; any other state lowers the count.
                    for (Gift g : gifts) {
                        if (g.getId().equals(productid)) {
                            g.setIs_collect(state);
                            if ("1".equals(state)) {
                                g.setCollectsAdd();
                            } else {
                                g.setCollectsJian();
                            }
                        }
                    }
                    refreshData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private GiftAdapter adapter;

    // The first call creates the adapter and attaches it to the list. Later calls only notify it,
    // because it reads gifts directly.
    private void refreshData() {
        if (adapter == null) {
            adapter = new GiftAdapter(this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // Called when the server answers with an error result. Paging is rolled back as in
    // onFailedCallServer, but the server's own message is shown.
    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case GOODS:
                showTextDialog(netResult.getMsg());
                if (1 == page) {
                    layout.refreshFailed();
                } else {
                    // The failed page is asked for again by the next load-more.
                    page--;
                    layout.loadmoreFailed();
                }
                break;
            case COLLECTHANDLE:
                showTextDialog(netResult.getMsg());
                break;
        }
    }

    // keytype "2" is fixed for this request. The token comes from JrsUtil rather than the
    // logged-in User.
    private void toCollectHandle(Gift gift) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        params.put("keytype", "2");
        params.put("keyid", gift.getId());
        toHttpExecute(JrsNetModelList.COLLECTHANDLE, params);
    }


    private class GiftAdapter extends JrsAdapter {

        public GiftAdapter(Context mContext) {
            super(mContext);
        }

        /**
         * Reports one row when gifts is empty, so getView can show the empty view in place of
         * rows.
         */
        public int getCount() {
            return isEmpty() ? 1 : gifts.size();
        }

        public boolean isEmpty() {
            return (gifts == null || gifts.size() == 0);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (isEmpty()) {
                return getEmptyView(parent);
            } else {
                View view = convertView;
                GiftViewHolder viewHolder;
                if (view == null) {
                    // Inflated without a parent, so the row's root layout parameters are not
                    // applied from the list.
                    view = LayoutInflater.from(ProductsActivity.this).inflate(R.layout.listitem_maingift, null);
                    viewHolder = new GiftViewHolder(view);
                    // The holder is stored under TAG_VIEWHOLDER, so the plain setTag(gift) in
                    // setData does not overwrite it when the row is recycled.
                    view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
                } else {
                    viewHolder = (GiftViewHolder) view.getTag(R.id.TAG_VIEWHOLDER);
                }
                setData(position, view, viewHolder);
                return view;
            }
        }

        private void setData(int position, View view, GiftViewHolder viewHolder) {
            // Only the first row shows the top view.
            if (position == 0)
                viewHolder.top.setVisibility(View.VISIBLE);
            else
                viewHolder.top.setVisibility(View.GONE);

            Gift gift = gifts.get(position);
            // The image URL is the server file root followed by the gift's mobile image path. It
            // is shown with 3dp rounded corners and a default image while loading.
            getImageLoader().displayImage(JrsApplication.getInstance().getInitInfo().getFile_root() + gift.getMobile_image(),
                    viewHolder.imageview, ImageLoderUtil.getRCornersOptions(R.drawable.default_img_long, JrsUtil.dip2px(ProductsActivity.this, 3.0F)));
            viewHolder.name.setText(gift.getTitle());
            viewHolder.content.setText(gift.getContent());
            viewHolder.price.setText("￥" + gift.getPrice());
            viewHolder.love.setText(gift.getCollects());
            // is_collect "1" shows the filled heart; any other value shows the outline.
            if ("1".equals(gift.getIs_collect())) {
                viewHolder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love, 0, 0, 0);
            } else {
                viewHolder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love_n, 0, 0, 0);
            }
            // The gift is stored on each clickable view and read back in the listener. This way a
            // recycled row acts on the gift it currently shows, and new listeners are set on each
            // bind.
            viewHolder.love.setTag(gift);
            viewHolder.love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gift gift = (Gift) v.getTag();
                    // Collecting goes ahead only when checkLoginState returns true.
                    if (JrsUtil.checkLoginState(ProductsActivity.this))
                        toCollectHandle(gift);
                }
            });
            viewHolder.tv_fund.setTag(gift);
            viewHolder.tv_fund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JrsUtil.checkLoginState(ProductsActivity.this)) {
                        Gift gift = (Gift) v.getTag();
                        Intent intent = new Intent(ProductsActivity.this, OrderAndFundActivity.class);
                        // type 1 opens OrderAndFundActivity for funding. The buy button below uses
                        // type 2 with the same gift extra.
                        intent.putExtra("type", 1);
                        intent.putExtra("gift", gift);
                        startActivity(intent);
                        // The next screen slides in from the bottom, and no exit animation is set
                        // for this one.
                        overridePendingTransition(R.anim.bottom_in, 0);
                    }
                }
            });
            viewHolder.tv_buy.setTag(gift);
            viewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JrsUtil.checkLoginState(ProductsActivity.this)) {
                        Gift gift = (Gift) v.getTag();
                        Intent intent = new Intent(ProductsActivity.this, OrderAndFundActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("gift", gift);
                        startActivity(intent);
                        overridePendingTransition(R.anim.bottom_in, 0);
                    }
                }
            });

            // Tapping the row opens the detail screen by id, and needs no login check.
            view.setTag(gift);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gift gift = (Gift) v.getTag();
                    Intent intent = new Intent(ProductsActivity.this, ProductDetailActivity.class);
                    intent.putExtra("id", gift.getId());
                    startActivity(intent);
                }
            });

        }
    }
    @Bind(R.id.tv_price)TextView tv_price;
    @Bind(R.id.tv_love)TextView tv_love;
    @Bind(R.id.arrow_down)ImageView arrow_down;

    @Bind(R.id.fl_complex)FrameLayout fl_complex;
    @Bind(R.id.fl_love)FrameLayout fl_love;
    @Bind(R.id.fl_price)FrameLayout fl_price;
    @Bind(R.id.fl_salecount)FrameLayout fl_salecount;
    @Bind(R.id.ll_search)LinearLayout ll_search;

    // Holds the views of one list row. The fields are used right after super, so the OurViewHolder
    // constructor must bind them first.
    class GiftViewHolder extends OurViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.love)
        TextView love;
        @Bind(R.id.tv_fund)
        TextView tv_fund;
        @Bind(R.id.tv_buy)
        TextView tv_buy;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.top)
        View top;
        @Bind(R.id.imageview)
        ImageView imageview;

        public GiftViewHolder(View view) {
            super(view);
            // The same shared typeface is applied to all six text views of the row.
            tv_fund.setTypeface(JrsUtil.getTypeFace());
            tv_buy.setTypeface(JrsUtil.getTypeFace());
            name.setTypeface(JrsUtil.getTypeFace());
            price.setTypeface(JrsUtil.getTypeFace());
            content.setTypeface(JrsUtil.getTypeFace());
            love.setTypeface(JrsUtil.getTypeFace());
        }
    }

}

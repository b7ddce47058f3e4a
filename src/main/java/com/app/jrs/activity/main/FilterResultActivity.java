/*
 * Shows a paged, pull-to-refresh list of gifts matching a filter chosen by the launching intent,
 * and lets the user favourite, fund or buy each one. getExtras reads the filter kind and its
 * objects, setListeners sets the title and wires refresh and load-more to goosList, and goosList
 * sends a GOODS request whose parameters depend on that kind. The network callbacks then replace
 * or append to the gifts list and keep page in step with the layout's refresh state. A favourite
 * tap sends COLLECTHANDLE, and its reply updates the matching gifts in place before the adapter
 * redraws.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.app.jrs.activity.buy.OrderAndFundActivity;
import com.app.jrs.activity.buy.ProductDetailActivity;
import com.app.jrs.model.BuyType;
import com.app.jrs.model.FilterFestival;
import com.app.jrs.model.FilterObject;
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

@SuppressLint({ "InflateParams", "ViewTag" })
public class FilterResultActivity extends BaseActivity
{
    @Bind(R.id.refreshLoadmoreLayout)
    RefreshLoadmoreLayout layout;

    @Bind(R.id.title_text)
    TextView title_text;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.title_left)
    ImageButton title_left;

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;

    // Created by the first refreshData call, so it stays null until the first page of results
    // arrives.
    private GiftAdapter adapter;

    // Backing list read directly by the adapter; page 1 results replace it and later pages are
    // appended.
    private ArrayList<Gift> gifts = new ArrayList<Gift>();
    
    // One-based page number, sent as a string with every GOODS request.
    private Integer page = 1;
    
    // Filter kind from the intent: 1 to 4 each pick a query in goosList, and any other value,
    // including the default 0, sends only token and page.
    private int type;
    
    private String title;
    
    // Read for kinds 1 and 4; goosList dereferences it for both.
    private FilterFestival festival;
    
    // Read for kinds 1 and 4, but goosList uses it only for kind 1.
    private FilterObject object;
    
    private BuyType buytype;
    
    // Only the back button is routed here, through the binder's debounced listener, and it closes
    // the screen.
    @OnClick( { R.id.title_left})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The content view is set before super.onCreate so the layout exists for any view lookup
        // made during the base class's creation.
        setContentView(R.layout.activity_filterresult);
        super.onCreate(savedInstanceState);
        // The first request reads type and the filter objects, so getExtras must have run before
        // this point.
        initPage();
    }
    
    private void initPage()
    {
        goosList();
    }
    
    @SuppressWarnings("serial")
	private void goosList()
    {
        // Guests get an empty token instead of a null one, and the request is still sent.
        User user = JrsApplication.getInstance().getLoginUser();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", user==null?"":user.getToken());
        
        // Each kind sends its own keytype and keyid; for example, kind 2 with a buy type of id 12
        // on page 1 sends keytype 5, keyid 12, the fixed keyword, page 1 and the token.
        switch (type)
        {
            case 1:
                params.put("keytype", "9");
                params.put("obj_id", object.getId());
                params.put("keyid", "0");
                params.put("holiday_id", festival.getId());
                params.put("keyword", "全部");
                break;
            case 2:
                params.put("keytype", "5");
                params.put("keyid", buytype.getId());
                params.put("keyword", "全部");
                break;
            case 3:
                params.put("keytype", "7");
                params.put("keyid", "0");
                // Kind 3 is the only one that sends the title extra as its keyword.
                params.put("keyword", title);
                break;
            case 4:
            	params.put("keytype", "2");
            	params.put("keyid", festival.getId());
            	params.put("keyword", "全部");
            	 break;
            default:
                break;
        }
        
        params.put("page", page.toString());
        toHttpExecute(JrsNetModelList.GOODS, params);
    }
    
    private void refreshData()
    {
    	// The first call attaches a new adapter that reads gifts directly; later calls only notify
    	// it, so gifts must be changed before calling this.
    	if(adapter==null)
    	{
    		adapter = new GiftAdapter(this);
            listview.setAdapter(adapter);
    	}else{
    	    adapter.notifyDataSetChanged();
    	}
    }
    
    @Override
    public void getExtras()
    {
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        switch (type)
        {
            case 1:
            case 4:
                festival = (FilterFestival) getIntent().getSerializableExtra("festival");
                object = (FilterObject) getIntent().getSerializableExtra("object");
                break;
            case 2:
                buytype = (BuyType) getIntent().getSerializableExtra("buytype");
                break;
            default:
                break;
        }
    }
    
    @Override
    public void setListeners()
    {
        // The title extra or fallback set here survives only for kinds other than 1, 2 and 4,
        // which overwrite it below.
        title_text.setText(isNull(title) ? "筛选推荐" : title);
        title_right.setVisibility(View.GONE);
        title_text.setTypeface(JrsUtil.getTypeFace());
        switch (type)
        {
            case 1:
            case 4:
                title_text.setText("筛选推荐");
                break;
            case 2:
                // Kind 2 needs the buytype extra here, which getExtras reads only for that kind.
                title_text.setText(buytype.getName());
                break;
            default:
                break;
        }
        
        layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener()
        {
            
            @Override
            public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout)
            {
                // A short page may have turned load-more off; it is on again until the next one.
                page = 1;
                layout.setLoadmoreable(true);
                goosList();
            }
            
            @Override
            public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout)
            {
                // Incremented before the request, so if it fails the handlers see a page above 1,
                // report loadmoreFailed and step the page back for the next try.
                page++;
                goosList();
            }
        });
    }
    
    private void toCollectHandle(Gift gift)
    {
        // The gift id is sent as keyid, and the success handler reads it back from the request to
        // find which gifts to update.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", JrsUtil.getToken());
        params.put("keytype", "2");
        params.put("keyid", gift.getId());
        toHttpExecute(JrsNetModelList.COLLECTHANDLE, params);
    }
    
    @Override
    public void onAfterCallServer(OkNetModel netModel)
    {
        // The request kind travels as the net model's object and selects the branch here.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case GOODS:
                // Swaps the loading spinner for the list once a gift request has finished;
                // repeating this on later pages changes nothing visible.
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
    public void onBeforeCallServer(OkNetModel netModel)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case COLLECTHANDLE:
                // Only favourite requests show a blocking dialog, which onAfterCallServer closes;
                // gift pages rely on the refresh layout and spinner.
                showProgressDialog("正在操作");
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onFailedCallServer(OkNetModel netModel)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case GOODS:
                showTextDialog("获取礼物列表失败");
                // Page 1 failures come from a refresh or the first load; anything higher was a
                // load-more, e.g. a failed request for page 3 leaves page at 2 and the next
                // load-more asks for 3 again.
                if (1 == page)
                {
                    layout.refreshFailed();
                }
                else
                {
                    layout.loadmoreFailed();
                    page--;
                }
                break;
            case COLLECTHANDLE:
                showTextDialog("操作失败");
                break;
            default:
                break;
        }
    }
    
    @SuppressWarnings("serial")
	@Override
    public void onCallDataSuccess(OkNetModel netModel, String result)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case GOODS:
                
                // The pending refresh or load-more is ended before the reply is parsed, using the
                // same page test as the failure handlers.
                if(page==1)
                {
                    layout.refreshSuccess();
                }else{
                    layout.loadmoreSuccess();
                }

                // The reply body is a JSON array of gifts; the TypeToken subclass keeps the
                // generic ArrayList<Gift> type for Gson.
                Type giftType = new TypeToken<ArrayList<Gift>>() {
                }.getType();
                ArrayList<Gift> newGifts = new Gson().fromJson(result, giftType);
                if (page == 1)
                {
                    gifts.clear();
                }
                
                gifts.addAll(newGifts);
                
                // A page shorter than 20 is taken as the last one: with 35 matching gifts, page 1
                // brings 20 and keeps load-more on, page 2 brings 15 and turns it off until the
                // next refresh.
                if (newGifts.size() < 20)
                {
                    layout.setLoadmoreable(false);
                }
                refreshData();
                break;
            case COLLECTHANDLE:
                JSONObject json;
                try
                {
                    json = new JSONObject(result);
                    String tips = json.getString("tips");
                    showTextDialog(tips);
                    //更改数据
                    String productid = netModel.getParam("keyid");
                    String state = json.getString("state");
                    // Every gift with that id is updated, not just the first, so duplicates across
                    // pages stay in sync.
                    for (Gift gift : gifts)
                    {
                        if(gift.getId().equals(productid))
                        {
                            gift.setIs_collect(state);
                            // State 1 means the gift is now collected and its count goes up; any
                            // other state counts as removed and the count goes down.
                            if("1".equals(state))
                            {
                               gift.setCollectsAdd();
                            }else{
                               gift.setCollectsJian(); 
                            }
                        }
                    }
                    refreshData();
                }
                catch (JSONException e)
                {
                    // A malformed reply is only logged: no gift changes and the list is not
                    // redrawn.
                    e.printStackTrace();
                }
                
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case GOODS:
                // Server-reported failures share the page rollback of onFailedCallServer but show
                // the server's message instead of a fixed one.
                showTextDialog(netResult.getMsg());
                if (1 == page)
                {
                    layout.refreshFailed();
                }
                else
                {
                    layout.loadmoreFailed();
                    page--;
                }
                break;
            case COLLECTHANDLE:
                showTextDialog(netResult.getMsg());
                break;
            default:
                break;
        }
    }
    
    // ==========================================适配器==========================
    
    private class GiftAdapter extends JrsAdapter
    {
        
        public GiftAdapter(Context mContext)
        {
            super(mContext);
        }
        
        @Override
        public int getCount()
        {
            // An empty list still reports one row so getView can show the empty placeholder.
            return isEmpty()?1:gifts.size();
        }
        
        @Override
        public boolean isEmpty()
        {
            // Overridden because the single placeholder row would otherwise make the adapter look
            // non-empty.
            return gifts == null || gifts.size() == 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (isEmpty())
                return getEmptyView(parent);

            if (convertView == null)
            {
                // Rows are inflated without a parent, so layout params from the row's root are not
                // applied.
                convertView = LayoutInflater.from(FilterResultActivity.this).inflate(R.layout.listitem_maingift,null);
                GiftViewHolder holder = new GiftViewHolder(convertView);
                // The holder goes under a keyed tag because the row's plain tag is set to its gift
                // in setData.
                convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
            }
            
            GiftViewHolder holder = (GiftViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
            // Binding runs for new and recycled rows alike, so every tag and listener is reset to
            // the current gift.
            setData(position, convertView, holder);
            return convertView;
        }
        
        private void setData(int position, View convertView, GiftViewHolder holder)
        {
            if(position == 0)
            {
                holder.top.setVisibility(View.VISIBLE);
            }else{
               holder.top.setVisibility(View.GONE); 
            }
            
            // position is a valid index because getView returns early while gifts is empty; the
            // image URL is the server's file root joined with the gift's mobile image path.
            Gift gift = gifts.get(position);
            //set data
            getImageLoader().displayImage(JrsApplication.getInstance().getInitInfo().getFile_root() + gift.getMobile_image(),holder.imageview,ImageLoderUtil.getRCornersOptions(R.drawable.default_img_long, JrsUtil.dip2px(FilterResultActivity.this, 3)));
            holder.name.setText(gift.getTitle());
            holder.content.setText(gift.getContent());
            holder.price.setText("￥"+gift.getPrice());
            holder.love.setText(gift.getCollects());
            // The heart icon is filled only when is_collect is the string 1.
            if("1".equals(gift.getIs_collect()))
            {
                holder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love, 0, 0, 0);
            }else{
                holder.love.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_love_n, 0, 0, 0);
            }
            //listener
            holder.love.setTag(gift);
            // The gift travels in the view's tag, so the listener reads the row's current gift at
            // click time.
            holder.love.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    Gift gift = (Gift) v.getTag();
                    if(JrsUtil.checkLoginState(FilterResultActivity.this))
                    {
                        toCollectHandle(gift);
                    }
                }
            });
            
            holder.tv_fund.setTag(gift);
            holder.tv_fund.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	if(JrsUtil.checkLoginState(FilterResultActivity.this))
                	{
                		Gift gift = (Gift) v.getTag();
                		Intent intent = new Intent(FilterResultActivity.this,OrderAndFundActivity.class);
                		// Fund and buy open the same order screen, told apart by type 1 here and 2
                		// for the buy button.
                		intent.putExtra("type", 1);
                		intent.putExtra("gift", gift);
                		startActivity(intent);
                		overridePendingTransition(R.anim.bottom_in,0);
                	}
                }
            });
            
            holder.tv_buy.setTag(gift);
            holder.tv_buy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	if(JrsUtil.checkLoginState(FilterResultActivity.this))
                	{
                		Gift gift = (Gift) v.getTag();
                		Intent intent = new Intent(FilterResultActivity.this,OrderAndFundActivity.class);
                		intent.putExtra("type", 2);
                		intent.putExtra("gift", gift);
                		startActivity(intent);
                		overridePendingTransition(R.anim.bottom_in,0);
                	}
                }
            });
            
            convertView.setTag(gift);
            // Tapping the row itself opens product details by gift id, with no login check.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Gift gift = (Gift) v.getTag();
                    Intent intent = new Intent(FilterResultActivity.this,ProductDetailActivity.class);
                    intent.putExtra("id", gift.getId());
                    startActivity(intent);
                }
            });
        }
    }
    
    // =======================================ViewHolder=========================================
    
    class GiftViewHolder extends OurViewHolder
    {
        @Bind(R.id.top)
        View top;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.tv_fund)
        TextView tv_fund;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.love)
        TextView love;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tv_buy)
        TextView tv_buy;
        
        /**
         * The fields are used right after super(view), so the base class must bind them by then;
         * fonts are set once per inflated row, not on each rebind.
         */
        public GiftViewHolder(View view)
        {
            super(view);
            tv_fund.setTypeface(JrsUtil.getTypeFace());
            tv_buy.setTypeface(JrsUtil.getTypeFace());
            name.setTypeface(JrsUtil.getTypeFace());
            price.setTypeface(JrsUtil.getTypeFace());
            content.setTypeface(JrsUtil.getTypeFace());
            love.setTypeface(JrsUtil.getTypeFace());
        }
    }
}

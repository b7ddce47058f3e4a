/*
 * Shows the user's orders that can lead to an after-sale or complaint request, loaded from the
 * order-list endpoint into a pull-to-refresh list. getOrders sends the request. The network
 * callbacks, matched on ORDERLIST, either replace the contents of the shared bills list and redraw
 * the adapter, or mark the refresh as failed and show a message. BillAdapter reads bills directly
 * and draws ReturnViewHolder rows filled by setData, whose buttons open the service screen for a
 * result. An OK result with request code 1 starts a fresh load, so the list shows the request just
 * made.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Bill;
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

/**
 * @Description : 申请退货列表
 * @Package : com.app.jrs.activity.personal.ApplyReturnActivity.java
 */
@SuppressLint({"InflateParams", "ViewTag"}) public class ApplyReturnActivity extends BaseActivity {
    // The generated view binder assigns these fields directly, so they must not be private.
    @Bind(R.id.title_left) ImageButton title_left;
    @Bind(R.id.title_right) TextView   title_right;
    @Bind(R.id.refreshLoadmoreLayout) RefreshLoadmoreLayout layout;
    @Bind(R.id.title_text) TextView       title_text;
    @Bind(R.id.progressbar) ProgressBar   progressbar;
    @Bind(R.id.listview) ListView         listview;

    // Created on the first successful load rather than in onCreate, so it stays null until data
    // has arrived.
    private BillAdapter    adapter;
    // Shared by the adapter and the success callback. The callback clears and refills this same
    // instance, so the adapter never needs a new list reference.
    private ArrayList<Bill> bills = new ArrayList<>();

    // Registered only for the back button, which closes the screen.
    @OnClick(R.id.title_left) public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
            {
                finish();
                break;
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the views already exist for any lookup
        // done during the base class's creation step.
        setContentView(R.layout.activity_filterresult);
        super.onCreate(savedInstanceState);
        // Loading starts at once, and the result comes back through the callbacks below.
        getOrders();
    }

    private void getOrders() {
        // Each request carries the user's token and a fixed keytype. The reply is routed back by
        // the ORDERLIST tag.
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        params.put("keytype", "7");
        toHttpExecute(JrsNetModelList.ORDERLIST, params);
    }

    private void refreshData() {
        // The first call installs the adapter on the list. Later calls only notify it, which works
        // because the adapter reads the bills field directly.
        if (adapter == null) {
            adapter = new BillAdapter(this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void setListeners() {
        title_text.setText("申请列表");
        title_right.setVisibility(View.GONE);
        title_text.setTypeface(JrsUtil.getTypeFace());
        // Pull-to-refresh repeats the full order request. Load-more is switched off below, so its
        // callback does nothing.
        layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
            @Override public void onStartRefresh(OurRefreshLoadmoreLayout view) {
                getOrders();
            }

            @Override public void onStartLoadmore(OurRefreshLoadmoreLayout view) {}
        });
        layout.setLoadmoreable(false);
    }

    private void setData(int position, ReturnViewHolder holder, View convertView) {
        // Runs for every row that is drawn, including recycled views, so every visibility, text,
        // tag and listener is set again here and nothing from a previous bill carries over.
        Bill bill = bills.get(position);
        // The bill's image path is appended to the file root to form the address, with options
        // built around the default image.
        getImageLoader().displayImage(JrsUtil.getFileRoot() + bill.getGoods_images(), holder.imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
        holder.name.setText(bill.getGoods_title());
        holder.price.setText("￥" + bill.getPrice());
        holder.content.setText(bill.getGoods_content());

        holder.buycount.setText("X" + bill.getQuantity());
        holder.indeedpay.setText("实际付款:  " + bill.getMoney());
        holder.date.setText(bill.getCreate_time());
        //只有状态为 normal 时才能申请售后
        if ("normal".equals(bill.getRstate())) {
            holder.button1.setVisibility(View.VISIBLE);
        } else {
            holder.button1.setVisibility(View.GONE);
        }
        //如果一旦是投诉的状态则不能继续申请
        if ("1".equals(bill.getIs_tousu())) {
            holder.button2.setVisibility(View.GONE);
        } else {
            holder.button2.setVisibility(View.VISIBLE);
        }
        holder.button1.setText("申请售后");
        holder.button2.setText("申请投诉");
        // The bill travels on the view tag, so the listener reads whichever bill this recycled row
        // currently shows.
        holder.button1.setTag(bill);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bill bill = (Bill) v.getTag();
                Intent intent = new Intent(ApplyReturnActivity.this, AfterServiceActivity.class);
                intent.putExtra("bill", bill);
                // Type 1 here and type 2 on the complaint button tell the same screen which button
                // was tapped. Both use request code 1, so an OK result reloads the list in
                // onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
            }
        });
        holder.button2.setTag(bill);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bill bill = (Bill) v.getTag();
                Intent intent = new Intent(ApplyReturnActivity.this, AfterServiceActivity.class);
                intent.putExtra("bill", bill);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
            }
        });
        // The bill goes in the row's plain tag while the holder sits under TAG_VIEWHOLDER, so the
        // two tags never overwrite each other. A tap on the row opens the bill's details by id.
        convertView.setTag(bill);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bill bill = (Bill) v.getTag();
                Intent intent = new Intent(ApplyReturnActivity.this, BillDetailActivity.class);
                intent.putExtra("id", bill.getId());
                startActivity(intent);
            }
        });

    }

    @Override public void onAfterCallServer(OkNetModel netModel) {
        // The request tag set in getOrders comes back as the model's object, so this cast and
        // switch route by which call finished.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case ORDERLIST:
            {
                // Once the order call finishes, the spinner is hidden and the list layout is
                // shown.
                progressbar.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override public void onBeforeCallServer(OkNetModel netModel) {
        super.onBeforeCallServer(netModel);
    }

    @Override public void onFailedCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case ORDERLIST:
            {
                // Ends the refresh animation in its failed state, then shows a fixed message.
                layout.refreshFailed();
                showTextDialog("获取订单信息失败");
                break;
            }
        }
    }

    @Override public void onCallDataSuccess(OkNetModel netModel, final String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case ORDERLIST:
            {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Bill>, so Gson
                // builds Bill objects rather than maps.
                Type listType = new TypeToken<ArrayList<Bill>>() {
                }.getType();
                ArrayList<Bill> bills = new Gson().fromJson(result, listType);
                layout.refreshSuccess();
                // Clearing and refilling keeps the same list instance the adapter reads. For
                // example, 3 old bills and a reply of 2 leave exactly those 2.
                this.bills.clear();
                this.bills.addAll(bills);
                refreshData();
                break;
            }
        }
    }

    @Override public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case ORDERLIST:
            {
                // Here the server answered but reported an error, so its own message is shown.
                layout.refreshFailed();
                showTextDialog(netResult.getMsg());
                break;
            }
            default:
                break;
        }
    }

    private class BillAdapter extends JrsAdapter {

        public BillAdapter(Context mContext) {
            super(mContext);
        }

        @Override public int getCount() {
            // An empty list still reports one row so that getView can return the empty
            // placeholder. For example, 0 bills gives a count of 1, and 4 bills gives 4.
            return isEmpty() ? 1 : bills.size();
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (isEmpty()) return getEmptyView(parent);
            else {
                ReturnViewHolder holder;
                // A row is inflated only when there is no view to recycle. The holder is stored
                // under its own tag key and fetched back on reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ApplyReturnActivity.this).inflate(R.layout.listview_giftbill, null);
                    holder = new ReturnViewHolder(convertView);
                    convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
                } else holder = (ReturnViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
                setData(position, holder, convertView);
                return convertView;
            }
        }

        @Override public boolean isEmpty() {
            return bills == null || bills.size() == 0;
        }
    }

    // Its widgets are bound when the base constructor runs. The constructor then reads them to
    // apply the app typeface, so they must already be bound by the time super returns.
    class ReturnViewHolder extends OurViewHolder {

        @Bind(R.id.button3) TextView    button3;
        @Bind(R.id.button1) TextView    button1;
        @Bind(R.id.indeedpay) TextView  indeedpay;
        @Bind(R.id.buycount) TextView   buycount;
        @Bind(R.id.button2) TextView    button2;
        @Bind(R.id.imageview) ImageView imageview;
        @Bind(R.id.date) TextView       date;
        @Bind(R.id.price) TextView      price;
        @Bind(R.id.content) TextView    content;
        @Bind(R.id.name) TextView       name;

        public ReturnViewHolder(View convertView) {
            super(convertView);
            name.setTypeface(JrsUtil.getTypeFace());
            content.setTypeface(JrsUtil.getTypeFace());
            price.setTypeface(JrsUtil.getTypeFace());
            buycount.setTypeface(JrsUtil.getTypeFace());
            indeedpay.setTypeface(JrsUtil.getTypeFace());
            date.setTypeface(JrsUtil.getTypeFace());
            button1.setTypeface(JrsUtil.getTypeFace());
            button2.setTypeface(JrsUtil.getTypeFace());
            button3.setTypeface(JrsUtil.getTypeFace());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result counts. Request code 1 comes from both buttons in setData, and it
        // reloads the orders so each row's state is refreshed.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                {
                    getOrders();
                    break;
                }
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

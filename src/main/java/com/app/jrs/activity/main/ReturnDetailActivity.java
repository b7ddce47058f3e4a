/*
 * Shows the details of one refund request. getDetail posts the order id from the intent, with the
 * user token, as a RETURNDETAIL request, and the overridden callbacks pick the reply out by that
 * enum. On success the JSON is parsed into detail, which fills the header, image grid and progress
 * list; both failure callbacks show a dialog instead. The two inner adapters keep no data and read
 * the activity's detail on every call, so they are created only after a reply has set it.
 */
package com.app.jrs.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ImagePagerActivity;
import com.app.jrs.model.ReturnDetail;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.NoScrollGridView;
import com.app.jrs.views.NoScrollListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 退款详情
 */
public class ReturnDetailActivity extends BaseActivity {
    /**
     * Order id read from the intent extra "id" in getExtras and sent as order_id; it stays null if
     * the extra is absent.
     */
    private String id;
    @Bind(R.id.tv_indeed)
    TextView tv_indeed;

    @Bind(R.id.apply_date)
    TextView apply_date;
    @Bind(R.id.ll_cha)
    LinearLayout ll_cha;
    @Bind(R.id.reason)
    TextView reason;
    /**
     * Parsed server reply; null until the first successful RETURNDETAIL response, and replaced
     * wholesale by each later one.
     */
    private ReturnDetail detail;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.listview)
    NoScrollListView listview;
    @Bind(R.id.indeed_money)
    TextView indeed_money;
    @Bind(R.id.indeed_date)
    TextView indeed_date;
    @Bind(R.id.cha_reason)
    TextView cha_reason;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.ll_indeed)
    LinearLayout ll_indeed;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.apply_money)
    TextView apply_money;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.no)
    TextView no;
    @Bind(R.id.ll_good)
    LinearLayout ll_good;
    @Bind(R.id.buycount)
    TextView buycount;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    @Bind(R.id.tv_apply)
    TextView tv_apply;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.indeedpay)
    TextView indeedpay;
    @Bind(R.id.tv_cha)
    TextView tv_cha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. settypeface dereferences the bound views, so
        // they must already be bound when it runs, or it throws a NullPointerException.
        setContentView(R.layout.activity_returndetail);
        super.onCreate(savedInstanceState);
        settypeface();
        // The request uses id, which only getExtras assigns, so getExtras must have run before
        // this call.
        getDetail();
    }

    @OnClick({R.id.title_left})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    private void getDetail() {
        // The request sends two parameters, token and order_id. Its reply reaches
        // onCallDataSuccess, onCallDataFailed or onFailedCallServer, each of which identifies it
        // by the RETURNDETAIL value in netModel.
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        params.put("order_id", id);
        toHttpExecute(JrsNetModelList.RETURNDETAIL, params);
    }

    @Override
    public void getExtras() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListeners() {
        title_right.setVisibility(View.GONE);
        title_text.setText("退款详情");
    }

    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
        }
    }

    @Override
    public void onBeforeCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        // Shows a fixed message for RETURNDETAIL, whereas onCallDataFailed shows the message
        // carried in the server result.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case RETURNDETAIL:
                showTextDialog("获取退款详情失败");
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case RETURNDETAIL:
                // A fresh Gson parses the whole reply into detail. setData must run before the
                // adapter refreshes below, and those refreshes depend on this field being set,
                // because both adapters dereference detail in getCount.
                detail = new Gson().fromJson(result, ReturnDetail.class);
                setData();
                refreshImgsData();
                refreshLogData();
                break;
        }
    }

    private LogAdapter logAdapter;

    private void refreshLogData() {
        // The first reply creates the adapter and attaches it; later replies only notify, since
        // the adapter reads the replaced detail directly and needs no new data handed to it.
        if (logAdapter == null) {
            logAdapter = new LogAdapter(this);
            listview.setAdapter(logAdapter);
        } else {
            logAdapter.notifyDataSetChanged();
        }
    }

    private ImgAdapter imgAdapter;

    private void refreshImgsData() {
        if (imgAdapter == null) {
            imgAdapter = new ImgAdapter(this);
            gridview.setAdapter(imgAdapter);
        } else {
            imgAdapter.notifyDataSetChanged();
        }
    }

    private void setData() {
        // The image URL is the file root from JrsUtil followed by the relative path in the reply,
        // with default_img as the placeholder; the image grid builds its URLs the same way.
        getImageLoader().displayImage(JrsUtil.getFileRoot() + detail.getImage(), imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
        name.setText(detail.getRtitle());
        no.setText("订单编号: " + detail.getOrder_id());
        // indeedpay, price and apply_money all show getMoney; for money "12.50" they read "实际付款:
        // 12.50", "12.50" and "￥12.50".
        indeedpay.setText("实际付款:  " + detail.getMoney());
        buycount.setText("X" + detail.getQuantity());
        date.setText(detail.getCreate_time());
        price.setText(detail.getMoney());
        apply_date.setText(detail.getApply_time());
        apply_money.setText("￥" + detail.getMoney());
        // Each optional section is set to hidden or shown on every reply, depending on whether
        // isNull reports its value absent, so a later reply can reveal or hide it again. The grid
        // is hidden for a null or empty image list.
        ll_indeed.setVisibility(isNull(detail.getPays_time()) ? View.GONE : View.VISIBLE);
        ll_cha.setVisibility(isNull(detail.getDifference()) ? View.GONE : View.VISIBLE);
        ll_content.setVisibility(isNull(detail.getMessages()) ? View.GONE : View.VISIBLE);
        gridview.setVisibility(detail.getImg_arr() == null || detail.getImg_arr().size() == 0 ? View.GONE : View.VISIBLE);

        indeed_money.setText("￥" + detail.getPaymoney());
        indeed_date.setText(detail.getPays_time());
        cha_reason.setText(detail.getDifference());
        reason.setText(detail.getDescribe());
        content.setText(detail.getMessages());
    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case RETURNDETAIL:
                // Shows the message returned in netResult rather than a fixed text.
                showTextDialog(netResult.getMsg());
                break;
        }
    }

    /**
     * Opens the pager with the full URL list under image_urls and the start position under
     * image_index.
     */
    private void imageBrower(int position, ArrayList<String> imgs) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imgs);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    class LogAdapter extends JrsAdapter {

        public LogAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getCount() {
            return isEmpty() ? 0 : detail.getLog().size();
        }

        @Override
        public boolean isEmpty() {
            // Only a null log counts as empty here, unlike ImgAdapter, which also treats an empty
            // list as empty; an empty log still gives zero rows through size.
            return detail.getLog() == null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProgressViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_returnprogress, null);
                holder = new ProgressViewHolder(convertView);
                // The holder is stored under the TAG_VIEWHOLDER key, so it lives in a separate
                // slot from the view's plain tag.
                convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
            } else {
                holder = (ProgressViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
            }
            ReturnDetail.Log log = detail.getLog().get(position);
            holder.date.setText(log.getCreate_time());
            holder.content.setText(log.getContents());
            // The first entry is highlighted in the main colour. The else branch must reset the
            // colour, because a recycled row that last showed position 0 would otherwise keep the
            // highlight.
            if (position == 0) {
                holder.content.setTextColor(getResources().getColor(R.color.main));
            } else {
                holder.content.setTextColor(getResources().getColor(R.color.light_black));
            }
            return convertView;
        }
    }

    /**
     * Row holder for the progress list; the matching generated binder fills date and content from
     * the row view.
     */
    class ProgressViewHolder extends OurViewHolder {

        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.content)
        TextView content;

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    class ImgAdapter extends JrsAdapter {

        public ImgAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getCount() {
            return isEmpty() ? 0 : detail.getImg_arr().size();
        }

        @Override
        public boolean isEmpty() {

            return detail.getImg_arr() == null || detail.getImg_arr().size() == 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImgViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.griditem_returnimg, null);
                holder = new ImgViewHolder(convertView);
                convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
            } else {
                holder = (ImgViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
            }
            ReturnDetail.Img img = detail.getImg_arr().get(position);
            ImageLoader.getInstance().displayImage(JrsUtil.getFileRoot() + img.getImg(), holder.imageview, ImageLoderUtil.getOptions(R.drawable.default_img));
            // The plain tag is rewritten with the current position on every call, because recycled
            // views move between positions; the keyed holder tag is untouched by this.
            convertView.setTag(position);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the tag at tap time and rebuilds the URL list from
                    // detail at that moment. For example, tapping the third image gives position 2
                    // and opens the pager at index 2 of all images.
                    final int position = (int) v.getTag();
                    ArrayList<String> imgs = new ArrayList<String>();
                    for (ReturnDetail.Img img : detail.getImg_arr()) {
                        imgs.add(JrsUtil.getFileRoot() + img.getImg());
                    }
                    imageBrower(position, imgs);
                }
            });
            return convertView;
        }
    }

    class ImgViewHolder extends OurViewHolder {
        @Bind(R.id.imageview)
        ImageView imageview;

        public ImgViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Applies the single typeface from JrsUtil to the listed text views; a text view added to the
     * layout keeps the default font unless it is also added here.
     */
    private void settypeface() {
        title_text.setTypeface(JrsUtil.getTypeFace());
        title_right.setTypeface(JrsUtil.getTypeFace());
        name.setTypeface(JrsUtil.getTypeFace());
        no.setTypeface(JrsUtil.getTypeFace());
        content.setTypeface(JrsUtil.getTypeFace());
        price.setTypeface(JrsUtil.getTypeFace());
        buycount.setTypeface(JrsUtil.getTypeFace());
        indeedpay.setTypeface(JrsUtil.getTypeFace());
        date.setTypeface(JrsUtil.getTypeFace());
        tv_apply.setTypeface(JrsUtil.getTypeFace());
        apply_money.setTypeface(JrsUtil.getTypeFace());
        apply_date.setTypeface(JrsUtil.getTypeFace());
        tv_indeed.setTypeface(JrsUtil.getTypeFace());
        tv_reason.setTypeface(JrsUtil.getTypeFace());
        reason.setTypeface(JrsUtil.getTypeFace());
        indeed_date.setTypeface(JrsUtil.getTypeFace());
        indeed_money.setTypeface(JrsUtil.getTypeFace());
        tv_content.setTypeface(JrsUtil.getTypeFace());
        tv_progress.setTypeface(JrsUtil.getTypeFace());
        tv_cha.setTypeface(JrsUtil.getTypeFace());
        cha_reason.setTypeface(JrsUtil.getTypeFace());
    }
}

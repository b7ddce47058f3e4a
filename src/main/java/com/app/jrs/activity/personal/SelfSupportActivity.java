/*
 * Lets a logged-in user pay a support amount, by Alipay or by WeChat Pay, toward the item named by
 * the intent's id. A click on a payment frame reads the typed amount and sets isAli, and toPay
 * then asks the server for an order on the chosen channel. The server's reply reaches
 * onCallDataSuccess, which either hands the signed Alipay string to PayTask on a worker thread or
 * builds a WeChat PayReq. Alipay results come back through AlipayHandler. WeChat results are read
 * from shared preferences in onResume. Every success path ends in totoRecord.
 */
package com.app.jrs.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.alipay.Result;
import com.app.jrs.model.User;
import com.app.jrs.model.WechatPay;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持自己
 *
 */
public class SelfSupportActivity extends BaseActivity {

    @Bind(R.id.tv_payindeed)
    TextView tv_payindeed;
    @Bind(R.id.title_left)
    ImageButton title_left;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.fl_wechat)
    FrameLayout fl_wechat;
    @Bind(R.id.fl_alipay)
    FrameLayout fl_alipay;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.payindeed)
    TextView payindeed;
    @Bind(R.id.money)
    EditText money;// 支付金额
    @Bind(R.id.cansupport)
    TextView cansupport;
    @Bind(R.id.yuan)
    TextView yuan;
    @Bind(R.id.maxmoney)
    TextView maxmoney;
    /**
     * Id of the supported item, sent as keyid in the order request; it is null if the intent has
     * no "id" extra.
     */
    private String id;
    /**
     * Maximum support amount from the intent's "money" extra, 0 when the extra is absent; here it
     * is only displayed.
     */
    private int moneys;


    /**
     * Nine text views get the shared typeface. The two payment frames are cast through child 0, so
     * each frame's first child must be a TextView or a ClassCastException follows.
     */
    private void settypeface(){
        title_text.setTypeface(JrsUtil.getTypeFace());
        cansupport.setTypeface(JrsUtil.getTypeFace());
        money.setTypeface(JrsUtil.getTypeFace());
        maxmoney.setTypeface(JrsUtil.getTypeFace());
        yuan.setTypeface(JrsUtil.getTypeFace());
        payindeed.setTypeface(JrsUtil.getTypeFace());
        tv_payindeed.setTypeface(JrsUtil.getTypeFace());

        ((TextView) fl_wechat.getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
        ((TextView) fl_alipay.getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
    }



    @OnClick({R.id.fl_wechat, R.id.fl_alipay, R.id.title_left})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.fl_wechat:
                // When isNull reports the amount empty, a prompt is shown and no request is made.
                totalp = getEdittextContent(money);
                if (isNull(totalp)) {
                    showTextDialog("请输入支持金额");
                    return;
                }
                // isAli must be set before toPay, which reads it to choose the ALIPAY or WXPAY
                // request.
                isAli = false;
                toPay();
                break;
            case R.id.fl_alipay:
                totalp = getEdittextContent(money);
                if (isNull(totalp)) {
                    showTextDialog("请输入支持金额");
                    return;
                }
                isAli = true;
                toPay();
                break;

            default:
                break;
        }
    }


    /**
     * 生成订单
     */

    private void toPay() {
        // keytype is fixed to the string "2". total_fee carries the entry text as typed: typing 50
        // sends "50".
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", user.getToken());
        params.put("keytype", 2+"");
        params.put("keyid", id);
        params.put("total_fee", totalp);
        toHttpExecute(isAli ? JrsNetModelList.ALIPAY : JrsNetModelList.WXPAY,
                params);

    }

    /**
     * This field is initialised when the activity object is constructed, which is before onCreate
     * runs.
     */
    IWXAPI msgApi = WXAPIFactory.createWXAPI(SelfSupportActivity.this, null);
    private boolean isAli;
    private String totalp;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_supportself);
        super.onCreate(savedInstanceState);
        settypeface();
        user = JrsApplication.getInstance().getLoginUser();
        // The limit is shown twice: highlighted inside cansupport through Html.fromHtml, and as a
        // plain sentence in maxmoney. With moneys at 200, both read 200.
        String str = "可支持<font color=\"#FF5757\"" + ">" + moneys
                + "</font>元";
        cansupport.setText(Html.fromHtml(str));
        maxmoney.setText("支持金额不能超过" + moneys + "元");
    }

    @Override
    public void getExtras() {
        id = getIntent().getStringExtra("id");
        moneys = getIntent().getIntExtra("money", 0);
    }

    @Override
    public void setListeners() {
        title_text.setText("支持自己");
        title_right.setVisibility(View.GONE);
    }

    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        // The request tag is cast to JrsNetModelList, and every server callback in this class
        // switches on it.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case PAYTEST:
            case ALIPAY:
            case WXPAY:
                // Closes the progress dialog that onBeforeCallServer opened for the same three
                // request types.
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
            case PAYTEST:
                showProgressDialog("正在付款");
                break;
            case ALIPAY:
                showProgressDialog("正在获取支付宝信息");
                break;
            case WXPAY:
                showProgressDialog("正在获取微信信息");
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case PAYTEST:
            case ALIPAY:
            case WXPAY:
                // A call that fails outright gets this fixed message, whereas onCallDataFailed
                // shows the server's own text.
                showTextDialog("付款失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case PAYTEST:
                showTextDialog("付款成功");
                totoRecord();
                break;
            case ALIPAY:
                // Only the alipaysign field is used. If it is missing, the JSONException is
                // printed and no payment starts.
                try {
                    JSONObject object = new JSONObject(result);
                    String alipaysign = object.getString("alipaysign");
                    toAlipay(alipaysign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WXPAY:
                // The whole response body is mapped onto WechatPay, and goWeixin copies its fields
                // into the request.
                Gson gson = new Gson();
                WechatPay wxPay = gson.fromJson(result, WechatPay.class);
                goWeixin(wxPay);
                break;

            default:
                break;
        }

    }

    /**
     * Broadcasts the com.jrs.userinfo action. After 1000 ms it returns RESULT_OK with the original
     * intent and finishes, which leaves any success dialog visible for about a second.
     */
    private void totoRecord() {
        Intent intent = new Intent("com.jrs.userinfo");
        sendBroadcast(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000);
    }

    private void goWeixin(WechatPay wxpay) {
        // The app id is registered before each request. The PayReq values are copied unchanged
        // from the server reply, including its sign.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxpay.getAppid();
        request.partnerId = wxpay.getPartnerid();
        request.prepayId = wxpay.getPrepayid();
        request.packageValue = wxpay.getWxpackage();
        request.nonceStr = wxpay.getNoncestr();
        request.timeStamp = wxpay.getTimestamp();
        request.sign = wxpay.getSign();
        msgApi.sendReq(request);

    }

    private void toAlipay(String alipaysign) {
        // PayTask.pay blocks, so it runs on a separate thread. AlipayThread's constructor creates
        // the handler here, so the handler binds to the looper of this calling thread.
        AlipayThread payThread = new AlipayThread(alipaysign);
        payThread.start();

    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {

        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case PAYTEST:
            case ALIPAY:
            case WXPAY:
                // The server reported an error, and its message is shown as is.
                showTextDialog(netResult.getMsg());
                break;
            default:
                break;

        }
    }




    /**
     * Static, so it reaches the activity only through its own field. It turns the Alipay result
     * string into a dialog, and only status 9000 leads on to totoRecord.
     */
    private static class AlipayHandler extends Handler {
        SelfSupportActivity activity;

        public AlipayHandler(SelfSupportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Result parses the string that PayTask returned; every status other than 9000 falls
            // to the failure dialog.
            Result result = new Result((String) msg.obj);
            int status = result.getResultStatus();
            switch (status) {
                case 9000:
                    activity.showTextDialog("支付成功");
                    activity.totoRecord();
                    break;

                default:
                    activity.showTextDialog("支付失败");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // WeChat results arrive outside this activity. A "weixinpay" value of "1" in shared
        // preferences marks a pending result, and the outcome is stored under "status".
        String weixinpay = OurSharedPrference.get(this,"weixinpay");

        if (weixinpay!=null&&weixinpay.equals("1")) {
            // The flag is reset to "0" first, so a later resume does not handle the same result
            // again.
            OurSharedPrference.set(SelfSupportActivity.this,"weixinpay","0");
            String status = OurSharedPrference.get(SelfSupportActivity.this,"status");
            // Status "-1" means failure and "-2" means cancel. Any other value, including null, is
            // treated as success.
            if ("-1".equals(status)) {
                showTextDialog("支付失败!");
            } else if("-2".equals(status)){
                showTextDialog("您取消了支付!");
            }else{
                totoRecord();
            }
        }
        super.onResume();
    }

    /**
     * 支付宝支付runable
     */

    private class AlipayThread extends Thread {
        /**
         * Signed order string from the server, passed unchanged to PayTask.pay.
         */
        String orderInfo;
        AlipayHandler alipayHandler;

        public AlipayThread(String orderInfo) {
            this.orderInfo = orderInfo;
            alipayHandler = new AlipayHandler(SelfSupportActivity.this);
        }

        @Override
        public void run() {

            PayTask alipay = new PayTask(SelfSupportActivity.this);
            // The result string travels in msg.obj, so the dialog is raised on the handler's
            // thread rather than on this worker.
            String result = alipay.pay(orderInfo);
            Message msg = new Message();
            msg.obj = result;
            alipayHandler.sendMessage(msg);

        }

    }
}

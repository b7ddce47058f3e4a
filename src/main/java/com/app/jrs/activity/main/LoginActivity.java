/*
 * Runs phone-number login with an SMS code, plus WeChat and Sina Weibo sign-in through ShareSDK.
 * onViewClick validates input and sends CODESEND or LOGIN through toHttpExecute, and a completed
 * platform authorization leads to THIRDLOGIN. The server callbacks switch on the JrsNetModelList
 * tag from netModel.getObject() to show progress, errors or results. A successful code send sets
 * canSend false and hasVerified true and starts a one-second Timer whose ticks pass through
 * handler to count down the send button. A successful login stores the user and token, opens the
 * next screen, broadcasts the login and finishes.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.MobileBindActivity;
import com.app.jrs.activity.personal.PersonalInfoActivity;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.close)
    ImageButton close;
    @Bind(R.id.edit_code)
    EditText edit_code;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.fl_wechat)
    FrameLayout fl_wechat;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.sendcode)
    TextView sendcode;
    @Bind(R.id.tv_sina)
    TextView tv_sina;
    @Bind(R.id.tv_wechat)
    TextView tv_wechat;
    @Bind(R.id.fl_sina)
    FrameLayout fl_sina;
    /**
     * mobile is re-read each time sendcode is pressed, even during the countdown when no request
     * is sent. toLogin reuses it without reading edit_phone again.
     */
    private String mobile;
    private String code;

    /*发送验证码按钮是否可以点击*/
    private boolean canSend = true;

    /*记录是否已经发送验证码*/
    private boolean hasVerified;

    /**
     * Applies the one typeface from JrsUtil to every text view and input. It dereferences the
     * bound fields, so it must run after they are filled.
     */
    private void settypeface() {
        notice.setTypeface(JrsUtil.getTypeFace());

        edit_phone.setTypeface(JrsUtil.getTypeFace());
        edit_code.setTypeface(JrsUtil.getTypeFace());

        sendcode.setTypeface(JrsUtil.getTypeFace());
        confirm.setTypeface(JrsUtil.getTypeFace());

        tv_wechat.setTypeface(JrsUtil.getTypeFace());
        tv_sina.setTypeface(JrsUtil.getTypeFace());
    }

    @OnClick({R.id.close, R.id.sendcode, R.id.fl_sina, R.id.confirm, R.id.fl_wechat})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.sendcode:  //发送验证码
                mobile = getEdittextContent(edit_phone);
                if (isNull(mobile)) {
                    showTextDialog("请填写手机号");
                    return;
                }
                // While the countdown runs canSend is false, so a press only re-reads mobile;
                // handler sets canSend true again when the count reaches zero.
                if (canSend) {
                    toCodeSend();
                }
                break;
            case R.id.confirm:  //登录
                // hasVerified is set only by a successful CODESEND and is never reset, so once any
                // code has gone out, confirm passes this check for the rest of the screen's life.
                if (!hasVerified) {
                    showTextDialog("请先验证手机号");
                    return;
                }
                code = getEdittextContent(edit_code);
                if (isNull(code)) {
                    showTextDialog("请填写验证码");
                    return;
                }
                toLogin();
                break;
            case R.id.fl_wechat:
                IWXAPI msgApi = WXAPIFactory.createWXAPI(LoginActivity.this, null);
                if (!JrsUtil.isWXAppInstalledAndSupported(LoginActivity.this, msgApi)) {
                    OurToast.showShortToast(LoginActivity.this, "未安装微信");
                    break;
                }
                showProgressDialog("正在授权");
                Platform wechat = ShareSDK.getPlatform(LoginActivity.this, Wechat.NAME);
                wechat.SSOSetting(false);
                // A still-valid stored authorization is removed, so the account from an earlier
                // session is not reused.
                if (wechat.isValid()) {
                    wechat.removeAccount();
                }
                // Both platforms report back to onComplete, onError or onCancel, and each of these
                // closes the progress dialog opened here.
                wechat.setPlatformActionListener(this);
                wechat.showUser(null);
                break;
            case R.id.fl_sina:
                showProgressDialog("正在授权");
                Platform ptm = ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
                ptm.SSOSetting(false);
                ptm.setPlatformActionListener(this);
                ptm.authorize();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the mobile captured at sendcode time together with the typed code; the reply is
     * handled in the LOGIN cases of the callbacks.
     */
    private void toLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        toHttpExecute(JrsNetModelList.LOGIN, params);
    }

    private void toCodeSend() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        toHttpExecute(JrsNetModelList.CODESEND, params);
    }

    private CodeTimerTask timerTask;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs. ShareSDK is started here and stopped in onDestroy.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        settypeface();
    }

    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        // Closes the dialog that onBeforeCallServer opened for the same three tags; other tags are
        // ignored.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CODESEND:
            case THIRDLOGIN:
            case LOGIN:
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
            case CODESEND:
                showProgressDialog("正在发送验证码");
                break;
            case THIRDLOGIN:
                showProgressDialog("正在登录");
                break;
            case LOGIN:
                showProgressDialog("正在验证");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        // Fixed messages are shown here, while onCallDataFailed shows the msg carried in the
        // JrsNetResult.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CODESEND:
                showTextDialog("发送验证码失败");
                break;
            case THIRDLOGIN:
            case LOGIN:
                showTextDialog("登录失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CODESEND: /*发送验证码*/
                // canSend blocks another send until the countdown ends, and hasVerified unlocks
                // confirm. A later Timer can only be created by a later send, which canSend holds
                // off until this one reaches zero.
                canSend = false;
                hasVerified = true;

                OurToast.showShortToast(this, "验证码已发送到" + mobile);
                timer = new Timer();
                timerTask = new CodeTimerTask();
                // With delay 0 and period 1000 ms, ticks 60, 59, down to 0 arrive about a second
                // apart: 61 messages over roughly 60 seconds.
                timer.schedule(timerTask, 0, 1000);
                break;
            case THIRDLOGIN: /*第三方登录，可能需要绑定手机*/
                User user1 = new Gson().fromJson(result, User.class);
                JrsApplication.getInstance().setUser(user1);
                OurSharedPrference.set(this, "jrs_token", user1.getToken());
                /*判断手机号码是否已经绑定*/
                if ("0".equals(user1.getMobile())) { /*手机还未绑定，跳转绑定手机界面*/
                    // The logtype sent with the request ("1" for WeChat, "2" for Sina) is passed
                    // on as keytype.
                    Intent intent = new Intent(this, MobileBindActivity.class);
                    intent.putExtra("keytype", netModel.getParam("logtype"));
                    startActivity(intent);
                } else { /*手机绑定,跳转首页*/
                    startActivity(new Intent(this, MainActivity.class));
                }
                // Both branches start the next screen, broadcast the login and finish, so this
                // screen is gone once the user continues.
                toDeviceSave();
                finish();
                break;
            case LOGIN: /*常规登录*/
                User user = new Gson().fromJson(result, User.class);
                JrsApplication.getInstance().setUser(user);
                OurSharedPrference.set(this, "jrs_token", user.getToken());
                /*跳转，未创建用户名（昵称）先进入个人信息填写界面*/
                if (isNull(user.getUsername())) {
                    Intent intent = new Intent(this, PersonalInfoActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                toDeviceSave();
                finish();
                break;
            default:
                break;
        }
    }

    private void toDeviceSave() {
        Intent action = new Intent("com.jrs.login");
        this.sendBroadcast(action);
    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        // Shows the server's msg for the three tags. canSend is left as it was, so a failed
        // CODESEND can be retried at once.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CODESEND:
            case THIRDLOGIN:
            case LOGIN:
                showTextDialog(netResult.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and its Timer thread, so no more ticks are posted after the screen
        // is gone.
        if (timer != null)
            timer.cancel();
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    /**
     * 发送验证码定时器
     */
    private class CodeTimerTask extends TimerTask {
        /**
         * count starts at 60 and is posted before it is decremented, so the last value sent is 0;
         * count then becomes -1 and the task cancels itself.
         */
        public int count = 60;

        @Override
        public void run() {
            // run executes on the Timer's thread, so the count is handed to handler as msg.what
            // and sendcode is changed only in handleMessage.
            handler.sendEmptyMessage(count);
            count--;
            /*倒计时结束后停止定时器*/
            if (count < 0) {
                cancel();
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The number is wrapped in red font markup and rendered through Html.fromHtml; for
            // example, what 42 shows a red 42 followed by the resend text.
            String mess = "<font color=\"#C60103\">" + what + "</font>秒后重新发送";
            sendcode.setText(Html.fromHtml(mess));

            // At 0 the countdown text is replaced by the send label, the Timer and its thread end,
            // and sending is allowed again.
            if (what <= 0) {
                sendcode.setText("发送验证码");
                timer.cancel();
                canSend = true;
            }
        }
    };


    @Override
    public void onCancel(Platform platform, int action) {
        cancelProgressDialog();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showTextDialog("您取消了授权");
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        // unionid and openid become empty strings when res is null or lacks the key. Later they
        // become "0" when isNull reports them empty.
        String unionid = "";
        if (res != null) {
            Object unionidValue = res.get("unionid");
            unionid = unionidValue == null ? null : unionidValue.toString();
        }
        if (unionid == null) {
            unionid = "";
        }

        String openid = "";
        if (res != null) {
            Object openidValue = res.get("openid");
            openid = openidValue == null ? null : openidValue.toString();
        }
        if (openid == null) {
            openid = "";
        }


        if (res != null) {
            for (Iterator<Map.Entry<String, Object>> it = res.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                System.out.println(entry.getKey() + " = " + entry.getValue());
            }
        }
        cancelProgressDialog();
        String platName = platform.getName();
        String nickname = platform.getDb().getUserName();
        String thirduid = platform.getDb().getUserId();
        String avatar = platform.getDb().getUserIcon();
        String sex = platform.getDb().getUserGender();
        // Only "m" maps to 男; every other gender value, including null, is sent as 女.
        if ("m".equals(sex)) {
            sex = "男";
        } else {
            sex = "女";
        }

        String logtype;

        // WeChat gets logtype 1 and every other platform, here Sina, gets 2. The value is sent
        // with THIRDLOGIN and later passed to MobileBindActivity as keytype.
        if (platName.equals(Wechat.NAME)) {
            logtype = "1";
        } else {
            logtype = "2";
        }
        // Without a platform user id no login request is sent, and onError shows the
        // authorization-failed toast.
        if (isNull(thirduid)) {
            onError(platform, action, null);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("logtype", logtype);
            if (isNull(openid)) {
                openid = "0";
            }
            params.put("openid", openid);
            if (isNull(unionid)) {
                unionid = "0";
            }
            params.put("unionid", unionid);

            // The same platform user id is sent as both weiboid and idstr, for WeChat as well as
            // Sina, and address is always empty.
            params.put("weiboid", thirduid);
            params.put("idstr", thirduid);
            params.put("source", "android");
            params.put("username", nickname);
            params.put("sex", sex);
            params.put("image", avatar);
            params.put("address", "");

            // The params travel to OkHandler as msg.obj with what 0, so toThirdLogin runs on that
            // handler's thread rather than on the thread that delivered this callback.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = params;
            OkHandler.sendMessage(msg);
        }
    }

    private void toThirdLogin(Map<String, Object> params) {
        toHttpExecute(JrsNetModelList.THIRDLOGIN, params);
    }

    /**
     * 收到第三方授权信息后发起第三方登录
     */
    private Handler OkHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled. The unchecked cast relies on onComplete being the only
            // sender in this class.
            if (msg.what == 0) {
                Map<String, Object> params = (Map<String, Object>) msg.obj;
                toThirdLogin(params);
            }
        }
    };

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Also reached from onComplete with a null throwable when no user id came back.
        cancelProgressDialog();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                OurToast.showLongToast(LoginActivity.this, "授权失败");
            }
        });
    }


}

/*
 * Collects a cash withdrawal request: amount, name, mobile and a code the user first asks to have
 * sent to that mobile. onViewClick checks the inputs and starts either the CODESEND or the
 * USERCASH request. The server callbacks show and hide progress, report failures, start a
 * 60-second resend countdown or show a confirmation dialog. The countdown runs on a Timer thread
 * and reaches the UI only through handler. canSend and hasVerified, shared by the click handler
 * and the callbacks, control resending and submitting.
 */
package com.app.jrs.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.file.OurToast;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener
{

    @Bind(R.id.tv_code)
    TextView tv_code;

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Bind(R.id.money)
    EditText money;

    @Bind(R.id.code)
    EditText code;

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.mobile)
    EditText mobile;

    @Bind(R.id.confirm)
    TextView confirm;

    @Bind(R.id.cancel)
    TextView cancel;

    @Bind(R.id.title_text)
    TextView title_text;

    @Bind(R.id.name)
    EditText name;

    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    @Bind(R.id.send)
    TextView send;

    @Bind(R.id.tv_name)
    TextView tv_name;

    private Dialog dialog;

    private ApplyViewHolder holder;

    /**
     * Input values copied from the fields at click time. The request builders read these copies,
     * not the fields.
     */
    private String moneyp, namep, mobilep, codep;

    private CodeTimerTask timerTask;
    private Timer timer;

    /**
     * canSend blocks another code request while a countdown runs. hasVerified becomes true after
     * the first successful code send and is never reset in this class, so later submits pass that
     * check.
     */
    private boolean canSend = true, hasVerified;

    class ApplyViewHolder extends OurViewHolder
    {

        public ApplyViewHolder(View view)
        {
            super(view);
        }

        @Bind(R.id.cancel)
        TextView cancel;

    }

    // Shows the remaining seconds on the send button and re-enables it at zero
    private Handler handler = new Handler()
    {
        // The Handler is built with the no-argument constructor while the activity is being
        // constructed, so messages run on the main thread and may change the send view.
        public void handleMessage(android.os.Message msg)
        {
            int what = msg.what;
            String mess = what + "秒后重新发送";
            send.setText(mess);
            // This is the only place canSend goes back to true, so a code can be requested again
            // only after the countdown reaches zero.
            if (what <= 0)
            {
                send.setText("发送验证码");
                canSend = true;
            }
        };
    };

    private void settypeface()
    {
        title_text.setTypeface(JrsUtil.getTypeFace());
        money.setTypeface(JrsUtil.getTypeFace());
        name.setTypeface(JrsUtil.getTypeFace());
        mobile.setTypeface(JrsUtil.getTypeFace());
        code.setTypeface(JrsUtil.getTypeFace());
        tv_money.setTypeface(JrsUtil.getTypeFace());
        tv_name.setTypeface(JrsUtil.getTypeFace());
        tv_mobile.setTypeface(JrsUtil.getTypeFace());
        tv_code.setTypeface(JrsUtil.getTypeFace());
        confirm.setTypeface(JrsUtil.getTypeFace());
        cancel.setTypeface(JrsUtil.getTypeFace());
    }

    @OnClick(
    { R.id.cancel, R.id.title_left, R.id.confirm, R.id.send })
    void onViewClick(View view)
    {

        // title_left and the screen's cancel both close the activity without setting a result,
        // unlike the dialog's cancel, which onClick handles.
        switch (view.getId())
        {
            case R.id.title_left :
            case R.id.cancel :
                finish();
                break;
            case R.id.send :
                mobilep = getEdittextContent(mobile);
                if (isNull(mobilep))
                {
                    showTextDialog("请填写手机号");
                    return;
                }
                // During a countdown the tap is ignored without any message, but the mobile field
                // has still been read and checked.
                if (canSend)
                    toCodeSend();
                break;
            case R.id.confirm :
                moneyp = getEdittextContent(money);
                if (isNull(moneyp))
                {
                    showTextDialog("请填写提现金额");
                    return;
                }
                namep = getEdittextContent(name);
                if (isNull(namep))
                {
                    showTextDialog("请填写姓名");
                    return;
                }
                mobilep = getEdittextContent(mobile);
                if (isNull(mobilep))
                {
                    showTextDialog("请填写手机号码");
                    return;
                }
                codep = getEdittextContent(code);
                if (isNull(codep))
                {
                    showTextDialog("请填写验证码");
                    return;
                }
                // Fields are checked in the order amount, name, mobile, code, and only the first
                // empty one is reported. A code must also have been sent successfully before.
                if (!hasVerified)
                {
                    showTextDialog("请先验证手机号码");
                    return;
                }
                toWithDraw();
                break;
        }
    }

    private void toWithDraw()
    {
        Map<String , Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        params.put("money", moneyp);
        params.put("name", namep);
        params.put("mobile", mobilep);
        params.put("code", codep);
        // The token is read from JrsUtil when the request is submitted. The outcome comes back
        // through the server callbacks below, keyed by USERCASH.
        toHttpExecute(JrsNetModelList.USERCASH, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_withdraw);
        super.onCreate(savedInstanceState);
        settypeface();
    }

    private void toCodeSend()
    {
        Map<String , Object> params = new HashMap<>();
        params.put("mobile", mobilep);
        toHttpExecute(JrsNetModelList.CODESEND, params);
    }

    @Override
    public void setListeners()
    {
        title_text.setText("余额提现");
        title_right.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown and its timer thread so no more ticks reach the handler after the
        // screen is gone.
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onAfterCallServer(OkNetModel netModel)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case CODESEND :
            case USERCASH :
                cancelProgressDialog();
                break;
        }
    }

    @Override
    public void onBeforeCallServer(OkNetModel netModel)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case CODESEND :
                showProgressDialog("正在发送验证码");
                break;
            case USERCASH :
                showProgressDialog("正在提交提现申请");
                break;
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel)
    {
        // These failure texts are fixed for each request, while onCallDataFailed shows the message
        // from the server result.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case CODESEND :
                showTextDialog("验证码发送失败");
                break;
            case USERCASH :
                showTextDialog("提现申请失败");
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case CODESEND :
                // Both flags change before the countdown starts, so a tap on send during the first
                // second already finds canSend false.
                canSend = false;
                hasVerified = true;
                OurToast.showShortToast(this, "验证码已发送到" + mobilep);
                // One timer thread serves every countdown of this screen; onDestroy ends it.
                if (timer == null)
                    timer = new Timer();
                timerTask = new CodeTimerTask();
                // With delay 0 and period 1000 ms, the label shows 60 at once and reaches 0 about
                // 60 seconds later.
                timer.schedule(timerTask, 0, 1000);
                break;
            case USERCASH :
                showConfirmDialog();
                break;

        }
    }

    private void showConfirmDialog()
    {
        // The dialog and its holder are built once and reused. The dialog can't be cancelled by
        // the back key, so its cancel button is the way out.
        if (dialog == null)
        {
            dialog = new Dialog(this , R.style.dialog);
            View view = getLayoutInflater().inflate(
                    R.layout.dialog_applyconfirm, null);
            holder = new ApplyViewHolder(view);
            holder.cancel.setOnClickListener(this);
            dialog.setCancelable(false);
            dialog.setContentView(view);
        }
        dialog.show();
    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case USERCASH :
            case CODESEND :
                showTextDialog(netResult.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the dialog's cancel reaches this method, since the activity is registered as that
        // button's listener. The screen's own cancel goes through onViewClick. Closing here
        // returns RESULT_OK with the launching intent.
        switch (v.getId())
        {
            case R.id.cancel :
                if (dialog != null)
                    dialog.cancel();
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    // Counts the resend delay down once per second
    private class CodeTimerTask extends TimerTask
    {
        public int count = 60;

        @Override
        public void run()
        {
            // Trace: the task posts 60, 59 down to 0. After posting 0, count becomes -1 and the
            // task cancels itself, giving 61 ticks in total.
            handler.sendEmptyMessage(count);
            count--;
            if (count < 0)
                cancel();
        }
    }

}

/*
 * Main screen with three tab fragments under a bottom bar, plus a talk tab that opens the image
 * selector after a login check. Tab clicks go through setCheckboxChecked, which resets all
 * checkboxes and icons, marks the chosen tab and calls toogleFragment to show its fragment and
 * hide the rest. A receiver for push-init and login broadcasts calls device_save to send the push
 * client id to the server, but only once there is both a logged-in user and a known id. The
 * activity also starts the push SDK, offers an update dialog when a newer version exists, slides
 * the bottom bar on scroll and exits on a second back press.
 */
package com.app.jrs.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseFragmentActivity;
import com.app.jrs.HMSUpGrade;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.fragment.FestivalGiftFragment;
import com.app.jrs.fragment.MineFragment;
import com.app.jrs.fragment.FestivalBuyFragment;
import com.app.jrs.model.SysInitInfo;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.igexin.sdk.PushManager;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marks the class as targeting API 11, the level that added the ObjectAnimator used by bottomAnim.
 */
@TargetApi(11)
public class MainActivity extends BaseFragmentActivity {

    @Bind(R.id.checkbox_talk)
    CheckBox checkbox_talk;
    @Bind(R.id.fl_gift)
    FrameLayout fl_gift;
    @Bind(R.id.checkbox_gift)
    CheckBox checkbox_gift;
    @Bind(R.id.img_gift)
    ImageView img_gift;
    @Bind(R.id.fl_buy)
    FrameLayout fl_buy;
    @Bind(R.id.checkbox_buy)
    CheckBox checkbox_buy;
    @Bind(R.id.img_buy)
    ImageView img_buy;
    @Bind(R.id.fl_mine)
    FrameLayout fl_mine;
    @Bind(R.id.checkbox_mine)
    CheckBox checkbox_mine;
    @Bind(R.id.img_mine)
    ImageView img_mine;
    @Bind(R.id.fl_talk)
    FrameLayout fl_talk;

    /**
     * The bar that bottomAnim slides down out of view and back.
     */
    @Bind(R.id.bottom)
    View bottom;
    /**
     * 45 dp converted to pixels in onCreate; the distance the bottom bar moves when hidden.
     */
    private int dp_45;


    /**
     * Tapping the tab that is already selected does nothing, so no fragment transaction runs. The
     * talk tab never changes the selection and only opens ImgsSelectActivity when
     * JrsUtil.checkLoginState returns true.
     */
    @OnClick({R.id.fl_gift, R.id.fl_buy, R.id.fl_talk, R.id.fl_mine})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_gift:
                if (!checkbox_gift.isChecked()) {
                    setCheckboxChecked(checkbox_gift);
                }
                break;
            case R.id.fl_buy:
                if (!checkbox_buy.isChecked()) {
                    setCheckboxChecked(checkbox_buy);
                }
                break;
            case R.id.fl_talk:
                if (JrsUtil.checkLoginState(this)) {
                    Intent intent = new Intent(this, ImgsSelectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fl_mine:
                if (!checkbox_mine.isChecked()) {
                    setCheckboxChecked(checkbox_mine);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks all three tabs and resets all three icons to their _n images, then marks the given
     * tab and sets its _c icon. Only the three ids in the switch change the shown fragment.
     */
    private void setCheckboxChecked(CheckBox checkbox) {
        checkbox_buy.setChecked(false);
        checkbox_gift.setChecked(false);
        checkbox_mine.setChecked(false);
        checkbox.setChecked(true);
        img_gift.setImageResource(R.drawable.main_index_n);
        img_buy.setImageResource(R.drawable.main_type_n);
        img_mine.setImageResource(R.drawable.main_mine_n);
        switch (checkbox.getId()) {
            case R.id.checkbox_gift:
                img_gift.setImageResource(R.drawable.main_index_c);
                toogleFragment(FestivalGiftFragment.class);
                break;
            case R.id.checkbox_buy:
                img_buy.setImageResource(R.drawable.main_type_c);
                toogleFragment(FestivalBuyFragment.class);
                break;
            case R.id.checkbox_mine:
                img_mine.setImageResource(R.drawable.main_mine_c);
                toogleFragment(MineFragment.class);
                break;
            default:
                break;
        }
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
    public void onReceive(Context context, Intent intent) {
        String action= intent.getAction();
        // Broadcasts without an action are ignored.
        if (isNull(action)) {
            return;
        }
        switch (action) {
            case "com.jrs.pushinit":
                String cid= intent.getStringExtra("clientid");
                // The id is stored even when nobody is logged in, so a later com.jrs.login
                // broadcast can still send it.
                clientid = cid;
                if (JrsApplication.getInstance().getLoginUser() != null) {//已登录状态
                    device_save(cid);
                }
                break;
            case "com.jrs.login":
                // Without a client id yet, com.jrs.pushinit saves it once it arrives.
                if (!isNull(clientid)) {
                    device_save(clientid);
                }
                break;
        }
    }
    };

    /**
     * Sends the login token and push client id as a GETUISAVE request. It reads
     * getLoginUser().getToken(), so a user must be logged in when it is called.
     */
    private void device_save(String clientid) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsApplication.getInstance().getLoginUser().getToken());
        params.put("clientid", clientid);
        toHttpExecute(JrsNetModelList.GETUISAVE, params);

    }
    /**
     * Last push client id received; null until a com.jrs.pushinit broadcast arrives.
     */
    private String clientid;
    private IntentFilter iFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because setTypeFace and toogleFragment below rely on the bound
        // views and on content_frame.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        iFilter  = new IntentFilter("com.jrs.pushinit");
        iFilter.addAction("com.jrs.login");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(receiver, iFilter);
        dp_45 = JrsUtil.dip2px(this, 45.0F);
        setTypeFace();
        // Shows the gift fragment as the first page.
        toogleFragment(FestivalGiftFragment.class);
        initializeGetui();
        toUpdate();
    }

    /**
     * Compares the installed version name with last_version from the init info; shows the dialog
     * and returns true when JrsUtil.isNeedUpDate says the installed one is older.
     */
    private boolean toUpdate() {
        String sysVersion = JrsApplication.getInstance().getInitInfo().getLast_version();
        String version = JrsUtil.getVersionName(this);
        boolean isUpdate = false;
        if (JrsUtil.isNeedUpDate(version, sysVersion)) {
            showUpdateDialog();
            isUpdate = true;
        }

        return isUpdate;
    }


    /**
     * Built on the first showUpdateDialog call and reused afterwards; later calls just show it
     * again.
     */
    Dialog dialog;

    private void showUpdateDialog() {
        if (dialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
            updateHolder = new UpdateViewHolder(view);
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);
            // A tap outside does not close the dialog, so it is normally closed through its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            updateHolder.content.setText(JrsApplication.getInstance().getInitInfo().getReleaseNotes());

            updateHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            // Closes the dialog, then passes the current init info to HMSUpGrade; if the init info
            // is null, no upgrade starts.
            updateHolder.confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    HMSUpGrade up = new HMSUpGrade(MainActivity.this);
                    SysInitInfo sysInitInfo = JrsApplication.getInstance().getInitInfo();
                    if (sysInitInfo != null) {
                        up.upGrade(sysInitInfo);
                    }
                }
            });
        }
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    //////////////////////////getui////////////////////////////////////////
    private String appid = "";
    private String appsecret = "";
    private String appkey = "";
    /**
     * True once the bar has finished sliding down into its hidden position. isTransing is true
     * while a slide is running, which blocks new slides.
     */
    private boolean direction;
    private boolean isTransing;

    /**
     * Reads the push credentials from the manifest meta-data. If there is no meta-data, the fields
     * keep their empty strings. PUSH_APPKEY goes through get().toString() so a non-string value
     * still works. The SDK is initialized even if the package lookup fails.
     */
    private void initializeGetui() {
        String packageName = getApplicationContext().getPackageName();
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                appid = appInfo.metaData.getString("PUSH_APPID");
                appsecret = appInfo.metaData.getString("PUSH_APPSECRET");
                appkey = appInfo.metaData.get("PUSH_APPKEY") != null ? appInfo.metaData.get("PUSH_APPKEY").toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.d("GetuiSdkDemo", "initializing sdk...");
        PushManager.getInstance().initialize(this.getApplicationContext());
    }


    private void setTypeFace() {
        checkbox_buy.setTypeface(JrsUtil.getTypeFace());
        checkbox_gift.setTypeface(JrsUtil.getTypeFace());
        checkbox_mine.setTypeface(JrsUtil.getTypeFace());
        checkbox_talk.setTypeface(JrsUtil.getTypeFace());
    }

    /**
     * 替换Fragment
     *
     * @param fragmentClass
     */
    public void toogleFragment(Class<? extends Fragment> fragmentClass) {
        // Fragments are tagged with their class name, so each tab class has at most one instance.
        // An existing one is reused; otherwise a new one is created and added to content_frame.
        FragmentManager manager = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) { // 如果不在栈里就创建新的fragment实例
            try { // 利用反射机制创建fragment对象
                // newInstance needs a public no-argument constructor on the fragment class.
                fragment = fragmentClass.newInstance();
                transaction.add(R.id.content_frame, fragment, tag);
            } catch (Exception e) {
            }

        }
        // Hides every fragment the manager already holds except the target. A fragment added in
        // this transaction is not in the list yet, so it is never hidden.
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fm : fragments) {
                if (!fm.equals(fragment)) {
                    transaction.hide(fm);
                }
            }
        }
        // 显示fragment
        transaction.show(fragment);

        // commit runs the add, hide and show later on the main thread, not immediately.
        transaction.commit();
    }

    /**
     * Clicks are wired by the generated binder, so nothing is set here.
     */
    @Override
    public void setListeners() {
    }

    /**
     * Time of the last back press that showed the toast; 0 at start, so the first press always
     * shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first press at t=10000 shows the toast and stores 10000. A second press at 11500 is
        // 1500 ms later, within 2000, so the app finishes and exits. A press at 12500 would be
        // 2500 ms later and would show the toast again. Returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * true hides the bar and false shows it. A call is ignored when the bar is already in that
     * state or a slide is running. Example: with the bar shown, true starts the slide down;
     * further true calls return early until onAnimationEnd sets direction to true.
     */
    public void onScrollDirection(boolean direction) {
        if (direction) {
            if (this.direction || isTransing) {
                return;
            } else {
                bottomAnim(direction);
                isTransing = true;
            }

        } else {
            if (!this.direction || isTransing) {
                return;
            } else {
                bottomAnim(direction);
                isTransing = true;
            }
        }
    }

    /**
     * Slides the bar's translationY to dp_45 (hidden) or 0 (shown) over 300 ms. The listener is
     * added after start(), but it still gets the end callback, which comes on a later frame.
     */
    private void bottomAnim(final boolean flag) {
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(bottom,
                "translationY", flag ? dp_45 : 0);
        transAnimator.setDuration(300);
        transAnimator.start();
        transAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads the bar's position only to log it; the state update is the last two lines.
                int[] position = new int[2];
                bottom.getLocationInWindow(position);
                System.out.println("getLocationInWindow:" + position[0] + ","
                        + position[1]);
                // direction and isTransing change only when the slide ends, so onScrollDirection
                // keeps blocking until then.
                direction = flag;
                isTransing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }


    @Override
    public void onBeforeCallServer(OkNetModel netModel) {
        super.onBeforeCallServer(netModel);

    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String response) {
        // getObject() holds the JrsNetModelList value the request was made with. A GETUISAVE
        // success needs no further action.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case GETUISAVE:
                break;
        }
    }

    /**
     * Failures are passed straight to the base class handling.
     */
    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        super.onFailedCallServer(netModel);

    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        super.onCallDataFailed(netModel, netResult);

    }

    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        super.onAfterCallServer(netModel);
    }

    /**
     * Set by showUpdateDialog when the dialog is first built.
     */
    UpdateViewHolder updateHolder;



    /**
     * Its three TextViews are filled by MainActivity$UpdateViewHolder$$ViewBinder.
     */
    class UpdateViewHolder extends OurViewHolder{
        @Bind(R.id.confirm)
        TextView confirm;
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.content)
        TextView content;

        public UpdateViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Lets the logged-in user enter or edit a contact name and mobile number and hand them back to the
 * calling screen. Starting values come from the launch intent and, where those are missing, from
 * preferences kept per user id. Saving checks both fields, writes them back to those preferences
 * and finishes with RESULT_OK carrying them as extras. The server callbacks act only on the
 * CONTACTSTORE request, showing progress, failure or success dialogs; on success the screen also
 * finishes after a delay.
 */
package com.app.jrs.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Contact;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

public class ContactSaveActivity extends BaseActivity{
    private Contact contact;
    @Bind(R.id.title_left)
    ImageButton title_left;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.title_right)
    TextView title_right;
    /**
     * These hold working copies of the two fields: first the intent extras, then stored values,
     * and on save the edited text.
     */
    private String namep;
    private String mobilep;
    @OnClick({R.id.title_left,R.id.title_right})
    public void onViewClick(View view) {
       switch (view.getId()){
           case R.id.title_left:
               finish();
               break;
           case R.id.title_right:
               // The name is checked before the mobile. Each failed check shows a dialog and
               // breaks out of the switch, so nothing is stored and the screen stays open.
               namep=getEdittextContent(name);
               if (isNull(namep)){
                   showTextDialog("请填写联系人姓名");
                   break;
               }
               mobilep=getEdittextContent(mobile);
               if (isNull(mobilep)){
                   showTextDialog("请填写手机号");
                   break;
               }
               // Each key joins the user id with a suffix. For example, id 42 gives "42name" and
               // "42mobile", so every logged-in user keeps separate saved values.
               OurSharedPrference.set(this,JrsApplication.getInstance().getLoginUser().getId()+"name",namep);
               OurSharedPrference.set(this,JrsApplication.getInstance().getLoginUser().getId()+"mobile",mobilep);
               // The launch intent is reused as the result, so any extras it already carried are
               // returned along with the new name and mobile.
               Intent intent=getIntent();
               intent.putExtra("name",namep);
               intent.putExtra("mobile",mobilep);
               setResult(RESULT_OK,intent);
               finish();
               break;
       }
    }
    private void addContact(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        // A null contact sends id "0" in place of an existing contact id.
        params.put("id",contact==null?"0":contact.getId());
        params.put("name",namep);
        params.put("mobile",mobilep);
        toHttpExecute(JrsNetModelList.CONTACTSTORE, params);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. settypeface and initPage then dereference the
        // view fields, so those fields must already be bound when these two calls run.
        setContentView(R.layout.activity_contactsave);
        super.onCreate(savedInstanceState);
        settypeface();
        initPage();
    }
    private void settypeface(){

        title_text.setTypeface(JrsUtil.getTypeFace());
        title_right.setTypeface(JrsUtil.getTypeFace());
        notice.setTypeface(JrsUtil.getTypeFace());
        name.setTypeface(JrsUtil.getTypeFace());
        mobile.setTypeface(JrsUtil.getTypeFace());

    }

    @Override
    public void getExtras() {
        namep=getIntent().getStringExtra("name");
        mobilep=getIntent().getStringExtra("mobile");
    }
    private void initPage(){
        // Intent values take priority. The stored value for this user is used only when isNull
        // reports the extra as missing, so a fresh launch is filled from the last save.
        namep=isNull(namep)?OurSharedPrference.get(this,JrsApplication.getInstance().getLoginUser().getId()+"name"):namep;
        name.setText(namep);
        mobilep=isNull(mobilep)?OurSharedPrference.get(this,JrsApplication.getInstance().getLoginUser().getId()+"mobile"):mobilep;
        mobile.setText(mobilep);
    }
    @Override
    public void setListeners() {
        title_text.setText("联系人");
        title_right.setText("保存");
            title_right.setTextColor(getResources().getColor(R.color.main));
    }

    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        JrsNetModelList net=(JrsNetModelList)netModel.getObject();
        switch (net) {
            case CONTACTSTORE:
                cancelProgressDialog();
                break;
        }
    }

    @Override
    public void onBeforeCallServer(OkNetModel netModel) {
        JrsNetModelList net=(JrsNetModelList)netModel.getObject();
        switch (net) {
            case CONTACTSTORE:
                showProgressDialog("正在操作");
                break;
        }
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        JrsNetModelList net=(JrsNetModelList)netModel.getObject();

        switch (net) {
            case CONTACTSTORE:
                showTextDialog("操作失败");
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net=(JrsNetModelList)netModel.getObject();
        switch (net) {
            case CONTACTSTORE:
                showTextDialog("保存成功");
                // The one-second delay keeps the success dialog visible before the result is set
                // and the screen closes. This result adds no new extras to the launch intent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=getIntent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                },1000);
                break;
        }

    }
    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        JrsNetModelList net=(JrsNetModelList)netModel.getObject();
        switch (net) {
            case CONTACTSTORE:
                // The message comes from the server's result instead of a fixed text.
                showTextDialog(netResult.getMsg());
                break;

        }
    }
}

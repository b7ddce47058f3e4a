/*
 * Lets the logged-in user edit either the nickname ("昵称") or the address ("地址"), chosen by the
 * "title" intent extra. initPage fills the text box from the cached user and caps its length. The
 * save button posts all profile fields to USERSTORE, with only the edited field replaced. The
 * server callbacks show progress and messages. On success, the cached user gets the saved text and
 * the activity returns RESULT_OK. content is set at save time and read back in the success
 * callback.
 */
package com.app.jrs.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称\地址
 */
public class InfoModifyActivity extends BaseActivity {
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.edittext)
	EditText edittext;
	@Bind(R.id.title_text)
	TextView title_text;
	
	/**
	 * title comes from getExtras and decides both the prefill in initPage and which field is sent
	 * on save. Any value other than the two labels leaves the box empty, and save then sends
	 * nothing.
	 */
	private String title;
	private User user;
	private String content;

	@OnClick({ R.id.title_left, R.id.title_right })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			content = getEdittextContent(edittext);
			// Input that isNull rejects gets a prompt naming the field instead of a request, e.g.
			// "请填写昵称".
			if (isNull(content)) {
				showTextDialog("请填写" + title);
				break;
			}
			
			if(!isNull(title)) {
				Map<String, Object> params = null;
				switch (title) {
				case "昵称":
					// The request carries the full profile, so the unchanged fields are copied
					// from user. Renaming to "Tom" sends username=Tom with the stored sex and
					// address.
					params = new HashMap<>();
					params.put("token", user.getToken());
					params.put("username", content);
					params.put("sex", user.getSex());
					params.put("address", user.getAddress());
					toHttpExecute(JrsNetModelList.USERSTORE, params);
					break;
				case "地址":
					params = new HashMap<>();
					params.put("token", user.getToken());
					params.put("username", user.getUsername());
					params.put("sex", user.getSex());
					params.put("address", content);
					toHttpExecute(JrsNetModelList.USERSTORE, params);
					break;
				}
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_infomodify);
		super.onCreate(savedInstanceState);
		settypeface();
		user = JrsApplication.getInstance().getLoginUser();
		initPage();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		edittext.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void getExtras() {
		title = getIntent().getStringExtra("title");
	}

	@Override
	public void setListeners() {
		title_text.setText(title);
		title_right.setText("保存");
	}
	
	private void initPage() {
		if(!isNull(title)) {
			switch (title) {
			case "昵称":
				edittext.setHint("请输入昵称");
				// Stops typing at 8 characters; the address case below allows 50.
				edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				edittext.setText(user.getUsername());
				break;
			case "地址":
				edittext.setHint("请输入地址");
				edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
				edittext.setText(user.getAddress());
				break;
			}
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:// 修改用户信息
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:// 修改用户信息
			showProgressDialog("正在保存");
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:// 修改用户信息
			showTextDialog("保存失败");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:// 修改用户信息
			showTextDialog("保存成功");
			// content still holds the text the save click sent, so the cached login user is
			// brought in line with what was stored.
			if(!isNull(title)) {
				switch (title) {
				case "昵称":
					JrsApplication.getInstance().getLoginUser().setUsername(content);
					break;
				case "地址":
					JrsApplication.getInstance().getLoginUser().setAddress(content);
					break;
				}
			}
			toSetResult();
			break;
		}
	}
	
	private void toSetResult() {
        // Hands back the launching intent unchanged with RESULT_OK so the caller can tell a save
        // happened, then closes the screen.
        Intent intent = getIntent();  
        setResult(RESULT_OK,intent);
        finish();
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:// 修改用户信息
			// Shows the server's own message from netResult rather than a fixed text.
			showTextDialog(netResult.getMsg());
			break;
		}
	}
}

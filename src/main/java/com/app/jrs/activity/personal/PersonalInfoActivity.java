/*
 * Profile screen. setData fills the avatar, nickname, sex and address from the logged-in user held
 * by the application, and each row starts a flow whose result comes back through onActivityResult
 * by request code: 1 nickname, 2 address, 3 avatar menu, 4 album pick, 5 camera. Sex is chosen in
 * a dialog and saved with a user-store request, and a picked or captured picture is uploaded with
 * a file-store request. The server callbacks show progress and messages and, on success, write the
 * new value into the shared user object, while back and the title button both go through toFinish.
 */
package com.app.jrs.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.model.User;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.ShowLargeImageView;
import com.renleren.ourandroidutils.net.OkNetModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.ll_avatar)
	LinearLayout ll_avatar;
	@Bind(R.id.avatar)
	ImageView avatar;
	@Bind(R.id.ll_nickname)
	LinearLayout ll_nickname;
	@Bind(R.id.nickname)
	TextView nickname;
	@Bind(R.id.ll_sex)
	LinearLayout ll_sex;
	@Bind(R.id.sex)
	TextView sex;
	@Bind(R.id.ll_address)
	LinearLayout ll_address;
	@Bind(R.id.address)
	TextView address;

	/**
	 * The same object the application holds, so changes made here are seen elsewhere.
	 */
	private User user;
	private Dialog sexDialog;
	/**
	 * The chosen sex is kept until the save succeeds, when it is written to the user.
	 */
	private String sexp;
	/**
	 * Local path of the picture being uploaded, shown once the upload succeeds.
	 */
	private String avatarPath;
	private ShowLargeImageView mView;

	@OnClick({ R.id.title_left, R.id.ll_avatar, R.id.ll_nickname, R.id.ll_sex, R.id.ll_address })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			toFinish();
			break;
		case R.id.ll_avatar:
			// Request code 3; the returned type chooses between viewing, the album and the camera.
			startActivityForResult(new Intent(this, AvatarModifyActivity.class), 3);
			break;
		case R.id.ll_nickname:
			toModify("昵称", 1);
			break;
		case R.id.ll_sex:
			showSexDialog();
			break;
		case R.id.ll_address:
			toModify("地址", 2);
			break;
		}
	}

	private void toModify(String title, int requestCode) {
		Intent intent = new Intent(this, InfoModifyActivity.class);
		intent.putExtra("title", title);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. settypeface and setData use the bound fields,
		// so they run after it.
		setContentView(R.layout.activity_personalinfo);
		super.onCreate(savedInstanceState);
		settypeface();
		setData();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		nickname.setTypeface(JrsUtil.getTypeFace());
		sex.setTypeface(JrsUtil.getTypeFace());
		address.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	public void setListeners() {
		title_text.setText("个人信息");
	}

	private void setData() {
		user = JrsApplication.getInstance().getLoginUser();
		// Needs a logged-in user; a user without an image gets the default avatar.
		if (!isNull(user.getImage())) {
			getImageLoader().displayImage(getImageUrl(), avatar, ImageLoderUtil.getRoundedOptions(R.drawable.default_av));
		} else {
			avatar.setImageResource(R.drawable.default_av);
		}
		nickname.setText(user.getUsername());
		sex.setText(user.getSex());
		address.setText(user.getAddress());
	}

	private String getImageUrl() {
		// Absolute http URLs are used as they are; other paths are appended to the init info's
		// file root.
		return user.getImage().startsWith("http") ? user.getImage() : JrsUtil.getFileRoot() + user.getImage();
	}

	private void showSexDialog() {
		if (sexDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_sex, null);
			view.findViewById(R.id.ll_male).setOnClickListener(this);
			view.findViewById(R.id.ll_female).setOnClickListener(this);
			sexDialog = new Dialog(this, R.style.dialog);
			sexDialog.setContentView(view);
		}
		sexDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only the two dialog rows have this listener. The request resends the username and
		// address unchanged with the new sex, and the shown sex changes only in onCallDataSuccess.
		switch (v.getId()) {
		case R.id.ll_male:
			sexp = "男";
			break;
		case R.id.ll_female:
			sexp = "女";
			break;
		}
		sexDialog.cancel();
		Map<String, Object> params = new HashMap<>();
		params.put("token", user.getToken());
		params.put("username", user.getUsername());
		params.put("sex", sexp);
		params.put("address", user.getAddress());
		toHttpExecute(JrsNetModelList.USERSTORE, params);
	}

	/**
	 * Sends keytype 1 with the user's id as keyid, and the file map sends the picture under the
	 * part name "file".
	 */
	private void toUploadAvatar(String path) {
		avatarPath = path;
		Map<String, Object> params = new HashMap<>();
		params.put("token", user.getToken());
		params.put("keytype", "1");
		params.put("keyid", user.getId());
		params.put("duration", "0");
		params.put("content", "");
		Map<String, String> files = new HashMap<>();
		files.put("file", path);
		toHttpExecute(JrsNetModelList.FILESTORE, params, files);
	}

	private File getCameraFile() {
		// A fixed file that the camera writes into and that request code 5 then uploads.
		return new File(Environment.getExternalStorageDirectory(), "avatar_temp.jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
			case 2:
				// Re-reads the shared user so that any change the edit screen made to it shows.
				setData();
				break;
			case 3:
				switch (data.getIntExtra("type", 0)) {
				case 1:
					// Viewing needs an image; with none, the tap does nothing.
					if (!isNull(user.getImage())) {
						mView = new ShowLargeImageView(this, getWindow().getDecorView());
						mView.show();
						mView.setImageURL(getImageUrl());
					}
					break;
				case 2:
					Intent intent = new Intent(this, ImgsSelectActivity.class);
					intent.putExtra("type", 1);
					// Asks the picker for one picture; the result is read as an "imgs" list under
					// code 4.
					intent.putExtra("limitcount", 1);
					startActivityForResult(intent, 4);
					break;
				case 3:
					Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full picture to getCameraFile instead of returning a
					// thumbnail.
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
					startActivityForResult(captureIntent, 5);
					break;
				}
				break;
			case 4:
				ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
				// Only the first path is uploaded; an empty or missing list does nothing.
				if (imgs != null && imgs.size() > 0) {
					toUploadAvatar(imgs.get(0));
				}
				break;
			case 5:
				toUploadAvatar(getCameraFile().getAbsolutePath());
				break;
			}
		}
		// The base class gets every result, whether handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * After a first login nothing lies beneath this screen, so leaving goes on to MainActivity.
	 */
	private void toFinish() {
		if (isTaskRoot()) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through toFinish so the MainActivity fallback applies here too.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			toFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		// The request's tag object is cast back to JrsNetModelList to tell the two requests apart.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:
			showProgressDialog("正在保存");
			break;
		case FILESTORE:
			showProgressDialog("正在上传图片");
			break;
		default:
			break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:
		case FILESTORE:
			cancelProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:
			showTextDialog("保存失败");
			break;
		case FILESTORE:
			cancelProgressDialog();
			showTextDialog("上传失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:
			showTextDialog("保存成功");
			user.setSex(sexp);
			sex.setText(sexp);
			break;
		case FILESTORE:
			showTextDialog("上传成功");
			try {
				// The server's url field becomes the new image path; if the JSON cannot be read,
				// the old path stays.
				user.setImage(new JSONObject(result).getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The local file is shown instead of downloading the uploaded copy.
			getImageLoader().displayImage("file://" + avatarPath, avatar, ImageLoderUtil.getRoundedOptions(R.drawable.default_av));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case USERSTORE:
		case FILESTORE:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
}

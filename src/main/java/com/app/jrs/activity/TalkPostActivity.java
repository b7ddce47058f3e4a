/*
 * Screen for composing a card from a photo whose path arrives in the intent: a title, a greeting,
 * a location read from shared preferences, and a voice clip capped at 90 seconds, all uploaded
 * together before a share screen opens. onViewClick dispatches every click. The record button's
 * behaviour depends on filepath, mRecorder.isRecording() and voicePlayer. Mp3Recorder posts
 * progress and finish messages to RecordHandler, which updates filepath and the button. Publishing
 * validates the inputs and sends STORYSTORE. The network callbacks show a progress dialog or an
 * error, or parse the returned MyCard and open ShareActivity.
 */
package com.app.jrs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.MyCard;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.ShowLargeImageView;
import com.buihha.audiorecorder.Mp3Recorder;
import com.buihha.audiorecorder.OurVoicePlayer;
import com.google.gson.Gson;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.file.OurFileDownLoader;
import com.renleren.ourandroidutils.file.OurSharedPrference;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TalkPostActivity extends BaseActivity {

	@Bind(R.id.father)
	LinearLayout rootView;
	@Bind(R.id.imageview)
	ImageView imageview;
	@Bind(R.id.textview)
	TextView textview;
	@Bind(R.id.title)
	EditText title;
	@Bind(R.id.address)
	TextView address;
	@Bind(R.id.content)
	EditText content;
	@Bind(R.id.record)
	ImageButton record;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.fl_delete)
	FrameLayout fl_delete;
	@Bind(R.id.fl_bg)
	FrameLayout fl_bg;
	@Bind(R.id.title_right)
	TextView title_right;

	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_content)
	TextView tv_content;
	@Bind(R.id.tv_sync)
	TextView tv_sync;

	private ShowLargeImageView mView;
	private String path;
	private int dp_30;
	private int dp_8;
	private int screenWidth;
	private String filepath;
	private OurVoicePlayer voicePlayer;
	private String titlep;
	private String addressp;
	private String contentp;
	private Mp3Recorder mRecorder;
	private RecordHandler recordHandler = new RecordHandler(this);
	/**
	 * Recording limit in seconds, compared with the elapsed milliseconds in arg1 divided by 1000.
	 */
	private static final int TOTALSECOND = 90;

	@OnClick({ R.id.imageview, R.id.fl_delete, R.id.title_left,
			R.id.title_right, R.id.record })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imageview:
			mView = new ShowLargeImageView(this, rootView);
			mView.show();
			mView.setImagePath(path);
			break;

		case R.id.record:
			// Stays in record mode while nothing is recorded or a recording is running. Trace:
			// first tap (filepath null) starts recording; a tap during recording stops it; once
			// filepath is set and recording has stopped, taps toggle playback. isRecording() is
			// checked as well because filepath is already set during recording.
			if (isNull(filepath) || mRecorder.isRecording()) {
				if (!mRecorder.isRecording()) {
					startRecording();
				} else {
					stopRecording();
				}
			} else {
				if (voicePlayer == null || !voicePlayer.isPlaying()) {
					startPlay();
				} else {
					// Passing false keeps the player object, so the next tap restarts it without
					// building a new one.
					stopPlay(false);
				}
			}
			break;
		case R.id.fl_delete:
			resetAudio();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			// The checks run in order: title, greeting, recorded audio, recording stopped. The
			// first that fails shows its dialog and returns before any upload.
			titlep = getEdittextContent(title);
			if (isNull(titlep)) {
				showTextDialog("请填写贺卡标题");
				return;
			}
			contentp = getEdittextContent(content);
			if (isNull(contentp)) {
				showTextDialog("请填写贺卡祝福");
				return;
			}
			if (isNull(filepath)) {
				showTextDialog("请先录音");
				return;
			}
			if (mRecorder.isRecording()) {
				showTextDialog("正在录音");
				return;
			}

			toCardAdd();
			break;
		default:
			break;
		}
	}

	/**
	 * 拿到参数，上传服务器
	 * 
	 */
	private void toCardAdd() {
		Map<String, Object> params = new HashMap<>();
		params.put("token", JrsUtil.getToken());
		params.put("title", titlep);
		params.put("content", contentp);
		params.put("address", addressp);
		// Integer division turns milliseconds into whole seconds sent as text; for example, 12500
		// becomes "12".
		params.put("duration", mRecorder.getTime() / 1000 + "");
		// The file map pairs upload field names with local paths: the photo path from the intent
		// and the recorded audio file.
		Map<String, String> files = new HashMap<>();
		files.put("mobile_image", path);
		files.put("audio", filepath);
		toHttpExecute(JrsNetModelList.STORYSTORE, params, files);

	}

	/**
	 * 跳到分享页面
	 * 
	 * @param card
	 */
	private void toShare(MyCard card) {
		// A screenshot is kept in the static JrsApplication.bitmap before ShareActivity starts.
		// The share image URL is the file root followed by the card's image code.
		JrsApplication.bitmap = OurImageUtil.myShot(this);
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("title", card.getTitle());
		intent.putExtra("text", card.getContent());
		intent.putExtra("imageurl",
				JrsUtil.getFileRoot() + card.getImagecode());
		startActivity(intent);
		overridePendingTransition(R.anim.flush_in, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are used right after super.onCreate, so they must be bound by then. The layout
		// is set first so it already exists when the base onCreate runs.
		setContentView(R.layout.activity_talkpost);
		super.onCreate(savedInstanceState);
		dp_30 = JrsUtil.dip2px(this, 30);
		dp_8 = JrsUtil.dip2px(this, 8);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The image width is the screen width minus an 8 dp margin on each side. For example, a
		// 1080 px display with dp_8 of 24 px gives 1032.
		screenWidth = wm.getDefaultDisplay().getWidth() - dp_8 * 2;
		// The photo is shown square, and its background frame is 30 dp taller than the photo.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenWidth);
		imageview.setLayoutParams(params);
		LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(
				screenWidth, screenWidth + dp_30);
		fl_bg.setLayoutParams(bgParams);
		initPage();
	}

	/**
	 * 初始化页面，设置位置信息等等
	 * 
	 */
	private void initPage() {
		// Relies on getExtras having set path. decodeFile returns null for a missing or unreadable
		// file, which leaves the ImageView empty.
		Bitmap photo = BitmapFactory.decodeFile(path);
		imageview.setImageBitmap(photo);
		// The recorder reports through recordHandler. It must exist before any record or publish
		// click, because onViewClick calls mRecorder without a null check.
		mRecorder = new Mp3Recorder(this, recordHandler);
		// Shows a fallback text when no stored location exists. The same value is sent as the
		// address parameter.
		addressp = isNull(OurSharedPrference.get(this, "locationaddress")) ? "定位失败"
				: OurSharedPrference.get(this, "locationaddress");
		address.setText(addressp);
	}

	@Override
	public void getExtras() {
		path = getIntent().getStringExtra("path");
	}

	@Override
	public void setListeners() {
		title_text.setText("发贺卡");
		title_right.setText("发布");
		settypeface();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		tv_address.setTypeface(JrsUtil.getTypeFace());
		tv_title.setTypeface(JrsUtil.getTypeFace());
		tv_content.setTypeface(JrsUtil.getTypeFace());
		tv_sync.setTypeface(JrsUtil.getTypeFace());

		title.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		address.setTypeface(JrsUtil.getTypeFace());
	}

	@Override
	protected void onDestroy() {
		// The recorder's time thread is told to stop before recording is stopped and the player
		// released, so no further progress updates run.
		if (mRecorder != null && mRecorder.timeThread != null) {
			mRecorder.timeThread.isRun = false;
		}
		stopRecording();
		stopPlay(true);
		super.onDestroy();
	}

	/**
	 * 释放资源
	 * 
	 */
	private void releaseVoicePlayer() {
		if (voicePlayer != null) {
			voicePlayer.release();
		}
	}

	/**
	 * 重置音频
	 * 
	 */
	private void resetAudio() {
		// Clearing filepath sends the next record tap back to recording; the player built on the
		// old file is released, so the next play uses the new recording.
		filepath = null;
		stopPlay(true);
		textview.setText("点击录音");
		record.setImageResource(R.drawable.talk_record);
		fl_delete.setVisibility(View.INVISIBLE);
	}

	/**
	 * 停止录音
	 * 
	 */
	private void stopRecording() {

		// Stops only a running recording. An IOException is printed and swallowed, leaving the
		// screen's state as it was.
		if (mRecorder != null && mRecorder.isRecording()) {
			try {
				mRecorder.stopRecording();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 录音过程中更新ui状态
	 * 
	 */
	private static class RecordHandler extends Handler {
		private TalkPostActivity activity;

		public RecordHandler(TalkPostActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// arg1 carries milliseconds. Message 0 is progress during recording, and message 1
			// marks the finished recording.
			switch (msg.what) {
			case 0:
				// filepath is refreshed on every progress message, which is why onViewClick also
				// checks isRecording().
				activity.filepath = activity.mRecorder.getFilePath();
				activity.recording(msg);
				break;
			case 1:
				if (activity != null) {
					activity.textview.setText("点击播放");
					activity.record.setImageResource(R.drawable.talk_record_play);
					activity.fl_delete.setVisibility(View.VISIBLE);
					activity.filepath = activity.mRecorder.getFilePath();
					// The finished label shows the length in whole seconds twice; for example,
					// arg1 7300 shows 7.
					activity.textview.setText("点击播放" + msg.arg1 / 1000 + "''("
							+ msg.arg1 / 1000 + "'')");
				}
				break;
			}
		}
	}

	/**
	 * 更新录音中的ui状态
	 * 
	 * @param msg
	 */
	private void recording(Message msg) {
		int s = msg.arg1 / 1000;
		// Reaching 90 whole seconds stops the recorder, and its finish message then switches the
		// UI to playback.
		if (s >= TOTALSECOND) {
			stopRecording();
		} else {
			textview.setText("正在录音" + s + "''");
			// Selects one of eight animation frames, advancing every 100 ms. For example, arg1
			// 2350 gives 23 % 8 = 7, so record_8 is shown; a value of 0 falls to the default and
			// shows record_1.
			int i = msg.arg1 / 100 % 8;
			switch (i) {
			case 1:
				record.setImageResource(R.drawable.record_2);
				break;
			case 2:
				record.setImageResource(R.drawable.record_3);
				break;
			case 3:
				record.setImageResource(R.drawable.record_4);
				break;
			case 4:
				record.setImageResource(R.drawable.record_5);
				break;
			case 5:
				record.setImageResource(R.drawable.record_6);
				break;
			case 6:
				record.setImageResource(R.drawable.record_7);
				break;
			case 7:
				record.setImageResource(R.drawable.record_8);
				break;
			default:
				record.setImageResource(R.drawable.record_1);
				break;
			}
		}

	}

	/**
	 * 开始录音
	 * 
	 */
	private void startRecording() {
		if (mRecorder != null && !mRecorder.isRecording()) {
			try {
				mRecorder.startRecording();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 开始播放
	 * 
	 */
	private void startPlay() {
		// The player is built lazily from the current filepath. After resetAudio releases it, the
		// next play builds a new one for the new recording.
		if (voicePlayer == null) {
			voicePlayer = new OurVoicePlayer(this, filepath);
			voicePlayer.setOurVoicePlayListener(new VoicePlayListener());
		}
		if (!voicePlayer.isPlaying()) {
			voicePlayer.start();
		}

	}

	/**
	 * 停止播放
	 * 
	 */
	private void stopPlay(boolean isRelease) {
		// Always stops playback. Only with isRelease is the player released and nulled, which
		// forces startPlay to create a fresh player.
		if (voicePlayer != null) {
			voicePlayer.stop();
			if (isRelease) {
				voicePlayer.release();
				voicePlayer = null;
			}
		}

	}

	/**
	 * 播放状态改变监听
	 * 
	 */
	private class VoicePlayListener implements OurVoicePlayer.OurVoicePlayListener {

		@Override
		public void loadStart(OurVoicePlayer player, OurFileDownLoader loader) {
		}

		@Override
		public void loading(OurVoicePlayer player, OurFileDownLoader loader) {

		}

		@Override
		public void loadSuccess(OurVoicePlayer player, OurFileDownLoader loader) {

		}

		@Override
		public void loadFailed(OurVoicePlayer player, OurFileDownLoader loader) {
		}

		@Override
		public void onStart(OurVoicePlayer player) {
			textview.setText("正在播放");
			record.setImageResource(R.drawable.talk_record_pause);
			// Delete is hidden while playing, so the recording cannot be reset mid-playback.
			fl_delete.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onPause(OurVoicePlayer player) {

		}

		@Override
		public void onPlaying(OurVoicePlayer player) {

			int current = player.getCurrentPosition();
			int s = current / 1000;
			System.out.println("playing---" + s);
			// The count is shown starting from 1; for example, positions from 0 to 999 ms display
			// 1''.
			textview.setText("正在播放" + (s + 1) + "''");
		}

		@Override
		public void onStop(OurVoicePlayer player) {
			textview.setText("点击播放");
			record.setImageResource(R.drawable.talk_record_play);
			fl_delete.setVisibility(View.VISIBLE);
		}

		@Override
		public void onComplete(OurVoicePlayer player) {
			textview.setText("点击播放");
			record.setImageResource(R.drawable.talk_record_play);
			fl_delete.setVisibility(View.VISIBLE);
		}

		@Override
		public void onError(OurVoicePlayer player) {

		}

	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {

		// Each server callback casts the request tag to JrsNetModelList and acts only on
		// STORYSTORE; other requests are ignored here.
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case STORYSTORE:
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case STORYSTORE:
			showProgressDialog("正在发布");
			break;
		}

	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case STORYSTORE:
			showTextDialog("发布失败");
			break;
		}

	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case STORYSTORE:
			Gson gson = new Gson();
			// The success body is parsed as a MyCard, and its title, content and image code feed
			// the share screen.
			MyCard card = gson.fromJson(result, MyCard.class);
			toShare(card);
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case STORYSTORE:
			// When the server reports a failure, its own message is shown in the dialog.
			showTextDialog(netResult.getMsg());
			break;
		}
	}

}

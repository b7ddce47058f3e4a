/*
 * Builds a greeting card from a picked image, a voice recording of up to 90 seconds and a typed
 * wish, then uploads it and opens sharing. The image path arrives by the "com.jrs.cardimg"
 * broadcast after the picker screen. The record button records or, once a file exists, plays it
 * back, and Mp3Recorder messages drive the recording UI through RecordHandler. Save captures a
 * screenshot into the application, uploads the image (keytype 3), then on success uploads the MP3
 * (keytype 4). On that success it reads share_url and imagecode and starts ShareActivity. The
 * click handler, handler, receiver and network callbacks all share filepath, imagePath, contentp
 * and voicePlayer.
 */
package com.app.jrs.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.ShareActivity;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.ShowLargeImageView;
import com.buihha.audiorecorder.Mp3Recorder;
import com.buihha.audiorecorder.OurVoicePlayer;
import com.renleren.ourandroidutils.OurImageUtil;
import com.renleren.ourandroidutils.file.OurFileDownLoader;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRecordActivity extends BaseActivity  {
	@Bind(R.id.fl_save)FrameLayout fl_save;
	@Bind(R.id.fl_delete)FrameLayout fl_delete;
	@Bind(R.id.textview)TextView textview;
	@Bind(R.id.imageview)ImageView imageview;
	@Bind(R.id.title_text)TextView title_text;
	@Bind(R.id.content)EditText content;
	@Bind(R.id.father)View rootView;
	@Bind(R.id.record)ImageButton  record;
	@Bind(R.id.title_left)ImageButton  title_left;
	@Bind(R.id.title_right)TextView title_right;
	@Bind(R.id.fl_add)FrameLayout  fl_add;
	@Bind(R.id.notice)TextView  notice;
	@Bind(R.id.fl_bg)FrameLayout  fl_bg;
	
	
	private int dp_30 ;
	private int dp_8 ;
	/**长度（秒）*/
	private static final int TOTALSECOND = 90;
	private String filepath;//录音文件路径
	////////////录音
	private Mp3Recorder mRecorder;
	private OurVoicePlayer voicePlayer;
	private String imagePath;//图片路径
	private String contentp;//发图文的文字
	
	private  String order_id;
	
	
	private  String share_url;
	private String imagecode;
	private int  screenWidth;

	
	private IntentFilter iFilter;//过滤器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the bound fields used just below need views
		// from it.
		setContentView(R.layout.activity_cardrecord);
		super.onCreate(savedInstanceState);
		dp_30 = JrsUtil.dip2px(this, 30);
		dp_8 = JrsUtil.dip2px(this, 8);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Example: a 1080 px display where dip2px gives 24 for 8dp leaves 1032. The image is then
		// 1032x1032 and fl_bg is 1032 by 1032 plus the 30dp height.
		screenWidth = wm.getDefaultDisplay().getWidth()-dp_8*2;
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(screenWidth,screenWidth);
		imageview.setLayoutParams(params);
		LinearLayout.LayoutParams paramsbg=new LinearLayout.LayoutParams(screenWidth,screenWidth+dp_30);
		fl_bg.setLayoutParams(paramsbg);
		///////广播
		iFilter = new IntentFilter("com.jrs.cardimg");
		registerReceiver(receiver, iFilter);// 接收消息

		// recordHandler is a field initializer, so it already exists when the recorder is built
		// and can take its messages.
		mRecorder = new Mp3Recorder(this,recordHandler);
	}

	@Override
	public void getExtras() {
		// order_id becomes keyid for both uploads. It is null if the extra is absent.
		order_id = getIntent().getStringExtra("order_id");
	}

	@Override
	public void setListeners() {
		title_text.setText("录制贺卡");
		title_right.setVisibility(View.GONE);
		settypeface();
	}
	
	/**
	 * The casts depend on the layout structure: fl_add's first child must be a LinearLayout whose
	 * first two children are TextViews, and fl_save's first child must be a TextView. Otherwise a
	 * ClassCastException is thrown.
	 */
	private void settypeface(){
		title_text.setTypeface(JrsUtil.getTypeFace());
	((TextView)((LinearLayout)fl_add.getChildAt(0)).getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
	((TextView)((LinearLayout)fl_add.getChildAt(0)).getChildAt(1)).setTypeface(JrsUtil.getTypeFace());
	
	textview.setTypeface(JrsUtil.getTypeFace());
	content.setTypeface(JrsUtil.getTypeFace());
		textview.setTypeface(JrsUtil.getTypeFace());
		notice.setTypeface(JrsUtil.getTypeFace());
		((TextView)fl_save.getChildAt(0)).setTypeface(JrsUtil.getTypeFace());
	}

	/**
	 * Single dispatcher for the seven clickable views wired by the binder.
	 */
	@OnClick({ R.id.fl_save,R.id.fl_delete,R.id.title_left,R.id.title_right,R.id.record,R.id.fl_add, R.id.imageview })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imageview:
			if (!isNull(imagePath)) {
				mView = new ShowLargeImageView(CardRecordActivity.this, rootView);
				mView.show();
				mView.setImagePath(imagePath);
			} 
			break;
			
		case R.id.fl_add:
			// The picked image does not come back as a result; it arrives through the broadcast
			// receiver below.
			Intent mintent = new Intent(this, ImgsSelectActivity.class);
			mintent.putExtra("isadd", true);
			startActivity(mintent);
			break;
		case R.id.record:
			// Example: the first tap records and the second stops. The stop message sets filepath,
			// so the third tap plays. Clearing filepath in resetAudio returns the button to
			// recording.
			if(!isNull(filepath) && !mRecorder.isRecording()){
				//播放
				if(voicePlayer!=null && voicePlayer.isPlaying()){
					stopPlay(false);
				}else{
					startPlay();
				}
			}else{
				//录制
				if(!mRecorder.isRecording()){
					startRecording();
				}else{
					stopRecording();
				}
			}
			break;
		case R.id.fl_delete:
			resetAudio();
			break;
		case R.id.fl_save:
			// filepath is already set by progress messages during recording, so the check for an
			// active recording further down is still needed.
			if(isNull(imagePath)){
				showTextDialog("请选择上传图片");
				return;
			}
			if(isNull(filepath)){
				showTextDialog("请录入想说的话");
				return;
			}
			contentp = getEdittextContent(content);
			if(isNull(contentp)){
				showTextDialog("请填写您的祝福");
				return;
			}
			if(mRecorder.isRecording()){
				showTextDialog("正在录音");
				return;
			}
			
			// The screenshot only goes into the application object; the upload sends the file at
			// imagePath.
			Bitmap bitmap = OurImageUtil.myShot(this);
			JrsApplication.getInstance().bitmap = bitmap;
			toUploadImage();
			break;
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * First step of the save chain: duration is "0" and content is empty. Success leads to
	 * toUploadMp3 through onCallDataSuccess.
	 */
	private void toUploadImage(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "3");
		params.put("keyid",order_id);
		params.put("duration", "0");
		params.put("content", "");
		Map<String, String> filenames = new HashMap<String, String>();
		filenames.put("file", imagePath);
		toHttpExecute(JrsNetModelList.FILESTORE, params,filenames);
	}
	
	private void toUploadMp3(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "4");
		params.put("keyid",order_id);
		// Duration is sent in whole seconds, e.g. 45600 ms becomes "45".
		params.put("duration", (mRecorder.getTime()/1000)+"");
		params.put("content", contentp);
		Map<String, String> filenames = new HashMap<String, String>();
		filenames.put("file", filepath);
		toHttpExecute(JrsNetModelList.FILESTORE, params,filenames);
	}

	private ShowLargeImageView mView;

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		
		// Any Exception from stopping the recorder or the player is ignored, so super.onDestroy is
		// still reached.
		try {
			//录制
			mRecorder.timeThread.isRun = false;
			stopRecording();
			stopPlay(true);
		} catch (Exception e) {
		}
		
		super.onDestroy();
	}
	
	private void releaseVoicePlayer() {
		if (voicePlayer != null) {
			voicePlayer.release();
		}
	}

	/**
	 * Releasing the player matters because startPlay only builds a new one, for the current
	 * filepath, when voicePlayer is null.
	 */
	private void resetAudio() {
		// The player holds the deleted file's path, so the next recording gets a new one.
		stopPlay(true);
		filepath = null;
		textview.setText("点击录音");
		record.setImageResource(R.drawable.talk_record);
		fl_delete.setVisibility(View.INVISIBLE);
	}
	
	private void stopRecording(){
		if(mRecorder!=null && mRecorder.isRecording()){
			try {
				mRecorder.stopRecording();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A start failure shows a dialog. A stop failure, handled above, is only logged.
	 */
	private void startRecording(){
		if(mRecorder!=null && !mRecorder.isRecording()){
			try {
				mRecorder.startRecording();
			} catch (IOException e) {
				e.printStackTrace();
				showTextDialog("录音失败");
			}
		}
	}
	
	private void startPlay(){
		if (voicePlayer == null) {
			voicePlayer = new OurVoicePlayer(this,filepath);
			voicePlayer.setOurVoicePlayListener(new VoicePlayListener());
		}
		if(!voicePlayer.isPlaying()){
			voicePlayer.start();
		}
	}
	
	/**
	 * With false the player is kept for replay. With true it is released and nulled, so the next
	 * startPlay opens the current file.
	 */
	private void stopPlay(boolean isRelease){
		if (voicePlayer != null) {
			voicePlayer.stop();
			if(isRelease){
				voicePlayer.release();
				voicePlayer = null;
			}
		}
	}

	private RecordHandler recordHandler = new RecordHandler(this);

	/**
	 * Holds the activity directly and reads its private fields. Messages arrive with arg1 set to
	 * the elapsed milliseconds.
	 */
	private static class RecordHandler extends Handler {
		private CardRecordActivity activity;
		public RecordHandler(CardRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// This branch does not check activity for null, unlike case 1.
				activity.filepath = activity.mRecorder.getFilePath();
				activity.recording(msg);
				break;
			case 1://stop
				if(activity != null){
					activity.textview.setText("点击播放");
					activity.record.setImageResource(R.drawable.talk_record_play);
					activity.fl_delete.setVisibility(View.VISIBLE);
					activity.filepath = activity.mRecorder.getFilePath();
					// Overwrites the text set above. Example: arg1 12345 shows "点击播放12''(12'')".
					activity.textview.setText("点击播放"+(msg.arg1/1000)+"''("+(msg.arg1/1000)+"'')");
				}
				break;
			}
		}
	}

	private void recording(Message msg){
		int s = msg.arg1 / 1000;
		// Recording stops automatically at 90 s. The stop then arrives as a what-1 message like a
		// manual stop.
		if (s >= TOTALSECOND) {
			stopRecording();
		} else {
			textview.setText("正在录音" + s + "''");
			// The icon cycles through eight frames, one every 100 ms. Example: arg1 2350 gives 23
			// % 8 = 7, so record_8 is shown and the text shows 2''.
			int flag = msg.arg1 / 100 % 8;
			switch (flag) {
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
	 * Only the playback callbacks update the UI; the load callbacks are left empty.
	 */
	private class VoicePlayListener implements OurVoicePlayer.OurVoicePlayListener{

		@Override
		public void loadStart(OurVoicePlayer voicePlayer,
				OurFileDownLoader downLoader) {
		}

		@Override
		public void loading(OurVoicePlayer voicePlayer,
				OurFileDownLoader downLoader) {
		}

		@Override
		public void loadSuccess(OurVoicePlayer voicePlayer,
				OurFileDownLoader downLoader) {
		}

		@Override
		public void loadFailed(OurVoicePlayer voicePlayer,
				OurFileDownLoader downLoader) {
		}

		@Override
		public void onStart(OurVoicePlayer voicePlayer) {
			textview.setText("正在播放");
			record.setImageResource(R.drawable.talk_record_pause);
			fl_delete.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onPause(OurVoicePlayer voicePlayer) {
		}

		@Override
		public void onPlaying(OurVoicePlayer voicePlayer) {
			int time = voicePlayer.getCurrentPosition();
			int s = time/1000;
			System.out.println("playing---"+s);
			// Adding 1 makes the first second show 1'' instead of 0''.
			textview.setText("正在播放"+(s+1)+"''");
		}

		@Override
		public void onStop(OurVoicePlayer voicePlayer) {
			textview.setText("点击播放");
			record.setImageResource(R.drawable.talk_record_play);
			fl_delete.setVisibility(View.VISIBLE);
		}

		@Override
		public void onComplete(OurVoicePlayer voicePlayer) {
			textview.setText("点击播放");
			record.setImageResource(R.drawable.talk_record_play);
			fl_delete.setVisibility(View.VISIBLE);
		}

		@Override
		public void onError(OurVoicePlayer voicePlayer) {
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.jrs.cardimg".equals(action)) {
				imagePath = intent.getStringExtra("path");
				getImageLoader().displayImage("file://"+imagePath, imageview, ImageLoderUtil.getOptions(R.drawable.default_img_long));
				fl_add.setVisibility(View.GONE);
			}
		}
	};
	
	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			// Closes the progress dialog after each FILESTORE call, whether it was the image or
			// the audio upload.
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
		case FILESTORE:
			// keytype tells the two uploads apart: "3" is the image, anything else the audio.
			String keytype = netModel.getParam("keytype");
			if("3".equals(keytype)){
				showProgressDialog("正在上传图片");
			}else{
				showProgressDialog("正在上传录音");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			String keytype = netModel.getParam("keytype");
			if("3".equals(keytype)){
				showTextDialog("上传图片失败");
			}else{
				showTextDialog("上传录音文件失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			String keytype = netModel.getParam("keytype");
			if("3".equals(keytype)){
				// Chaining here means the audio is uploaded only after the image succeeds.
				toUploadMp3();
			}else{
				JSONObject json;
				try {
					json = new JSONObject(result);
					// getString throws if a key is missing, and that case is reported as a failed
					// audio upload.
					share_url = json.getString("share_url");
					imagecode = json.getString("imagecode");
					toShare();//分享
				} catch (JSONException e) {
					e.printStackTrace();
					showTextDialog("上传录音文件失败");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case FILESTORE:
			showTextDialog(netResult.getMsg());
			break;
		default:
			break;
		}
	}
	
	private void toShare(){
		Intent intent = new Intent(this,ShareActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("text", contentp);
		// The share image URL is the file root joined with the returned imagecode.
		intent.putExtra("imageurl", JrsUtil.getFileRoot()+imagecode);
		intent.putExtra("shareurl", share_url);
		startActivity(intent);
		this.overridePendingTransition(R.anim.flush_in,0);
	}
	
}

/*
 * Downloads an update APK and hands it to the system installer. upGrade builds a save path under
 * the app's file directory from the reported version and starts a three-thread download.
 * DownLoadListener shows a progress dialog in onStart and updates it in each onLoading call.
 * onSuccess closes the dialog and opens the installer for the file at savePath, and pressing back
 * on the dialog stops the download.
 */
package com.app.jrs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.app.jrs.model.SysInitInfo;
import com.app.jrs.views.JrsProgressbaDialog;
import com.renleren.ourandroidutils.file.FileInfo;
import com.renleren.ourandroidutils.file.OurFileDownLoader;
import com.renleren.ourandroidutils.file.OurFileUtil;
import com.renleren.ourandroidutils.file.OurToast;

import java.io.File;

public class HMSUpGrade {

	private Context mContext;
	/**
	 * Written by upGrade and read by install, so a later upGrade call changes which file install
	 * opens.
	 */
	private String savePath;

	public HMSUpGrade(Context context) {
		mContext = context;
	}

	public void upGrade(SysInitInfo sysInitInfo) {
		String downPath = sysInitInfo.getAndroid_update_url();
		
		String filePath = OurFileUtil.getFileDir(mContext) + "/apps";
		// For example, last version 2.1 gives <fileDir>/apps/demo_2.1.apk.
		savePath = filePath + "/demo_" + sysInitInfo.getLast_version() + ".apk";
		OurFileDownLoader downLoader = new OurFileDownLoader(mContext, downPath, savePath);
		downLoader.setThreadCount(3);
		downLoader.setOurDownLoadListener(new DownLoadListener());
		// 开启下载
		downLoader.start();
	}
	
	private class DownLoadListener implements OurFileDownLoader.OurDownLoadListener{
		
		private JrsProgressbaDialog pBar;
		
		@Override
		public void onSuccess(OurFileDownLoader fileDownLoader) {
			if (pBar != null)
				pBar.cancel();
			install();
		}
		
		@Override
		public void onStart(final OurFileDownLoader fileDownLoader) {
			
			pBar = new JrsProgressbaDialog(mContext);
			pBar.getmDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Reacts only to the first back event, not to key repeats. Returning true
					// stops the dialog from handling back itself.
					if( (keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0 ){
						fileDownLoader.stop();
						pBar.cancel();
						return true;
					}
					return false;
				}
			});
			
			pBar.setCancelable(false);
			pBar.show();
		}
		
		@Override
		public void onStop(OurFileDownLoader fileDownLoader) {
			if (pBar != null)
				pBar.cancel();
			OurToast.showShortToast(mContext, "下载停止");
		}
		
		@Override
		public void onLoading(OurFileDownLoader fileDownLoader) {
			FileInfo fileInfo = fileDownLoader.getFileInfo();
			int curr = fileInfo.getCurrentLength();
			int cont = fileInfo.getContentLength(); 
			// The float cast avoids integer division. For example, 512 of 2048 bytes gives
			// 0.25*100 = 25, whereas int division would give 0.
			int per = (int) (((float)curr/cont)*100);
			if (pBar != null){
				pBar.setProgress(per);
				if (per == 100)
					pBar.setText("下载完成，准备安装");
			}
		}
		
		@Override
		public void onFailed(OurFileDownLoader fileDownLoader) {
			if (pBar != null)
				pBar.cancel();
			OurToast.showShortToast(mContext, "下载失败了");
		}

		void install(){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Needed when mContext is not an Activity, because a non-Activity context cannot start
			// an activity outside a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}
	}

}

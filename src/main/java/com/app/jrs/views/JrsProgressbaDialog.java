package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * A dialog with a horizontal progress bar (0..100) and a line of text.
 */
public class JrsProgressbaDialog {

	private Dialog mDialog;
	private TextView textview;
	private ProgressBar myProgress;

	public JrsProgressbaDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_progressbar);
		mDialog.setCanceledOnTouchOutside(false);
		textview = (TextView) mDialog.findViewById(R.id.textview);
		textview.setTypeface(JrsUtil.getTypeFace());
		myProgress = (ProgressBar) mDialog.findViewById(R.id.myProgress);
		myProgress.setMax(100);
	}

	public Dialog getmDialog() {
		return mDialog;
	}

	public void setProgress(int progress) {
		myProgress.setProgress(progress);
	}

	public void setText(String text) {
		textview.setText(text);
	}

	public void setCancelable(boolean flag) {
		mDialog.setCancelable(flag);
	}

	public void show() {
		mDialog.show();
	}

	public void cancel() {
		mDialog.cancel();
	}
}

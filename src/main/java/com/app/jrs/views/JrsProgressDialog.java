package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * A wait dialog with a spinner and a line of text.
 */
public class JrsProgressDialog {

	protected Dialog mDialog;
	private TextView textview;

	public JrsProgressDialog(Context context) {
		this(context, R.layout.dialog_progress);
	}

	protected JrsProgressDialog(Context context, int layout) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(false);
		textview = (TextView) mDialog.findViewById(R.id.textview);
		textview.setTypeface(JrsUtil.getTypeFace());
	}

	public void setText(String text) {
		textview.setText(text);
	}

	public void setText(int resId) {
		textview.setText(resId);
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

	// closes the window at once, without the cancel callbacks (used while the screen finishes)
	public void cancelImmediately() {
		mDialog.dismiss();
	}
}

/*
 * Wraps a Dialog using the dialog_text layout; a tap on its text view or outside the window
 * cancels it.
 */
package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * A message dialog; a tap on the text or outside closes it.
 */
public class JrsTextDialog {

	private Dialog mDialog;
	private TextView textview;

	public JrsTextDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_text);
		mDialog.setCanceledOnTouchOutside(true);
		textview = (TextView) mDialog.findViewById(R.id.textview);
		textview.setTypeface(JrsUtil.getTypeFace());
		textview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// cancel rather than dismiss, so any cancel listener on the Dialog runs before it
				// closes.
				mDialog.cancel();
			}
		});
	}

	public void setText(String text) {
		textview.setText(text);
	}

	public void setText(int resId) {
		// Takes a string resource id, not literal text.
		textview.setText(resId);
	}

	public void show() {
		mDialog.show();
	}

	public void cancel() {
		mDialog.cancel();
	}
}

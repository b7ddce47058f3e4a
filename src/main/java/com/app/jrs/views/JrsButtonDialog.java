/*
 * Wraps a Dialog built from the dialog_with_botton layout, with a message and two tappable text
 * views styled by JrsUtil.getTypeFace(). Each tap goes to the OnButtonListener read at click time,
 * so it may be set before or after show. Once a listener is set the taps no longer close the
 * dialog; that is left to the listener, which receives this wrapper and can call cancel.
 */
package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * A message with a left and a right button. Without a listener a button just closes it.
 */
public class JrsButtonDialog {

	public interface OnButtonListener {
		void onLeftButtonClick(JrsButtonDialog dialog);

		void onRightButtonClick(JrsButtonDialog dialog);
	}

	private Dialog mDialog;
	private TextView textview;
	private TextView left;
	private TextView right;
	private OnButtonListener listener;

	public JrsButtonDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_with_botton);
		textview = (TextView) mDialog.findViewById(R.id.textview);
		left = (TextView) mDialog.findViewById(R.id.left);
		right = (TextView) mDialog.findViewById(R.id.right);
		textview.setTypeface(JrsUtil.getTypeFace());
		left.setTypeface(JrsUtil.getTypeFace());
		right.setTypeface(JrsUtil.getTypeFace());
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is read on each click, so swapping or clearing the listener takes
				// effect on the next tap.
				if (listener == null) {
					cancel();
				} else {
					listener.onLeftButtonClick(JrsButtonDialog.this);
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener == null) {
					cancel();
				} else {
					listener.onRightButtonClick(JrsButtonDialog.this);
				}
			}
		});
	}

	public void setText(String text) {
		textview.setText(text);
	}

	public void setButtonListener(OnButtonListener listener) {
		this.listener = listener;
	}

	public void setLeftButtonText(String text) {
		left.setText(text);
	}

	public void setRightButtonText(String text) {
		right.setText(text);
	}

	public void show() {
		mDialog.show();
	}

	public void cancel() {
		mDialog.cancel();
	}
}

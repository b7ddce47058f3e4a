/*
 * Wraps a Dialog built from the dialog_contactus layout, with a title, a content line and a cancel
 * line. A content tap does nothing without a listener, and a cancel tap closes the dialog by
 * itself only when no listener is set. With a listener, both taps go to it along with the
 * underlying Dialog, and closing is up to it.
 */
package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * A title, a tappable content line (the action) and a cancel line.
 */
public class JrsCommenDialog {

	public interface OnContentClickListener {
		void onConetntViewClick(Dialog dialog);

		void onCancelViewClick(Dialog dialog);
	}

	private Dialog mDialog;
	private TextView title;
	private TextView content;
	private TextView cancel;
	private OnContentClickListener listener;

	public JrsCommenDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_contactus);
		title = (TextView) mDialog.findViewById(R.id.title);
		content = (TextView) mDialog.findViewById(R.id.content);
		cancel = (TextView) mDialog.findViewById(R.id.cancel);
		title.setTypeface(JrsUtil.getTypeFace());
		content.setTypeface(JrsUtil.getTypeFace());
		cancel.setTypeface(JrsUtil.getTypeFace());
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a listener the content tap is ignored and the dialog stays open.
				if (listener != null) {
					listener.onConetntViewClick(mDialog);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancelViewClick(mDialog);
				} else {
					mDialog.cancel();
				}
			}
		});
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setContent(String text) {
		content.setText(text);
	}

	public void setCancelAbleOutside(boolean flag) {
		// Decides whether a touch outside the window cancels it.
		mDialog.setCanceledOnTouchOutside(flag);
	}

	public void setListener(OnContentClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		mDialog.show();
	}
}

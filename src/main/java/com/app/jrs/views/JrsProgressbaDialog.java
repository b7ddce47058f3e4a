package com.app.jrs.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.app.jrs.R;

/**
 * A dialog with a horizontal progress bar (0..100) and a line of text.
 */
public class JrsProgressbaDialog extends JrsProgressDialog {

	private ProgressBar myProgress;

	public JrsProgressbaDialog(Context context) {
		super(context, R.layout.dialog_progressbar);
		myProgress = (ProgressBar) mDialog.findViewById(R.id.myProgress);
		myProgress.setMax(100);
	}

	public Dialog getmDialog() {
		return mDialog;
	}

	public void setProgress(int progress) {
		myProgress.setProgress(progress);
	}
}

/*
 * ProgressDialog that reports its removal from the window through a Callback and may close the
 * screen that created it; both the callback and the Activity cast require a non-null Activity
 * context and callback.
 */
package com.belvilio.mmutils.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.belvilio.mmutils.callback.Callback;

/**
 * 从窗口移除时通知callback，并在autoFinish且未completed时结束所属Activity的ProgressDialog。
 */
public final class FinishingProgressDialog extends ProgressDialog {

	private Context activityContext;
	private Callback callback;
	
	public FinishingProgressDialog(Context activityContext, Callback callback)
	{
		super(activityContext);
		this.activityContext = activityContext;
		this.callback = callback;
	}
	
	public boolean completed = false;
	public boolean autoFinish = false;

	/**
	 * The callback runs first on every detach. The Activity is finished only when autoFinish is
	 * true and completed is false. For example, autoFinish=true with completed=false closes the
	 * screen, while completed=true leaves it open.
	 */
	@Override public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		callback.onComplete();
		if (autoFinish) {
			if (!completed) {
				((Activity)this.activityContext).finish();
			}
		}
	}
	
}

/*
 * The context given to the constructor is cast to Activity on detach, so it must be an Activity.
 * keepOpen is read only at detach time, so it may be changed at any point before the dialog goes
 * away.
 */
package com.belvilio.mmutils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

/**
 * 从窗口移除时结束所属Activity的AlertDialog（keepOpen为true时除外）。
 */
public final class FinishingAlertDialog extends AlertDialog {

	private Context activityContext;
	public FinishingAlertDialog(Context activityContext)
	{
		super(activityContext);
		this.activityContext = activityContext;
	}

	public boolean keepOpen = false;
	public boolean dismissable = false;
	
	public File file = null;
	
	@Override protected final void onStop()
	{
		super.onStop();
	}

	@Override public final void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		if (!keepOpen)
		{
			((Activity)this.activityContext).finish();
		}
	}

}

package com.belvilio.mmutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.res.values.Styles;

public final class WaitingDialog extends Dialog 
{
	
	private long startTime = -1;

	private Context context = null;
	private Window window = null;
	
	public WaitingDialog(Context context) 
	{
		super(context, Styles.waiting_dialog);
		this.context = context;
	}

}

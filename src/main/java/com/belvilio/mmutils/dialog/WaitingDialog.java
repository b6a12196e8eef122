/*
 * Dialog that applies the StyleRes.waiting_dialog theme to the given context and adds no behaviour
 * of its own.
 */
package com.belvilio.mmutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.resource.StyleRes;

public final class WaitingDialog extends Dialog 
{
	
	private long startTime = -1;

	private Context context = null;
	private Window window = null;
	
	public WaitingDialog(Context context) 
	{
		super(context, StyleRes.waiting_dialog);
		this.context = context;
	}

}

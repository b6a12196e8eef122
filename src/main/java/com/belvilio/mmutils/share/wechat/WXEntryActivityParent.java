/*
 * Base activity for WeChat callbacks, so subclasses must set key before onCreate runs or a toast
 * is shown and the activity finishes, and one WeixinShare is created lazily and given the
 * launching intent.
 */
package com.belvilio.mmutils.share.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belvilio.mmutils.share.WeixinShare;

public abstract class WXEntryActivityParent extends Activity{
	
	protected String key = null;
	
	WeixinShare handler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(key==null || "".equals(key)){
			Toast.makeText(this, "微信登录失败:相关key为空", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}
		if(handler == null) handler = new WeixinShare(this, key);
		handler.handleIntent(getIntent());
	}
}

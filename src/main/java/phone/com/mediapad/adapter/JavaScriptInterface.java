/*
 * Lets page JavaScript ask the adapter's activity to play a video; only URLs ending in .mp4 or
 * .MP4 open VideoPlayActivity, anything else shows a toast.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belvilio.mmutils.Logger;
import phone.com.mediapad.act.VideoPlayActivity;
import phone.com.mediapad.view.CustomToast;
import app.resource.AnimRes;

public class JavaScriptInterface
{
	/**
	 * Supplies the context used for the intent and the toast.
	 */
	final EntryAdapter adapter;

	public JavaScriptInterface(EntryAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@JavascriptInterface
	public void startVideo(String videoUrl)
	{
		Logger.logDebug("videoUrl:" + videoUrl);
		// Null falls to the toast branch; mixed case such as ".Mp4" does too.
		if (videoUrl != null && (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MP4")))
		{
			Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
			intent.putExtra("url", videoUrl);
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
		}
		else
		{
			CustomToast dialog = new CustomToast(adapter.context, 4);
			dialog.setText("非MP4格式,无法播放");
			dialog.show();
		}
	}
}

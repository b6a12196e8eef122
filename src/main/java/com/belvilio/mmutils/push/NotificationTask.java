/*
 * Runnable that unpacks the push fields from a notification broadcast and, for ACTION_SHOW, posts
 * them through NotificationPoster. The extra keys read here are the same ones PushFetchTask writes
 * into its ACTION_SHOW intents.
 */
package com.belvilio.mmutils.push;

import android.content.Context;
import android.content.Intent;

import com.belvilio.mmutils.Logger;

final class NotificationTask implements Runnable
{
	final NotificationReceiver receiver;
	private final Intent intent;
	private final Context context;

	NotificationTask(NotificationReceiver receiver, Intent intent, Context context)
	{
		this.receiver = receiver;
		this.intent = intent;
		this.context = context;
	}
	
	public final void run()
	{
		String messageKey = "message";
		// A missing extra reads as null and is passed on to the notification intent unchanged.
		String id = intent.getStringExtra("id");
		String actionType = intent.getStringExtra("action_type");
		String message = intent.getStringExtra(messageKey);
		String issueId = intent.getStringExtra("issueID");
		String title = intent.getStringExtra("title");
		String jsonUrl = intent.getStringExtra("json_url");
		
		String action = intent.getAction();
		Logger.logDebug("action=" + action);
		if (PushConstants.ACTION_SHOW.equals(action))
		{
			new NotificationPoster(this.context).show(id, actionType, message, issueId, title, jsonUrl);
		}
		else if (PushConstants.ACTION_CLICKED.equals(action))
		{
		}
		else if (PushConstants.ACTION_CLEARED.equals(action))
		{
		}
	}

}

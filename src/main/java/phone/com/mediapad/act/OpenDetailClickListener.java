/*
 * Opens WeiboDetailAct for the activity's current status when a view is clicked. The intent
 * carries the status twice: once under the Status class name and once under that name written
 * twice. It also sets list_type to "other_user" and forwards any DetailExtraData the activity was
 * started with. The slide transition is applied after startActivity.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

import app.resource.AnimRes;
import phone.com.mediapad.model.DetailExtraData;

final class OpenDetailClickListener implements View.OnClickListener {
	final CommentAndRepostAct activity;
	OpenDetailClickListener(CommentAndRepostAct activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(View view)
	{
	  Intent intent = new Intent(activity, WeiboDetailAct.class);
	  intent.putExtra(Status.class.getName(), activity.status);
	  intent.putExtra("list_type", "other_user");
	  if (activity.getIntent().getSerializableExtra(DetailExtraData.class.getName()) != null)
	    intent.putExtra(DetailExtraData.class.getName(), activity.getIntent().getSerializableExtra(DetailExtraData.class.getName()));
	  intent.putExtra(Status.class.getName() + Status.class.getName(), activity.status);
	  activity.startActivity(intent);
	  activity.overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
	}
}

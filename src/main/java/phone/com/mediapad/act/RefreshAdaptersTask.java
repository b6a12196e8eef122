/*
 * Hides the loading footer and refreshes the adapter that matches the activity's type: listAdapter
 * for type 3 and adapter otherwise. A null adapter is skipped.
 */
package phone.com.mediapad.act;

final class RefreshAdaptersTask implements Runnable {
	final CommentAndRepostAct activity;
	
	RefreshAdaptersTask(CommentAndRepostAct activity){
		super();
		this.activity = activity;
	}
	@Override
	public final void run(){
		if(3 == activity.type){
			 if (activity.listAdapter != null) {
                  activity.listAdapter.setFooterVisible(false);
				  activity.listAdapter.notifyDataSetChanged();
			}
		}else if(activity.adapter != null){
			 activity.adapter.setFooterVisible(false);
			 activity.adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Parses one Weibo JSON response and merges it into a CommentAndRepostAct, taking the comment or
 * repost path from the response's leading key. A maxId of 0 means the first page: the list is
 * replaced only when the text differs from the last stored response, and the text is then cached
 * under the activity's cacheKey. A nonzero maxId means a later page: items are appended and maxId
 * moves below the last item. View updates are posted to the activity's handler through small
 * notifier runnables, and a run that doesn't throw ends by resetting the requesting state and
 * posting RepostLoadFinisher.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Comment;
import com.sina.weibo.sdk.openapi.models.CommentList;
import com.sina.weibo.sdk.openapi.models.RepostList;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;

final class CommentParseTask implements Runnable {
  private final String json;
  final CommentPageLoadListener owner;
  
  CommentParseTask(CommentPageLoadListener listener,String response) {
    owner = listener;
    json = response;
  }

  @Override
  public final void run() {
    // An empty or null response skips all parsing but still reaches the reset and finisher at the
    // end.
    if (!TextUtils.isEmpty(json))
    {
      // The path is chosen by a literal prefix, so text with leading whitespace or another first
      // key matches neither path and only the requesting state is reset.
      if (!json.startsWith("{\"comments\"")) {
        if (json.startsWith("{\"reposts\"")) {
          RepostList repostslistobj = RepostList.parse(json);
          // The count is published only when the activity already holds a reposts list and the
          // server total is positive; otherwise the zero-count branch below runs.
          if ((owner.activity.reposts != null) && (repostslistobj.total_number > 0)){
          	CommentAndRepostAct.postCountUpdate(this.owner.activity, repostslistobj.total_number);
            if (this.owner.activity.maxId == 0L) {
            	// Text identical to the last stored response means nothing changed, so the list,
            	// the cache and the adapter are left alone.
            	if (!json.equals(owner.activity.responseJson)) {
                	 owner.activity.reposts = repostslistobj.repostsList;
                	 // Cache writes are serialised with other code that holds AppConfig.lock, and
                	 // the DAO is closed before the lock is released.
                	 synchronized (AppConfig.lock) {
                		 // 缓存响应内容
                    JsonCacheDao jsondao = new JsonCacheDao(AppContext.context);
                    jsondao.saveContent(owner.activity.cacheKey, json);
                    jsondao.closeDb();
                  }
                	 owner.activity.responseJson = json;
                  // Tells rebindAdapter whether the first page already holds everything: 20
                  // reposts with total_number 20 gives true, and 20 of 57 gives false.
                  boolean bool = (owner.activity.reposts != null) && (owner.activity.reposts.size() == repostslistobj.total_number);    
                  CommentAndRepostAct.rebindAdapter(owner.activity, bool);
                }
              }
              else {
                	ArrayList statuses1 = repostslistobj.repostsList;
                  if((statuses1 != null) && !statuses1.isEmpty()) {
                	  if ((this.owner.activity.adapter != null) && (this.owner.activity.adapter.getStatusList() != null)) {
                		  this.owner.activity.adapter.appendStatuses(statuses1);
                          // Reaching the server total, for example 57 loaded of 57, turns further
                          // paging off.
                          if (this.owner.activity.adapter.getStatusList().size() == repostslistobj.total_number)
                            this.owner.activity.adapter.setNoMore(true);
                        }
                        CommentAndRepostAct act = owner.activity;
                        // The next request starts just below the oldest item received: a last id
                        // of 4000 gives maxId 3999.
                        long l=Long.valueOf(((Status)statuses1.get(statuses1.size() - 1)).id);
                        act.maxId = (l - 1L);
                        // The notification goes through the handler so that it runs on that
                        // handler's thread.
                        owner.activity.handler.post(new RepostListNotifier(this));
                    }
                    else{
                    	// An empty later page only posts a list update, and maxId is left
                    	// unchanged.
                    	CommentAndRepostAct.postListUpdate(owner.activity);
                    }
                }
            }
            else{ 
            	// With no reposts, only a first page writes the count 0 and clears the list; an
            	// empty later page does nothing here.
            	if (owner.activity.maxId == 0L) {
            		CommentAndRepostAct.postCountUpdate(this.owner.activity, 0);
                    if (!json.equals(owner.activity.responseJson)) {
                    	if (this.owner.activity.reposts != null) {
                    		this.owner.activity.reposts.clear();
                    	 }
	               	    synchronized (AppConfig.lock) {
	               	     JsonCacheDao jsondao = new JsonCacheDao(AppContext.context);
	               	     jsondao.saveContent(owner.activity.cacheKey, json);
	               	     jsondao.closeDb();
	               	   }
                      this.owner.activity.responseJson = json;  
                      // Passes true because an empty result has nothing more to load.
                      CommentAndRepostAct.rebindAdapter(owner.activity, true);
                    }
                }
            }
            
        }
      }else{
        	CommentList commentslistobj = CommentList.parse(json);
            // Unlike the repost path, this condition checks the parsed object instead of the
            // activity's list.
            if ((commentslistobj != null) && (commentslistobj.total_number > 0)) {
                CommentAndRepostAct.postCountUpdate(owner.activity, commentslistobj.total_number);
                if (owner.activity.maxId == 0L) {
	                if (!json.equals(owner.activity.responseJson)) {
	                  owner.activity.comments = commentslistobj.commentList;
	                  synchronized (AppConfig.lock) {
	                    JsonCacheDao jsondao = new JsonCacheDao(AppContext.context);
	                    jsondao.saveContent(owner.activity.cacheKey, json);
	                    jsondao.closeDb();
	                  }
	                  owner.activity.responseJson = json;  
	                  boolean bool = (owner.activity.comments != null) && (owner.activity.comments.size() == commentslistobj.total_number);
	                  CommentAndRepostAct.rebindAdapter(owner.activity, bool);
	                } 
                }
                else {
	                ArrayList comments1 = commentslistobj.commentList;
	                if((comments1 != null) && !comments1.isEmpty())
	                {
	                  // Type 3 keeps its comments in listAdapter, and every other type uses
	                  // adapter, so each needs its own notifier.
	                  if (3 == owner.activity.type) {
		                  if ((owner.activity.listAdapter != null) && (owner.activity.listAdapter.getComments() != null)) {
		                      owner.activity.listAdapter.addComments(comments1);
		                      if (owner.activity.listAdapter.getComments().size() == commentslistobj.total_number){
		                    	  owner.activity.listAdapter.setNoMore(true);
		                      }
		                  }
		                  CommentAndRepostAct act = owner.activity;
		                  long l = Long.valueOf(((Comment)comments1.get(comments1.size() - 1)).id);
		                  act.maxId = (l - 1L);
		                  owner.activity.handler.post(new CommentAdapterNotifier(this));
	                  }
	                  else {
	                      if ((owner.activity.adapter != null) && (owner.activity.adapter.getCommentList() != null)) {
	                          owner.activity.adapter.appendComments(comments1);
	                          if (owner.activity.adapter.getCommentList().size() == commentslistobj.total_number)
	                            owner.activity.adapter.setNoMore(true);
	                        }
	                      CommentAndRepostAct act = owner.activity;
	                      long l = Long.valueOf(((Comment)comments1.get(comments1.size() - 1)).id);
	                      act.maxId = (l - 1L);
	                      owner.activity.handler.post(new CommentListNotifier(this));
	                   }
	                }
	                else{
	                CommentAndRepostAct.postListUpdate(owner.activity);
	             }
               }
            }else {
              if (owner.activity.maxId == 0L) {
                CommentAndRepostAct.postCountUpdate(owner.activity, 0);
                if (!json.equals(owner.activity.responseJson)) {
                  if (owner.activity.comments != null) {
                    owner.activity.comments.clear();
                  }
                  synchronized (AppConfig.lock) {
                    JsonCacheDao jsondao = new JsonCacheDao(AppContext.context);
                    jsondao.saveContent(owner.activity.cacheKey, json);
                    jsondao.closeDb();
                  }
                  owner.activity.responseJson = json;  
                  CommentAndRepostAct.rebindAdapter(owner.activity, true);
                }
              }
            }
       
       	}
     
     }
       // Runs after every branch, including responses that matched neither prefix, so the activity
       // can issue its next request.
       CommentAndRepostAct.resetRequesting(owner.activity);
       owner.activity.handler.post(new RepostLoadFinisher(this));
      }//end of run
      
    }//end of CommentParseTask

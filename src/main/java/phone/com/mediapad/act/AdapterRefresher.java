/*
 * Runs on the UI thread after LinkListFetcher saves a changed link list, and tells the sub-list
 * and weibo-list fragment adapters to redraw.
 */
package phone.com.mediapad.act;

final class AdapterRefresher implements Runnable {
   final LinkListFetcher fetcher;

   AdapterRefresher(LinkListFetcher fetcher) {
      this.fetcher = fetcher;
   }

   @Override
   public final void run() {
      // Either fragment or its adapter may not exist yet, so each one is null-checked and skipped
      // on its own.
      if(this.fetcher.activity.subListFragment != null && this.fetcher.activity.subListFragment.getAdapter() != null) {
         this.fetcher.activity.subListFragment.getAdapter().notifyDataSetChanged();
      }

      if(this.fetcher.activity.weiboListFragment != null && this.fetcher.activity.weiboListFragment.getAdapter() != null) {
         this.fetcher.activity.weiboListFragment.getAdapter().notifyDataSetChanged();
      }

   }
}

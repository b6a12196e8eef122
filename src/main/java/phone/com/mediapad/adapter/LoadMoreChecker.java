/*
 * Lets CommentAdapter ask whether more comments can still be loaded.
 */
package phone.com.mediapad.adapter;

public interface LoadMoreChecker {
	public boolean canLoadMore();
}

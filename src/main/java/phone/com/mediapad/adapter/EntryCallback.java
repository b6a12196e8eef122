package phone.com.mediapad.adapter;

/**
 * 文章页的适配器向文章页报告的事
 */
public interface EntryCallback {
	/** false 开始载入，true 载完 */
	void onLoadStateChanged(boolean loaded);

	void onLoadFailed();

	/** 点了一下页面 */
	void onPageTapped();

	/** 打开了页内链接，而 closeOnOpen 为真 */
	void onLinkOpened();
}

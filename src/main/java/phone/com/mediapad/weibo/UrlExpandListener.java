/*
 * Receives the outcome of expandShortUrl for one short url: the matching site info, or null.
 */
package phone.com.mediapad.weibo;

import phone.com.mediapad.model.LinkInfo;

public interface UrlExpandListener {
	public abstract void onUrlExpanded(String url, LinkInfo link);
}

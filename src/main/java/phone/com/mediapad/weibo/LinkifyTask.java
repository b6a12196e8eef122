/*
 * Background pass that resolves short Weibo links in a status text, adds clickable, icon-decorated
 * spans to them and then hands the text back for display. A first scan calls
 * WeiboLinkifier.expandShortUrl for each link occurrence, which fills map through
 * ExpandResultCollector with site info or null. A second scan gives links with null info the
 * generic web-link icon. A walk over the map keys then gives links with a site match that site's
 * icon and name. Text without "http" skips all of this but is still posted through ApplyTextTask.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;

import phone.com.mediapad.model.LinkInfo;
import phone.com.mediapad.view.LinkIconSpan;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.NoUnderlineSpan;

final class LinkifyTask implements Runnable {
	private final Context context;
	private final SpannableString text;
	private final Oauth2AccessToken token;
	private final boolean retweeted;
	private final boolean highlighted;
	private final MyTextView view;
	private final Handler handler;
	final WeiboLinkifier owner;
	
	LinkifyTask(WeiboLinkifier owner, SpannableString text, Context context, Oauth2AccessToken token, boolean retweeted, boolean highlighted, MyTextView view, Handler handler) {
		this.owner = owner;
		this.text = text;
		this.context = context;
		this.token = token;
		this.retweeted = retweeted;
		this.highlighted = highlighted;
		this.view = view;
		this.handler = handler;
	}
	
	public final void run() {
		try {
			if (text.toString().indexOf("http") != -1) {
				final HashMap map = new HashMap();
				final Matcher matcher = WeiboLinkifier.urlPattern.matcher(text);

				while (matcher.find()) {
					final String s = matcher.group();

					// Each matched link text is searched again from i, so every occurrence of it
					// is expanded; i jumps to the end of each occurrence, and the loop's increment
					// moves one character further.
					for (int i = 0; i < text.length(); i++) {
						final int j = text.toString().indexOf(s, i);

						if (j != -1) {
							i = j + s.length();
							final String s1 = text.toString().substring(j, i);
							final ExpandResultCollector linkifyurlcallback = new ExpandResultCollector(this, map);
							WeiboLinkifier.expandShortUrl(context, token, s1, linkifyurlcallback);
						} else {
							i = text.length();
						}
					}
				}

				// The map stays empty when the token is missing or expired, because expandShortUrl
				// reports nothing then, so no spans are added.
				if (!map.isEmpty()) {
					final Matcher matcher1 = WeiboLinkifier.urlPattern.matcher(text);

					while (matcher1.find()) {
						final String s2 = matcher1.group();

						for (int k = 0; k < text.length(); k++) {
							final int i1 = text.toString().indexOf(s2, k);

							if (i1 != -1) {
								k = i1 + s2.length();
								if (k < text.length() && String.valueOf(text.charAt(k)).matches("[/A-Za-z0-9]")) {
									continue;
								}
								final String s3 = text.toString().substring(i1, k);

								// Only links whose lookup reported null get the generic icon here;
								// links absent from map get no span.
								if (map.containsKey(s3) && map.get(s3) == null) {
									// retweeted adds a click target that opens the short url
									// itself, with the underline removed.
									if (retweeted) {
										final ShortUrlSpan shorturlspan = new ShortUrlSpan(this,context, s3);
										text.setSpan(shorturlspan, i1, k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										final NoUnderlineSpan nounderlinespan = new NoUnderlineSpan();
										text.setSpan(nounderlinespan, i1, k, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
									}

									// highlighted picks opaque red (227,0,43) or grey
									// (128,128,128) for the icon, and is passed on to
									// LinkIconSpan.
									int l = highlighted ? Color.argb(255, 227, 0, 43) : Color.argb(255, 128, 128, 128);
									final LinkIconSpan linkiconspan = new LinkIconSpan(context, view, "&amp#xf01ae;网页链接",l, highlighted);
									text.setSpan(linkiconspan, i1, k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								}
							} else {
								k = text.length();
							}
						}
					}

					// Matched links are placed by searching for each map key directly, with the
					// same longer-link check as the scan above.
					for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
						final String s4 = (String) iterator.next();

						if (map.get(s4) != null) {
							for (int j1 = 0; j1 < text.length(); j1++) {
								final int l1 = text.toString().indexOf(s4, j1);

								if (l1 != -1) {
									j1 = l1 + s4.length();
									if (j1 < text.length() && String.valueOf(text.charAt(j1)).matches("[/A-Za-z0-9]")) {
										continue;
									}
									final String s5 = text.toString().substring(l1, j1);

									if (map.containsKey(s5) && map.get(s5) != null) {
										if (retweeted) {
											final LongUrlSpan longurlspan = new LongUrlSpan(this,context, s5);
											text.setSpan(longurlspan, l1, j1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											final NoUnderlineSpan nounderlinespan1 = new NoUnderlineSpan();
											text.setSpan(nounderlinespan1, l1, j1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
										}

										int k1 = highlighted ? Color.argb(255, 227, 0, 43) : Color.argb(255, 128, 128, 128);
										// The icon text is the site's icon string followed by its
										// name, both taken from the open-link config.
										final LinkIconSpan linkiconspan1 = new LinkIconSpan(context, view, ((LinkInfo) map.get(s5)).icon + ((LinkInfo) map.get(s5)).name, k1,highlighted);
										text.setSpan(linkiconspan1, l1, j1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
								} else {
									j1 = text.length();
								}
							}
						}
					}

				}
			}

			// Reached whether or not spans were added; an exception thrown earlier skips it, and
			// the view then keeps its old text.
			handler.post(new ApplyTextTask(this, text));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}

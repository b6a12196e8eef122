/*
 * Starts each share-count report on its own new thread, so the caller does not wait on the HTTP
 * post.
 */
package phone.com.mediapad.share;

public final class ShareCountReporter {
    public static void reportShareCount(String url, String mid, String type) {
        new Thread(new ShareCountRequest(mid, type, url)).start();
    }
}

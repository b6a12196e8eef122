/*
 * Callbacks through which SocialRequester's background tasks report counts, additions and per-id
 * outcomes.
 */
package phone.com.mediapad.weibo;

public abstract interface ActionCallback {
  public abstract void onCount(int n);

  public abstract void onAdded(String id, String sid, int total);

  public abstract void onResult(String id, boolean success);
}

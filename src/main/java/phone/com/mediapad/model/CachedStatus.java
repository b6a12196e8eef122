package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * One entry of the recommend id list (xzsort.php?type=examlist).
 */
public final class CachedStatus
  implements Serializable
{
  private String weiboId;
  private String time;
  private String sid;

  public CachedStatus(String weiboId, String time, String sid)
  {
    this.weiboId = weiboId;
    this.time = time;
    this.sid = sid;
  }

  /** id of the status, passed to statuses/show */
  public final String getId()
  {
    return this.weiboId;
  }
}

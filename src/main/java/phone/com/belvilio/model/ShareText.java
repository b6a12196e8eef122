package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * One text per share channel plus a generic one; all start null.
 */
public final class ShareText
  implements Serializable
{
  public String text;
  public String qqText;
  public String weiboText;
  public String wechatText;
  public String smsText;
}

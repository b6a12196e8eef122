package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * Text handed to the share editor (data_bean, type 4).
 */
public final class ShareContent
  implements Serializable
{
  public String content;
  public String title;
  public String url;

  public ShareContent(String content, String title, String url)
  {
    this.content = content;
    this.title = title;
    this.url = url;
  }
}

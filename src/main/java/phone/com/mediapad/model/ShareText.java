package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * The share texts of api_share.php, under its own keys; all start null.
 */
public final class ShareText
  implements Serializable
{
  public String wz;
  public String dltk;
  public String wzgltk;
  public String fmzp;
  public String tjghy;
}

package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * Plain holder; consumerSecret is serialized together with the other fields.
 */
public final class AppKeys implements Serializable {
  public String consumerKey;
  public String consumerSecret;
  public String redirectUrl;
}

package phone.com.mediapad.model;

import java.io.Serializable;

/**
 * Plain holder; appSecret is serialized together with the other fields.
 */
public final class AppKeys implements Serializable {
  public String appKey;
  public String appSecret;
  public String redirectUrl;
}

package phone.com.mediapad.model;

import java.io.Serializable;

public final class AdInfo
  implements Serializable
{
  /**
   * Fields default to empty strings rather than null, except adType "3" and showFlag "NO".
   */
  public String adId = "";
  public String adType = "3";
  public String adImage = "";
  public String adUrl = "";
  public String showFlag = "NO";
}

package phone.com.mediapad.model;

import java.io.Serializable;

public final class AdInfo
  implements Serializable
{
  /**
   * Fields default to empty strings rather than null, except adType "3" and skipFlag "NO".
   * skipFlag holds hideADView ("NO" shows the ad); duration is in seconds.
   */
  public String adId = "";
  public String adType = "3";
  public String adName = "";
  public String imageUrl = "";
  public String adUrl = "";
  public String skipFlag = "NO";
  public String duration = "";
}

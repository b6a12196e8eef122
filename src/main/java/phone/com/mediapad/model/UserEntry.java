/*
 * Serializable user entry holding a display name, an avatar, a uid and a follower count as text,
 * with an optional SDK User.
 */
package phone.com.mediapad.model;

import com.sina.weibo.sdk.openapi.models.User;

import java.io.Serializable;

public final class UserEntry
  implements Serializable
{
  public String name = "";
  public User user;
  public String avatarUrl = "";
  public String uid = "";
  public String followers = "";

  @Override
  public final boolean equals(Object obj)
  {
    boolean moduleop1 = false;
    if(this == obj)
    {
      moduleop1 = true;
    }else if((obj != null) && ((obj instanceof UserEntry))) {
    	UserEntry other = (UserEntry)obj;
    	// Entries match on uid alone, so two entries that keep the default empty uid are equal;
    	// this.uid must not be null, or the call throws a NullPointerException.
    	moduleop1 = this.uid.equals(other.uid);
    }else{
    	moduleop1 =  false;
    }
    
    return moduleop1;
  }
}

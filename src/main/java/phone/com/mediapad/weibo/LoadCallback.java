/*
 * Receives results of loading tasks: a text, a list that may be null, and two boolean flags.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

public abstract interface LoadCallback {
  public abstract void onText(String text);

  public abstract void onList(ArrayList list);

  public abstract void onFlag(boolean flag);

  public abstract void onToggle(boolean flag);
}

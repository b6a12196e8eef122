/*
 * Callback that a cell runs when its row body is tapped.
 */
package phone.com.mediapad.merge;

public interface CellClickListener
{
	public void onCellClick();
}

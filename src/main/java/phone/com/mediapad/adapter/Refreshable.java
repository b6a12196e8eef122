package phone.com.mediapad.adapter;

/**
 * <p>
 * 可以刷新的列表接口.
 * </p>
 */
public abstract interface Refreshable
{
	/**
	 * <p>
	 * 刷新列表.
	 * </p>
	 */
	public abstract void refresh();
}

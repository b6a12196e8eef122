/*
 * A one-method contract reporting whether the implementing object is currently available.
 */
package phone.com.mediapad.adapter;

public interface Availability {

	public boolean isAvailable();

}

/*
 * Marker interface with no methods; implementing it only adds this type to a class.
 */
package phone.com.mediapad.act;

public interface Marker
{
}

/*
 * Interface with no methods; CommonCell needs one before switch taps toggle.
 */
package phone.com.mediapad.merge;

public interface CellSwitchListener
{
}

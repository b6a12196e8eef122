/*
 * Single-method callback interface; implementers put their reaction in the no-argument onAction.
 */
package phone.com.mediapad.act;

public interface ActionListener
{
    void onAction();
}

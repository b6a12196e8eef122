/*
 * Declares a single boolean test, check, for callers to implement.
 */
package phone.com.mediapad.view;

public interface ConditionCheck {
	boolean check();
}

/*
 * Declares no methods, so implementing it adds only a type.
 */
package phone.com.mediapad.view;

public interface SlideCallback {
}

/*
 * Declares no methods; UpdateChecker holds one in a private field.
 */
package com.belvilio.mmutils;

public abstract interface UpdateListener {
}

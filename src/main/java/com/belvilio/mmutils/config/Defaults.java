/*
 * Holds one shared default string in a public, non-final static field that any code may reassign.
 */
package com.belvilio.mmutils.config;

public final class Defaults
{
	public static String empty = "";
}

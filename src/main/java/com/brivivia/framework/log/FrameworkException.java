/*
 * Checked exception type for framework errors, with no fields or constructors of its own.
 */
package com.brivivia.framework.log;

public class FrameworkException extends Exception {
}

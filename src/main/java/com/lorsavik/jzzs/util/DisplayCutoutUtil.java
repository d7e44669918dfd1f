/*
 * Declares the class only; it has no fields or methods.
 */
package com.lorsavik.jzzs.util;

public class DisplayCutoutUtil {
}

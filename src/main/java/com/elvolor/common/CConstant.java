/*
 * Declares the public class CConstant, which has no fields or methods.
 */
package com.elvolor.common;

public class CConstant {
}

/*
 * Declares the public class UrlHelper, which has no fields or methods.
 */
package com.elvolor.common.helper;

public class UrlHelper {
}

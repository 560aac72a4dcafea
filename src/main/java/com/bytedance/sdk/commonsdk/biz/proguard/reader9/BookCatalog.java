/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

public class BookCatalog {

}

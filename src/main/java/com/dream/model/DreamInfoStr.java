/*
 * Empty class; it declares no fields or methods.
 */
package com.dream.model;

public class DreamInfoStr {
}

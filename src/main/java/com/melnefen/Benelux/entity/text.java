/*
 * Declares an empty public class with no fields or methods.
 */
package com.melnefen.Benelux.entity;

public class text {
}

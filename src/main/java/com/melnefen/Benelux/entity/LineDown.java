/*
 * Declares an empty type with no fields or methods.
 */
package com.melnefen.Benelux.entity;

public class LineDown {
}

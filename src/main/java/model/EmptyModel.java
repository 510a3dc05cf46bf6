/*
 * Declares a class with no fields or methods.
 */
package model;

public class EmptyModel {}

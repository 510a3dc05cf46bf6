// Stand-in for the Adjust SDK's LogLevel.
package com.adjust.sdk;

/**
 * One level here; the real enum has several.
 */
public enum LogLevel { VERBOSE }

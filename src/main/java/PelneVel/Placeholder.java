package PelneVel;

/**
 * 这个是无任何功能性的占位文件
 */
public class Placeholder {}

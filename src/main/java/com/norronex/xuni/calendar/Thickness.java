/*
 * Holds four integer edge sizes; the constructor takes them in left, top, right, bottom order.
 */
package com.norronex.xuni.calendar;

public class Thickness{
	public int Left;
	public int Right;
	public int Top;
	public int Bottom;
	
	public Thickness(int left, int top, int right, int bottom){
		Left = left;
		Right = right;
		Top = top;
		Bottom = bottom;
	}
}

/*
 * Marker object with no fields; getInnings adds one as the yet-to-bat row.
 */
package com.dalrotra.cricket.entity;

public class YetToBatInfo {

	public YetToBatInfo() {

	}
}

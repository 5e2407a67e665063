/*
 * The class body is empty and declares no fields or methods.
 */
package com.dalrotra.cricket.entity;

public class InningsExtraInfo {
}

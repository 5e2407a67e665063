/*
 * Holds an app package name with dialog text and title, a numeric install time parsed once from a
 * string, and a path built by appending the package to a prefix; every value is fixed after
 * construction.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

public class AppToInstall implements Serializable{

	private static final long serialVersionUID = -930772968199181118L;

	private String mAppPackage;
	
	private String mDialogDisplay;
	
	private String mDialogTitle;

	private int mInstallAppTime;
	
	private String mPlayerInstallPath;
	
	
	public AppToInstall(String appPack,String display,String title,String time ,String playerInstallPath)
	{
		mAppPackage = appPack;
		mDialogDisplay = display;
		mDialogTitle  = title;
		mInstallAppTime = getInstallTime(time);
		// Plain concatenation with no separator: prefix "p/" and package "com.x" give "p/com.x".
		mPlayerInstallPath = playerInstallPath + appPack;
	}


	public String getAppPackage() {
		return mAppPackage;
	}


	public String getDialogDisplay() {
		return mDialogDisplay;
	}


	public String getDialogTitle() {
		return mDialogTitle;
	}


	public int getInstallAppTime() {
		return mInstallAppTime;
	}


	public String getPlayerInstallPath() {
		return mPlayerInstallPath;
	}
	
	
	//falls back to 1 if the value is not a number
	private int getInstallTime(String time)
	{
		try
		{
			// A null time also lands in the catch, since Integer.parseInt(null) throws.
			return Integer.parseInt(time);
		}
		catch(Exception e)
		{
			return 1;
		}
	}
	
}

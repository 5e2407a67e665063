/*
 * Plain holder for update dialog values: a version number, title, description and URL, plus ignore
 * and redirect-to-market flags. All values come from the constructor, and every field except the
 * redirect flag also has a setter, so that flag keeps its constructed value.
 */
package com.dalrotra.cricket.entity;

public class UpdateDilogInfo {
	private int mCurVersion;
	private String mVersionTitle;
	private String mVersionDesc;
	private String mVersionUrl;
	private boolean mIsIgnore;
	private boolean mIsRedirectToMarket;

	/**
	 * Arguments map one to one onto fields in order. Nothing is validated, so null strings are
	 * stored as given.
	 */
	public UpdateDilogInfo(int curVersion, String VersionTitle,
			String VersionDesc, String VersionUrl, boolean bIgnore,
			boolean bRedirectToMarket) {
		mCurVersion = curVersion;
		mVersionTitle = VersionTitle;
		mVersionDesc = VersionDesc;
		mVersionUrl = VersionUrl;
		mIsIgnore = bIgnore;
		mIsRedirectToMarket = bRedirectToMarket;
	}

	public int getCurVersion() {
		return mCurVersion;
	}

	public void setCurVersion(int mCurVersion) {
		this.mCurVersion = mCurVersion;
	}

	public String getVersionTitle() {
		return mVersionTitle;
	}

	public void setVersionTitle(String mVersionTitle) {
		this.mVersionTitle = mVersionTitle;
	}

	public String getVersionDesc() {
		return mVersionDesc;
	}

	public void setVersionDesc(String mVersionDesc) {
		this.mVersionDesc = mVersionDesc;
	}

	public String getVersionUrl() {
		return mVersionUrl;
	}

	public void setVersionUrl(String mVersionUrl) {
		this.mVersionUrl = mVersionUrl;
	}

	public boolean isIgnore() {
		return mIsIgnore;
	}

	public void setIsIgnore(boolean isIgnore) {
		this.mIsIgnore = isIgnore;
	}

	public boolean isRedirectToMarket() {
		return mIsRedirectToMarket;
	}

}

/*
 * Stand-in for the Pgyer update SDK class com.pgyersdk.javabean.AppBean (the SDK is served by no
 * registry here, only from Pgyer's own repository). The description of a newer version.
 */
package com.pgyersdk.javabean;

public class AppBean {

	private final String versionName;
	private final String downloadURL;
	private final String releaseNote;

	public AppBean(String versionName, String downloadURL, String releaseNote) {
		this.versionName = versionName;
		this.downloadURL = downloadURL;
		this.releaseNote = releaseNote;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public String getReleaseNote() {
		return releaseNote;
	}
}

/*
 * Holds one picture folder's path, the path of its first image, a picture count and a display name
 * derived from the path.
 */
package com.app.jrs.album;

public class ImageFloder {

	private String dir;
	private String firstImagePath;
	private String name;
	private int count;

	public String getDir() {
		return dir;
	}

	// the name is the last path segment with its leading '/'
	public void setDir(String dir) {
		this.dir = dir;
		// For "/a/b/Camera" the name is "/Camera".
		this.name = dir.substring(dir.lastIndexOf("/"));
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

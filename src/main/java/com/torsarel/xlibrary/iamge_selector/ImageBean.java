/*
 * Serializable record for one picker entry, holding its path, its name, an optional size and
 * duration, and its selection flag.
 */
package com.torsarel.xlibrary.iamge_selector;

import java.io.Serializable;

public class ImageBean implements Serializable
{
	public String path;
	public String name;
	/**
	 * Defaults to "" rather than null, because the adapter calls equals("") on time and size.
	 */
	public String time = "";
	public String size = "";
	/**
	 * Set by ImageAdapter.selectItem and read when the check mark is drawn.
	 */
	public boolean is_chose = false;

	public ImageBean(String path, String name)
	{
		this.path = path;
		this.name = name;
	}
	public ImageBean(String path, String name, String size, String time)
	{
		this.path = path;
		this.name = name;
		this.size = size;
		this.time = time;
	}
	public ImageBean()
	{
	}
}

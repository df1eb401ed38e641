/*
 * Media folder holding its path, display name, the images in it and a cover image. Two folders are
 * equal when their paths match ignoring case.
 */
package com.torsarel.xlibrary.iamge_selector;

import java.util.List;

public class FolderBean
{
	public String path;
	public String name;
	public List<ImageBean> images;
	public ImageBean cover;

	@Override
	public boolean equals(Object o)
	{
		try
		{
			FolderBean other = (FolderBean) o;
			// Throws if either path is null.
			return (this.path.equalsIgnoreCase(other.path));
		}
		catch (ClassCastException e)
		{
			// A non-FolderBean argument ends up in the identity comparison below.
			e.printStackTrace();
		}
		return super.equals(o);
	}
}

/*
 * Entry point that opens the picker. open keeps the config in a static field for later reading
 * through getImageConfig. It then checks that an image loader is set and that external storage is
 * mounted, and finally launches ImageSelectorActivity from the config's activity, using the
 * config's index as the request code.
 */
package com.torsarel.xlibrary.iamge_selector;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

public class ImageSelector
{
	private static ImageConfig mImageConfig;

	public static ImageConfig getImageConfig()
	{
		return mImageConfig;
	}

	public static boolean existSDCard()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static void open(ImageConfig imageConfig)
	{
		if (imageConfig == null)
			return;
		// The static config is replaced before the checks below, so it changes even when the
		// picker does not open.
		mImageConfig = imageConfig;
		if (mImageConfig.getImageLoader() == null)
		{
			Toast.makeText(imageConfig.getActivity(), "相册初始化失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!existSDCard())
		{
			Toast.makeText(imageConfig.getActivity(), "未找到储存卡", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(imageConfig.getActivity(), ImageSelectorActivity.class);

		// Android returns no result for negative request codes, so with the default index of -1
		// the calling activity gets no onActivityResult callback.
		imageConfig.getActivity().startActivityForResult(intent, imageConfig.getIndex());
	}
}

/*
 * Turns a resource id into a Bitmap by decoding the raw resource stream, so the image keeps its
 * stored pixel size on any screen density.
 */
package sr.saveprincess.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadImage {
	/**
	 * 按资源id读取图片，不做缩放
	 */
	public static Bitmap createImageById(Context context, int id) {
		return BitmapFactory.decodeStream(context.getResources().openRawResource(id));
	}
}

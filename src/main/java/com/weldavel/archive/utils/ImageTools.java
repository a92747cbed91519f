package com.weldavel.archive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageTools {
	/**
	 * SD卡是否存在
	 */
	public static boolean checkSDCardAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * The file is created as photoName inside the directory path.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path,
			String photoName) {
		if (checkSDCardAvailable()) {
			File photoFile = new File(path, photoName);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				if (photoBitmap != null) {
					// PNG is lossless, so the quality value of 100 has no effect; the stream is
					// flushed only when compress reports success.
					if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							fileOutputStream)) {
						fileOutputStream.flush();
					}
				}
			} catch (Exception e) {
				// Removes the partly written file so no broken image stays behind.
				photoFile.delete();
				e.printStackTrace();
			} finally {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Here path is the full file path, not a directory.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
		if (checkSDCardAvailable()) {
			File photoFile = new File(path);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				if (photoBitmap != null) {
					if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							fileOutputStream)) {
						fileOutputStream.flush();
					}
				}
			} catch (Exception e) {
				photoFile.delete();
				e.printStackTrace();
			} finally {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static final Bitmap convertToBitmap(String path, int w, int h) {
		Bitmap newFixSizeBitmap =null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 设置inJustDecodeBounds为true，只解析图片边沿，获取宽高
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// 获取到这个图片的原始宽度和高度
			BitmapFactory.decodeFile(path, opts);
			int picWidth = opts.outWidth;
			int picHeight = opts.outHeight;
			
			// 缩放
			float scaleWidth = 0;
			float scaleHeight = 0;
			
			// 超出指定的宽度或高度时计算缩放
			
			if (picWidth > w || picHeight > h) {
				scaleWidth = (float) picWidth / w;
				scaleHeight = (float) picHeight / h;
			}
			opts.inJustDecodeBounds = false;
			// 取出缩放大的作为缩放比例 
			float scale = Math.max(scaleWidth, scaleHeight);
			// 获取缩放比例, 这里需要强转为整型
			opts.inSampleSize = (int) scale;
			Bitmap decoded = BitmapFactory.decodeFile(path, opts);
			// If the file can't be decoded, decoded is null, this line throws, and the catch
			// returns null.
			newFixSizeBitmap = Bitmap.createBitmap(decoded, 0, 0,
					decoded.getWidth(), decoded.getHeight(), null, true);

		} catch (Exception e) {
			e.printStackTrace();
			newFixSizeBitmap = null;
		}
		return newFixSizeBitmap;
	}
}

package com.jalrora.locknloadhubnz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers for the photo screens (AddAccident, TaskAnalysisWorksheet, ...): new files
 * for camera and crop output, resolving a picked image's path, decoding an image scaled down
 * and saving a bitmap back to its file.
 */
public class Utilities
{
	private static Utilities instance;
	private final Context context;

	private Utilities(Context context)
	{
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized Utilities getInstance(Context context)
	{
		if (instance == null)
			instance = new Utilities(context);
		return instance;
	}

	/**
	 * Returns the file fileName inside directory (e.g. "/DCIM/PICTURES") under external storage,
	 * creating the directory. If that directory cannot be created, the app's own external (or
	 * internal) files directory is used instead. The file itself is not created.
	 */
	public File getNewFile(String directory, String fileName)
	{
		File dir = new File(Environment.getExternalStorageDirectory(), directory);
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			File base = context.getExternalFilesDir(null);
			if (base == null)
				base = context.getFilesDir();
			dir = new File(base, directory);
			dir.mkdirs();
		}
		return new File(dir, fileName);
	}

	/** File system path of a file or content URI, or "" when it cannot be found. */
	public String getAbsolutePath(Uri uri)
	{
		if (uri == null)
			return "";
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		return RealPathUtil.getRealPathFromURI_API19(context, uri);
	}

	/**
	 * Decodes the image file, scaled down by a power of two while it stays at least
	 * reqWidth x reqHeight. Returns null if the file cannot be decoded.
	 */
	public static Bitmap decodeFile(File file, int reqWidth, int reqHeight)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);

			int sampleSize = 1;
			while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight)
				sampleSize *= 2;

			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Saves the bitmap as a JPEG to path (a new file in the app's cache directory when path is
	 * empty) and returns the path written, or null if it could not be written. A null bitmap
	 * leaves the file alone.
	 */
	public static String getFilePath(Bitmap bitmap, Context context, String path)
	{
		if (bitmap == null)
			return path;
		if (TextUtils.isEmpty(path))
			path = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();

		FileOutputStream out = null;
		boolean saved = false;
		try
		{
			out = new FileOutputStream(path);
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (out != null)
				try
				{
					out.close();
				} catch (IOException e)
				{
					saved = false;
					e.printStackTrace();
				}
		}
		return saved ? path : null;
	}
}

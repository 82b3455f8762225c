package com.jalrora.locknloadhubnz;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file system path behind a picked file's URI (e.g. the policy PDF picked in
 * HealthSafetyPolicy), with one entry point per API level range. Each returns "" when no path
 * can be found.
 */
public class RealPathUtil
{
	/** Documents providers (API 19+), then any content or file URI. */
	public static String getRealPathFromURI_API19(Context context, Uri uri)
	{
		if (uri == null)
			return "";
		try
		{
			if (DocumentsContract.isDocumentUri(context, uri))
			{
				String docId = DocumentsContract.getDocumentId(uri);
				String authority = uri.getAuthority();
				if ("com.android.externalstorage.documents".equals(authority))
				{
					String[] split = docId.split(":", 2);
					if ("primary".equalsIgnoreCase(split[0]) && split.length > 1)
						return Environment.getExternalStorageDirectory() + "/" + split[1];
				} else if ("com.android.providers.downloads.documents".equals(authority))
				{
					if (docId.startsWith("raw:"))
						return docId.substring(4);
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
					return queryData(context, contentUri, null, null);
				} else if ("com.android.providers.media.documents".equals(authority))
				{
					String[] split = docId.split(":", 2);
					Uri contentUri = MediaStore.Files.getContentUri("external");
					if ("image".equals(split[0]))
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					else if ("video".equals(split[0]))
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					else if ("audio".equals(split[0]))
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					return queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[] { split[split.length - 1] });
				}
				return "";
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		return queryData(context, uri, null, null);
	}

	/** Content URI of the media store, API 11 to 18. */
	public static String getRealPathFromURI_API11to18(Context context, Uri uri)
	{
		return queryData(context, uri, null, null);
	}

	/** Content URI of the media store, below API 11. */
	public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri)
	{
		return queryData(context, uri, null, null);
	}

	/** The DATA column of the first row the query finds, or "". */
	@SuppressWarnings("deprecation")
	private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs)
	{
		if (uri == null)
			return "";
		Cursor cursor = null;
		try
		{
			String column = MediaStore.MediaColumns.DATA;
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst())
			{
				String path = cursor.getString(cursor.getColumnIndexOrThrow(column));
				if (path != null)
					return path;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cursor != null)
				cursor.close();
		}
		return "";
	}
}

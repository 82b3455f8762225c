package com.jalrora.locknloadhubnz.lazyloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs into ImageViews on a background thread, for the list adapters. Images
 * are kept in the MemoryCache and in a file cache under the app's cache directory, and can be
 * given rounded corners and a border. A stub image is shown while loading or when loading fails.
 */
public class ImageLoader {
	private static final int MAX_SIZE = 300;

	private final MemoryCache memoryCache = new MemoryCache();
	private final File cacheDir;
	private final Context context;
	/** The URL each ImageView should show last, so a recycled row ignores an older load. */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/** Shared by all loaders; daemon threads, so they never keep the process alive. */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ImageLoader");
			thread.setDaemon(true);
			return thread;
		}
	});

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		cacheDir = new File(this.context.getCacheDir(), "lazyloader");
		cacheDir.mkdirs();
	}

	/**
	 * Shows the image at url in imageView. cornerRadius and borderWidth (in dp) round the corners
	 * and draw a border of borderColor; 0 leaves the image as it is. stubRes, if not 0, is shown
	 * while loading and when loading fails.
	 */
	public void DisplayImage(String url, Activity activity, ImageView imageView, int cornerRadius, int borderWidth,
			int borderColor, int stubRes) {
		if (imageView == null)
			return;
		String key = url + "|" + cornerRadius + "|" + borderWidth + "|" + borderColor;
		imageViews.put(imageView, key);

		Bitmap bitmap = TextUtils.isEmpty(url) ? null : memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		showStub(imageView, stubRes);
		if (!TextUtils.isEmpty(url))
			executorService.submit(new PhotoLoader(url, key, activity, imageView, cornerRadius, borderWidth, borderColor,
					stubRes));
	}

	/** Empties the memory and file caches. */
	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	private void showStub(ImageView imageView, int stubRes) {
		if (stubRes != 0)
			imageView.setImageResource(stubRes);
		else
			imageView.setImageDrawable(null);
	}

	private class PhotoLoader implements Runnable {
		private final String url, key;
		private final Activity activity;
		private final ImageView imageView;
		private final int cornerRadius, borderWidth, borderColor, stubRes;

		PhotoLoader(String url, String key, Activity activity, ImageView imageView, int cornerRadius, int borderWidth,
				int borderColor, int stubRes) {
			this.url = url;
			this.key = key;
			this.activity = activity;
			this.imageView = imageView;
			this.cornerRadius = cornerRadius;
			this.borderWidth = borderWidth;
			this.borderColor = borderColor;
			this.stubRes = stubRes;
		}

		@Override
		public void run() {
			if (!key.equals(imageViews.get(imageView)))
				return;
			Bitmap bitmap = getBitmap(url);
			if (bitmap != null && (cornerRadius > 0 || borderWidth > 0))
				bitmap = roundCorners(bitmap, cornerRadius, borderWidth, borderColor);
			if (bitmap != null)
				memoryCache.put(key, bitmap);

			final Bitmap result = bitmap;
			if (activity == null)
				return;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!key.equals(imageViews.get(imageView)))
						return;
					if (result != null)
						imageView.setImageBitmap(result);
					else
						showStub(imageView, stubRes);
				}
			});
		}
	}

	/** From the file cache, or downloaded into it; null on failure. */
	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = decodeFile(file);
		if (bitmap != null)
			return bitmap;

		HttpURLConnection connection = null;
		File tmp = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream in = connection.getInputStream();
			tmp = File.createTempFile("img" + file.getName(), ".tmp", cacheDir);
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) > 0)
					out.write(buffer, 0, len);
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file))
				tmp.delete();
			bitmap = decodeFile(file);
			if (bitmap == null)
				file.delete();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			if (tmp != null)
				tmp.delete();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			memoryCache.clear();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	/** Decodes the file scaled down by a power of two to about MAX_SIZE; null on failure. */
	private Bitmap decodeFile(File file) {
		if (!file.isFile())
			return null;
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), bounds);

			int scale = 1;
			while (bounds.outWidth / (scale * 2) >= MAX_SIZE && bounds.outHeight / (scale * 2) >= MAX_SIZE)
				scale *= 2;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			memoryCache.clear();
		}
		return null;
	}

	/** Copy of bitmap with rounded corners and a border drawn inside its edge. */
	private Bitmap roundCorners(Bitmap bitmap, int cornerDips, int borderDips, int borderColor) {
		float radius = dpToPx(cornerDips);
		float border = dpToPx(borderDips);
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		if (border > 0) {
			paint.setXfermode(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(borderColor);
			paint.setStrokeWidth(border);
			float half = border / 2f;
			canvas.drawRoundRect(new RectF(half, half, rect.width() - half, rect.height() - half), radius, radius,
					paint);
		}
		return output;
	}

	private float dpToPx(int dips) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
	}
}

package com.jalrora.locknloadhubnz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file; HealthSafetyPolicy uses it for the policy PDF. Call it off the
 * main thread.
 */
public class FileDownloader
{
	private static final int BUFFER_SIZE = 8192;

	/** Writes the body of fileUrl into file. Failures are only printed. */
	public static void downloadFile(String fileUrl, File file)
	{
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try
		{
			connection = (HttpURLConnection) new URL(fileUrl).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			in = connection.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buffer)) > 0)
				out.write(buffer, 0, len);
			out.flush();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			if (connection != null)
				connection.disconnect();
		}
	}
}

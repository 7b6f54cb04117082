/*
 * Writes a bitmap or a byte array to a file and reports the resulting path. The bitmap overloads
 * compress to JPEG and hand the bytes to the byte overload. That overload picks a timestamped
 * folder under external storage when no directory is given, creates missing folders, and returns
 * the file path, or an empty string if writing or closing fails.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtilcll
{

	/**
	 * @return filePath
	 */
	public static String saveFile(Context ctx, String desDir, Bitmap sBitmap)
	{
		// The caller's desDir is passed on as the file name with an empty directory, so the file
		// always goes to the default timestamped folder.
		return saveFile(ctx, "", desDir, sBitmap);

	}

	/**
	 * @return filePath
	 */
	public static String saveFile(Context ctx, String desDir, String filename, Bitmap sBitmap)
	{
		return saveFile(ctx, desDir, filename, bitmapToBytes(sBitmap));
	}

	public static byte[] bitmapToBytes(Bitmap sBitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG quality 30 trades image detail for a small file.
		sBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		return baos.toByteArray();
	}

	/**
	 * @return filePath, or "" on failure
	 */
	public static String saveFile(Context ctx, String desDir, String filename, byte[] sBytes)
	{
		boolean flag = false;
		String sFile = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		String times = formatter.format(date);
		FileOutputStream fos = null;
		if (desDir == null || desDir.trim().length() == 0)
			desDir = Environment.getExternalStorageDirectory() + "/XiaoCao/" + times + "/";
		try
		{
			File fileDir = new File(desDir);
			if (!fileDir.exists())
			{
				fileDir.mkdirs();
			}
			// Appending "" turns a null file name into the text "null" instead of failing.
			sFile = new File(desDir, filename + "").getPath();
			fos = new FileOutputStream(new File(desDir, filename + ""));
			fos.write(sBytes);
			flag = true;
		}
		catch (Exception e)
		{
			flag = false;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					// A failed close also counts as failure, so the method returns "" even though
					// the write itself succeeded.
					flag = false;
				}
			}
		}
		if (flag)
			return sFile;
		else
			return "";
	}
}

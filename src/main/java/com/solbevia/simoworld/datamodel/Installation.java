package com.solbevia.simoworld.datamodel;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this install of the app: a UUID made on first use and kept in the app's private
 * files, so it stays the same until the app's data is cleared.
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";

	/** Returns the install id, or null when the file can't be written or read. */
	public synchronized static String id(Context context) {
		// Synchronized so two first calls at once cannot each write a different UUID.
		File installation = new File(context.getFilesDir(), INSTALLATION);
		try {
			if (!installation.exists())
				writeInstallationFile(installation);
			return readInstallationFile(installation);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file is read back; the written UUID string is 36 bytes.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes, "UTF-8");
	}

	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
		out.close();
	}
}

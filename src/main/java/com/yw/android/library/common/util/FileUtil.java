/*
 * Reads a whole asset file into memory through BaseApplication's context and returns its lines
 * without terminators; an empty file gives an empty list, and a missing asset throws IOException.
 */
package com.yw.android.library.common.util;

import com.yw.android.library.common.baseapp.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

	/**
	 * assets 中文件的各行（UTF-8）.
	 */
	public static List<String> getFromAssetsToList(String fileName) throws IOException {
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				BaseApplication.getAppContext().getAssets().open(fileName), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		}
		return lines;
	}
}

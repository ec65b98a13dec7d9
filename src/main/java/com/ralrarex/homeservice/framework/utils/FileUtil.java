/*
 * Reads and writes whole text files and checks or deletes paths, turning I/O errors into null or
 * false results instead of exceptions. Reading joins lines with \n, and writing either appends or
 * overwrites.
 */
package com.ralrarex.homeservice.framework.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    /**
     * 读取文本文件，文件不存在或读取失败时返回 null
     */
    public static StringBuilder readFile(String fileName) {
        File file = new File(fileName);
        // A missing path and a directory both fail isFile, so either returns null before any
        // reader is opened.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // The separator goes before every line except the first, so no trailing newline is
                // kept: the lines "a" and "b" give "a\nb".
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(line);
            }
            // The builder is returned as is, so callers that need a String must call toString
            // themselves.
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写入文本文件，需要时创建目录
     */
    public static boolean writeFile(String fileName, String content, boolean append) {
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        FileWriter writer = null;
        try {
            // When append is true, text is added after the existing content. When it is false, the
            // file is truncated first.
            writer = new FileWriter(file, append);
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isFileExists(String fileName) {
        return new File(fileName).exists();
    }

    public static boolean deleteFile(String fileName) {
        // A null name returns false without creating a File. delete also returns false for a
        // missing file or a non-empty directory.
        return fileName != null && new File(fileName).delete();
    }
}

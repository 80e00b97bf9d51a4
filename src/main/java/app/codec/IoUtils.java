/*
 * Small file and stream helpers that swallow failures instead of throwing them. readText reads a
 * whole file into a string, or returns null on any error. closeQuietly closes a stream if it is
 * present. Both send errors to logError, which does nothing with them.
 */
package app.codec;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * IO工具
 */
public abstract class IoUtils {

    /**
     * 读取文本文件
     * @param file 文件路径
     * @return 文本，失败时返回null
     */
    public static String readText(File file) {
        Reader reader = null;
        try {
            // FileReader decodes the file with the platform's default charset.
            reader = new FileReader(file);
            char[] buf = new char[8192]; // 8K
            CharArrayWriter writer = new CharArrayWriter();
            int len;
            // The loop stops when read returns -1 at the end of the file.
            while ((len = reader.read(buf)) > 0) {
                writer.write(buf, 0, len);
            }
            return writer.toString();
        } catch (Exception e) {
            logError(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    logError(e);
                }
            }
        }
        // Reached only after an exception, because success returns inside the try; the finally
        // block has already closed the reader.
        return null;
    }

    /**
     * 错误处理，当前为空实现
     * @param err 错误
     */
    public static void logError(Throwable err) {
    }

    /**
     * 关闭
     * @param close 可关闭提供流
     */
    public static void closeQuietly(Closeable close) {
        if (close != null) {
            try {
                close.close();
            } catch (IOException e) {
                logError(e);
            }
        }
    }

}

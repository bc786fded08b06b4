/*
 * Static helpers for HTTP: postJson sends JSON text through HttpRequest, and the package-level
 * helpers classify redirects, resolve Location headers and read response bodies.
 */
package com.lanrelor.reunion.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * 以 application/json 发送一段 JSON 文本
     */
    public static HttpResult postJson(String url, String json) {
        return new HttpRequest().postText(url, json, "application/json", null);
    }

    static boolean isRedirect(int responseCode) {
        // Matches 301, 302, 303, 307 and 308; other 3xx codes, such as 304, are not treated as
        // redirects here.
        return responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                || responseCode == 307
                || responseCode == 308;
    }

    /**
     * Location 头按请求地址解析为完整地址，没有 Location 时为 null
     */
    static String getRedirectUrl(HttpURLConnection connection, String requestUrl) throws IOException {
        String location = connection.getHeaderField("Location");
        if (location == null) {
            return null;
        }
        return new URL(new URL(requestUrl), location).toString();
    }

    /**
     * 以 UTF-8 读取全部文本，流为 null 时没有内容
     */
    static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // Reads in 4096-byte chunks until end of stream, and the finally block closes the
            // stream even when reading or decoding throws.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}

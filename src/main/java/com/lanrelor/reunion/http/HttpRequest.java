/*
 * Performs blocking HTTP GET and POST requests through HttpURLConnection and packs each outcome
 * into an HttpResult instead of throwing. Each request method stores its URL in lastUrl, then
 * opens and configures a connection through openConnection. It then adds headers, connects and
 * writes any body before handing off to readResponse. readResponse reads the status plus the body
 * or error text, then disconnects. Exceptions become results that carry the exception through
 * buildErrorResult.
 */
package com.lanrelor.reunion.http;

import android.text.TextUtils;

import com.lanrelor.reunion.utils.ReunionLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

class HttpRequest {
    /**
     * This instance's request URL. Each request sets it before readResponse, which uses it as the
     * base when resolving a redirect.
     */
    private String lastUrl;

    /**
     * Sets only the exception and its message, so the response code and body stay at HttpResult's
     * defaults.
     */
    private HttpResult buildErrorResult(Exception e) {
        HttpResult result = new HttpResult();
        result.exception = e;
        result.errorMessage = e.getMessage();
        return result;
    }

    /**
     * Must run after connect() and any body write, since getResponseCode waits for the server's
     * status. Codes below 400 read the input stream into body; 400 and above read the error stream
     * into errorMessage instead.
     */
    private HttpResult readResponse(HttpURLConnection connection) {
        HttpResult result = new HttpResult();
        try {
            result.responseCode = connection.getResponseCode();
            if (HttpUtil.isRedirect(result.responseCode)) {
                result.redirectUrl = HttpUtil.getRedirectUrl(connection, lastUrl);
            }
            connection.getContentLength();
            if (result.responseCode < 400) {
                result.body = HttpUtil.readStream(connection.getInputStream());
            } else
                result.errorMessage = HttpUtil.readStream(connection.getErrorStream());
        } catch (IOException e) {
            // An IOException replaces the partly filled result, so a status code already read is
            // lost and only the exception is reported.
            result = buildErrorResult(e);
        } finally {
            // Disconnecting here makes each connection single-use, and callers never close it
            // themselves.
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    /**
     * Timeouts are in milliseconds: 10 s to connect and 60 s to read. Caching is off so each call
     * reaches the server. POST needs doOutput before getOutputStream can be used.
     */
    private HttpURLConnection openConnection(String url, String method) throws IOException {
        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        connection.setRequestMethod(method);
        connection.setUseCaches(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        if (method.equals("POST"))
            connection.setDoOutput(true);
        return connection;
    }

    /**
     * setRequestProperty replaces an earlier value, so a Content-Type entry here overrides the one
     * set from the contentType argument.
     */
    private void applyRequestHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers != null) {
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                connection.setRequestProperty(name, headers.get(name));
            }
        }
    }

    HttpResult postText(String url, String body, String contentType, Map<String, String> headers) {
        HttpResult result = null;
        BufferedWriter writer = null;
        HttpURLConnection connection = null;
        try {
            // Set before connecting so that readResponse resolves a redirect against this
            // request's URL.
            lastUrl = url;
            connection = openConnection(url, "POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (!TextUtils.isEmpty(contentType))
                connection.setRequestProperty("Content-Type", contentType);
            if (headers != null)
                applyRequestHeaders(connection, headers);
            // Output settings and headers must all be set before connect(); HttpURLConnection
            // rejects changes afterwards.
            connection.connect();
            // A null or empty body sends the POST with no payload; any text is encoded as UTF-8.
            if (!TextUtils.isEmpty(body)) {
                writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                writer.write(body);
                writer.flush();
            }

            result = readResponse(connection);
        } catch (Exception e) {
            // This catches failures from URL parsing, connecting and writing; readResponse handles
            // its own IOExceptions. The connection is dropped here because readResponse, which
            // normally disconnects it, may not have run.
            result = buildErrorResult(e);
            if (connection != null)
                connection.disconnect();
        } finally {
            // By now the connection is disconnected, and a failing close is only logged.
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException closeException) {
                    ReunionLog.printStackTrace(closeException);
                }
        }

        return result;
    }

    HttpResult get(String url, Map<String, String> headers) {
        HttpResult result = null;
        try {
            lastUrl = url;
            HttpURLConnection connection = openConnection(url, "GET");
            if (headers != null) {
                applyRequestHeaders(connection, headers);
            }
            connection.connect();
            // A malformed URL or a failed connect() ends in the catch below; otherwise
            // readResponse disconnects the connection.
            result = readResponse(connection);
        } catch (Exception e) {
            result = buildErrorResult(e);
        }

        return result;
    }

    HttpResult postBytes(String url, byte[] body, String contentType, Map<String, String> headers) {
        HttpResult result = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            lastUrl = url;
            connection = openConnection(url, "POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (!TextUtils.isEmpty(contentType))
                connection.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                applyRequestHeaders(connection, headers);
            }
            connection.connect();
            // Null and zero-length arrays both skip the write, sending the POST with no body.
            // Bytes are written as given, with no encoding step.
            if ((body != null ) && (body.length > 0)) {
                outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
            }
            result = readResponse(connection);
        } catch (Exception e) {
            result = buildErrorResult(e);
            if (connection != null)
                connection.disconnect();
        } finally {
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
        }

        return result;
    }
}

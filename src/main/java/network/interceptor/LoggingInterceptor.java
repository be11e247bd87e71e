/*
 * Logs each HTTP exchange as one text block: the request method, the URL in encoded and decoded
 * forms, the headers and any application-type body, then the elapsed time, status, response body
 * and response headers. intercept adds a User-Agent header before proceeding, so the request that
 * is logged and sent is the modified one; URLs ending in .apk skip both the header and the
 * logging. The block goes to standard output when DebugFlags.isDebug() is true, otherwise to
 * AppLogger.d.
 */
package network.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import ga.DebugFlags;

import app.prefs.AppLogger;

public class LoggingInterceptor implements Interceptor {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encodedUrlString(HttpUrl url) {
        String encodedPath = url.encodedPath();
        String encodedQuery = url.encodedQuery();
        String pathAndQuery = encodedQuery != null ? (encodedPath + "?" + encodedQuery) : encodedPath;
        return url.scheme() + "://" + url.host() + pathAndQuery;
    }

    public final boolean isNullOrEmpty(String str) {
        return str == null || (str.length() == 0);
    }

    public final String decodedUrlString(HttpUrl url) {
        try {
            String path = URLDecoder.decode(url.encodedPath(), "UTF-8");
            String query = url.encodedQuery() != null ? URLDecoder.decode(url.encodedQuery(), "UTF-8") : null;
            String pathAndQuery = query != null ? (path + "?" + query) : path;
            return url.scheme() + "://" + url.host() + pathAndQuery;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response;

        Request referral = chain.request();

        if (referral.url().toString().endsWith(".apk")) {
            return chain.proceed(chain.request());
        }
        // addHeader appends rather than replaces, so a request that already has a User-Agent goes
        // out with two.
        Request request = referral
                .newBuilder()
                .addHeader("User-Agent", "wave-android")
                .build();
        RequestBody requestBody = request.body();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<---------------------------BEGIN REQUEST---------------------------------->").append("\n");
        stringBuilder.append("Request encoded url: ").append(request.method()).append(" ").append(encodedUrlString(request.url())).append("\n");
        String decodedUrlString = decodedUrlString(request.url());
        if (!isNullOrEmpty(decodedUrlString)) {
            stringBuilder.append("Request decoded url: ").append(request.method()).append(" ").append(decodedUrlString);
        }
        Headers headers = request.headers();
        stringBuilder.append("\n");
        stringBuilder.append("=============== Headers ===============").append("\n");
        // Headers are printed last to first, and headers.get returns the last value for a name, so
        // a repeated name prints that same value on each of its lines.
        for (int i = headers.size() - 1; i > -1; i--)
            stringBuilder.append(headers.name(i)).append(" : ").append(headers.get(headers.name(i))).append("\n");
        stringBuilder.append("\n");
        stringBuilder.append("=============== END Headers ===============").append("\n");
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer for logging, which leaves the request body
            // itself to be written again when it is sent.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // Only types containing "application", such as JSON or x-www-form-urlencoded bodies,
            // are printed; text and multipart bodies are omitted.
            if (contentType != null && contentType.type().contains("application")) {
                stringBuilder.append("requestBody:" + buffer.readString(charset));
            }
        }
        long requestStart = System.nanoTime();
        response = chain.proceed(request);
        // Measured around proceed, so it covers every interceptor later in the chain as well as
        // the network time.
        long responseTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStart);
        String bodyString = "";
        ResponseBody responseBody = response.body();
        stringBuilder.append("\n");
        stringBuilder.append("Response timeout: ").append(responseTime).append("ms");
        stringBuilder.append("\n");
        stringBuilder.append("Response message: ").append(response.message());
        stringBuilder.append("\n");
        stringBuilder.append("Response code: ").append(response.code());

        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The buffer now holds the whole body; reading a clone leaves those bytes for whoever
            // consumes the response after this interceptor.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // contentType.charset(UTF8) already returns the default when no charset is given, so
            // this is a second guard.
            if (charset == null) {
                charset = UTF8;
            }
            // An unknown length of -1 is still logged; only a declared empty body is skipped.
            if (responseBody.contentLength() != 0) {
                stringBuilder.append("\n");
                bodyString = "Response body: " + "\n" + buffer.clone().readString(charset);
                stringBuilder.append(bodyString);
            }
        }
        Headers responseHeaders = response.headers();
        stringBuilder.append("\n");
        stringBuilder.append("=============== Headers ===============").append("\n");
        for (int i = responseHeaders.size() - 1; i > -1; i--)
            stringBuilder.append(responseHeaders.name(i)).append(" : ").append(responseHeaders.get(responseHeaders.name(i))).append("\n");
        stringBuilder.append("\n");
        stringBuilder.append("=============== END Headers ===============").append("\n");
        stringBuilder.append("\n");
        stringBuilder.append("<-----------------------------END REQUEST--------------------------------->").append("\n\n\n");
        if (DebugFlags.isDebug()) {
            System.out.println(stringBuilder.toString());
        } else {
            AppLogger.d(stringBuilder.toString());
        }
        // The response is returned with its body source intact, already buffered in memory.
        return response;
    }
}

/*
 * Rewrites outgoing POST bodies that are not multipart so that each one carries the parameters a
 * subclass supplies through getCommonParams, sent either as a URL-encoded form or as a JSON
 * object. intercept first applies per-request timeouts read from headers, then picks a path:
 * multipart content passes through, a RequestDataType header of json goes through
 * buildJsonRequest, and anything else goes through buildFormRequest. Both builders read the old
 * body as text, turn it into a map with parseParams, merge the common parameters over it and
 * serialise the result.
 */
package network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.prefs.AppLogger;

import com.google.gson.reflect.TypeToken;

import app.prefs.ResourceTranscoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public abstract class FormBodyInterceptor implements Interceptor {

    /**
     * Called on every form or JSON rebuild; a null return adds nothing, and its entries overwrite
     * body keys of the same name.
     */
    public abstract HashMap<String, String> getCommonParams();

    public final Gson gson = ResourceTranscoder.INSTANCE.getGson();

    /**
     * True for any POST whose body is not a MultipartBody instance, including a POST with no body;
     * a null request or any other method gives false. Multipart bodies of other classes are caught
     * later, by content type, in intercept.
     */
    public final boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        }
        if (!request.method().equals("POST")) {
            return false;
        }
        if (request.body() instanceof MultipartBody) {
            return false;
        }
        return true;
    }

    public final Request buildFormRequest(Request request, RequestBody body) throws IOException {
        FormBody formBody = toFormBody(body);
        formBody.writeTo(new Buffer());
        return request.newBuilder().post(formBody).build();
    }

    /**
     * A null body yields only the common parameters, and key order follows HashMap iteration
     * rather than the original body.
     */
    public final FormBody toFormBody(@Nullable RequestBody body) throws IOException {
        String jsonBody = null;
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            jsonBody = buffer.readUtf8();
        }
        HashMap<String, String> commonParams = getCommonParams();

        HashMap<String, String> bodyParams = parseParams(jsonBody);
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (commonParams != null) {
            bodyParams.putAll(commonParams);
        }
        for (String key : bodyParams.keySet()) {
            // String.valueOf turns a null map value, such as a JSON null from parseParams, into
            // the text "null", so the body {"a":null} with no common params sends a=null.
            builder.add(key, String.valueOf(bodyParams.get(key)));
        }
        return builder.build();
    }

    /**
     * Same read and merge as toFormBody, but the map becomes one flat JSON object whose values are
     * all strings, so a nested object is sent as a string holding its JSON text and a number as
     * its decimal text.
     */
    public final RequestBody toJsonBody(@Nullable RequestBody body) throws IOException {
        String jsonBody = null;
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            jsonBody = buffer.readUtf8();
        }
        HashMap<String, String> commonParams = getCommonParams();
        HashMap<String, String> bodyParams = parseParams(jsonBody);
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        if (commonParams != null) {
            bodyParams.putAll(commonParams);
        }
        JSONObject params = new JSONObject(bodyParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

    }

    public final Request buildJsonRequest(Request request, RequestBody body) throws IOException {
        RequestBody jsonBody = toJsonBody(body);
        jsonBody.writeTo(new Buffer());
        return request.newBuilder().post(jsonBody).build();
    }

    /**
     * Returns null for null input. A JSON object, or text without '=', is read as JSON, a nested
     * value kept as its JSON text; any other text as form pairs, URL-decoded.
     */
    public final HashMap<String, String> parseParams(String params) throws IOException {
        if (params == null) {
            return null;
        }
        // The choice rests on the text alone, not on the body's content type: text starting with
        // "{" or lacking '=' goes to Gson, while "a=1" or "a=1&b=2" is split as a form.
        if (params.startsWith("{") || !params.contains("=")) {
            TypeToken<HashMap<String, JsonElement>> gsonTypeToken = new TypeToken<HashMap<String, JsonElement>>() {
            };
            HashMap<String, JsonElement> json = gson.fromJson(params, gsonTypeToken.getType());
            HashMap<String, String> res = json == null ? null : new HashMap<>();
            if (json != null) {
                for (String key : json.keySet()) {
                    JsonElement value = json.get(key);
                    // A JSON null maps to a null value; primitives give their plain text, so 1
                    // becomes "1" and "x" loses its quotes; arrays and objects keep their JSON
                    // text.
                    res.put(key, value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            return res;
        } else {
            if (params.contains("&")) {
                String[] temp = params.split("&");
                HashMap<String, String> res = new HashMap<>();
                if (temp.length > 0) {
                    for (String value : temp) {
                        if (value.contains("=")) {
                            // "a=1&b=&c=2" gives {a=1, c=2}; "a=b=c"
                            // keeps only "b".
                            String[] temp2 = value.split("=");
                            if (temp2.length >= 2) {
                                // Both halves are URL-decoded only after splitting, so an encoded
                                // %26 or %3D inside a value does not break the split.
                                res.put(URLDecoder.decode(temp2[0], "UTF-8"), URLDecoder.decode(temp2[1], "UTF-8"));
                            }
                        }
                    }
                }
                return res;
            } else {
                HashMap<String, String> res = new HashMap<>();
                String[] temp = params.split("=");
                // Without '&' the text is split on every '=' and read as key, value, key, value:
                // "a=1" gives {a=1} and "a=b=c" gives {a=b}, with an odd trailing piece dropped.
                for (int i = 0; i + 1 < temp.length; i = i + 2) {
                    res.put(URLDecoder.decode(temp[i], "UTF-8"), URLDecoder.decode(temp[i + 1], "UTF-8"));
                }
                System.out.println("3.res = " + res.toString());
                return res;
            }
        }
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //This for timeout
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();

        Request request = chain.request();
        String tempConnectTimeout = request.header("CONNECT_TIMEOUT");
        String tempReadTimeout = request.header("READ_TIMEOUT");
        String tempWriteTimeout = request.header("WRITE_TIMEOUT");

        // Each header, when present, must parse as an int of milliseconds, or Integer.parseInt
        // throws NumberFormatException out of intercept.
        if (!TextUtils.isEmpty(tempConnectTimeout)) {
            connectTimeout = Integer.parseInt(tempConnectTimeout);
        }
        if (!TextUtils.isEmpty(tempReadTimeout)) {
            readTimeout = Integer.parseInt(tempReadTimeout);
        }
        if (!TextUtils.isEmpty(tempWriteTimeout)) {
            writeTimeout = Integer.parseInt(tempWriteTimeout);
        }
        // The chain is reconfigured only when all three headers are set; with one or two set, the
        // parsed values are discarded and the chain's own timeouts stay. The headers themselves
        // remain on the forwarded request.
        if (!TextUtils.isEmpty(tempConnectTimeout) && !TextUtils.isEmpty(tempReadTimeout) && !TextUtils.isEmpty(tempWriteTimeout)) {
            chain = chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS).withReadTimeout(readTimeout, TimeUnit.MILLISECONDS).withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }


        if (isFormPost(request)) {
            RequestBody requestBody = request.body();


            // Checked before the JSON header, so a multipart body is never rewritten, whatever
            // RequestDataType says.
            if (requestBody != null && requestBody.contentType() != null && requestBody.contentType().type() != null && requestBody.contentType().type().equals("multipart")) {
                AppLogger.d("process multipart request");
                return chain.proceed(request);
            } else if (request.header("RequestDataType") != null && request.header("RequestDataType").equals("json")) {
                AppLogger.d("process json request");
                return chain.proceed(buildJsonRequest(request, requestBody));
            } else {
                AppLogger.d("process form request:" + request.url().toString());
                // Form is the default: a POST with no RequestDataType header, or with any value
                // other than json, is re-encoded as x-www-form-urlencoded.
                return chain.proceed(buildFormRequest(request, requestBody));
            }
        } else {
            AppLogger.d("process normal request");
            // Non-POST and MultipartBody requests go out unchanged, apart from any timeouts set
            // above.
            return chain.proceed(request);
        }
    }

}

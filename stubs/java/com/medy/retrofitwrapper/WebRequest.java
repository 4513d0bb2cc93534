/*
 * Stand-in for the retrofitwrapper HTTP client library (com.medy.retrofitwrapper), which no
 * registry serves. One HTTP request: a POST sends the request model's public fields and the
 * params as form fields, each as its text; the request runs off the main thread and its
 * listener hears the answer on the main thread, with the code and the JSON body kept.
 */
package com.medy.retrofitwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final int webRequestId;
    private final String url;
    private final String method;
    private Object requestModel;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Object> extras = new HashMap<>();
    private int responseCode;
    private String responseBody;

    public WebRequest(int webRequestId, String url, String method) {
        this.webRequestId = webRequestId;
        this.url = url;
        this.method = method;
    }

    public void setRequestModel(Object requestModel) {
        this.requestModel = requestModel;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }

    public int getWebRequestId() {
        return webRequestId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The body read as the given class, or null when there is no body or it does not parse.
     */
    public <T> T getResponsePojo(Class<T> type) {
        if (responseBody == null || responseBody.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(responseBody, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public WebServiceBaseResponseModel getBaseResponsePojo() {
        return getResponsePojo(WebServiceBaseResponseModel.class);
    }

    public void send(Context context, final WebServiceResponseListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onWebRequestResponse(WebRequest.this);
                        }
                    }
                });
            }
        });
    }

    private void execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if ("POST".equals(method)) {
                byte[] form = formBody().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form);
                }
            }
            responseCode = connection.getResponseCode();
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            responseBody = in == null ? null : readAll(in);
            connection.disconnect();
        } catch (IOException e) {
            responseCode = 0;
            responseBody = null;
        }
    }

    private String formBody() throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (requestModel != null) {
            for (Class<?> type = requestModel.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        Object value = field.get(requestModel);
                        if (value != null) {
                            fields.put(field.getName(), value.toString());
                        }
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
        fields.putAll(params);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString("UTF-8");
    }
}

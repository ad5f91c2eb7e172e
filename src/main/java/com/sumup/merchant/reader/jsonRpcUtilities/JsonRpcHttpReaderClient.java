/*
 * Sends one JSON-RPC call as an HTTP POST with OkHttp and returns the parsed JSON reply, turning
 * failures into JsonRpcException. The injected OkHttpClient is rebuilt once at construction,
 * optionally with an HTTP proxy. It is then copied for each call, so every request can get its own
 * read timeout and interceptors without changing the shared client. Request headers come from the
 * injected device information, the global core state and the current order's transaction id.
 * Replies are checked with resultIsValidJSON, and each success or failure is reported to the
 * JSON-RPC logger before the method returns or throws.
 */
package com.sumup.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.sumup.analyticskit.Analytics;
import com.sumup.android.logging.Log;
import com.sumup.base.common.config.model.DeviceInformation;
import com.sumup.base.common.environment.EnvironmentHandler;
import com.sumup.merchant.reader.R;
import com.sumup.merchant.reader.ReaderModuleCoreState;
import com.sumup.merchant.reader.identitylib.network.LoginInterceptor;
import com.sumup.merchant.reader.models.OrderModel;
import com.sumup.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.sumup.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.sumup.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.sumup.merchant.reader.tracking.AppMonitoringTracking;
import com.sumup.merchant.reader.util.StringUtils;
import com.sumup.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient
{
        private static final String AUTHORIZATION_KEY = "Authorization";
        private static final String CONTENT_TYPE_JSON = "application/json";
        private static final MediaType MEDIA_TYPE_JSON = MediaType.parse(CONTENT_TYPE_JSON + "; charset=utf-8");
        /**
         * Built once when the class is loaded, so the SDK flag is read at that moment and later
         * changes to it do not alter the header; the Android release string is appended last.
         */
        private static final String USER_AGENT_NAME = (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk": "sumup") + "/5.0.3 android/" + Build.VERSION.RELEASE;
        /**
         * Default read timeout of 10 seconds, used for any call that matches none of the specific
         * timeout rules in doJSONRequest.
         */
        private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;
        private static final int JSON_INDENTATION_SPACES = 3;

    /**
     * Accepts the reply's result if its text parses as a JSON object or array, equals OK ignoring
     * case, or can be read as a boolean. For example, {"a":1} passes at the first parse and "ok"
     * passes at the OK check.
     */
    public static boolean resultIsValidJSON(JSONObject jResult)
    {
        String val = jsonUtil.getString(jResult, "result");

        boolean resultIsValidJSON = true;
        try
        {
            new JSONObject(val);
        } catch (JSONException e) {
            try
            {
                new JSONArray(val);
            } catch (JSONException f) {
                // "OK" counts as a valid result; otherwise the result must be a boolean
                if (!val.equalsIgnoreCase("OK"))
                {
                    try
                    {
                        // Reached only when the text is neither JSON nor OK; a null boolean or a
                        // ClassCastException from the lookup marks the result invalid.
                        if (jsonUtil.getBool(jResult, "result", null) == null)
                            resultIsValidJSON = false;
                    }
                    catch (ClassCastException c)
                    {
                        resultIsValidJSON = false;
                    }
                }
            }
        }
        return resultIsValidJSON;
    }

    private final DeviceInformation mDeviceInformation;
    private final EnvironmentHandler mEnvironmentHandler;
    private final OkHttpClient mHttpClient;
    private final Analytics mAnalyticsTracker;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final JsonRpcLogger mJsonRpcLogger;

    @Inject
    public JsonRpcHttpReaderClient(Analytics analyticsTracker,
                            ReaderObservabilityAdapterApi observabilityAdapter,
                            JsonRpcLogger jsonRpcLogger,
                            OkHttpClient httpClient,
                            DeviceInformation deviceInformation,
                            EnvironmentHandler environmentHandler) {
        mAnalyticsTracker = analyticsTracker;
        mObservabilityAdapter = observabilityAdapter;
        mJsonRpcLogger = jsonRpcLogger;

        mDeviceInformation = deviceInformation;
        mEnvironmentHandler = environmentHandler;
        // Starting from newBuilder keeps the injected client's settings, and OkHttp clients built
        // this way share its connection pool and dispatcher.
        final OkHttpClient.Builder builder = httpClient.newBuilder();

        // In proxy mode, all traffic from this client is routed through an HTTP proxy that is set
        // once here.
        if (ReaderModuleCoreState.isProxyMode())
        {
            int proxyPort = Utils.asInt(StringUtils.getAltString("", "8888"));
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", proxyPort));
            builder.proxy(proxy);
        }
        mHttpClient = builder.build();
    }

    @Override
    public JSONObject doJSONRequest(final JSONObject jsonObject, final String namespace, final String method, final String baseUrl, final String userToken) {
        // Per-call copy of the client: the timeout and interceptors set below apply to this
        // request only, so they never pile up on mHttpClient across calls.
        final OkHttpClient.Builder httpClientBuilder = mHttpClient.newBuilder();

        // The endpoint is baseUrl with the namespace appended directly, so baseUrl must already
        // end with any separator it needs; for example, a base ending in / plus payment gives
        // .../payment. In SDK mode the client id and version name headers use fixed values instead
        // of the host app's own.
        Request.Builder requestBuilder = new Request.Builder()
                .url(baseUrl + namespace)
                .addHeader("Content-Type", CONTENT_TYPE_JSON)
                .addHeader("Accept", CONTENT_TYPE_JSON)
                .addHeader("User-Agent", USER_AGENT_NAME)
                .addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId())
                .addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel())
                .addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer())
.addHeader("x-sumup-device-system-name", mDeviceInformation.getDeviceName())
                .addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion())
                .addHeader("x-sumup-client-id", ReaderModuleCoreState.Instance().isSDK() ? "com.sumup.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier())
                .addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()))
                .addHeader("x-sumup-client-version-name", (ReaderModuleCoreState.Instance().isSDK() ? "5.0.3" : mDeviceInformation.getAppVersionName()))
                .addHeader("Accept-Language", Locale.getDefault().toString());

        // The token is sent exactly as given, so any scheme prefix must already be part of it;
        // calls without a token carry no Authorization header.
        if (userToken != null) {
            requestBuilder.addHeader(AUTHORIZATION_KEY, userToken);
        }

        final String clientUniqueTransactionId = OrderModel.Instance().getClientUniqueTransactionId();

        // Adds X-Transaction-Id only when the current order has a non-empty client transaction id.
        if (!TextUtils.isEmpty(clientUniqueTransactionId)) {
            requestBuilder = requestBuilder.addHeader("X-Transaction-Id", clientUniqueTransactionId);
        }

        // The first matching rule wins, so the order matters. Hardware URL calls get 60 s whatever
        // their method, and payment.getTransactionStatus must be checked before the broader
        // payment rule or it would get 160 s instead of 20 s.
        if (baseUrl.contains(mEnvironmentHandler.getHardwareUrl())) {
            httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        } else if (namespace.equals("payment") && method.equals("getTransactionStatus")) {
            httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else if (namespace.equals("payment") || method.equals("checkout")) {
            httpClientBuilder.readTimeout(160, TimeUnit.SECONDS);
        } else if (namespace.equals("auth")) {
            httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        } else {
            httpClientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
        }

        httpClientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(mObservabilityAdapter, mEnvironmentHandler.getHardwareUrl()));

        // The login interceptor is attached only for the login method.
        if (method.equals("login")) {
            httpClientBuilder.addInterceptor(new LoginInterceptor());
        }

        OkHttpClient client = httpClientBuilder.build();
        String postBody = jsonObject.toString();
        // The whole JSON object is serialized into the body and always sent with POST as UTF-8
        // JSON.
        final Request request = requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, postBody)).build();

        try {
            final Response response = client.newCall(request).execute();
            // HTTP 515 is treated as server maintenance. It is logged with that code, and the
            // response is closed because its body is never read. The exception then passes through
            // the final catch unchanged.
            if (response.code() == 515) {
                final JsonRpcException exception = new JsonRpcException("Server Maintenance");
                exception.setErrorCode(515);
                mJsonRpcLogger.logCubeResult(baseUrl, response.code(), jsonObject, null, exception.getErrorCode());
                response.close();

                throw exception;
            }
            // string() reads the whole body into memory and closes the response.
            final String responseBody = response.body().string();
            JSONObject jsonResponse = null;
            Exception exception = null;

            // A body that is not a JSON object leaves jsonResponse null, and the parse exception
            // is kept for logging instead of being thrown here.
            try {
                jsonResponse = new JSONObject(responseBody);
            } catch (final Exception e) {
                exception = e;
            }

            // Rejects the reply if the body did not parse, or if a result key exists but fails
            // resultIsValidJSON. A reply with no result key is returned as is. The logged class is
            // the parse exception, or JSONException when the result was invalid.
            if (jsonResponse == null || (jsonResponse.has("result") && !resultIsValidJSON(jsonResponse))) {
                Objects.toString(jsonResponse);
                mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code(), jsonObject, exception == null ? JSONException.class : exception.getClass(), jsonResponse);

                throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response));
            }

            mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code(), jsonObject, null, jsonResponse);

            return jsonResponse;
        } catch (final IOException e) {
            // Certificate problems are recognised by a CertificateException cause or by the
            // IOException itself being an SSLException. They are tracked in analytics and get
            // their own message, and the IO flag is not set.
            if ((e.getCause() instanceof CertificateException) || 
                (e instanceof SSLException)) {
                Log.e("Certificate exception!", e.getClass().getSimpleName());
                final String exceptionMessage = e.getClass().getSimpleName() + ": " + e.getMessage();
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, exceptionMessage);
                final JsonRpcException exception = new JsonRpcException(Utils.getString(R.string.sumup_app_certificate_error), e);
                mJsonRpcLogger.logCubeResult(baseUrl, null, jsonObject, e.getClass(), exception.getErrorCode());

                throw exception;
            }
            // Other network failures are marked with setIOException(true) and logged as
            // IOException.class, whatever their actual subclass.
            final JsonRpcException exception = new JsonRpcException(Utils.getString(R.string.sumup_error_io), e);
            exception.setIOException(true);
            mJsonRpcLogger.logCubeResult(baseUrl, null, jsonObject, IOException.class, null);

            throw exception;
        } catch (final Exception e) {
            // JsonRpcException must be unchecked, since it is thrown without a throws clause, so
            // the 515 and invalid-reply exceptions from the try block land here. They are rethrown
            // unchanged, while any other exception is logged and wrapped with the
            // unexpected-response message.
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }
            mJsonRpcLogger.logCubeResult(baseUrl, null, jsonObject, e.getClass(), null);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }
}

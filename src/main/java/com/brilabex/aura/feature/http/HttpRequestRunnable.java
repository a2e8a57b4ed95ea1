/*
 * Runs one HTTP(S) request described by a HttpRequestHelper and reports its progress and data to a
 * LowHttpFeature.IHttpCallback. run() builds the URL, opens the connection, writes a form-style
 * body and/or streamed upload chunks, connects, reads the status code and any Etag, then hands the
 * possibly gzip-compressed body to readBytes. Progress goes through updateState as numeric
 * state/reason pairs, and mCurrentPhase picks which pair an I/O failure reports. cancelRequest
 * sets a volatile flag that is checked between steps and inside the read loop. The finally block
 * reports a final state, disconnects, calls onRequestFinished and records traffic.
 */
package com.brilabex.aura.feature.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.common.io.CountingInputStream;
import com.google.common.io.CountingOutputStream;
import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.clazz.UploadData;
import com.brilabex.aura.settings.SettingsIni;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

class HttpRequestRunnable
	implements Runnable
{
	private final static String LOG_TAG = "HttpRequestRunnable";

	/**
	 * Read once in the constructor; when false, debugLog does nothing.
	 */
	private final boolean mDebug;

	/**
	 * Source-only int constants for mCurrentPhase; updateStateError maps INIT and CONN_OPEN to
	 * state 1 reason 1, and CONNECTED to state 3 reason 5.
	 */
	@Retention(RetentionPolicy.SOURCE)
	private @interface Phase
	{
		int INIT = 0;
		int CONN_OPEN = 1;
		int CONNECTED = 2;
	}

	/**
	 * Compared against mRequest.getMethod() when choosing the verb, the body and where the
	 * parameters go.
	 */
	private final static int METHOD_GET = 1;
	private final static int METHOD_POST = 2;
    private final static int METHOD_PUT = 3;

    private final static String HTTP_PREFIX = "http://";
    private final static String HTTPS_PREFIX = "https://";

    private final static char SLASH = '/';

    private static final int RECEIVE_BUFF_SIZE = 2048;
    /**
     * Volatile, so a cancelRequest call made on another thread becomes visible to the checks in
     * run and readBytes.
     */
    private volatile boolean mCanceled = false;

    /**
     * Keeps the constructor's placeholder text unless a synchronous request reaches the end of
     * readBytes.
     */
    private String mResponse;
    private String mEtag;

	private final Context mContext;
    private final HttpRequestHelper mRequest;
    private final LowHttpFeature.IHttpCallback mHttpCallback;
    private final String mParamQuery;

    private int mResponseCode;
    private int mCurrentPhase;

	/**
	 * Static, so it is shared by every instance and the provider install is attempted at most once
	 * per process; it is cleared before the attempt, so a failed install is not retried.
	 */
	private static boolean sApplyTlsPatch = true;



    HttpRequestRunnable(HttpRequestHelper request, LowHttpFeature.IHttpCallback callback, Context context) {
        mRequest = request;
        mHttpCallback = callback;
	    mContext = context;

        // Built once here, so variables added to mRequest after construction are not sent.
        mParamQuery = getParamQuery();
        mResponse = "XXERRORXX";

	    mDebug = SettingsIni.getInstance().getAndroidDebug();
    }

	/**
	 * Asks Google Play services to update the security provider before the first connection; on
	 * failure the exception is logged and the request continues with the existing provider.
	 */
	private void applyTlsPatch() {
		if (!sApplyTlsPatch)
			return;
		sApplyTlsPatch = false;

		try
		{
			ProviderInstaller.installIfNeeded(mContext);
		}
		catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e)
		{
			BrilabexApplication.logException(e);
		}
	}

	private void debugLog(String log)
	{
		if (mDebug)
			Log.d(LOG_TAG, log);
	}

	void cancelRequest() {
        mCanceled = true;
    }

    public String getEtag() {
        return mEtag;
    }

    public String getResponse() {
        return mResponse;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

	/**
	 * HttpURLConnection throws from getInputStream for error statuses such as 404, so the error
	 * stream is used instead to let the error body be read; the result can be null when there is
	 * no body.
	 */
	private InputStream getConnectionInputStream(HttpsURLConnection conn) {
		InputStream inputStream;
		try
		{
			inputStream = conn.getInputStream();
		}
		catch (IOException e)
		{
			inputStream = conn.getErrorStream();
		}

		return inputStream;
	}

	/**
	 * Joins variables as name=value pairs separated by '&' without URL-encoding them, e.g. a=1 and
	 * b=2 give "a=1&b=2"; an empty list gives "".
	 */
	private String getParamQuery() {
        List<HttpRequestHelper.Variable> variables = mRequest.getVariables();
        StringBuilder builder = new StringBuilder();
        boolean firstKey = true;

        for (HttpRequestHelper.Variable var : variables) {
            if (firstKey)
                firstKey = false;
            else
                builder.append("&");
            builder.append(var.name).append("=").append(var.value);

        }
        return builder.toString();
    }

    /**
     * For non-GET methods the body is the parameter query followed directly by the request body,
     * with no separator, e.g. "a=1" and "{}" give "a=1{}". An empty result means run opens no
     * output stream for it.
     */
    private String getRequest() {
        if (mRequest.getMethod() == METHOD_GET)
            return "";
        StringBuilder builder = new StringBuilder();
        builder.append(mParamQuery);
        String requestBody = mRequest.getBody();
        if (!TextUtils.isEmpty(requestBody)) {
            builder.append(requestBody);
        }
        return builder.toString();
    }

    private String getRequestMethod() {
		int method = mRequest.getMethod();
		switch (method)
		{
			case METHOD_GET:
				return "GET";
			case METHOD_POST:
				return "POST";
            case METHOD_PUT:
                return "PUT";
			default:
                return "GET";
		}
	}

    private URL getURL() throws MalformedURLException {
        StringBuilder builder = new StringBuilder();

        String host = mRequest.getHost();
        if (!host.startsWith(HTTP_PREFIX) && !host.startsWith(HTTPS_PREFIX))
            builder.append(HTTPS_PREFIX);

        builder.append(host);
        String script = mRequest.getScript();
        if (!TextUtils.isEmpty(script)){

            if (builder.charAt(builder.length() - 1) != SLASH){
                if (script.charAt(0) == SLASH)
                    builder.append(script);
                else
                    builder.append(SLASH).append(script);
            }
            else{
                if (script.charAt(0) == SLASH)
                    builder.deleteCharAt(builder.length() - 1);
                builder.append(script);
            }
        }
        if (!TextUtils.isEmpty(mParamQuery) && mRequest.getMethod() == METHOD_GET)
            builder.append('?').append(mParamQuery);

        return new URL(builder.toString());
    }

    /**
     * Treats 200 through 206 and 304 Not Modified as success.
     */
    private boolean isResponseOk(int response) {
		return (response >= 200 && response <= 206) || response == HttpURLConnection.HTTP_NOT_MODIFIED;
    }

	/**
	 * Reads in 2048-byte chunks. For async binary requests each chunk goes to onReceive at once
	 * and the accumulator is reset. For async text requests the whole body goes out in one call at
	 * the end. For synchronous requests it is stored in mResponse, decoded with the platform
	 * default charset. Cancellation is checked after each read, so partial data may already have
	 * been delivered; it then returns false.
	 */
	private boolean readBytes(InputStream responseStream) throws IOException, RequestCancelledException {
		boolean isBinaryResponse = mRequest.isBinaryReceiver();
		boolean isSynchronous = mRequest.isSynchronous();

		byte[] bytes;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffered = new byte[RECEIVE_BUFF_SIZE];
		try
		{
			while (true)
			{
				int len = responseStream.read(buffered);
				if (len == -1 || mCanceled)
				{
					break;
				}
				bos.write(buffered, 0, len);
				if (isBinaryResponse && !isSynchronous)
				{
					mHttpCallback.onReceive(mRequest.getId(), buffered, len);
					bos.reset();
				}
			}
		}
		catch (EOFException e)
		{
			BrilabexApplication.logException(e);
		}
		if (!isBinaryResponse && !isSynchronous)
		{
			bytes = bos.toByteArray();
			mHttpCallback.onReceive(mRequest.getId(), bytes, bytes.length);
		}
		if (isSynchronous)
		{
			bytes = bos.toByteArray();
			mResponse  = new String(bytes);
		}
		return !mCanceled;
    }

    /**
     * Swallows RequestCancelledException, so a state report never aborts run.
     */
    private void updateState(int state, int reason) {
        try {
            mHttpCallback.updateState(mRequest.getId(), state, reason);
        } catch (RequestCancelledException e) {
	        BrilabexApplication.logException(e);
        }
    }

	private void updateStateError()
	{
		switch (mCurrentPhase)
		{
			case Phase.INIT:
			case Phase.CONN_OPEN:
				updateState(1, 1);
				break;
			case Phase.CONNECTED:
				updateState(3, 5);
				break;
		}
	}

	@Override
    public void run() {

	    mCurrentPhase = Phase.INIT;

        // State 0 reason 0 is reported before any network work.
        updateState(0, 0);

	    TrafficCounter.getInstance().updateBeforeHttpRequest();

	    applyTlsPatch();

        InputStream responseStream = null;
        HttpsURLConnection connection = null;
        long sentBytes = 0;
        boolean successful = false;

        try {
            URL url = getURL();
            if (url.getHost() == null)
                throw new MalformedURLException(url.toString());
            connection = (HttpsURLConnection) url.openConnection();

	        mCurrentPhase = Phase.CONN_OPEN;

	        // A return here still runs the finally block, which reports state 6 reason 0.
	        if (mCanceled)
		        return;

	        // Timeouts are in milliseconds: 20 s per read and 30 s to connect.
	        connection.setReadTimeout(20000);
	        connection.setConnectTimeout(30000);
	        connection.setRequestMethod(getRequestMethod());
	        connection.setDoInput(true);

	        for (HttpRequestHelper.Variable header : mRequest.getHeaderVariables())
	        {
		        connection.setRequestProperty(header.name, header.value);
	        }

	        if (mRequest.isPacked())
	        {
		        connection.setRequestProperty("Accept-Encoding", "gzip");
	        }

            String request = getRequest();

            // Getting the output stream connects implicitly. sentBytes counts the encoded bytes
            // actually written.
            if (!TextUtils.isEmpty(request)) {
                connection.setDoOutput(true);
	            OutputStream outputStream = connection.getOutputStream();
	            CountingOutputStream countingOutputStream = new CountingOutputStream(outputStream);
	            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(countingOutputStream));
	            writer.write(request);
	            writer.flush();
	            writer.close();
		        sentBytes = countingOutputStream.getCount();
            }

            // Upload chunks are pulled from the callback until data.isEnd(). A false return or any
            // exception aborts with state 2 reason 7, and the finally block then still reports a
            // final state.
            if (mRequest.isBinarySender()) {
                connection.setDoOutput(true);
	            DataOutputStream bufferedOutputStream = null;
                try {
                    bufferedOutputStream = new DataOutputStream(connection.getOutputStream());
                    UploadData data = new UploadData();
                    while (true) {
                        if(!mHttpCallback.getUploadData(mRequest.getId(), data)) {
                            updateState(2, 7);
                            return;
                        }
                        else {
                            bufferedOutputStream.write(data.getData(), 0, data.getSize());
                            if (data.isEnd())
                                break;
                        }
                    }

                } catch (Exception e) {
	                BrilabexApplication.logException(e);
                    updateState(2, 7);
                    return;
                } finally {
                    try {
                        if (bufferedOutputStream != null)
                            bufferedOutputStream.close();
                    } catch (Exception e) {
	                    BrilabexApplication.logException(e);
                    }
                }
            }

            updateState(1, 0);

            if (mCanceled)
                return;
            // A connect failure is reported as state 6 reason 1, but execution goes on; an
            // IOException from getResponseCode is then handled by the catch below.
            try {
                connection.connect();
            } catch (Exception e) {
                BrilabexApplication.logException(e);
                updateState(6, 1);
            }

            if (mCanceled)
                return;

            mCurrentPhase = Phase.CONNECTED;

            updateState(3, 0);

            int response = connection.getResponseCode();

            mHttpCallback.setResultCode(mRequest.getId(), response);

	        mResponseCode = response;

            // A non-OK status is reported, but the body is still read so error bodies reach the
            // callback; successful stays false.
            if (!isResponseOk(response)) {
	            debugLog("Response code: " + response);
                updateState(5, response);
            }

            List<String> etags = connection.getHeaderFields().get("Etag");


            // The Etag is stored only when the header has exactly one value.
            if (etags != null && etags.size() == 1){
                mEtag = etags.get(0);
                mHttpCallback.setEtag(mRequest.getId(), mEtag);
            }

	        InputStream inputStream = getConnectionInputStream(connection);

	        // Counting happens beneath the gzip layer, so the count is compressed bytes on the
	        // wire.
	        CountingInputStream countingInputStream = new CountingInputStream(inputStream);

	        if (inputStream != null)
	        {
		        if ("gzip".equals(connection.getContentEncoding()))
		        {
			        responseStream = new GZIPInputStream(countingInputStream);
		        }
		        else
		        {
			        responseStream = countingInputStream;
		        }
	        }

			if (responseStream != null)
			{
				successful = readBytes(responseStream) && isResponseOk(response);
			}
			else
			{
				debugLog("Http connection stream is NULL!");
				successful = false;
			}

			// Received bytes are added to sentBytes, so the traffic counter gets both directions
			// together.
			sentBytes += countingInputStream.getCount();

        } catch (MalformedURLException | ClassCastException e) {
            updateState(1, 1);
	        BrilabexApplication.logException(e);
        } catch (SSLException e) {
            updateState(1, 10);
	        BrilabexApplication.logException(e);
        } catch (IOException e) {
            BrilabexApplication.logException(e);
	        updateStateError();
        } catch (RequestCancelledException e) {
	        BrilabexApplication.logException(e);
        } catch (NullPointerException e) {
	        BrilabexApplication.logException(e);
	        updateStateError();
        } finally {
            if (responseStream != null) {
	            try
	            {
		            responseStream.close();
	            }
	            catch (IOException e)
	            {
		            BrilabexApplication.logException(e);
	            }
            }
            // Final state: 6/0 when cancelled, otherwise 5 with reason 0 for a complete OK read
            // and 1 for anything else.
            if (mCanceled) {
                updateState(6, 0);
            } else {
                updateState(5, successful ? 0 : 1);
            }
            if (connection != null)
                connection.disconnect();

            if (mHttpCallback != null)
                mHttpCallback.onRequestFinished(mRequest.getId());

	        // Traffic is recorded even on failure, with whatever byte count was reached, possibly
	        // 0.
	        TrafficCounter.getInstance().update(mRequest.getIxDataModule(), mRequest.getHost(), sentBytes);
        }
    }
}

/*
 * Holds one HTTP request. Its id, host, script, method and data-module index are fixed at
 * construction. Query variables, header pairs, body and flags are filled in afterwards by setters
 * that return this, so a request can be built in one chained expression. The list getters return
 * the lists themselves, so changes made through them alter the request.
 */
package com.brilabex.aura.feature.http;

import java.util.ArrayList;
import java.util.List;

/** One HTTP request asked by the navigation: target, method, variables, headers and body. */
public class HttpRequestHelper {
    /**
     * An immutable name-value pair used both for request variables and for headers.
     */
    public static class Variable {
        public final String name;
        public final String value;

        public Variable(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private final int mId;
    private final String mHost;
    private final String mScript;
    private final int mMethod;
    private final int mIxDataModule;
    /**
     * Both lists keep the order of addition and allow repeated names, e.g. two addHeader calls
     * with the same name keep both pairs.
     */
    private final List<Variable> mVariables = new ArrayList<>();
    private final List<Variable> mHeaderVariables = new ArrayList<>();
    private String mBody;
    private boolean mBinarySender;
    private boolean mBinaryReceiver;
    private boolean mSynchronous;
    private boolean mPacked;

    public HttpRequestHelper(int id, String host, String script, int method, int ixDataModule) {
        mId = id;
        mHost = host;
        mScript = script;
        mMethod = method;
        mIxDataModule = ixDataModule;
    }

    /**
     * LowHttpFeature keys its running requests by this id, so cancelRequest finds a request only
     * through it.
     */
    public int getId() { return mId; }
    public String getHost() { return mHost; }
    public String getScript() { return mScript; }
    public int getMethod() { return mMethod; }
    public int getIxDataModule() { return mIxDataModule; }
    public List<Variable> getVariables() { return mVariables; }
    public List<Variable> getHeaderVariables() { return mHeaderVariables; }
    public String getBody() { return mBody; }
    public boolean isBinarySender() { return mBinarySender; }
    public boolean isBinaryReceiver() { return mBinaryReceiver; }
    public boolean isSynchronous() { return mSynchronous; }
    public boolean isPacked() { return mPacked; }

    public HttpRequestHelper addVariable(String name, String value) { mVariables.add(new Variable(name, value)); return this; }
    public HttpRequestHelper addHeader(String name, String value) { mHeaderVariables.add(new Variable(name, value)); return this; }
    public HttpRequestHelper setBody(String body) { mBody = body; return this; }
    /**
     * Both flags are set in one call, so changing one of them means passing the other's value
     * again.
     */
    public HttpRequestHelper setBinary(boolean sender, boolean receiver) { mBinarySender = sender; mBinaryReceiver = receiver; return this; }
    /**
     * LowHttpFeature.sendRequest reads this flag. A synchronous request runs on the caller's
     * thread and returns its response body; any other request runs on the pool and returns null.
     */
    public HttpRequestHelper setSynchronous(boolean synchronous) { mSynchronous = synchronous; return this; }
    public HttpRequestHelper setPacked(boolean packed) { mPacked = packed; return this; }
}

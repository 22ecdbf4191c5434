// Stand-in for RongCloud IMLib's RongIMClient (io.rong.imlib): only its callback types are used.
package io.rong.imlib;

public class RongIMClient {

    /** Why a call failed. The stand-in's calls do not fail, so there are no codes. */
    public enum ErrorCode {
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** A connect result: onSuccess gets the signed-in user id. */
    public abstract static class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }
}

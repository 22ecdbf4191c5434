/*
 * Generic single-method callback that receives one value of type T per call.
 */
package com.brileto.yoto.httputils;

/**
 * http请求成功之后的回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);

}

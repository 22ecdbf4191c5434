/*
 * Single-method callback, taking no arguments, for reporting that progress was cancelled.
 */
package com.brileto.yoto.httputils;

public interface ProgressCancelListener
{
    void onCancelProgress();
}

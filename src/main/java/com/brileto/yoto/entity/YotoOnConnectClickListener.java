/*
 * Callback taking a clicked view and its int position.
 */
package com.brileto.yoto.entity;

import android.view.View;

public interface YotoOnConnectClickListener {
    void onItemClick(View v, int position);
}

/*
 * Callback onClickDelete, given the view and its int position.
 */
package com.brileto.yoto.entity;

import android.view.View;

public  interface YotoOnDeleteClickListener {
    void onClickDelete(View v, int position);
}

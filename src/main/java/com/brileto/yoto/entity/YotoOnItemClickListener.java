/*
 * Single-method callback passing the clicked view and its position.
 */
package com.brileto.yoto.entity;

import android.view.View;

public interface YotoOnItemClickListener {
	/**
	 * 当某个子项被点击的时候调用
	 */
	public void onItemClick(View v, int position);
}

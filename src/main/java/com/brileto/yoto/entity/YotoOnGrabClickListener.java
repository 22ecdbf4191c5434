/*
 * Single-method callback given the clicked view and the item position.
 */
package com.brileto.yoto.entity;

import android.view.View;

public interface YotoOnGrabClickListener {
	/**
	 * 当某个子项被点击的时候调用 抢单点击事件
	 */
	public void onItemClick(View v, int position);

}

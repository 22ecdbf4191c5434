/*
 * Callback that is run when a fragment's view is destroyed.
 */
package com.brileto.yoto.mainpage.fragmentation.helper;

public interface OnFragmentDestoryViewListener {
    /**
     * view被销毁的时候调用
     */
    void onDestoryView();
}

/*
 * Callback for work to run once a fragment's enter animation has finished.
 */
package com.brileto.yoto.mainpage.fragmentation.helper;

public  interface OnEnterAnimEndListener  {
    /**
     * fragment动画执行完毕后执行的操作
     */
    void onAnimationEnd();
}

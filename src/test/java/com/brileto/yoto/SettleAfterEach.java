package com.brileto.yoto;

import org.junit.After;

/**
 * What every test class extends: after each test, the requests it started have come back and the main
 * looper has run what their answers posted (which also opens ButterKnife's static click guard again),
 * so nothing of one test reaches the next one's set-up.
 */
public abstract class SettleAfterEach {
    @After
    public void settle() {
        TestServer.settle();
    }
}

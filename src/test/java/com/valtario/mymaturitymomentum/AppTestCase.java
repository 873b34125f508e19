package com.valtario.mymaturitymomentum;

import org.junit.Before;

/**
 * Robolectric gives each test a new application and data folder, but the app's singletons would
 * keep the last test's: each test starts without them.
 */
public abstract class AppTestCase {

    @Before
    public void forgetSingletons() {
        SessionManager.instance = null;
        DatabaseHelper.db = null;
    }
}

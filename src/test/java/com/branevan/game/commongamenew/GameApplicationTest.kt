/*
 * Checks under Robolectric that application start-up registers the app and the SDK context and
 * calls requestData once, and that rerunning onCreate as a secondary process makes no further
 * server call.
 */
package com.branevan.game.commongamenew

import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.data.net.RequestNetData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

@RunWith(RobolectricTestRunner::class)
class GameApplicationTest {
    @Test
    fun startsOnlyInTheMainProcess() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, GameApplication.getApp())
        assertSame(app, GameBusinessSdk.getContext())
        assertEquals(listOf("requestData"), RequestNetData.calls)
        // Robolectric now reports this suffixed name, which no longer equals the package name.
        ShadowApplication.setProcessName(app.packageName + ":remote")
        app.onCreate()
        assertEquals(listOf("requestData"), RequestNetData.calls)
    }
}

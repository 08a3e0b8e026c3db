/*
 * Drives BasePageLoadViewModel's refresh and loadNextPage through subclasses whose fetchPage
 * answers per page. After each call it runs the main looper, so the view model's posted work
 * finishes before the LiveData values are read. The tests cover a failed page being asked for
 * again with the same page number, an empty page ending the list, a late next page that a refresh
 * overtakes being dropped, and a first page whose error or emptiness goes to the page-wide error
 * and empty states.
 */
package com.torvenix.bamenshenqi.basecommons.base

import android.app.Application
import android.os.Looper
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePageLoadViewModelTest {

    /** Answers each page from a script; an exception in the script is thrown for that request. */
    class ScriptedVM(private val script: MutableList<Any>) : BasePageLoadViewModel<Int>() {
        /**
         * Records the page number each fetch saw, so a test can check which page a retry asked
         * for.
         */
        val requested = mutableListOf<Int>()
        override suspend fun fetchPage(): Flow<List<Int>> = flow {
            requested.add(page)
            // The script is used up in order, one entry per fetch; a fetch past its end makes
            // removeAt throw.
            val next = script.removeAt(0)
            if (next is Throwable) throw next
            @Suppress("UNCHECKED_CAST")
            emit(next as List<Int>)
        }
    }

    @Before
    fun app() {
        BaseApplication.baseApplication = RuntimeEnvironment.getApplication()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFailedPageIsFetchedAgainAndAnEmptyOneEndsTheList() {
        // Script: a full first page of 10 items, a failure, then an empty page.
        val vm = ScriptedVM(mutableListOf((1..10).toList(), IllegalStateException("net"), emptyList<Int>()))
        vm.refresh(); idle()
        assertEquals((1..10).toList(), vm.listData.value)
        vm.loadNextPage(); idle()
        assertNotNull(vm.loadFailedEvent.value)
        vm.loadNextPage(); idle()
        // Pages asked for: 1 on refresh, 2 on the failed next page, and 2 again because the
        // failure did not move the page on.
        assertEquals(listOf(1, 2, 2), vm.requested)
        assertNotNull(vm.noMoreEvent.value)
    }

    @Test
    fun aRefreshDropsTheNextPageStillLoading() {
        // Page 2 suspends on this deferred until the test completes it, which happens after the
        // second refresh.
        val late = CompletableDeferred<List<Int>>()
        val vm = object : BasePageLoadViewModel<Int>() {
            override suspend fun fetchPage(): Flow<List<Int>> = flow { emit(if (page == 2) late.await() else (1..10).toList()) }
        }
        vm.refresh(); idle()
        vm.loadNextPage(); idle()
        vm.refresh(); idle()
        // Completing the late page after the refresh must not append 11..20; listData stays the
        // refreshed first page.
        late.complete((11..20).toList()); idle()
        assertEquals((1..10).toList(), vm.listData.value)
    }

    @Test
    fun firstPageFailureOrEmptinessGoesToTheWholePage() {
        // The ApiException's message is expected in errorMsg as given, and the empty first page
        // then gives emptyEvent.
        val vm = ScriptedVM(mutableListOf(ApiException("服务器维护", -1), emptyList<Int>()))
        vm.refresh(); idle()
        assertEquals("服务器维护", vm.errorMsg.value)
        vm.refresh(); idle()
        assertNotNull(vm.emptyEvent.value)
    }
}

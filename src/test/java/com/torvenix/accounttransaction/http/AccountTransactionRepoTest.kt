/*
 * Calls the trading repos straight, with no screen, under a plain Application and against the
 * backend reset before each test. Each repo call gives a flow, and first() inside runBlocking
 * takes its single answer. Seed user 10002 reprices goods 20002 and seed user 10001 buys it, so
 * the calls run in the order a real sale would.
 */
package com.torvenix.accounttransaction.http

import android.app.Application
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The trading repo against the backend stand-in, as two seed users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTransactionRepoTest {
    /**
     * JUnit makes a new instance per test, so this runs once for each test.
     */
    private val backend = Backend.start()
    private val repo get() = AccountTransactionRepo.getInstance()

    @Before
    fun app() {
        // Set before any repo call, since the repos read the application from it.
        BaseApplication.baseApplication = RuntimeEnvironment.getApplication()
        backend.reset()
    }

    /** A token for a seed user, as the login endpoint would hand out. */
    private fun token(userId: Int): String = "t$userId".also { t ->
        backend.store.table("tokens") += JsonObject().apply {
            addProperty("token", t)
            addProperty("userId", userId)
            // In epoch seconds: one hour from now, which outlasts the test.
            addProperty("expiresAt", System.currentTimeMillis() / 1000 + 3600)
        }
    }

    @Test
    fun aPriceEditShowsInTheListingAndAPurchaseStaysUnpaid() = runBlocking {
        val seller = token(10002)
        // 10002 reprices goods 20002 to 4500; the sale list below reports that same value.
        repo.modifyPrice(mapOf("token" to seller, "id" to 20002, "price" to 4500)).first()
        val listed = repo.getTransactionList("sale", mapOf("pageNum" to "1", "pageSize" to "10", "sortType" to "3")).first()!!
        assertEquals(4500L, listed.first().price)

        val buyer = token(10001)
        val order = repo.buyGoods(mapOf("token" to buyer, "id" to 20002)).first()
        // The pay order is made from the trade order's number, and the query below goes by the pay
        // order's own number.
        val payOrder = BuyNowRepo.INSTANCE.bmbpayV2(hashMapOf("token" to buyer, "accountOrderNo" to order.orderNo!!)).first()
        val result = BuyNowRepo.INSTANCE.queryOrder(payOrder.content!!.bmbOrderNo!!).first()
        // Nothing has paid the order, so payStatus stays 0, yet the purchase already counts in the
        // buyer's list.
        assertEquals(0, result.payStatus)
        assertTrue(repo.getAlreadyPurchasedList("", mutableMapOf("token" to buyer)).first()!!.isNotEmpty())
    }
}

/*
 * Tests the generated data-binding classes for the web module's activity layout. Inflating it must
 * give the Impl binding, whose webView field is the binding of the included layout. The binding
 * must also be tagged on its root. Asking the mapper to bind a view inflated from another layout
 * must be refused.
 */
package com.torvenix.bamenshenqi.webmodule.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torvenix.bamenshenqi.webmodule.DataBinderMapperImpl
import com.torvenix.bamenshenqi.webmodule.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoundLayoutTest {

    /**
     * A getter, so each use takes the inflater from the application that is current at that
     * moment.
     */
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatingABoundLayoutGivesItsBindingWithTheIncludedOne() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_bm_webview, null, false)
        assertTrue(binding is ActivityBmWebviewBindingImpl)
        binding as ActivityBmWebviewBinding
        // The included layout gets its own generated binding, exposed as this field.
        assertTrue(binding.webView is WebviewMultWindowBindingImpl)
        assertSame(binding.webContainer, binding.root.findViewById(R.id.web_container))
        // The root is tagged with its binding, so a lookup from the root returns this same
        // instance.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRootTaggedForAnotherLayoutIsRefused() {
        val view = inflater.inflate(R.layout.webview_mult_window, null)
        // The root carries the tag of webview_mult_window, not activity_bm_webview, so the mapper
        // throws IllegalArgumentException.
        DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_bm_webview)
    }
}

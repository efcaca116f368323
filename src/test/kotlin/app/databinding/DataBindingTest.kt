/*
 * Inflates the app's data-binding layouts under the app theme and checks their generated bindings.
 * One test finds the BR id named title, sets it on the download list header and reads it back from
 * the text view. The other inflates every layout the mapper lists and uses reflection to check
 * that each view or nested binding field is set and sits inside the inflated root, then reports
 * all failing layouts at once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.nn.accelerator.overseas.DataBinderMapperImpl
import com.nn.accelerator.overseas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun titleSetByBrIdIsBoundIntoTheDownloadListHeader() {
        val binding = DataBindingUtil.inflate<DlItemTitleBinding>(inflater, R.layout.dl_dm_item_title, null, false)
        // BR ids are scanned from 0 up to the mapper's key count until one converts to the name
        // title; first throws if none does.
        val titleId = (0 until DataBinderMapperImpl.InnerBrLookup.sKeys.size()).first { DataBindingUtil.convertBrIdToString(it) == "title" }
        // setVariable returns true only when the binding declares that variable.
        assertTrue(binding.setVariable(titleId, "Downloading"))
        binding.executePendingBindings()
        assertEquals("Downloading", binding.tvTitle.text.toString())
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    /** Every layout of the mapper inflates into its binding, with every view and include the binding holds. */
    @Test
    fun everyMappedLayoutInflatesWithAllItsViews() {
        val parent = FrameLayout(inflater.context)
        val failures = mutableListOf<String>()
        for ((tag, layoutId) in DataBinderMapperImpl.InnerLayoutIdLookup.sKeys) {
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
                assertNotNull(tag, binding)
                assertSame(tag, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
                assertMembersBound(tag, binding)
                binding.executePendingBindings()
            } catch (e: Throwable) {
                // Failures are gathered rather than thrown, so one run lists every broken layout.
                failures += "$tag: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** Includes nested in a binding are checked the same way as the binding itself. */
    private fun assertMembersBound(tag: String, binding: ViewDataBinding) {
        var cls: Class<*>? = binding.javaClass
        // Walks up the generated class and its superclasses, stopping at ViewDataBinding itself,
        // whose fields are not checked.
        while (cls != null && cls != ViewDataBinding::class.java) {
            for (f in cls.declaredFields) {
                if (!View::class.java.isAssignableFrom(f.type) && !ViewDataBinding::class.java.isAssignableFrom(f.type)) continue
                f.isAccessible = true
                val value = f.get(binding)
                assertNotNull("$tag: ${cls.simpleName}.${f.name}", value)
                if (value is ViewDataBinding) assertMembersBound("$tag/${f.name}", value)
                // The root is skipped here; any other view must have the root among its ancestors.
                if (value is View && value !== binding.root) assertTrue("$tag: ${f.name} outside the layout", isInside(value, binding.root))
            }
            cls = cls.superclass
        }
    }

    private fun isInside(view: View, root: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v === root) return true
            // A parent that is not a ViewGroup ends the walk, giving false.
            v = v.parent as? ViewGroup
        }
        return false
    }
}

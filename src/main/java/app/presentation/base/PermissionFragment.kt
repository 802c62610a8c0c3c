/*
 * Base fragment that joins the binding and StateViewModel wiring of the other bases with runtime
 * permission requests. Screens call requestPermissionsIfNeeded, which checks which permissions are
 * missing and then either reports success at once, shows a PermissionDialog with a rationale, or
 * asks the system directly. The dialog answers through the Listener methods, and the system's
 * answer goes through PermissionResults.dispatch with onPermissionsGranted and
 * onPermissionsDenied, so one request code ties a request to its outcome. Unlike the other
 * fragment bases, it neither saves nor restores view model state.
 */
package app.presentation.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.nordetor.base.presentation.BaseState
import com.nordetor.base.presentation.dialogs.permissions.PermissionEntry
import dialogs.PermissionDialog
import permissions.PermissionResults

abstract class PermissionFragment<S : BaseState, T : GrillDiffCallback, B : ViewBinding> :
    Fragment(), PermissionDialog.Listener {

    var binding: B? = null

    abstract val viewModel: StateViewModel<out S, T>

    /** The screen's binding inflater; the search screens give it as [inflater]. */
    open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B get() = inflater!!

    /**
     * Subclasses must override either this or bindingInflater; if both are left as they are,
     * bindingInflater's !! throws when onCreateView runs.
     */
    open val inflater: ((LayoutInflater, ViewGroup?, Boolean) -> B)? get() = null

    abstract fun initView()

    abstract fun renderState(state: S)

    abstract fun handleEvent(event: T)

    open fun onPermissionsGranted(requestCode: Int) {}

    open fun onPermissionsDenied(requestCode: Int) {}

    /** The hooks under the names the screens' base overrides. */
    open fun onPermissionsGranted2(requestCode: Int) {}

    open fun onPermissionsDenied2(requestCode: Int) {}

    /**
     * Example: for CAMERA and LOCATION, with CAMERA already granted and LOCATION wanting a
     * rationale, the dialog opens holding only LOCATION. If nothing is missing, including when the
     * list is empty, onPermissionsGranted runs at once with no prompt.
     */
    fun requestPermissionsIfNeeded(requestCode: Int,
                                   title: String,
                                   description: String,
                                   permissions: List<String>) {
        val permissionsToRequest = mutableListOf<String>()
        // The rationale dialog is shown if any missing permission asks for it
        var showRationale = false
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
                // Once one permission wants a rationale, the check short-circuits, so
                // shouldShowRequestPermissionRationale is not called for the permissions after it.
                if (showRationale || shouldShowRequestPermissionRationale(permission)) {
                    showRationale = true
                }
            }
        }
        if (permissionsToRequest.isEmpty()) {
            onPermissionsGranted(requestCode)
        } else if (showRationale) {
            val dialog = PermissionDialog()
            val args = Bundle()
            args.putParcelable("permissions", PermissionEntry(requestCode,
                title, description, permissionsToRequest))
            dialog.arguments = args
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager, "permissions")
        } else {
            requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    final override fun onRationaleConfirmed(dialog: PermissionDialog, permissions: List<String>, requestCode: Int) {
        requestPermissions(permissions.toTypedArray(), requestCode)
    }

    /**
     * Declining the rationale counts as a denial without the system prompt ever being shown.
     */
    final override fun onRationaleDenied(dialog: PermissionDialog, requestCode: Int) {
        onPermissionsDenied(requestCode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        getViewModel().observables.forEach {
            @Suppress("UNCHECKED_CAST")
            val observable = it as LiveData<S>
            observable.observe(viewLifecycleOwner) { state -> renderState(state) }
        }
        getViewModel().events.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = getBindingInflater().invoke(inflater, container, false)
        return binding?.root
    }

    /**
     * Clearing the binding stops the fragment holding views after they are destroyed; binding
     * stays null until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionResults.dispatch(requestCode, grantResults, ::onPermissionsGranted, ::onPermissionsDenied)
    }
}

/** Kotlin's names for the properties' getters, which Java callers reach as getViewModel()/getBindingInflater(). */
fun <S : BaseState, T : GrillDiffCallback> PermissionFragment<S, T, *>.getViewModel(): StateViewModel<out S, T> = viewModel

fun <B : ViewBinding> PermissionFragment<*, *, B>.getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> B = bindingInflater

/*
 * Base for activities that inflate a view binding, show it as content, and drive the screen from a
 * StateViewModel. In onCreate the binding is built, initView runs, and each LiveData in the view
 * model's observables feeds renderState while its events feed handleEvent, all tied to the
 * activity's lifecycle. It also takes the PermissionDialog rationale callbacks and passes system
 * permission results to PermissionResults.dispatch.
 */
package app.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import base.HostActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.nordetor.base.presentation.BaseState
import dialogs.PermissionDialog
import permissions.PermissionResults

abstract class BaseActivity<S : BaseState, T : GrillDiffCallback, B : ViewBinding> : HostActivity(),
    PermissionDialog.Listener {

    /**
     * Set once in onCreate, and only this class can assign it; reading it before then throws, as
     * with any unset lateinit.
     */
    lateinit var binding: B
        private set

    abstract val viewModel: StateViewModel<out S, T>

    abstract val bindingInflater: (LayoutInflater) -> B

    abstract fun initView()

    abstract fun renderState(state: S)

    abstract fun handleEvent(event: T)

    private fun onPermissionsGranted(requestCode: Int) {}

    private fun onPermissionsDenied(requestCode: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBindingInflater().invoke(layoutInflater).also {
            setContentView(it.root)
        }
        initView()
        // Observers are added after initView so the views are ready when LiveData delivers its
        // current value; each entry is cast to LiveData<S>, so every observable must hold the
        // screen's state type.
        getViewModel().observables.forEach {
            @Suppress("UNCHECKED_CAST")
            val observable = it as LiveData<S>
            observable.observe(this) { state -> renderState(state) }
        }
        getViewModel().events.observe(this) { event -> handleEvent(event) }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionResults.dispatch(requestCode, grantResults, ::onPermissionsGranted, ::onPermissionsDenied)
    }

    /**
     * Confirming the rationale sends the dialog's permissions straight to the system prompt under
     * the same request code.
     */
    final override fun onRationaleConfirmed(dialog: PermissionDialog, permissions: List<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    final override fun onRationaleDenied(dialog: PermissionDialog, requestCode: Int) {
        //Nothing to do
    }
}

/** Kotlin's names for the properties' getters, which Java callers reach as getViewModel()/getBindingInflater(). */
fun <S : BaseState, T : GrillDiffCallback> BaseActivity<S, T, *>.getViewModel(): StateViewModel<out S, T> = viewModel

fun <B : ViewBinding> BaseActivity<*, *, B>.getBindingInflater(): (LayoutInflater) -> B = bindingInflater

/*
 * Builds a dialog whose content comes from the inflater function a subclass passes in, placed
 * inside a plain AlertDialog. The binding exists from onCreateDialog until onDestroyView.
 */
package com.ixvebex.cluetracker.ui.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

typealias InflateVB<VB> = (LayoutInflater) -> VB

@Suppress("ConvertSecondaryConstructorToPrimary")
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: InflateVB<VB>
): DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView, because the backing field is
     * null then.
     */
    protected val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val li = LayoutInflater.from(context)
        _binding = inflate.invoke(li)
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

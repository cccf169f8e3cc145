package com.lansaro.app.parental

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lansaro.app.R
import com.lansaro.app.databinding.DialogParentalGateBinding

/**
 * Parental gate: math question dialog that must be answered correctly
 * before the guarded action runs.
 */
class ParentalGateDialog : DialogFragment() {

    private lateinit var binding: DialogParentalGateBinding
    private var onSuccess: (() -> Unit)? = null
    /**
     * Always a product of two factors from 2..9, so 4..81; e.g. 7 × 8 gives 56.
     */
    private var correctAnswer = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A gate recreated after a rotation or process restore has lost the action it guards, so
        // it closes rather than take an answer that would open nothing.
        if (onSuccess == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogParentalGateBinding.inflate(layoutInflater)
        generateNewQuestion()

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.parental_gate_title)
            .setView(binding.root)
            .setPositiveButton(R.string.parental_gate_confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // Override the positive button so it does NOT dismiss automatically
        // until the parent answers correctly.
        dialog.setOnShowListener {
            // Dialog buttons exist only once the dialog is shown, so the listener is attached here
            // rather than in the builder.
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the click listener drops the builder's auto-dismiss, so a wrong answer
            // leaves the dialog open.
            positiveButton.setOnClickListener {
                checkAnswer(dialog)
            }
        }

        return dialog
    }

    private fun generateNewQuestion() {
        val a = (2..9).random()
        val b = (2..9).random()
        correctAnswer = a * b
        binding.textQuestion.text = getString(R.string.parental_gate_question, a, b)
        binding.inputAnswer.text?.clear()
    }

    private fun checkAnswer(dialog: Dialog) {
        val userInput = binding.inputAnswer.text?.toString()?.trim()
        // Empty or non-numeric input becomes null and counts as a wrong answer.
        val answer = userInput?.toIntOrNull()

        if (answer != null && answer == correctAnswer) {
            // Dismiss first so the guarded action runs with the gate already closed.
            dialog.dismiss()
            onSuccess?.invoke()
        } else {
            Toast.makeText(requireContext(), R.string.parental_gate_wrong, Toast.LENGTH_SHORT).show()
            // A fresh question and cleared input after each miss means one guessed number cannot
            // be retried against the same product.
            generateNewQuestion()
        }
    }

    companion object {
        private const val TAG = "parental_gate"

        /**
         * Shows the gate dialog immediately. [onSuccess] is invoked only if the
         * parent answers correctly.
         */
        fun show(fragmentManager: FragmentManager, onSuccess: () -> Unit) {
            ParentalGateDialog().apply {
                this.onSuccess = onSuccess
            }.show(fragmentManager, TAG)
        }
    }
}

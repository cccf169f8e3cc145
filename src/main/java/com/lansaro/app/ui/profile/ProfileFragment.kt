/*
 * Shows play statistics for a selectable period and a parental lock switch. The view model's
 * stats, loading and error LiveData drive the views, observed against the view lifecycle. The
 * period chips send selections to the view model and restyle themselves from its selectedPeriod.
 * Stats load in onViewCreated and again in every onResume, so a first display starts two loads.
 */
package com.lansaro.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansaro.app.LansaRoApp
import com.lansaro.app.R
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.databinding.FragmentProfileBinding
import com.lansaro.app.parental.ParentalGateDialog
import com.lansaro.app.utils.ViewModelFactory

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * checkNotNull throws IllegalStateException when accessed before onCreateView or after
     * onDestroyView, so callbacks must only touch it while the view exists.
     */
    internal val binding get() = checkNotNull(_binding)

    /**
     * The factory is only used when no ProfileViewModel exists yet for this fragment, so the
     * repository is built once per view model, not per view.
     */
    private val viewModel: ProfileViewModel by viewModels {
        val app = requireActivity().application as LansaRoApp
        ViewModelFactory {
            ProfileViewModel(GameRepository(app.apiService))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPeriodChips()
        setupParentalLock()

        viewModel.stats.observe(viewLifecycleOwner) { stats ->
            binding.textTotalValue.text = stats.total.toString()
            binding.textTotalLabel.text = totalLabelFor(stats.period)
            // Buckets reach the chart as label-to-count pairs in the order the view model supplies
            // them.
            binding.barChart.setData(stats.buckets.map { it.label to it.count })
            // The chart is still given the buckets when the total is zero; the empty text only
            // overlays that state.
            binding.textEmptyStats.visibility = if (stats.total == 0) View.VISIBLE else View.GONE
        }

        // The spinner is only for the first load: once stats holds a value, later reloads from
        // onResume show nothing.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressInitial.visibility = if (loading && viewModel.stats.value == null) View.VISIBLE else View.GONE
        }

        // LiveData replays its latest value to a new observer, so a non-null message still held is
        // shown again when the view is recreated.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }

        viewModel.loadStats()
    }

    override fun onResume() {
        super.onResume()
        // Refresh stats whenever the screen comes back into view
        viewModel.loadStats()
    }

    private fun setupPeriodChips() {
        val chipToPeriod = mapOf(
            binding.chipPeriodToday to ProfileViewModel.PERIOD_TODAY,
            binding.chipPeriod7d to ProfileViewModel.PERIOD_7D,
            binding.chipPeriod30d to ProfileViewModel.PERIOD_30D,
        )

        chipToPeriod.forEach { (chip, period) ->
            chip.setOnClickListener { viewModel.selectPeriod(period) }
        }

        // Every change restyles all three chips, giving only the matching one the selected
        // background and white text.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { selected ->
            chipToPeriod.forEach { (chip, period) ->
                val isActive = period == selected
                chip.setBackgroundResource(if (isActive) R.drawable.bg_chip_selected else R.drawable.bg_chip)
                chip.setTextColor(requireContext().getColor(
                    if (isActive) R.color.ka_white else R.color.ka_text_secondary
                ))
            }
        }
    }

    private fun setupParentalLock() {
        val lockManager = (requireActivity().application as LansaRoApp).parentalLockManager
        binding.switchParentalLock.isChecked = lockManager.isEnabled()

        // The click arrives after the switch has toggled, so an unchecked state means the user
        // tried to turn the lock off.
        binding.switchParentalLock.setOnClickListener {
            if (!binding.switchParentalLock.isChecked) {
                // Disabling requires passing the parental gate; keep the switch on until then
                binding.switchParentalLock.isChecked = true
                // Only this callback turns the lock off and unchecks the switch; if it never runs,
                // both stay on.
                ParentalGateDialog.show(childFragmentManager) {
                    lockManager.setEnabled(false)
                    binding.switchParentalLock.isChecked = false
                }
            } else {
                // Enabling needs no verification
                lockManager.setEnabled(true)
            }
        }
    }


    /**
     * Any unrecognised period falls back to the 7-day label.
     */
    private fun totalLabelFor(period: String): String = when (period) {
        ProfileViewModel.PERIOD_TODAY -> getString(R.string.total_played_today)
        ProfileViewModel.PERIOD_30D -> getString(R.string.total_played_30d)
        else -> getString(R.string.total_played_7d)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references; later binding access throws.
        _binding = null
    }
}

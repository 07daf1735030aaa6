/*
 * Shows the ringtones of the category passed as a navigation argument and lets the user play,
 * favourite or open each one. The ringtone list and the favourites list arrive as two separate
 * LiveData streams, and both feed the same adapter. Adapter callbacks route clicks to playback, to
 * the favourites view model, or to the detail screen after an interstitial ad. Playback callbacks
 * move the adapter's selected row.
 */
package com.evnelia.ui.list

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.Resource
import app.data.Status
import app.extensions.capitalize
import app.extensions.hide
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import app.extensions.show
import com.evnelia.R
import com.evnelia.RingtoneMainActivity
import com.evnelia.base.BaseListFragment
import com.evnelia.model.RingtoneModel

class ListFragment: BaseListFragment() {

    private val args: ListFragmentArgs by navArgs()

    private var categoryName = ""

    /**
     * A null resource has a null status and falls through to the empty else branch, so nothing
     * changes on screen.
     */
    private fun handleListState(resource: Resource<List<RingtoneModel>>?) {
        when(resource?.status) {
            Status.LOADING -> binding.progressBar.show()

            Status.SUCCESS -> {
                resource?.data?.let {

                    binding.progressBar.hide()

                    listAdapter.setRingtones(it)
                }
            }

            Status.ERROR -> {
                binding.progressBar.hide()
                logMessage("ringtone error: ${resource?.message}")
            }

            else -> { }
        }
    }

    /**
     * Favourites reach the adapter apart from the ringtone list, so favourite marks follow
     * database changes on their own; a null emission is ignored.
     */
    private fun updateList(list: List<RingtoneModel>?) {
        list?.let {
            listAdapter.setFavourites(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops playback when the view is torn down, so sound does not keep playing after leaving
        // this list.
        mediaPlayerManager.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryName = args.categoryName

        (activity as RingtoneMainActivity).supportActionBar?.title = categoryName.capitalize()

        // The adapter must exist before it is attached to the RecyclerView below.
        listAdapter = RingtoneAdapter(
            object : RingtoneAdapter.RingtoneClickListener {
                override fun onRingtoneClick(model: RingtoneModel) {
                    // Show the interstitial first, then open the detail screen if still on this list
                    (activity as RingtoneMainActivity).intersAd.showAd(RingtoneMainActivity.interFreq) {
                        // The ad callback may run after the user has left; calling navigate with
                        // this action from another destination would make the Navigation component
                        // throw IllegalArgumentException.
                        this@ListFragment.runIfCurrentDestination(R.id.listFragment) {
                            val action = ListFragmentDirections.actionListFragmentToDetailFragment(model)

                            findNavController().navigate(action)
                        }
                    }
                }

                override fun onFavouriteClick(model: RingtoneModel, favourite: Boolean) {
                    // The flag is the row's current state: true removes the ringtone by its url,
                    // false inserts it.
                    if (favourite) {
                        favViewModel.deleteRingtone(model.url)
                    } else {
                        favViewModel.insertData(model)
                    }
                }

                override fun onSelectClick(model: RingtoneModel, position: Int) {
                    mediaPlayerManager.play(model, position)
                }
            }
        )

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = listAdapter

        // Loading starts before observing, but LiveData keeps the latest value, so the observer
        // still gets it.
        viewModel.fillFilteredRingtones(categoryName)

        viewModel.getRingtones().observe(viewLifecycleOwner) { handleListState(it) }

        favViewModel.favorites.observe(viewLifecycleOwner) { updateList(it) }
    }

    override fun onPlaybackStopped() {
        // -1 clears the highlighted row.
        listAdapter.setSelectedPosition(-1)
    }

    override fun onPlaybackStarted(position: Int) {
        listAdapter.setSelectedPosition(position)
    }

}

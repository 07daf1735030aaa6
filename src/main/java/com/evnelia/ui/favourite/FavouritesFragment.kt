/*
 * Lists the saved ringtones and wires the taps on each row. Select hands the ringtone and its row
 * position to mediaPlayerManager.play. A row tap shows an interstitial through the host
 * RingtoneMainActivity, then opens the detail screen. The favourite toggle removes the entry by
 * URL. Rows come from favViewModel.favorites, which also clears the loading indicator.
 */
package com.evnelia.ui.favourite

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.extensions.hide
import app.extensions.runIfCurrentDestination
import com.evnelia.R
import com.evnelia.RingtoneMainActivity
import com.evnelia.base.BaseListFragment
import com.evnelia.model.RingtoneModel
import com.evnelia.ui.list.RingtoneAdapter

/**
 * Fragment shows list of favourite ringtones.
 */
class FavouritesFragment : BaseListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = RingtoneAdapter(
            object : RingtoneAdapter.RingtoneClickListener {
                override fun onSelectClick(ringtone: RingtoneModel, position: Int) {
                    mediaPlayerManager.play(ringtone, position)
                }

                override fun onRingtoneClick(ringtone: RingtoneModel) {
                    (activity as RingtoneMainActivity).intersAd.showAd(
                        RingtoneMainActivity.interFreq
                    ) {
                        // Navigation runs only inside the callback given to showAd, wrapped with
                        // the favourites destination id.
                        this@FavouritesFragment.runIfCurrentDestination(R.id.favouritesFragment) {
                            findNavController().navigate(
                                FavouritesFragmentDirections.actionFavouritesFragmentToDetailFragment(ringtone)
                            )
                        }
                    }
                }

                override fun onFavouriteClick(ringtone: RingtoneModel, favourite: Boolean) {
                    // The favourite flag is never read, so every toggle here deletes the ringtone
                    // keyed by its url.
                    favViewModel.deleteRingtone(ringtone.url)
                }
            }
        )

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = listAdapter
        }

        favViewModel.favorites.observe(viewLifecycleOwner) { data ->
            data?.let {
                // The same list feeds both calls, so every row shown is also marked as a
                // favourite. A null value is skipped and leaves the progress bar showing, while an
                // empty list still hides it.
                listAdapter.setRingtones(data)
                listAdapter.setFavourites(data)
                binding.apply {
                    progressBar.hide()
                }
            }
        }
    }
}

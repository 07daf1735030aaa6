/*
 * Shows a dialog whose list comes from a fixed set of drawable resource ids. When the view is
 * created, the fragment fills keyboardIds and passes that list, together with the host activity's
 * preference manager, to KeyAdapter for the RecyclerView. Tapping the title calls the host
 * activity's interstitial showAd and dismisses the dialog from its callback. The fragment must be
 * hosted by KeyboardMainActivity, and every view access goes through a binding that exists only
 * between onCreateView and onDestroyView.
 */
package com.lantavel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lantavel.KeyboardMainActivity
import com.lantavel.R
import com.lantavel.adapter.KeyAdapter
import com.lantavel.binding.TextRecyclerBinding

class KeyboardListFragment : DialogFragment() {

    /**
     * Null outside the view lifetime. It is set in onCreateView and cleared in onDestroyView so
     * the fragment holds no views after they are destroyed.
     */
    private var binding: TextRecyclerBinding? = null
    /**
     * Drawable ids in display order, given to KeyAdapter as this same list instance. It only
     * grows, through populateKeyboardIds.
     */
    private val keyboardIds = mutableListOf<Int>()

    /**
     * Appends 69 drawable ids in a fixed order. It does not clear the list first, so each call
     * adds another full set of 69.
     */
    private fun populateKeyboardIds()
    {
        keyboardIds.add(R.drawable.ic_key_male)
        keyboardIds.add(R.drawable.ic_key_clucker)
        keyboardIds.add(R.drawable.ic_key_cow)
        keyboardIds.add(R.drawable.ic_key_snake)
        keyboardIds.add(R.drawable.ic_key_dinosaur)
        keyboardIds.add(R.drawable.ic_key_panda)
        keyboardIds.add(R.drawable.ic_key_fish)
        keyboardIds.add(R.drawable.ic_key_cat)
        keyboardIds.add(R.drawable.ic_key_dragon)
        keyboardIds.add(R.drawable.ic_key_dog)
        keyboardIds.add(R.drawable.ic_key_bananas)
        keyboardIds.add(R.drawable.ic_key_cakes)
        keyboardIds.add(R.drawable.ic_key_tofuzak)
        keyboardIds.add(R.drawable.ic_key_heart)
        keyboardIds.add(R.drawable.ic_key_lion)
        keyboardIds.add(R.drawable.ic_key_ladybug)
        keyboardIds.add(R.drawable.ic_key_lizard)
        keyboardIds.add(R.drawable.ic_key_dbz)
        keyboardIds.add(R.drawable.ic_key_bike)
        keyboardIds.add(R.drawable.ic_key_car)
        keyboardIds.add(R.drawable.ic_key_beach)
        keyboardIds.add(R.drawable.ic_key_bridge)
        keyboardIds.add(R.drawable.ic_key_road)
        keyboardIds.add(R.drawable.ic_key_road_two)
        keyboardIds.add(R.drawable.ic_key_greenland)
        keyboardIds.add(R.drawable.ic_key_beach_two)
        keyboardIds.add(R.drawable.ic_key_desert)
        keyboardIds.add(R.drawable.ic_key_bird)
        keyboardIds.add(R.drawable.ic_key_red_cat)
        keyboardIds.add(R.drawable.ic_key_fantasy_castle)
        keyboardIds.add(R.drawable.ic_key_yellow_cat)
        keyboardIds.add(R.drawable.ic_key_wildlife)
        keyboardIds.add(R.drawable.ic_key_rooster)
        keyboardIds.add(R.drawable.ic_key_red_horned_cow)
        keyboardIds.add(R.drawable.ic_key_bull)
        keyboardIds.add(R.drawable.ic_key_tree)
        keyboardIds.add(R.drawable.ic_key_frog)
        keyboardIds.add(R.drawable.ic_key_flag)
        keyboardIds.add(R.drawable.ic_key_human_skull)
        keyboardIds.add(R.drawable.ic_key_monk)
        keyboardIds.add(R.drawable.ic_key_woman)
        keyboardIds.add(R.drawable.ic_key_musician)
        keyboardIds.add(R.drawable.ic_key_astronaut)
        keyboardIds.add(R.drawable.ic_key_best_santa)
        keyboardIds.add(R.drawable.ic_key_business_woman)
        keyboardIds.add(R.drawable.ic_key_santa)
        keyboardIds.add(R.drawable.ic_key_skeleton)
        keyboardIds.add(R.drawable.ic_key_human_baby)
        keyboardIds.add(R.drawable.ic_key_finger)
        keyboardIds.add(R.drawable.ic_key_iron_man)
        keyboardIds.add(R.drawable.ic_key_51)
        keyboardIds.add(R.drawable.ic_key_52)
        keyboardIds.add(R.drawable.ic_key_53)
        keyboardIds.add(R.drawable.ic_key_54)
        keyboardIds.add(R.drawable.ic_key_55)
        keyboardIds.add(R.drawable.ic_key_56)
        keyboardIds.add(R.drawable.ic_key_57)
        keyboardIds.add(R.drawable.ic_key_58)
        keyboardIds.add(R.drawable.ic_key_59)
        keyboardIds.add(R.drawable.ic_key_60)
        keyboardIds.add(R.drawable.ic_key_61)
        keyboardIds.add(R.drawable.ic_key_62)
        keyboardIds.add(R.drawable.ic_key_63)
        keyboardIds.add(R.drawable.ic_key_64)
        keyboardIds.add(R.drawable.ic_key_65)
        keyboardIds.add(R.drawable.ic_key_66)
        keyboardIds.add(R.drawable.ic_key_67)
        keyboardIds.add(R.drawable.ic_key_68)
        keyboardIds.add(R.drawable.ic_key_69)

    }

    /**
     * Non-null access to the binding. It throws NullPointerException if read before onCreateView
     * or after onDestroyView, so it should only be used from view callbacks.
     */
    private val requireBinding get() =  binding!!

    /**
     * The clicked view is ignored. The cast throws if the fragment is detached or hosted by any
     * activity other than KeyboardMainActivity.
     */
    private fun onViewClicked(view: View)
    {

        val mainActivity = activity as KeyboardMainActivity
        // Dismiss this dialog once the interstitial flow finishes
        mainActivity.intersAd.showAd(KeyboardMainActivity.getInterFreq()) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TextRecyclerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, once the view hierarchy is torn down. Any later requireBinding call
        // fails immediately instead of touching stale views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same host-activity cast as onViewClicked. The preference manager is handed to
        // the adapter and not read here.
        val mainActivity = activity as KeyboardMainActivity
        val sharedPrefManager = mainActivity.prefManager

        // Must run before the adapter is built, because KeyAdapter receives this list.
        populateKeyboardIds()

        val itemAdapter = KeyAdapter(keyboardIds, sharedPrefManager)

        requireBinding.itemList.apply {

            // Tells RecyclerView that its own size does not depend on the adapter contents, so
            // item changes need not trigger a relayout of the list itself.
            setHasFixedSize(true)

            adapter = itemAdapter
        }

        // Only the title text responds to clicks. The view passed on to onViewClicked is not used.
        requireBinding.titleText.setOnClickListener { onViewClicked(it) }

    }
}

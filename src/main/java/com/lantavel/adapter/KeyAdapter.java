/*
 * Lets the user pick a key background from a list of drawable resource ids and marks the current
 * choice. Each row shows one drawable as the background of its left image. Tapping it stores that
 * id through KeyboardSettings.setKeyIconBgResource and rebinds every row, so onBindViewHolder can
 * compare each id with the stored one and show the right-hand marker only on the match. The list
 * is given in the constructor and is never replaced here.
 */
package com.lantavel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.binding.ConstraintImagesBinding;
import com.lantavel.inputmethod.KeyboardSettings;

import java.util.List;

public final class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {
    private final KeyboardSettings prefManager;
    private final List<Integer> keyList;

    public KeyAdapter(List<Integer> keyList, KeyboardSettings prefManager) {
        this.keyList = keyList;
        this.prefManager = prefManager;
    }

    public final KeyboardSettings getPrefManager() {
        return this.prefManager;
    }

    /**
     * Writes the preference before notifyDataSetChanged, so the rebind, which reads
     * getKeyIconBgResource, already sees the new choice and moves the marker from the old row to
     * the tapped one.
     */
    private static final void onKeyClicked(KeyAdapter adapter, int position, View view) {
        adapter.getPrefManager().setKeyIconBgResource((adapter.keyList.get(position)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, final int position) {
        ConstraintImagesBinding binding = holder.getBinding();

        ImageView imageView = binding.leftImage;
        imageView.setBackgroundResource((keyList.get(position)));
        imageView.setOnClickListener((View view) ->
                onKeyClicked(this, position ,view)
        );

        // The marker is shown only on the currently chosen key background
        View imageViewSelected = binding.rightImage;
        // GONE rather than INVISIBLE, so the marker takes no layout space in rows that are not
        // chosen.
        imageViewSelected.setVisibility((getPrefManager().getKeyIconBgResource() == (keyList.get(position)) ? View.VISIBLE : View.GONE));
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ConstraintImagesBinding binding = ConstraintImagesBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new KeyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.keyList.size();
    }

    public final class KeyViewHolder extends RecyclerView.ViewHolder {
        public KeyViewHolder(ConstraintImagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private final ConstraintImagesBinding binding;

        public final ConstraintImagesBinding getBinding() {
            return binding;
        }
    }
}

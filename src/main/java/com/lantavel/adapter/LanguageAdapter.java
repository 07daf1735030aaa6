/*
 * Lists the languages the user has selected and lets one of them be made the active keyboard
 * language. Each row shows the language name and an icon whose background marks whether that
 * language equals KeyboardSettings.getLanguageInUsage. Tapping a row stores that language as in
 * use, rebinds every row so the highlight moves, and calls MyIME.refreshKeyboard. The list and
 * settings come from the constructor, and the adapter reads the list but does not change it.
 */
package com.lantavel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.ThemeDrawables;
import com.lantavel.binding.ImageTextItemBinding;
import com.lantavel.data.LanguageModel;
import com.lantavel.inputmethod.KeyboardSettings;
import com.lantavel.service.MyIME;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final KeyboardSettings prefManager;
    private final List<LanguageModel> selectedLanguageList;

    public LanguageAdapter(KeyboardSettings prefManager, List<LanguageModel> selectedLanguageList) {
        this.prefManager = prefManager;
        this.selectedLanguageList = selectedLanguageList;
    }

    public final KeyboardSettings getPrefManager() {
        return this.prefManager;
    }

    public final List<LanguageModel> getSelectedLanguageList() {
        return this.selectedLanguageList;
    }

    /**
     * The preference is set before notifyDataSetChanged, so the rebind compares each row against
     * the newly chosen language. The keyboard refresh follows once the choice is stored.
     */
    private static final void onLanguageClicked(LanguageAdapter adapter, int position, View view) {
        adapter.getPrefManager().setLanguageInUsage((adapter.getSelectedLanguageList().get(position)));
        adapter.notifyDataSetChanged();
        MyIME.refreshKeyboard();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        ImageTextItemBinding binding = holder.getBinding();
        binding.label.setText((getSelectedLanguageList().get(position)).getLangName());

        // The language currently in use gets the selected background
        int backgroundRes = Intrinsics.areEqual(getSelectedLanguageList().get(position), getPrefManager().getLanguageInUsage()) ?
                ThemeDrawables.selectedBackground :
                ThemeDrawables.unselectedBackground;
        binding.icon.setBackgroundResource(backgroundRes);

        binding.getRoot().setOnClickListener((View view) ->
                onLanguageClicked(this, position, view)
        );
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ImageTextItemBinding binding = ImageTextItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new LanguageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.selectedLanguageList.size();
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public LanguageViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private final ImageTextItemBinding binding;

        public final ImageTextItemBinding getBinding() {
            return binding;
        }
    }
}

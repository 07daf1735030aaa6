/*
 * Shows emoji held as Unicode code points and types the tapped one into the input. setEmojiList
 * swaps the backing list and forces a full rebind. onCreateViewHolder inflates a text-label item.
 * onBindViewHolder turns the code point at a position into a string for the label, and wires a
 * click that commits that same string through MyIME.commitWord. Until setEmojiList is called the
 * list is empty, so no rows show.
 */
package com.lantavel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.binding.ConstraintTextBinding;
import com.lantavel.service.MyIME;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    private List<Integer> emojiList = CollectionsKt.emptyList();

    private static final void onEmojiClicked(EmojiAdapter adapter, int position, View view) {
        // Each item holds a code point that is turned back into text
        char[] chars = Character.toChars((adapter.emojiList.get(position)));
        String string = new String(chars);
        MyIME.commitWord(string);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        String string;
        TextView textView = holder.getBinding().label;
        // Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair
        // above it, so 0x1F600 becomes two chars; an invalid code point throws
        // IllegalArgumentException.
        char[] chars = Character.toChars((emojiList.get(position)));
        string = new String(chars);

        textView.setText(string);
        // The row position is captured when the row is bound, and the click handler rebuilds the
        // string from the list entry at that position.
        holder.getBinding().getRoot().setOnClickListener((View view) ->
                onEmojiClicked(this, position, view)
        );
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintTextBinding binding = ConstraintTextBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new EmojiViewHolder(binding);
    }

    public final void setEmojiList(List<Integer> emojiList) {
        this.emojiList = emojiList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.emojiList.size();
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
        public EmojiViewHolder(ConstraintTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private final ConstraintTextBinding binding;

        public final ConstraintTextBinding getBinding() {
            return binding;
        }
    }
}

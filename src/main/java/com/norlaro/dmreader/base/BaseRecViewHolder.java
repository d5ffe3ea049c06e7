package com.norlaro.dmreader.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder that binds its ButterKnife fields from the row view.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(@NonNull View itemView) {
        this(itemView, true);
    }

    // bind false leaves the fields to findViewById in the subclass
    public BaseRecViewHolder(@NonNull View itemView, boolean bind) {
        super(itemView);
        if (bind) {
            ButterKnife.bind(this, itemView);
        }
    }
}

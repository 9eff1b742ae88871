package com.branotro.business.ui.view.decoration.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter contract for two levels of sticky headers: a header groups items, and a sub-header
 * groups items within it.
 */
public abstract interface DoubleHeaderAdapter<H extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder>{

    /**
     * Adjacent positions returning the same id share one header; the header is bound with the
     * first position of its run.
     */
    long getHeaderId(int position);
    /**
     * Creates a header RecyclerView.ViewHolder.
     * Its data is then bound by calling onBindHeaderHolder(RecyclerView.ViewHolder holder, int position)
     *
     * @param parent ViewGroup of header
     * @return a header that extends RecyclerView.ViewHolder
     */
    H onCreateHeaderHolder(ViewGroup parent);

    /**
     * Bind data to headerView.
     * @param holder the headerView that was created in onCreateHeaderHolder(ViewGroup parent)
     * @param position the first item position under this header
     */
    void onBindHeaderHolder(H holder, int position);


    /**
     * Same rule as getHeaderId, applied to the sub-header level.
     */
    long getSubHeaderId(int position);

    /**
     * Creates a subHeader RecyclerView.ViewHolder.
     * Its data is then bound by calling onBindSubHeaderHolder(RecyclerView.ViewHolder holder, int position)
     *
     * @param parent ViewGroup of subHeader
     * @return a subHeader that extends RecyclerView.ViewHolder
     */
    S onCreateSubHeaderHolder(ViewGroup parent);

    /**
     * Bind data to subHeaderView.
     * @param holder the subHeaderView that was created in onCreateSubHeaderHolder(ViewGroup parent)
     * @param position the first item position under this subHeader
     */
    void onBindSubHeaderHolder(S holder, int position);


}

/*
 * Reuses StoreFragment, overriding only storePath to return /comic/discover; both constructors
 * pass straight through.
 */
package com.norlaro.dmreader.ui.fragment;

/**
 * 发现页：与商城精选同样的栏目页，栏目来自 /comic/discover(每个题材一栏)。
 */
public class DiscoverFragment extends StoreFragment {

    public DiscoverFragment() {
    }

    public DiscoverFragment(int productType, int storeType) {
        super(productType, storeType);
    }

    @Override
    protected String storePath() {
        return "/comic/discover";
    }
}

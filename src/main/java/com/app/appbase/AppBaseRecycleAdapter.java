package com.app.appbase;

import com.base.BaseRecycleAdapter;

/**
 * The app's adapters build on this.
 */
public abstract class AppBaseRecycleAdapter extends BaseRecycleAdapter {
}

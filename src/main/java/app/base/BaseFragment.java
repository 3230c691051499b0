package app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the home tab pages: holds the page's Rx subscriptions and ends them with the page.
 */
public class BaseFragment extends Fragment {
    public final xb.a_2 disposables = new xb.a_2();
    public final xb.a_2 compositeDisposable = disposables;

    /** Drops the page's cached views; pages override it. */
    public void clearCache() {
    }

    /** Same as clearCache, under the name VideosFragment overrides. */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}

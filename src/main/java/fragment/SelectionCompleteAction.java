package fragment;

import io.reactivex.rxjava3.functions.Action;

/**
 * When the adding is done, the add-videos screen closes.
 */
public final class SelectionCompleteAction implements Action {
    public final SelectionFragment fragment;

    public SelectionCompleteAction(SelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requireActivity().finish();
    }
}

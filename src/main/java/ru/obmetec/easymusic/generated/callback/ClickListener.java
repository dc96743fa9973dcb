/*
 * Adapts View.OnClickListener to a single ClickHandler method that also receives an int source id,
 * so one handler can serve several listeners and tell them apart. Both fields are final, so each
 * listener stays tied to one handler and one id.
 */
package ru.obmetec.easymusic.generated.callback;

import android.view.View;

/**
 * Hands a view click to the binding that created the listener, together with the source id the binding
 * gave it.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View callbackArg_0);
    }
}

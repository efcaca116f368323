package app.install.flow;

import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionState;

/**
 * Receives each published session state. BaseSessionManager delivers it through ApkFileNames.post.
 */
public interface SessionStateListener {
    /**
     * called by session manager when the state changes.
     *
     * @param newState new session state
     */
    void onSessionStateChanged(SaiPiSessionState newState);
}

package app.install.flow;

import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionParams;
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionState;

import java.util.List;

/**
 * Creates install sessions and reports their state changes. The id returned by createSession
 * identifies the session in every later call and state.
 */
public interface SessionManager {

    /**
     * removeListener
     * @param listener   callback
     */
    void removeListener(SessionStateListener listener);

    /**
     * addListener
     * @param listener   callback
     */
    void addListener(SessionStateListener listener);

    /**
     * getSessionStates
     * @return  session states
     */
    List<SaiPiSessionState> getSessionStates();

    /**
     * create a new session, returning the assigned session id.
     *
     * @param params parameters for the new session.
     * @return a new session Id
     */
    String createSession(SaiPiSessionParams params);

    /**
     * cancel the given session
     *
     * @param sessionId id of session
     */
    void cancelSession(String sessionId);


}

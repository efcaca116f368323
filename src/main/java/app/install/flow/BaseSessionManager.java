/*
 * Holds the bookkeeping that session managers share: the parameters and latest state for each
 * session id, plus a set of state listeners. createSession builds an id from a counter and the
 * concrete class name, saves the params, and records a CREATED state through setSessionState2.
 * That method logs the change, stores the state, and posts listener notification through
 * ApkFileNames.post. Subclasses supply getLogTag and cancelSession, and take params back with
 * removeSessionParams.
 */
package app.install.flow;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionParams;
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionState;
import com.nn.accelerator.overseas.ui.other.install.model.SaiPiSessionStatus;

import app.file.util.ApkFileNames;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

@SuppressLint("UseSparseArrays")
public abstract class BaseSessionManager implements SessionManager {
    private ConcurrentHashMap<String, SaiPiSessionParams> sessionParams = new ConcurrentHashMap<>();
    private ConcurrentSkipListMap<String, SaiPiSessionState> sessionStates = new ConcurrentSkipListMap<>();
    /**
     * A set backed by a concurrent map, so listeners can be added or removed while notifyListeners
     * is iterating over it.
     */
    private Set<SessionStateListener> listeners = Collections.newSetFromMap(
            new ConcurrentHashMap<SessionStateListener, Boolean>());
    private Context appContext;
    private long sessionCounter = 0;

    public BaseSessionManager(Context context) {
        appContext = context.getApplicationContext();
    }

    private void notifyListeners(SaiPiSessionState state) {
        for (SessionStateListener listener : listeners) {
            listener.onSessionStateChanged(state);
        }
    }

    @Override
    public void removeListener(SessionStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(SessionStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public List<SaiPiSessionState> getSessionStates() {
        return Collections.unmodifiableList(new ArrayList<>(sessionStates.values()));
    }

    @Override
    public String createSession(SaiPiSessionParams params) {
        String sessionId = generateSessionId();
        sessionParams.put(sessionId, params);
        // The params are stored before the CREATED state is set, so a listener reacting to that
        // state can already find them.
        setSessionState2(sessionId, new SaiPiSessionState.Builder(sessionId, SaiPiSessionStatus.CREATED).build());
        return sessionId;
    }


    /**
     * get Context
     * @return ApplicationContext
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * generate sessionId
     * @return sessionId
     */
    @SuppressLint("DefaultLocale")
    public String generateSessionId() {
        return String.format("%d@%s", sessionCounter++, getClass().getName());
    }

    /**
     * Stores the new state and notifies the listeners through ApkFileNames.
     */
    public void setSessionState2(final String sessionId, final SaiPiSessionState newState) {
        LogUtils.INSTANCE.logWithTag(getLogTag(), String.format("%s->setSessionState(%s, %s)",
                getClass().getSimpleName(), sessionId, newState));
        sessionStates.put(sessionId, newState);
        // The map is updated before notification is posted, so a listener that calls
        // getSessionStates already sees newState.
        ApkFileNames.post(() -> notifyListeners(newState));
    }

    public abstract String getLogTag();

    public SaiPiSessionParams removeSessionParams(String sessionId) {
        // Returns null for an unknown id, and for any id already removed.
        return sessionParams.remove(sessionId);
    }
}
